package app.ixtaria.ui;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The editor's starting background, and the cut-out the segmentation last presented.
 */
public final class ResultPresenter {
    public static Bitmap presented;

    /**
     * A blurred copy of the photo: scaled down to a sixteenth and back up with filtering. No photo
     * gives none.
     */
    public static Bitmap createBitmap(Context context, Bitmap photo) {
        if (photo == null) {
            return null;
        }
        int width = photo.getWidth();
        int height = photo.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, width / 16), Math.max(1, height / 16), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /** Keeps the fitted cut-out of the last segmentation run. */
    public static void present(Context context, Bitmap bitmap) {
        presented = bitmap;
    }
}
