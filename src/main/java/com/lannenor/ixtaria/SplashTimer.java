package com.lannenor.ixtaria;

import android.os.CountDownTimer;

/**
 * The splash timer: once the app open ad has loaded or failed, or when the time runs out, it
 * shows the ad if there is one and then opens the main screen.
 */
public final class SplashTimer extends CountDownTimer {
    public final Splash splash;

    public SplashTimer(Splash splash, long millis) {
        super(millis, 500L);
        this.splash = splash;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        MyApplication.AppOpenAdManager manager = ((MyApplication) splash.getApplication()).appOpenAdManager;
        if (manager.isAdAvailable() || manager.loadFailed) {
            cancel();
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        ((MyApplication) splash.getApplication()).appOpenAdManager.showAdIfAvailable(splash,
                () -> Splash.startMainActivity(splash));
    }
}
