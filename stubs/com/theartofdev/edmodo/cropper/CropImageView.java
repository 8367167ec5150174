/* Stand-in for the crop library's CropImageView: shows a picked image and returns its largest centred crop of the set ratio. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {
    /** Holds the crop ratio. */
    public final CropOverlayView h = new CropOverlayView();
    public boolean fixedAspectRatio;
    /** The shown image; null until one is loaded. */
    public Bitmap bitmap;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    /** Reads the image at once and shows it; on failure logs and leaves no image. */
    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("CropImageView", "cannot read " + uri, e);
            bitmap = null;
        }
        setImageBitmap(bitmap);
    }

    /** The largest centred crop of ratio X:Y (the whole image when the ratio is not fixed); null with no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int hgt = bitmap.getHeight();
        if (!fixedAspectRatio) {
            return bitmap;
        }
        int cw = w;
        int ch = (int) ((long) w * h.aspectRatioY / h.aspectRatioX);
        if (ch > hgt) {
            ch = hgt;
            cw = (int) ((long) hgt * h.aspectRatioX / h.aspectRatioY);
        }
        cw = Math.max(1, cw);
        ch = Math.max(1, ch);
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (hgt - ch) / 2, cw, ch);
    }
}
