/*
 * Fills the activity's NativeAdView when callback a delivers an ad object. Unless
 * activity.adLoader.a() returns true, it shows flNativeAds and registers a NoOpAdCallback2. It
 * sets white headline, body and button text from d, b and c, with a fixed button color. It shows
 * or hides the icon, rating and advertiser views according to whether their values are null, and
 * then binds the object to the view.
 */
package app.ixtaria.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import c4.lr;
import c4.o40;
import c4.p40;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lannenor.ixtaria.COM_IMPETUS_MainActivity;

public final class NativeAdLoadedListener implements j3.c_2.c_3 {
    public final COM_IMPETUS_MainActivity activity;

    public NativeAdLoadedListener(COM_IMPETUS_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(j3.c_2 nativeAd) {
        // When a() is true, nothing is shown or bound, and the container keeps its current
        // visibility.
        if (activity.adLoader.a()) {
            return;
        }
        activity.flNativeAds.setVisibility(View.VISIBLE);
        NativeAdView nativeAdView = activity.adView;
        ((lr) nativeAd.e()).a().a(new NoOpAdCallback2());
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.b());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.c());
        ((TextView) nativeAdView.getHeadlineView()).setTextColor(Color.parseColor("#FFFFFF"));
        ((TextView) nativeAdView.getBodyView()).setTextColor(Color.parseColor("#FFFFFF"));
        nativeAdView.getCallToActionView().setBackgroundColor(Color.parseColor("#BB2E7D"));
        // Field c is read through a cast to p40, so any other implementation throws
        // ClassCastException here.
        p40 nativeAdAsset = (p40) nativeAd;
        o40 adImage = nativeAdAsset.c;
        if (adImage == null) {
            // INVISIBLE rather than GONE, so a missing asset still keeps its space in the layout.
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(adImage.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.f() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.a() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.a());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
    }
}
