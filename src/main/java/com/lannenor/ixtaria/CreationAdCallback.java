/*
 * Handles the end of the interstitial shown before the creation screen. Whether the ad is
 * dismissed or fails to show, the user still lands on that screen.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.AppUtils;

import android.content.Intent;

public final class CreationAdCallback extends v2.j_2 {
        public final COM_IMPETUS_MainActivity.CreationClickListener.CreationAdLoadCallback owner;
        public CreationAdCallback(COM_IMPETUS_MainActivity.CreationClickListener.CreationAdLoadCallback owner){
            this.owner=owner;
        }
        @Override
        public void a() {
            // Clearing the flag lets MyApplication.onMoveToForeground show an app open ad again.
            MyApplication.adShowing = false;
            // Starts loading the next interstitial so one can be ready for a later click.
            AppUtils.loadInterstitial(owner.parent.activity.getApplicationContext());
            owner.parent.activity.startActivity(new Intent(owner.parent.activity, COM_IMPETUS_CreationActivity.class));
        }

        /** Called when fullscreen content failed to show. */
        @Override
        public void b(v2.a_2 adError) {
            MyApplication.adShowing = false;
            AppUtils.loadInterstitial(owner.parent.activity.getApplicationContext());
            owner.parent.activity.startActivity(new Intent(owner.parent.activity, COM_IMPETUS_CreationActivity.class));
        }

        /** Called when fullscreen content is shown. */
        @Override
        public void c() {
        }
    }
