/*
 * init copies the display's pixel size into BitmapHelper's static screen size. setSize then maps
 * design-pixel sizes onto the view's existing layout params. init must run first, or the 1080x1920
 * defaults pass sizes through unchanged.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import app.ixtaria.ui.BitmapHelper;

/**
 * Sizes views given in pixels of the 1080x1920 design screen to the real screen.
 */
public final class ViewSizeHelper {
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        BitmapHelper.screenWidth = metrics.widthPixels;
        BitmapHelper.screenHeight = metrics.heightPixels;
    }

    public static void setSize(View view, int width, int height) {
        // The view must already have layout params, since they are changed in place rather than
        // created.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = BitmapHelper.scaleWidth(width);
        // Height is scaled by screen height over 1920. For example, 300 on a 2400 px tall screen
        // gives 2400*300/1920 = 375. The multiplication comes before the division so integer
        // division does not cut small sizes to 0.
        params.height = BitmapHelper.screenHeight * height / 1920;
        view.setLayoutParams(params);
    }
}
