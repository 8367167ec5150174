/*
 * Treats any touch as a cue to clear edit mode on FxActivity.selectedSticker, if one is set; it
 * returns false every time, so the view still handles the event itself.
 */
package app.ixtaria.ui;

import android.view.MotionEvent;
import android.view.View;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

import sticker.StickerView;

public final class ClearEditTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        StickerView sticker = COM_IMPETUS_FxActivity.selectedSticker;
        if (sticker == null) {
            return false;
        }
        sticker.setInEdit(false);
        return false;
    }
}
