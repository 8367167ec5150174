/*
 * Click handler that hides stickerLayout, bgLayout and filterLayout if any is visible, then flips
 * bottomLayout and the two line images together. Opening bottomLayout also gives backImage a new
 * touch listener; closing it does not.
 */
package app.ixtaria.ui;

import android.view.View;

import app.ixtaria.touch.PassThroughTouchListener;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

public final class ToggleFramePanelClickListener implements View.OnClickListener {
    public final COM_IMPETUS_FxActivity activity;

    public ToggleFramePanelClickListener(COM_IMPETUS_FxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.stickerLayout.getVisibility() == View.VISIBLE) {
            this.activity.stickerLayout.setVisibility(View.INVISIBLE);
        }
        if (this.activity.bgLayout.getVisibility() == View.VISIBLE) {
            this.activity.bgLayout.setVisibility(View.INVISIBLE);
        }
        if (this.activity.filterLayout.getVisibility() == View.VISIBLE) {
            this.activity.filterLayout.setVisibility(View.INVISIBLE);
        }
        // Closing path: the line images are hidden along with bottomLayout, and the early return
        // skips the touch listener setup below.
        if (this.activity.bottomLayout.getVisibility() == View.VISIBLE) {
            this.activity.line1Image.setVisibility(View.INVISIBLE);
            this.activity.line2Image.setVisibility(View.INVISIBLE);
            this.activity.bottomLayout.setVisibility(View.INVISIBLE);
            return;
        }
        this.activity.line1Image.setVisibility(View.VISIBLE);
        this.activity.line2Image.setVisibility(View.VISIBLE);
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
        // setOnTouchListener replaces any listener backImage already had, so each opening installs
        // a fresh PassThroughTouchListener.
        COM_IMPETUS_FxActivity.backImage.setOnTouchListener(new PassThroughTouchListener());
    }
}
