/*
 * Save button handler: it shows the progress layout, takes any selected sticker out of edit mode,
 * then starts SaveImageTask.
 */
package com.lannenor.ixtaria;

import android.view.View;

public final class SaveClickListener implements View.OnClickListener {
    public final COM_IMPETUS_FxActivity activity;
    public SaveClickListener(COM_IMPETUS_FxActivity activity){
        this.activity=activity;
    }
    public void onClick(View view) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        // The static sticker may be null when none is selected.
        if (COM_IMPETUS_FxActivity.selectedSticker != null) {
            COM_IMPETUS_FxActivity.selectedSticker.setInEdit(false);
        }
        activity.new SaveImageTask().execute();
    }
}
