/*
 * Fills the Exit screen's native ad view from the object passed to a, unless Exit's adLoader.a()
 * returns true, in which case nothing changes. It shows the ad container, copies three strings
 * into the headline, body and call-to-action views and colours them. It then shows or hides the
 * icon, star rating and advertiser views by whether the ad supplies each value. Binding the ad to
 * the view comes last, after every asset view is filled.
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
import com.lannenor.ixtaria.Exit;

import java.util.Objects;

public final class ExitNativeAdListener implements j3.c_2.c_3 {
    public final Exit exit;

    public ExitNativeAdListener(Exit exit) {
        this.exit = exit;
    }

    @Override
    public final void a(j3.c_2 nativeAd) {
        if (!this.exit.adLoader.a()) {
            this.exit.adContainer.setVisibility(View.VISIBLE);
            // Objects.requireNonNull makes a missing view, or a null result from e(), fail at once
            // with NullPointerException; the colour calls reuse the views already checked.
            NativeAdView nativeAdView = this.exit.adView;
            ((lr) Objects.requireNonNull(nativeAd.e())).a().a(new NoOpVideoCallback());
            ((TextView) Objects.requireNonNull(nativeAdView.getHeadlineView())).setText(nativeAd.d());
            ((TextView) Objects.requireNonNull(nativeAdView.getBodyView())).setText(nativeAd.b());
            ((Button) Objects.requireNonNull(nativeAdView.getCallToActionView())).setText(nativeAd.c());
            ((TextView) nativeAdView.getHeadlineView()).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) nativeAdView.getBodyView()).setTextColor(Color.parseColor("#FFFFFF"));
            nativeAdView.getCallToActionView().setBackgroundColor(Color.parseColor("#BB2E7D"));
            // Reading the icon casts nativeAd to p40, so an ad of any other type throws
            // ClassCastException here.
            o40 icon = ((p40) nativeAd).c;
            // INVISIBLE rather than GONE keeps the view's space, so the ad layout does not shift
            // when a value is absent; the rating and advertiser views are handled the same way.
            if (icon == null) {
                Objects.requireNonNull(nativeAdView.getIconView()).setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) Objects.requireNonNull(nativeAdView.getIconView())).setImageDrawable(icon.b);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            // f() is read once for the null test and again for its float value.
            if (nativeAd.f() == null) {
                Objects.requireNonNull(nativeAdView.getStarRatingView()).setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) Objects.requireNonNull(nativeAdView.getStarRatingView())).setRating(nativeAd.f().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.a() == null) {
                Objects.requireNonNull(nativeAdView.getAdvertiserView()).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) Objects.requireNonNull(nativeAdView.getAdvertiserView())).setText(nativeAd.a());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            nativeAdView.setNativeAd(nativeAd);
        }
    }
}
