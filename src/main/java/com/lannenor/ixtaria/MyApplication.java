package com.lannenor.ixtaria;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c4.aj;
import c4.ao;
import c4.br;
import c4.io;
import c4.lp;
import c4.oo;
import c4.qo;
import c4.tn;
import c4.un;
import c4.w10;

import e3.i1_2;

import java.util.Date;

import v2.k;
import v2.m_2;

/**
 * Application-level owner of the app open ad: it tracks the started activity and shows the ad when
 * the app as a whole returns to the foreground.
 */
public class MyApplication extends Application
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * While true, onMoveToForeground shows no app open ad. The interstitial callbacks clear it
     * when their ad is dismissed or fails to show.
     */
    public static boolean adShowing;
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;
    public x2.a_2.a_3 loadCallback;
    // The onCreate method is called when the application is started.
    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);
        m_2.a(this, new InitCompleteListener());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // This must be set before any activity starts, because onActivityStarted reads
        // appOpenAdManager.showingAd.
        appOpenAdManager =new AppOpenAdManager();

    }

    /**
     * The adapter below calls this at most once per ON_START for a given logger map.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!(currentActivity instanceof Splash) && !adShowing ) {
             // If no ad is ready, this only starts a load and returns.
             appOpenAdManager.showAdIfAvailable(currentActivity);
        }
    }
    // Remembers the started activity unless an app open ad is currently showing.
    public void onActivityStarted(Activity activity) {
        // While the ad is on screen, currentActivity is left unchanged. Later shows and reloads
        // then still use the activity that was current before it.
        if (!appOpenAdManager.showingAd) {
            currentActivity = activity;
        }

    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
    public interface AdFinishedCallback {
        void onAdFinished();
    }
    /**
     * appOpenAd is non-null from a successful load until the ad is dismissed or fails to show.
     * loadTime is in milliseconds since the epoch.
     */
    public final class AppOpenAdManager {

        public x2.a_2 appOpenAd;
        public boolean isLoadingAd;
        public boolean loadFailed;
        public boolean showingAd;
        public long loadTime;

        public AppOpenAdManager() {
            this.appOpenAd = null;
            this.isLoadingAd = false;
            this.loadFailed = false;
            this.showingAd = false;
            loadTime = 0L;
        }

        /**
         * An ad counts as available for 4 hours after loading: 4 × 3,600,000 = 14,400,000 ms, so
         * an ad loaded at t expires at t + 14,400,000.
         */
        public boolean isAdAvailable() {
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000L;
            return (appOpenAd != null)
                    && (dateDifference < (numMilliSecondsPerHour * 4));
        }
        public void loadAd(Context context) {
            // Repeated foreground returns do not stack requests while one is in flight or a fresh
            // ad is held.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;
            loadFailed = false;
             loadCallback = new x2.a_2.a_3() {

                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param ad the loaded app open ad.
                 */
                @Override
                public void b(Object ad) {
                    appOpenAd = (x2.a_2) ad;
                    isLoadingAd = false;
                    // loadTime is set only on success, and ad age is measured from here.
                    loadTime = (new Date()).getTime();

                    Log.d("AppOpenAdManager", "onAdLoaded.");
                }

                /**
                 * Called when an app open ad has failed to load.
                 *
                 * @param loadAdError the error.
                 */
                @Override
                public void a(k loadAdError) {
                    // Handle the error.
                    isLoadingAd = false;
                    loadFailed = true;
                    Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.b);

                }
            };
            v2.e_2 request ;
            // If building the request from currentActivity throws, a default request from an empty
            // builder is used instead.
            try{
                request = p1.a_2.b(currentActivity);
            } catch (Exception e) {
                v2.e_2.a_2 builder = new v2.e_2.a_2();
                request = new v2.e_2(builder);
            }

            x2.a_2.a_3 callback = loadCallback;
            u3.m_2.g(context, "Context cannot be null.");
            br requestData = request.a;
            w10 adapterCreator = new w10();
            tn requestParcelFactory = tn.a;
            try {
                un adSize = un.c();
                oo clientApi = qo.f.b;
                lp adService = (lp) new io(clientApi, context, adSize, "ca-app-pub-3940256099942544/3419835294",
                        adapterCreator).d(context, false);
                ao orientation = new ao(1);
                if (adService != null) {
                    adService.N2(orientation);
                    adService.A1(new aj(callback, "ca-app-pub-3940256099942544/3419835294"));
                    adService.z3(requestParcelFactory.a(context, requestData));
                } else {
                    isLoadingAd = false;
                    loadFailed = true;
                }
            } catch (RemoteException e) {
                isLoadingAd = false;
                loadFailed = true;
                i1_2.l("#007 Could not call remote method.", e);
            }
        }

        /**
         * Show the ad if one isn't already showing.
         */
        private void showAdIfAvailable(final Activity activity) {
            showAdIfAvailable(
                    activity,
                    new EmptyAdFinishedCallback());
        }

        /**
         * onAdFinished runs once per call that is not rejected as already showing. It runs at once
         * when no ad is ready, otherwise on dismissal or show failure.
         */
        public void showAdIfAvailable(
                final Activity activity,
                AdFinishedCallback onAdFinished) {
            // If the app open ad is already showing, do not show the ad again.
            if (showingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                onAdFinished.onAdFinished();
                // The load starts after the callback, so a caller waiting on onAdFinished is not
                // held up by the request.
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
                v2.j_2 callback =
                    new v2.j_2() {
                        /** Called when full screen content is dismissed. */
                        @Override
                        public void a() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            showingAd = false;

                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            onAdFinished.onAdFinished();
                            // appOpenAd was cleared just above; otherwise loadAd would return
                            // early because isAdAvailable() is still true.
                            loadAd(activity);
                        }

                        /** Called when fullscreen content failed to show. */
                        @Override
                        public void b(v2.a_2 adError) {
                            appOpenAd = null;
                            showingAd = false;

                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.b);
                            onAdFinished.onAdFinished();
                            loadAd(activity);
                        }

                        /** Called when fullscreen content is shown. */
                        @Override
                        public void c() {
                            // showingAd becomes true only once the ad is shown, not when show is
                            // requested.
                            showingAd = true;
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    };

            appOpenAd.a(callback);
            // The ad is shown on currentActivity; the activity argument is only used for
            // reloading.
            appOpenAd.b(currentActivity);
        }
    }
}
