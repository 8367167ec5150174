/*
 * Receives a loaded native ad and binds it into the preview screen's NativeAdView. Headline, body
 * and call-to-action texts are set and coloured. The icon, star rating and advertiser are filled
 * when the ad has them and made INVISIBLE when it does not. setNativeAd is called last. The
 * listener writes only into the held preview screen's adContainer and adView.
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

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lannenor.ixtaria.COM_IMPETUS_Preview;

/**
 * Fills the preview screen's native ad view with one loaded ad and shows its container; optional
 * assets the ad lacks are made INVISIBLE.
 */
public final class NativeAdListenerImpl implements j3.c_2.c_3 {
    public final COM_IMPETUS_Preview preview;

    public NativeAdListenerImpl(COM_IMPETUS_Preview preview) {
        this.preview = preview;
    }

    @Override
    public final void a(j3.c_2 nativeAd) {
        // When adLoader.a() returns true, the ad is dropped and the container's visibility is left
        // as it was.
        if (preview.adLoader.a()) {
            return;
        }
        preview.adContainer.setVisibility(View.VISIBLE);
        NativeAdView view = preview.adView;
        ((lr) nativeAd.e()).a().a(new NoOpVideoCallback());
        TextView headline = (TextView) view.getHeadlineView();
        TextView body = (TextView) view.getBodyView();
        // The casts above require that the layout registered TextViews as headline and body views
        // and a Button as the call-to-action view; any other type throws ClassCastException.
        headline.setText(nativeAd.d());
        body.setText(nativeAd.b());
        ((Button) view.getCallToActionView()).setText(nativeAd.c());
        headline.setTextColor(Color.WHITE);
        body.setTextColor(Color.WHITE);
        view.getCallToActionView().setBackgroundColor(Color.parseColor("#BB2E7D"));
        // The icon is read through a cast to c4.p40 and its field c, so an ad object of any other
        // class throws ClassCastException here.
        o40 icon = ((c4.p40) nativeAd).c;
        if (icon != null) {
            ((ImageView) view.getIconView()).setImageDrawable(icon.b);
        }
        // INVISIBLE rather than GONE keeps the empty slot's space, so the layout does not shift
        // between ads with and without an icon.
        view.getIconView().setVisibility(icon == null ? View.INVISIBLE : View.VISIBLE);
        if (nativeAd.f() != null) {
            ((RatingBar) view.getStarRatingView()).setRating(nativeAd.f().floatValue());
        }
        // f() is read twice. A null result leaves the rating bar unset and invisible.
        view.getStarRatingView().setVisibility(nativeAd.f() == null ? View.INVISIBLE : View.VISIBLE);
        if (nativeAd.a() != null) {
            ((TextView) view.getAdvertiserView()).setText(nativeAd.a());
        }
        view.getAdvertiserView().setVisibility(nativeAd.a() == null ? View.INVISIBLE : View.VISIBLE);
        // Called after every asset view is filled, so the ad is attached to a view that is already
        // complete.
        view.setNativeAd(nativeAd);
    }
}
