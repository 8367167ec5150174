package com.lannenor.ixtaria;

import android.content.DialogInterface;

/**
 * Negative-button handler that only closes the dialog, taking no other action.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
