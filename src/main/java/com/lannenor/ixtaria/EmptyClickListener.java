/*
 * A dialog click listener that does nothing, so its button only dismisses the dialog.
 */
package com.lannenor.ixtaria;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
