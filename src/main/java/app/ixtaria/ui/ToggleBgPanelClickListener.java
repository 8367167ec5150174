/*
 * Click handler that hides bottomLayout, stickerLayout and filterLayout if any is visible, then
 * flips bgLayout between shown and hidden. The two line images always take the same new state as
 * bgLayout.
 */
package app.ixtaria.ui;

import android.view.View;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

public final class ToggleBgPanelClickListener implements View.OnClickListener {
    public final COM_IMPETUS_FxActivity activity;

    public ToggleBgPanelClickListener(COM_IMPETUS_FxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.bottomLayout.getVisibility() == View.VISIBLE) {
            this.activity.bottomLayout.setVisibility(View.INVISIBLE);
        }
        if (this.activity.stickerLayout.getVisibility() == View.VISIBLE) {
            this.activity.stickerLayout.setVisibility(View.INVISIBLE);
        }
        if (this.activity.filterLayout.getVisibility() == View.VISIBLE) {
            this.activity.filterLayout.setVisibility(View.INVISIBLE);
        }
        // The new state depends on bgLayout alone: VISIBLE becomes INVISIBLE, and INVISIBLE or
        // GONE becomes VISIBLE, whatever the line images showed before.
        int state = this.activity.bgLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        this.activity.bgLayout.setVisibility(state);
        this.activity.line1Image.setVisibility(state);
        this.activity.line2Image.setVisibility(state);
    }
}
