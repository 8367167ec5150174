package app.ixtaria.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes no touch, so the view's own handling and the views below still get it.
 */
public final class PassThroughTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
