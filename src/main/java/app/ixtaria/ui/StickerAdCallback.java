/*
 * Callback that TextStickerClickListener attaches to a loaded interstitial. Methods a and b run
 * the same steps: clear MyApplication.adShowing and request the next interstitial through
 * AppUtils. Then, if the activity's colorText is non-empty, they close the text dialog and add the
 * captured stickerLayout bitmap as a sticker; otherwise they show a toast. c does nothing.
 */
package app.ixtaria.ui;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;
import com.lannenor.ixtaria.MyApplication;

public final class StickerAdCallback extends v2.j_2 {
    public final COM_IMPETUS_FxActivity activity;
    public final Dialog dialog;
    public final LinearLayout stickerLayout;

    public StickerAdCallback(COM_IMPETUS_FxActivity activity, Dialog dialog, LinearLayout stickerLayout) {
        this.activity = activity;
        this.dialog = dialog;
        this.stickerLayout = stickerLayout;
    }

    @Override
    public final void a() {
        MyApplication.adShowing = false;
        AppUtils.loadInterstitial(activity.getApplicationContext());
        // On empty text the dialog stays open, so the user can type and press yes again.
        if (!activity.colorText.getText().toString().equals("")) {
            dialog.dismiss();
            // The bitmap comes from stickerLayout's drawing cache in its current state; it is kept
            // in AppUtils.stickerBitmap and also passed to addSticker.
            stickerLayout.setDrawingCacheEnabled(true);
            stickerLayout.buildDrawingCache();
            AppUtils.stickerBitmap = stickerLayout.getDrawingCache();
            activity.addSticker(AppUtils.stickerBitmap);
            return;
        }
        Toast.makeText(activity, "Please enter text to get sticker", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void b(v2.a_2 adError) {
        MyApplication.adShowing = false;
        AppUtils.loadInterstitial(activity.getApplicationContext());
        if (!activity.colorText.getText().toString().equals("")) {
            dialog.dismiss();
            stickerLayout.setDrawingCacheEnabled(true);
            stickerLayout.buildDrawingCache();
            AppUtils.stickerBitmap = stickerLayout.getDrawingCache();
            activity.addSticker(AppUtils.stickerBitmap);
            return;
        }
        Toast.makeText(activity, "Please enter text to get sticker", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void c() {
    }
}
