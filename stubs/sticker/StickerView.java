/* Stand-in for the sticker library's StickerView: draws a bitmap that moves with a drag and shows a frame while in edit. */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class StickerView extends View {
    /** Told of sticker operations; the editor implements it empty. */
    public interface OperationListener {
    }

    public Bitmap bitmap;
    public OperationListener listener;
    public boolean inEdit;
    /** Top-left corner of the bitmap; centred until first dragged. */
    public float left;
    public float top;
    public boolean moved;
    /** Last touch point of the drag. */
    public float lastX;
    public float lastY;
    public final Paint framePaint = new Paint();

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        if (!moved) {
            left = (getWidth() - bitmap.getWidth()) / 2f;
            top = (getHeight() - bitmap.getHeight()) / 2f;
        }
        canvas.drawBitmap(bitmap, left, top, null);
        if (inEdit) {
            canvas.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), framePaint);
        }
    }

    /** A touch that starts on the bitmap drags it; a touch elsewhere is not taken. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!moved) {
                    left = (getWidth() - bitmap.getWidth()) / 2f;
                    top = (getHeight() - bitmap.getHeight()) / 2f;
                }
                if (x < left || y < top || x > left + bitmap.getWidth() || y > top + bitmap.getHeight()) {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                left += x - lastX;
                top += y - lastY;
                lastX = x;
                lastY = y;
                moved = true;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
