/*
 * No-op callback used by the one-argument showAdIfAvailable when nothing needs to run after the
 * app open ad.
 */
package com.lannenor.ixtaria;

public final class EmptyAdFinishedCallback implements MyApplication.AdFinishedCallback {
    @Override

    public void onAdFinished() {
    }
}
