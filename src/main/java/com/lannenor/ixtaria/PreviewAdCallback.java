/*
 * Ends the Preview screen after its exit interstitial, whether the ad is dismissed or fails to
 * show, and preloads the next interstitial.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.AppUtils;

public final class PreviewAdCallback extends v2.j_2 {
                public final COM_IMPETUS_Preview.ExitAdLoadCallback owner;
                public PreviewAdCallback(COM_IMPETUS_Preview.ExitAdLoadCallback owner){
                    this.owner=owner;
                }
                /** Called when full screen content is dismissed. */
                @Override
                public void a() {
                    // Resets the flag so the foreground handler in MyApplication may show an app
                    // open ad again.
                    MyApplication.adShowing = false;
                    AppUtils.loadInterstitial(owner.activity.getApplicationContext());
                    // Because the activity finishes here, leaving Preview waits for the ad to
                    // close or fail.
                    owner.activity.finish();
                }

                /** Called when fullscreen content failed to show. */
                @Override
                public void b(v2.a_2 adError) {
                    MyApplication.adShowing = false;
                    AppUtils.loadInterstitial(owner.activity.getApplicationContext());
                    owner.activity.finish();

                }

                /** Called when fullscreen content is shown. */
                @Override
                public void c() {
                }
            }
