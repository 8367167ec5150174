package app.ixtaria.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import util.ViewSizeHelper;

/**
 * State the screens hand to each other: the cropped photo, the text sticker, the cached
 * interstitial and the image the preview shows.
 */
public final class AppUtils {
    public static Bitmap croppedBitmap;
    public static Bitmap stickerBitmap;
    public static f3.a_2 interstitialAd;
    /** The saved image the preview shows. */
    public static String imagePath;
    /** 1 when the preview was opened from the creations screen, 0 when from the editor. */
    public static int sourceType;

    /**
     * Loads the next interstitial and keeps it in interstitialAd; a failed load leaves none.
     */
    public static void loadInterstitial(Context context) {
        f3.a_2.a(context, "ca-app-pub-3940256099942544/1033173712", p1.a_2.b(context), new f3.b_2() {
            @Override
            public void a(v2.k error) {
                interstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                interstitialAd = (f3.a_2) ad;
            }
        });
    }

    /**
     * Sizes the view to width x height of the 1080x1920 design screen.
     */
    public static void setSize(Context context, View view, int width, int height) {
        ViewSizeHelper.init(context);
        ViewSizeHelper.setSize(view, width, height);
    }
}
