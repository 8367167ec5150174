/*
 * Static helpers that crop, scale and fit bitmaps, each returning null for a null source.
 * fitBitmap builds on the other two: it scales an image that is too large on both axes until it
 * covers the target, then center-crops the overflow; it center-crops along one axis when only that
 * axis is too large; and it stretches a smaller image to the exact target size.
 */
package app.ixtaria.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public final class BitmapUtils {
    /**
     * Returns the i3×i4 region starting at (i, i2); Bitmap.createBitmap throws
     * IllegalArgumentException if that region runs outside the source.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int i, int i2, int i3, int i4) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, i, i2, i3, i4);
    }

    /**
     * Scales the source region from 0,0 to i×i2 by f on both axes, with filtering; fitBitmap
     * passes the full source size.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float f, int i, int i2) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(f, f);
        return Bitmap.createBitmap(bitmap, 0, 0, i, i2, matrix, true);
    }

    public static Bitmap fitBitmap(Bitmap bitmap, int i, int i2) {
        if (bitmap == null) {
            return null;
        }
        // A zero or negative target size means no fitting, so the source is returned unchanged.
        if (i <= 0 || i2 <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > i) {
            if (height > i2) {
                float f3 = i;
                float f4 = width;
                float f5 = f3 / f4;
                float f6 = i2;
                float f7 = height;
                float f8 = f6 / f7;
                // The larger of the two ratios is used, so the scaled image covers the target on
                // both axes. Example: 400×300 into 200×200 gives ratios 0.5 and about 0.667, so
                // the image scales to about 267×200 and the crop starts near x 33.
                if (f5 > f8) {
                    Bitmap scaleBitmap = scaleBitmap(bitmap, f5, width, height);
                    if (scaleBitmap == null) {
                        return bitmap;
                    }
                    return cropBitmap(scaleBitmap, 0, (scaleBitmap.getHeight() - i2) / 2, i, i2);
                }
                Bitmap scaleBitmap2 = scaleBitmap(bitmap, f8, width, height);
                if (scaleBitmap2 == null) {
                    return bitmap;
                }
                return cropBitmap(scaleBitmap2, (scaleBitmap2.getWidth() - i) / 2, 0, i, i2);
            }
            return cropBitmap(bitmap, (bitmap.getWidth() - i) / 2, 0, i, height);
        } else if (width <= i) {
            if (height > i2) {
                return cropBitmap(bitmap, 0, (bitmap.getHeight() - i2) / 2, width, i2);
            }
            Bitmap createBitmap = Bitmap.createBitmap(i, i2, bitmap.getConfig());
            new Canvas(createBitmap).drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, i, i2), new Paint(Paint.ANTI_ALIAS_FLAG));
            return createBitmap;
        } else {
            return bitmap;
        }
    }
}
