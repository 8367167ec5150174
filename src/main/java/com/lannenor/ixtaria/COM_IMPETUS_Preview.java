/*
 * Shows one saved image full screen with a native ad slot that starts hidden, buttons that share
 * the image to three fixed app packages or through the system chooser, a delete button and a back
 * button. The path is read once in onCreate from the static AppUtils.imagePath, so it must be set
 * before this activity starts. The share and delete buttons and onBackPressed all use
 * lastClickTime: any of them within 1500 ms of the last accepted tap does nothing past its check.
 * Back reopens the creation or main screen depending on AppUtils.sourceType and, on alternate
 * accepted presses, shows an interstitial before finishing.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.AdFailureLogger;
import app.ixtaria.ui.AppUtils;
import app.ixtaria.ui.NativeAdListenerImpl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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

import java.io.File;

import util.ViewSizeHelper;

import v2.k;
import v2.r_2;

public class COM_IMPETUS_Preview extends Activity {

    /**
     * Static, so the count carries over between instances of this screen. onBackPressed shows an
     * ad when it is even and raises it only after a press passes the debounce, so accepted presses
     * 1, 3, 5 get the ad and 2, 4 just finish.
     */
    public static int clickCount = 0;
    public String imagePath;
    public ImageView backButton, deleteButton, previewThumb, facebookButton, instagramButton, whatsappButton, shareButton;
    /**
     * Milliseconds from SystemClock.elapsedRealtime; starting at 0 lets the first tap through,
     * because the clock counts from boot.
     */
    public long lastClickTime = 0;
    public FrameLayout adContainer;
    public NativeAdView adView;
    public v2.d_2 adLoader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_lannenor_activity_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imagePath = AppUtils.imagePath;
        previewThumb = (ImageView) findViewById(R.id.previewThumb);
        deleteButton = (ImageView) findViewById(R.id.delety);
        backButton = (ImageView) findViewById(R.id.backy);
        facebookButton = (ImageView) findViewById(R.id.facebook);
        instagramButton = (ImageView) findViewById(R.id.instra);
        whatsappButton = (ImageView) findViewById(R.id.whatsapp);
        shareButton = (ImageView) findViewById(R.id.shary);

        // The file at imagePath is set on the builder, which is then bound to previewThumb.
        q1.i_2 requestManager = q1.c_2.c(this).a(this);
        File file = new File(imagePath);
        q1.h_2 requestBuilder = requestManager.k();
        requestBuilder.L = file;
        requestBuilder.N = true;
        requestBuilder.t(previewThumb);

        // init runs with this activity before the setSize calls, which pass fixed design sizes:
        // 1080 by 1040 for the preview and 180 square for each share icon.
        ViewSizeHelper.init(this);

        ViewSizeHelper.setSize(findViewById(R.id.previewThumb), 1080, 1040);
        ViewSizeHelper.setSize(findViewById(R.id.whatsapp), 180, 180);
        ViewSizeHelper.setSize(findViewById(R.id.facebook), 180, 180);
        ViewSizeHelper.setSize(findViewById(R.id.instra), 180, 180);

        adContainer = findViewById(R.id.flNativeAds);
        // The ad container starts hidden and nothing in this class makes it visible again.
        adContainer.setVisibility(View.GONE);
        adContainer.setBackgroundColor(Color.parseColor("#4345AA"));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor("#BB2E7D"));
        adView = findViewById(R.id.ad_view);

        // Registers each asset view with the NativeAdView so that a loaded ad's headline, body,
        // button, icon, stars and advertiser can be bound into them.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Each builder setup call that throws RemoteException is logged and skipped, so the loader
        // is still built from the steps that succeeded.
        r_2.a_2 videoOptionsBuilder = new r_2.a_2();
        videoOptionsBuilder.a = false;
        r_2 videoOptions = new r_2(videoOptionsBuilder);
        oo clientFactory = qo.f.b;
        w10 adapterCreator = new w10();
        hp adLoaderBuilder = (hp) new lo(clientFactory, this, "ca-app-pub-3940256099942544/2247696110", adapterCreator).d(this, false);
        AdFailureLogger adListener = new AdFailureLogger();
        try {
            adLoaderBuilder.n1(new kn(adListener));
        } catch (RemoteException e) {
            i1_2.k("Failed to set AdListener.", e);
        }
        try {
            adLoaderBuilder.T2(new wu(4, false, -1, false, 1, new zr(videoOptions), false, 0));
        } catch (RemoteException e) {
            i1_2.k("Failed to specify native ad options", e);
        }
        NativeAdListenerImpl nativeAdListener = new NativeAdListenerImpl(this);
        try {
            adLoaderBuilder.f1(new q40(nativeAdListener));
        } catch (RemoteException e) {
            i1_2.k("Failed to add google native ad listener", e);
        }
        // Both branches assign loader, so adLoader is never null afterwards; if building fails, a
        // loader around a new pr instance is used.
        v2.d_2 loader;
        try {
            loader = new v2.d_2(this, adLoaderBuilder.a());
        } catch (RemoteException e) {
            i1_2.h("Failed to build AdLoader.", e);
            pr emptyLoader = new pr();
            loader = new v2.d_2(this, new or(emptyLoader));
        }
        adLoader = loader;
        loader.b(p1.a_2.b(this));

        backButton.setOnClickListener(view -> onBackPressed());

        whatsappButton.setOnClickListener(view -> {
            // Ignore taps within 1.5 s of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.setPackage("com.whatsapp");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            try {
                startActivity(share);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(),
                        "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
            }
        });

        // Same flow as the button above, with a different target package and toast text.
        facebookButton.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.setPackage("com.facebook.katana");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            try {
                startActivity(share);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(),
                        "Facebook have not been installed.", Toast.LENGTH_LONG).show();
            }
        });

        instagramButton.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.setPackage("com.instagram.android");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            try {
                startActivity(share);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(),
                        "Instagram have not been installed.", Toast.LENGTH_LONG).show();
            }
        });

        // The debounce also stops a fast double tap from opening two confirmation dialogs.
        deleteButton.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            final AlertDialog.Builder builder2 = new AlertDialog.Builder(COM_IMPETUS_Preview.this);
            builder2.setMessage("Are you sure,You want to Delete?");
            // The screen closes only when a file existed and delete() returned true; otherwise the
            // dialog just closes. If yes is tapped within 1500 ms of opening the dialog,
            // onBackPressed still opens the next screen but returns at its debounce, before the ad
            // and the count.
            DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> {
                String fileName = imagePath;
                boolean isDeleted = false;
                File imageFile = new File(fileName);
                if (imageFile.exists()) {
                    isDeleted = imageFile.delete();
                }
                if (isDeleted) {
                    onBackPressed();
                    Toast.makeText(COM_IMPETUS_Preview.this, "Delete Successfully", Toast.LENGTH_SHORT).show();
                }
            };
            builder2.setPositiveButton("yes", onClickListener);
            // The listener does nothing, so No only dismisses the dialog.
            EmptyClickListener onClickListener2 = new EmptyClickListener();
            builder2.setNegativeButton("No", onClickListener2);
            builder2.create().show();
        });

        shareButton.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            Uri uri = Uri.fromFile(new File(imagePath));
            shareImageSaveToPath(uri);
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the target in its own task; the intent carries only the file
     * URI and the MIME type.
     */
    private void shareImageSaveToPath(Uri path) {
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        waIntent.putExtra(Intent.EXTRA_STREAM, path);
        waIntent.setType("image/*");
        startActivity(waIntent);
    }

    /**
     * The next screen starts on every call, before the debounce. A press within 1500 ms of the
     * last accepted tap therefore opens that screen and returns without the ad, finish() or the
     * count increase.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        startActivity(AppUtils.sourceType == 1 ? new Intent(this, COM_IMPETUS_CreationActivity.class) : new Intent(this, COM_IMPETUS_MainActivity.class));

        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Resets the main screen's own static counter on each accepted back press.
        COM_IMPETUS_MainActivity.clickCount = 0;
        try {
            // An interstitial is shown on every other back press
            if (clickCount % 2 == 0) {
                // A cached interstitial from AppUtils is shown at once. Without one, a
                // non-cancelable progress dialog blocks the screen while a new one is requested,
                // and ExitAdLoadCallback carries the flow on from there.
                if (AppUtils.interstitialAd != null) {
                    MyApplication.adShowing = true;
                    // Two of these overrides clear adShowing, ask AppUtils for a new interstitial
                    // and finish this activity; the third only drops the cached ad from AppUtils.
                    AppUtils.interstitialAd.b(new v2.j_2() {
                        @Override
                        public void a() {
                            MyApplication.adShowing = false;
                            AppUtils.loadInterstitial(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void b(v2.a_2 adError) {
                            MyApplication.adShowing = false;
                            AppUtils.loadInterstitial(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void c() {
                            AppUtils.interstitialAd = null;
                        }
                    });
                    // adShowing is already true when this call is made.
                    AppUtils.interstitialAd.d(this);
                } else {
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    f3.a_2.a(this, "ca-app-pub-3940256099942544/1033173712", p1.a_2.b(this), new ExitAdLoadCallback(progressDialog));
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            AppUtils.loadInterstitial(getApplicationContext());
            finish();
        }
        // Trace: with the count at 0 the ad path runs and the count becomes 1; the next accepted
        // press takes the finish() branch and leaves it at 2.
        clickCount++;
    }

    /**
     * Load callback of the interstitial that back asks for when none is cached.
     */
    public final class ExitAdLoadCallback extends f3.b_2 {
        public final COM_IMPETUS_Preview activity = COM_IMPETUS_Preview.this;
        /**
         * The dialog opened by onBackPressed; both overrides dismiss it only if it is still
         * showing.
         */
        public final ProgressDialog progressDialog;

        public ExitAdLoadCallback(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }

                        /**
                         * This override closes the dialog, asks AppUtils for a new interstitial
                         * and finishes the preview, so the user still leaves the screen.
                         */
                        @Override
                        public void a(k loadAdError) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            AppUtils.loadInterstitial(COM_IMPETUS_Preview.this.getApplicationContext());
                            COM_IMPETUS_Preview.this.finish();
                        }

                        /**
                         * This override casts the received object to f3.a_2, attaches a
                         * PreviewAdCallback built with this callback, sets adShowing and shows it
                         * over the preview, and closes the dialog only after that.
                         */
                        @Override
                        public void b(Object ad) {
                            final f3.a_2 interstitialAd = ((f3.a_2) ad);
                            interstitialAd.b(new PreviewAdCallback(this));
                            MyApplication.adShowing = true;
                            interstitialAd.d(COM_IMPETUS_Preview.this);
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
    }
}
