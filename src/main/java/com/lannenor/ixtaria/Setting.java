/*
 * Settings screen with share, rate and policy buttons plus a native ad. onCreate binds the ad
 * view's asset slots, builds an ad loader through a chain of configuration calls and requests one
 * ad. It then sizes the three buttons and attaches click handlers. All three handlers share one
 * timestamp, so a tap on any button is ignored within 1500 ms of the last accepted tap on any of
 * them.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.AppUtils;
import app.ixtaria.ui.SettingAdFailedListener;
import app.ixtaria.ui.SettingBackClickListener;
import app.ixtaria.ui.SettingNativeAdListener;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import c4.hp;
import c4.kn;
import c4.lo;
import c4.oo;
import c4.or;
import c4.pr;
import c4.q40;
import c4.qo;
import c4.w10;
import c4.wu;
import c4.zr;

import com.google.android.gms.ads.nativead.NativeAdView;

import e3.i1_2;

import java.util.ArrayList;
import java.util.List;

import v2.d_2;
import v2.r_2;

public class Setting extends AppCompatActivity {
    public ImageView shareButton, rateButton,policyButton;
    private List<String> generatedImagePaths = new ArrayList<>();

    public d_2 adLoader;
    public FrameLayout nativeAdContainer;
    public NativeAdView nativeAdView;
    public static final int INITIAL_VALUE = 0;
    /**
     * Time of the last accepted tap on any of the three buttons, in elapsedRealtime milliseconds;
     * the starting value of 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        shareButton = findViewById(R.id.shareapp);
        rateButton = findViewById(R.id.rateapp);
        policyButton = findViewById(R.id.policy);
        nativeAdContainer = findViewById(R.id.flNativeAds);
        // The container starts hidden; nothing in this method shows it.
        nativeAdContainer.setVisibility(View.GONE);
        nativeAdContainer.setBackgroundColor(Color.parseColor("#4345AA"));
        View adAttributionLayout = findViewById(R.id.ad_attribution);
        adAttributionLayout.setBackgroundColor(Color.parseColor("#BB2E7D"));
        nativeAdView = findViewById(R.id.ad_view);
        // Registers each asset view so a loaded native ad has slots to fill.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        // Options builder with field a set to false, wrapped into the native ad options passed to
        // T2 below.
        r_2.a_2 videoOptionsBuilder = new r_2.a_2();
        videoOptionsBuilder.a = false;
        r_2 adOptions = new r_2(videoOptionsBuilder);
        oo clientApi = qo.f.b;
        w10 adapterCreator = new w10();
        // The loader service is created with this activity as context; each configuration call
        // below may throw RemoteException.
        hp loaderService = (hp) new lo(clientApi, this, "ca-app-pub-3940256099942544/2247696110", adapterCreator)
                .d(this, false);
        SettingAdFailedListener adListener = new SettingAdFailedListener();
        // Each step catches its own RemoteException and only logs it, so a failed listener or
        // option setting does not stop the loader from being built.
        try {
            loaderService.n1(new kn(adListener));
        } catch (RemoteException e) {
            i1_2.k("Failed to set AdListener.", e);
        }
        try {
            loaderService.T2(new wu(4, false, -1, false, 1, new zr(adOptions), false, 0));
        } catch (RemoteException e) {
            i1_2.k("Failed to specify native ad options", e);
        }
        SettingNativeAdListener nativeAdListener = new SettingNativeAdListener(this);
        try {
            loaderService.f1(new q40(nativeAdListener));
        } catch (RemoteException e) {
            i1_2.k("Failed to add google native ad listener", e);
        }
        d_2 loader;
        // If building fails, a fallback loader is made so that adLoader is never null when b is
        // called below.
        try {
            loader = new d_2(this, loaderService.a());
        } catch (RemoteException e) {
            i1_2.h("Failed to build AdLoader.", e);
            loader = new d_2(this, new or(new pr()));
        }
        adLoader = loader;
        // Requests one ad with the request built by p1.a_2.b.
        adLoader.b(p1.a_2.b(this));
        // Each button is sized to 984 by 144 through AppUtils.setSize.
        AppUtils.setSize(this, findViewById(R.id.shareapp),984,144);
        AppUtils.setSize(this, findViewById(R.id.rateapp),984,144);
        AppUtils.setSize(this, findViewById(R.id.policy),984,144);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce example: a tap at 10000 ms is accepted; one at 11200 ms is dropped
                // since 1200 < 1500; one at 11600 ms is accepted.
                long currentTime = SystemClock.elapsedRealtime();
                if (currentTime - lastClickTime < 1500) return;
                lastClickTime = SystemClock.elapsedRealtime();

                // Generate the link to your app on Google Play
                String linkToApp = "https://play.google.com/store/apps/details?id=" + getPackageName();

                // The shared text is the store page link built from this app's package name, sent
                // as EXTRA_TEXT of a plain-text send.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, linkToApp);

                // A chooser lets the user pick which app receives the text.
                startActivity(Intent.createChooser(shareIntent, "Share using"));
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = SystemClock.elapsedRealtime();
                if (currentTime - lastClickTime < 1500) return;
                lastClickTime = SystemClock.elapsedRealtime();

                String appPackage = "https://play.google.com/store/apps/details?id=" + getPackageName();
                // ACTION_VIEW opens the same package link in whatever app handles it.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPackage));
                startActivity(rateIntent);
            }
        });
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = SystemClock.elapsedRealtime();
                if (currentTime - lastClickTime < 1500) return;
                lastClickTime = SystemClock.elapsedRealtime();


                // Opens the in-app policy screen rather than an external link.
                Intent policyIntent = new Intent(Setting.this, COM_IMPETUS_PolicyAct.class);
                startActivity(policyIntent);

            }
        });
       // Back navigation is handled by SettingBackClickListener, which receives this activity.
       findViewById(R.id.backy).setOnClickListener(new SettingBackClickListener(this));
    }

}
