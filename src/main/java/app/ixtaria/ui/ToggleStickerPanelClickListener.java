/*
 * Click handler that clears the sticker adapter's selection, hides bottomLayout, bgLayout and
 * filterLayout if any is visible, then flips stickerLayout between shown and hidden. The two line
 * images take the same new state.
 */
package app.ixtaria.ui;

import android.view.View;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

public final class ToggleStickerPanelClickListener implements View.OnClickListener {
    public final COM_IMPETUS_FxActivity activity;

    public ToggleStickerPanelClickListener(COM_IMPETUS_FxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // StickerAdapter.selectedIndex is reset to -1 on every tap, whether the sticker panel is
        // opening or closing.
        StickerAdapter.selectedIndex = -1;
        // refresh() runs after the reset and before any visibility change, so it already sees
        // selectedIndex at -1.
        this.activity.stickerAdapter.refresh();
        if (this.activity.bottomLayout.getVisibility() == View.VISIBLE) {
            this.activity.bottomLayout.setVisibility(View.INVISIBLE);
        }
        if (this.activity.bgLayout.getVisibility() == View.VISIBLE) {
            this.activity.bgLayout.setVisibility(View.INVISIBLE);
        }
        if (this.activity.filterLayout.getVisibility() == View.VISIBLE) {
            this.activity.filterLayout.setVisibility(View.INVISIBLE);
        }
        // The new state depends on stickerLayout alone: VISIBLE becomes INVISIBLE, and INVISIBLE
        // or GONE becomes VISIBLE; the line images are set before the panel itself.
        int state = this.activity.stickerLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        this.activity.line1Image.setVisibility(state);
        this.activity.line2Image.setVisibility(state);
        this.activity.stickerLayout.setVisibility(state);
    }
}
