package com.lannenor.ixtaria;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog when the view it is attached to is clicked.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
