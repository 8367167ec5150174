/*
 * An image view that lets the user paint over its bitmap with a finger, while a round loupe near
 * the finger shows a zoomed view of the painted copy. onTouchEvent records the touch, copies the
 * drawable's bitmap into mBrushBm on each press, and extends the on-screen stroke. invalidate then
 * makes onDraw map the touch into bitmap coordinates, extend brushPath, paint it into that copy
 * and sample points along it. When the finger lifts or the gesture is cancelled, both paths reset
 * and the listener gets a copy of the sampled points. The drawable must be a BitmapDrawable when a
 * press starts, since it is cast there.
 */
package com.lannenor.ixtaria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

@SuppressLint({"AppCompatCustomView"})
public class COM_IMPETUS_CustomBrush extends ImageView {
    // Loupe centre in view coordinates: the touch point plus offsetX/offsetY, moved down when
    // flipped.
    public float centerX;
    public float centerY;
    public OnDrawFinishedListener drawListener = new EmptyDrawListener();
    public boolean hasBitmapSource = false;
    // True only while handling ACTION_DOWN, so onDraw starts a new subpath instead of drawing a
    // line to the point.
    public boolean isDownEvent;
    public boolean pathStarted = false;
    // Paints use twice this value as their stroke width, so 28 px by default, until
    // setmBrushRadius scales it by density.
    public int brushRadius = 14;
    public int loupeRadius;
    public int offsetX;
    public int offsetY;
    // brushPath is in bitmap coordinates and is painted into mBrushBm; strokePath is in view
    // coordinates and is drawn on screen over the image.
    public Path brushPath = new Path();
    public Path strokePath = new Path();
    // Editable copy of the drawable's bitmap, remade on each press; onDraw paints into it and
    // shows it in the loupe.
    public Bitmap mBrushBm;
    public Canvas mBrushCanvas;
    public Matrix zoomMatrix;
    // On-screen rectangle of the image: the drawable bounds mapped through the image matrix in
    // invalidateDrawable.
    public RectF imageBounds;
    public int zoomFactor;
    // 68 is 0x44, meaning vertical nibble 4 and horizontal bits 64, as read by setGravity. The
    // constructor does not call setGravity, so both offsets stay 0 until setGravity or setRadius
    // runs.
    public int gravity;
    public boolean isTouching;
    public float touchX;
    public float touchY;
    public Paint borderPaint;
    public Paint loupePaint;
    public Paint accentPaint;
    public Path clipPath;
    public int offsetYBase;
    public int offsetXBase;
    // Set when the loupe has been moved below the finger, so onDraw shifts its zoom to match.
    public boolean flipped;
    // Integer points sampled along the whole stroke. They are rebuilt each frame in onDraw and
    // sent to the listener on release.
    public HashSet<PointF> touchPoints;

    public COM_IMPETUS_CustomBrush(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.zoomMatrix = new Matrix();
        this.imageBounds = new RectF();
        this.zoomFactor = 2;
        this.gravity = 68;
        this.isTouching = false;
        this.clipPath = new Path();
        this.offsetX = 0;
        this.offsetY = 0;
        this.flipped = false;
        this.touchPoints = new HashSet();
        this.borderPaint = new Paint();
        // Unit 1 of applyDimension is dp, so the border is 20 dp wide; the 70 dp loupe radius and
        // 15 dp base offset below use the same conversion.
        this.borderPaint.setStrokeWidth(
                TypedValue.applyDimension(1, 20.0f, this.getResources().getDisplayMetrics()));
        this.borderPaint.setStyle(Style.STROKE);
        // -1 is opaque white; alpha 127 then makes it about half transparent.
        this.borderPaint.setColor(-1);
        this.borderPaint.setAlpha(127);
        this.loupePaint = new Paint();
        this.loupePaint.setColor(this.getResources().getColor(R.color.blur_color_loupe));
        this.loupePaint.setAntiAlias(true);
        this.loupePaint.setStrokeWidth((float) (2 * this.brushRadius));
        this.loupePaint.setStyle(Style.STROKE);
        this.loupePaint.setStrokeJoin(Join.ROUND);
        this.loupePaint.setStrokeCap(Cap.ROUND);
        this.loupePaint.setAlpha(127);
        this.accentPaint = new Paint();
        this.accentPaint.setColor(this.getResources().getColor(R.color.blur_color_loupe1));
        this.accentPaint.setAntiAlias(true);
        this.accentPaint.setStrokeWidth((float) (2 * this.brushRadius));
        this.accentPaint.setStyle(Style.STROKE);
        this.accentPaint.setStrokeJoin(Join.ROUND);
        this.accentPaint.setStrokeCap(Cap.ROUND);
        this.accentPaint.setAlpha(127);
        this.loupeRadius =
                (int) TypedValue.applyDimension(1, 70.0f, this.getResources().getDisplayMetrics());
        this.offsetYBase =
                (int) TypedValue.applyDimension(1, 15.0f, this.getResources().getDisplayMetrics());
        this.offsetXBase = this.offsetYBase;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.isTouching && this.mBrushCanvas!=null && this.mBrushBm !=null) {

            canvas.drawPath(strokePath, accentPaint);


            // Map the touch point from view coordinates to bitmap coordinates
            float touchPointX =
                    this.touchX * (float) this.mBrushBm.getWidth() / (this.imageBounds.right - this.imageBounds.left) -
                            this.imageBounds.left *
                                    (float) this.mBrushBm.getWidth() / (this.imageBounds.right - this.imageBounds.left);
            // Both axes compute (touch - bounds start) * bitmap size / bounds size. Example:
            // bounds from 40 to 1040 across and a 2000 px wide bitmap turn touch x 540 into (540 -
            // 40) * 2 = 1000.
            float touchPointY = this.touchY * (float) this.mBrushBm.getHeight() /
                    (this.imageBounds.bottom - this.imageBounds.top) - this.imageBounds.top *
                    (float) this.mBrushBm.getHeight() / (this.imageBounds.bottom - this.imageBounds.top);


            // A press, or the first frame after a reset, starts a new subpath at the mapped point;
            // later frames draw lines to it.
            if (this.isDownEvent || !this.pathStarted) {
                this.pathStarted = true;
                this.brushPath.moveTo(touchPointX, touchPointY);
            }

            if (this.isTouching && !this.isDownEvent) {
                this.brushPath.lineTo(touchPointX, touchPointY);

            }

            // Sample points along the whole brush path
            this.touchPoints.clear();
            // The set is cleared and resampled over the whole path each frame, so it holds the
            // full stroke so far.
            PathMeasure measure = new PathMeasure(this.brushPath, false);
            // A tap's path has no length to measure, so it reports the touched point itself.
            float[] coords = new float[]{touchPointX, touchPointY};
            float pathLength = measure.getLength();

            // Takes about one sample every 2 px, ends included: a 10 px path gives (int)(10 * 0.5)
            // + 1 = 6 samples, at 0, 2, 4, 6, 8 and 10. Truncating to int, together with the set,
            // drops repeated points.
            for (int i = 0; i < (int) (pathLength * 0.5F) + 1; ++i) {

                measure.getPosTan(
                        (float) i * pathLength / (float) Math.max(1, (int) (pathLength * 0.5F)), coords, (float[]) null);
                this.touchPoints.add(new PointF((int) coords[0], (int) coords[1]));
            }

            // Paints the stroke into the bitmap copy so the loupe shows it.
            mBrushCanvas.drawPath(brushPath,loupePaint);


            // hasBitmapSource is set only once invalidateDrawable sees a BitmapDrawable; until
            // then no loupe is drawn.
            if (!this.hasBitmapSource) {
                Log.w("LoupeView",
                        "In order to get zoom in your images the src image should be a Bitmap");
            } else {


                canvas.save();


                this.clipPath.reset();
                this.clipPath.addCircle(this.centerX, this.centerY, (float) this.loupeRadius,
                        Direction.CW);
                // Clips drawing to the loupe circle so the zoomed bitmap shows only inside it; the
                // restore below removes the clip.
                canvas.clipPath(this.clipPath);
                this.zoomMatrix.reset();
                // Applies the zoom before the image matrix, then shifts back by the touch offset,
                // less the loupe's offset, times (factor - 1). With factor 2 and no loupe offset, a
                // touch 150 px right of the image's left edge shifts by -150 px.
                this.zoomMatrix
                        .preScale((float) this.zoomFactor / 1.0F, (float) this.zoomFactor / 1.0F);
                this.zoomMatrix.postConcat(this.getImageMatrix());
                float translateX = this.touchX - this.imageBounds.left - (float) this.offsetX;
                float translateY = this.touchY - this.imageBounds.top - (float) this.offsetY;
                // When the loupe sits below the finger, this offsets the zoom by the 3 *
                // loupeRadius that onTouchEvent moved it.
                if (this.flipped) {
                    translateY -= (float) (this.loupeRadius * 3);
                }

                this.zoomMatrix.postTranslate(-translateX * (float) (this.zoomFactor - 1),
                        -translateY * (float) (this.zoomFactor - 1));


                canvas.drawBitmap(this.mBrushBm, this.zoomMatrix, (Paint) null);

                //Centre of the circle
                canvas.drawCircle(this.centerX, this.centerY, (float) this.loupeRadius, this.borderPaint);
                // The outer ring marks the loupe edge; the inner ring, of brushRadius, shows the
                // brush size at its centre.
                canvas.drawCircle(this.centerX, this.centerY, (float) this.brushRadius, this.borderPaint);

                canvas.restore();
            }


        }
    }

    // Scales the stroke width by densityDpi / 160: radius 14 at 480 dpi gives 3 * 28 = 84 px.
    // brushRadius itself keeps the unscaled value, which the inner loupe ring uses.
    public void setmBrushRadius(int radius) {
        this.brushRadius = radius;
        float size = this.getContext().getResources().getDisplayMetrics().densityDpi / 160.0F * (brushRadius * 2);
        this.loupePaint.setStrokeWidth(size);
        this.accentPaint.setStrokeWidth(size);
    }


    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Recomputes the on-screen image rectangle whenever the drawable is invalidated. The
        // invalidateSelf call at the end of onTouchEvent comes back here, remapping the raw bounds
        // that a press wrote.
        if (drawable instanceof BitmapDrawable) {
            this.hasBitmapSource = true;
            Matrix imageMatrix = this.getImageMatrix();
            this.imageBounds.set(drawable.getBounds());
            imageMatrix.mapRect(this.imageBounds);
        }

        super.invalidateDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();


        this.flipped = false;
        boolean touching = true;
        // Action 3 is ACTION_CANCEL and 1 is ACTION_UP; both end the stroke, while any other
        // action keeps it going.
        if (action == 3) {
            touching = false;
        }

        if (action == 1) {
            touching = false;
        }

        this.isTouching = touching;
        this.centerX = event.getX() + (float) this.offsetX;
        this.centerY = event.getY() + (float) this.offsetY;
        // Move the loupe below the finger when it would leave the top edge
        if (this.centerY - (float) (this.loupeRadius / 2) < 0.0F) {
            this.centerY += (float) (this.loupeRadius * 3);
            this.flipped = true;
        }

        this.touchX = event.getX();
        this.touchY = event.getY();

        isDownEvent = (action == MotionEvent.ACTION_DOWN);

        if (isDownEvent) {
            strokePath.moveTo(event.getX(),
                    event.getY());

            // Each press drops the previous copy and starts again from the drawable's current
            // bitmap, in ARGB_8888.
            Bitmap bmTemp = ((BitmapDrawable) this.getDrawable()).getBitmap();
            mBrushBm = Bitmap.createBitmap(bmTemp.getWidth(), bmTemp.getHeight(), Bitmap.Config.ARGB_8888);

            imageBounds.set(this.getDrawable().getBounds());

            mBrushCanvas = new Canvas(mBrushBm);
            mBrushCanvas.drawBitmap(bmTemp, 0, 0, null);
        } else if (isTouching && !isDownEvent) {
            strokePath.lineTo(event.getX(),
                    event.getY());
        }

        // The listener gets a copy because touchPoints is cleared right after. The paths reset so
        // the next press starts fresh.
        if (!isTouching) {
            this.strokePath.reset();
            this.brushPath.reset();
            this.pathStarted = false;
            drawListener.onDrawFinished(new HashSet<>(touchPoints));
            touchPoints.clear();
        }

        this.invalidate();
        this.getDrawable().invalidateSelf();

        // Consumes every event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setDrawFinishedHadler(OnDrawFinishedListener handler) {
        this.drawListener = handler;
    }

    public void setGravity(int gravity) {
        // The low four bits pick the vertical offset: 1 puts the loupe below by half a radius plus
        // the base, 2 centres it, and 4 puts it above by 1.25 radii plus the base. Other values
        // leave offsetY unchanged. Example: radius 210, base 45 and value 4 give -(52 + 210 + 45)
        // = -307.
        switch (gravity & 15) {
            case 1:
                this.offsetY = this.loupeRadius / 2 + this.offsetYBase;
                break;
            case 2:
                this.offsetY = 0;
                break;
            case 4:
                this.offsetY = -(this.loupeRadius / 4 + this.loupeRadius + this.offsetYBase);
        }

        // Bits 16, 32 and 64 pick the horizontal offset the same way: 64 with radius 210 and base
        // 45 gives -(105 + 45) = -150.
        switch (gravity & 240) {
            case 16:
                this.offsetX = this.loupeRadius / 2 + this.offsetXBase;
                break;
            case 32:
                this.offsetX = 0;
                break;
            case 64:
                this.offsetX = -(this.loupeRadius / 2 + this.offsetXBase);
        }

        this.gravity = gravity;
    }

    // A factor of 1 makes the translation zero, so the loupe shows the image unmagnified.
    public void setMFactor(int factor) {
        this.zoomFactor = factor;
    }

    // Re-applies the stored gravity so the offsets follow the new radius.
    public void setRadius(int sizeInDp) {
        this.loupeRadius =
                (int) TypedValue.applyDimension(1, (float) sizeInDp, this.getResources().getDisplayMetrics());
        this.setGravity(this.gravity);
    }

    // Called once per finished stroke, with the points in bitmap pixel coordinates.
    public interface OnDrawFinishedListener {
        void onDrawFinished(Set<PointF> points);
    }
}
