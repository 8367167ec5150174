package com.lannenor.ixtaria;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Closes the given dialog when the view it is attached to is clicked. As a dialog's negative
 * button (made without a dialog) it only closes that dialog, taking no other action.
 */
public final class DismissClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public DismissClickListener() {
        this(null);
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
