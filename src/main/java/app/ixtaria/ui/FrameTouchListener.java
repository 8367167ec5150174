package app.ixtaria.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets touches on the sticker frame pass on to the stickers and the views below.
 */
public final class FrameTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
