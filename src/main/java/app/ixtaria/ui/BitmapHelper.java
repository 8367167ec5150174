package app.ixtaria.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Screen scale of the 1080x1920 design and the bitmap steps of the cut-out.
 */
public final class BitmapHelper {
    public static int screenWidth = 1080;
    public static int screenHeight = 1920;

    /** A width on the 1080 px design screen, in pixels of this screen. */
    public static int scaleWidth(int width) {
        return screenWidth * width / 1080;
    }

    /**
     * The source where the mask is opaque, transparent elsewhere; both are the same size.
     */
    public static Bitmap applyMask(Bitmap source, Bitmap mask) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] maskPixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        mask.getPixels(maskPixels, 0, width, 0, 0, width, height);
        for (int index = 0; index < pixels.length; index++) {
            if (Color.alpha(maskPixels[index]) == 0) {
                pixels[index] = 0;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** A mutable ARGB_8888 copy. */
    public static Bitmap convert(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
