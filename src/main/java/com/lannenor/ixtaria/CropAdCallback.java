/*
 * Runs after the interstitial tied to the crop action closes or fails to show. It clears the ad
 * flag, preloads the next interstitial, closes the dialog and starts ImageLoadTask on the cropped
 * image.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.AppUtils;

public final class CropAdCallback extends v2.j_2 {
            public final COM_IMPETUS_MainActivity.CropClickListener.CropAdLoadCallback owner;
            public CropAdCallback(COM_IMPETUS_MainActivity.CropClickListener.CropAdLoadCallback owner){
                this.owner=owner;
            }
            @Override
            public void a() {
                MyApplication.adShowing = false;
                AppUtils.loadInterstitial(owner.parent.activity.getApplicationContext());
                owner.parent.dialog.dismiss();
                // The crop is read only after the ad, and it is stored in a static field before
                // ImageLoadTask starts.
                AppUtils.croppedBitmap = owner.parent.activity.cropView.getCroppedImage();
                owner.parent.activity.new ImageLoadTask().execute();
            }

            /** Called when fullscreen content failed to show. */
            @Override
            public void b(v2.a_2 adError) {
                MyApplication.adShowing = false;
                AppUtils.loadInterstitial(owner.parent.activity.getApplicationContext());
                // Same steps as a(), so an ad that fails to show still lets the crop go ahead.
                owner.parent.dialog.dismiss();
                AppUtils.croppedBitmap = owner.parent.activity.cropView.getCroppedImage();
                owner.parent.activity.new ImageLoadTask().execute();
            }

            /** Called when fullscreen content is shown. */
            @Override
            public void c() {
            }
        }
