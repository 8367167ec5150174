/*
 * Launch screen that plays an animated GIF and sizes its views. It then either runs a consent
 * request or goes straight to loading an app open ad and starting a 30-second timer. The consent
 * path is taken only when consent is not yet marked done, a network is connected and a stored user
 * status is true. startMainActivity preloads an interstitial before opening the main activity.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.AppUtils;
import app.ixtaria.ui.ConsentDismissCallback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import util.ViewSizeHelper;

import java.util.UUID;

public class Splash extends AppCompatActivity {
    public long startTime;
    public static final int INITIAL_VALUE = 0;
    public static int adCounter;
    public Splash splashActivity;
    public ImageView gifView;
    public p1.a_2 consentManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        splashActivity = this;

        gifView = findViewById(R.id.gif);

        // Builds a load request for the GIF resource: field L holds the resource id, and N is set
        // to true before loading.
        q1.i_2 requestManager = q1.c_2.c(this).c(this);
        Integer gifId = R.drawable.animation_new;
        q1.h_2 requestBuilder = requestManager.k();
        requestBuilder.L = gifId;
        requestBuilder.N = true;
        // One cached signature per package, based on the app's version code
        Context context = requestBuilder.G;
        String packageName = context.getPackageName();
        // Signatures are cached per package name in a shared map, so later loads in this process
        // reuse one key.
        t1.f signature = (t1.f) p2.a_2.a.get(packageName);
        if (signature == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // The key is the version code, so 12 becomes "12". If package info cannot be read, a
            // random UUID is used instead.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                    : UUID.randomUUID().toString();
            signature = new p2.c_2(version);
            // putIfAbsent keeps the first stored signature; if another caller stored one first,
            // that one is used so all loads agree.
            t1.f cachedSignature = (t1.f) p2.a_2.a.putIfAbsent(packageName, signature);
            if (cachedSignature != null) {
                signature = cachedSignature;
            }
        }
        // Applies the signature as a request option and loads the result into gifView.
        requestBuilder.q((m2.e_2) new m2.e_2().k(signature)).t(gifView);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ViewSizeHelper.init(this);
        ViewSizeHelper.setSize(findViewById(R.id.txtspalsh),903,259);
        ViewSizeHelper.setSize(findViewById(R.id.gif),300,300);

        String privacyLink = getString(R.string.privacy_link);
        // A shared, non-cancelable progress dialog held in a static field; it is shown only on the
        // consent path.
        p1.a_2.c_2.a = new ProgressDialog(Splash.this);
        p1.a_2.c_2.a.setMessage("please wait...");
        p1.a_2.c_2.a.setCancelable(false);

        consentManager = new p1.a_2(Splash.this, "11", privacyLink);
        SharedPreferences sharedPreferences = getSharedPreferences("consentpreff", MODE_PRIVATE);
        boolean flagcheck = sharedPreferences.getBoolean("isDone", false);

        // Consent runs only when all three conditions hold: isDone is false, a network is
        // connected and user_status is true. If any fails (for example, when offline), the ad and
        // timer start directly.
        if (!flagcheck && isNetworkConnected() && loadDataFromSharedPreferences(getApplicationContext())) {
            ConsentDismissCallback consentCallback = new ConsentDismissCallback(Splash.this);
            p1.a_2.c_2.a.show();
            consentManager.c(new p1.c_2(consentManager, consentCallback));
        } else {
            startAdAndTimer();
        }

    }

    /**
     * Preloads an interstitial before opening the main activity, so one may be ready there.
     */
    public static void startMainActivity(Splash splash) {
        AppUtils.loadInterstitial(splash.getApplicationContext());
        splash.startActivity(new Intent(splash.splashActivity, COM_IMPETUS_MainActivity.class));
    }

    public final void startAdAndTimer() {
        startTime = 0;
        // Load an app open ad if none is available yet
        if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(Splash.this);
        }

        // Start the 30-second splash timer
        new SplashTimer(Splash.this, 30000L).start();

    }

    /**
     * Returns false when there is no active network or it is not connected.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
    /**
     * Reads user_status from the consent preferences; a missing key gives false, which skips the
     * consent path.
     */
    private boolean loadDataFromSharedPreferences(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("com.ayoubfletcher.consentsdk", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("user_status", false);
    }

}
