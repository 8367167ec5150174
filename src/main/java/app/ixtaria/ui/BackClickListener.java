/*
 * Click handler that ignores which view was tapped and calls the held activity's onBackPressed, so
 * a button acts like the Back key.
 */
package app.ixtaria.ui;

import android.view.View;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

public final class BackClickListener implements View.OnClickListener {
    public final COM_IMPETUS_FxActivity activity;

    public BackClickListener(COM_IMPETUS_FxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
