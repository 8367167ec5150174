/*
 * Exit screen with a row of five rating images, a submit button, a not-now button that closes only
 * this screen, an exit button that ends the app, and a native ad slot that starts hidden. Tapping
 * rating image n lights images 1 to n and sets selectedOption, which is 1 only for images 4 and 5.
 * Submit reads that flag and opens either the app's store page or a prefilled feedback mail. The
 * native ad loader is built in onCreate the same way as on the preview screen, with this screen's
 * own listeners.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.AppUtils;
import app.ixtaria.ui.ExitAdFailedListener;
import app.ixtaria.ui.ExitNativeAdListener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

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

import v2.r_2;

public class Exit extends AppCompatActivity {

    /**
     * 0 covers a rating of 1 to 3 or no tap yet, and 1 covers 4 or 5; starting at 0 means a submit
     * with no rating goes the mail way.
     */
    public int selectedOption = 0;
    public ImageView option1Button, option2Button, option3Button, option4Button;
    public ImageView option5Button, notNowButton, submitButton, exitButton;
    public FrameLayout adContainer;
    public NativeAdView adView;
    public v2.d_2 adLoader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);

        adContainer = findViewById(R.id.flNativeAds);
        adContainer.setVisibility(View.GONE);
        adContainer.setBackgroundColor(Color.parseColor("#4345AA"));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor("#BB2E7D"));
        adView = findViewById(R.id.ad_view);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // As on the preview screen, a setup step that throws RemoteException is logged and
        // skipped.
        r_2.a_2 videoOptionsBuilder = new r_2.a_2();
        videoOptionsBuilder.a = false;
        r_2 videoOptions = new r_2(videoOptionsBuilder);
        oo clientFactory = qo.f.b;
        w10 adapterCreator = new w10();
        hp adLoaderBuilder = (hp) new lo(clientFactory, this, "ca-app-pub-3940256099942544/2247696110", adapterCreator).d(this, false);
        ExitAdFailedListener adListener = new ExitAdFailedListener();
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
        ExitNativeAdListener nativeAdListener = new ExitNativeAdListener(this);
        try {
            adLoaderBuilder.f1(new q40(nativeAdListener));
        } catch (RemoteException e) {
            i1_2.k("Failed to add google native ad listener", e);
        }
        // Both branches assign loader; a failed build falls back to a loader around a new pr
        // instance.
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

        notNowButton = (ImageView) findViewById(R.id.notnow);
        option1Button = (ImageView) findViewById(R.id.r1);
        option2Button = (ImageView) findViewById(R.id.r2);
        option3Button = (ImageView) findViewById(R.id.r3);
        option4Button = (ImageView) findViewById(R.id.r4);
        option5Button = (ImageView) findViewById(R.id.r5);
        submitButton = (ImageView) findViewById(R.id.submit);
        exitButton = (ImageView) findViewById(R.id.exit);

        // AppUtils.setSize gets this activity and fixed design sizes: 138 by 168 for each rating
        // image, 419 by 114 for exit, and 379 by 114 for not now and submit.
        AppUtils.setSize(Exit.this, option1Button, 138, 168);
        AppUtils.setSize(Exit.this, option2Button, 138, 168);
        AppUtils.setSize(Exit.this, option3Button, 138, 168);
        AppUtils.setSize(Exit.this, option4Button, 138, 168);
        AppUtils.setSize(Exit.this, option5Button, 138, 168);
        AppUtils.setSize(Exit.this, exitButton, 419, 114);
        AppUtils.setSize(Exit.this, notNowButton, 379, 114);
        AppUtils.setSize(Exit.this, submitButton, 379, 114);

        // finishAffinity closes this activity and the ones below it with the same affinity;
        // System.exit(0) then ends the process, and any exception it throws is ignored.
        exitButton.setOnClickListener(v -> {
            finishAffinity();
            try {
                System.exit(0);
            } catch (Exception e) {
            }
        });

        // Closes only this screen and returns to the one below it.
        notNowButton.setOnClickListener(v -> finish());

        // Each rating handler first resets all five images and then lights every image up to the
        // tapped one. For example, tapping 3 after 5 leaves images 4 and 5 unpressed and sets
        // selectedOption back to 0.
        option1Button.setOnClickListener(v -> {
            selectedOption = 0;
            resetOptionImages(Exit.this);
            option1Button.setImageResource(R.drawable.r1_press);
        });

        option2Button.setOnClickListener(v -> {
            selectedOption = 0;
            resetOptionImages(Exit.this);
            option1Button.setImageResource(R.drawable.r1_press);
            option2Button.setImageResource(R.drawable.r2_press);
        });

        option3Button.setOnClickListener(v -> {
            selectedOption = 0;
            resetOptionImages(Exit.this);
            option1Button.setImageResource(R.drawable.r1_press);
            option2Button.setImageResource(R.drawable.r2_press);
            option3Button.setImageResource(R.drawable.r3_press);
        });

        // From the fourth image on, selectedOption becomes 1, which sends submit to the store
        // page.
        option4Button.setOnClickListener(v -> {
            selectedOption = 1;
            resetOptionImages(Exit.this);
            option1Button.setImageResource(R.drawable.r1_press);
            option2Button.setImageResource(R.drawable.r2_press);
            option3Button.setImageResource(R.drawable.r3_press);
            option4Button.setImageResource(R.drawable.r4_press);
        });

        option5Button.setOnClickListener(v -> {
            selectedOption = 1;
            resetOptionImages(Exit.this);
            option1Button.setImageResource(R.drawable.r1_press);
            option2Button.setImageResource(R.drawable.r2_press);
            option3Button.setImageResource(R.drawable.r3_press);
            option4Button.setImageResource(R.drawable.r4_press);
            option5Button.setImageResource(R.drawable.r5_press);
        });

        // A rating of 4 or 5 opens the store listing, a lower one a feedback mail
        submitButton.setOnClickListener(v -> {
            // The store URL ends with this app's own package name from getPackageName().
            if (selectedOption == 1) {
                final String appPackageName = Exit.this.getPackageName();
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } else {
                // Mail branch: setData after setType clears the type, so the intent carries only
                // the mailto: URI, fixed recipients, subject and text.
                resetOptionImages(Exit.this);
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("text/plain");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                intent.putExtra(Intent.EXTRA_SUBJECT, "Response For the Birthday Song With Name" + "-" + "Birthday Card Wishes Application");
                intent.putExtra(Intent.EXTRA_TEXT, "Thank you For your Response. If you have Any Suggestion then You may type Here. \n");
                // Limiting the intent to one package means the chooser may find nothing;
                // startActivity then throws ActivityNotFoundException and a short toast appears.
                intent.setPackage("com.google.android.gm");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Exit.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
            // Runs on both branches; selectedOption is left as it is, so a second submit repeats
            // the same choice.
            resetOptionImages(Exit.this);
        });
    }

    /**
     * Shows the unpressed art on all five rating images; the handlers call it before lighting
     * images, and submit calls it afterwards.
     */
    public static void resetOptionImages(Exit exit) {
        exit.option1Button.setImageResource(R.drawable.r1_unpress);
        exit.option2Button.setImageResource(R.drawable.r2_unpress);
        exit.option3Button.setImageResource(R.drawable.r3_unpress);
        exit.option4Button.setImageResource(R.drawable.r4_unpress);
        exit.option5Button.setImageResource(R.drawable.r5_unpress);
    }
}
