/*
 * Fills the Setting screen's native ad view from the object passed to a, unless Setting's
 * adLoader.a() returns true. It shows the container, sets and colours the headline, body and
 * call-to-action text, and shows or hides the icon, rating and advertiser views by whether each
 * value is present. Binding the ad to the view comes last.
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
import com.lannenor.ixtaria.Setting;

public final class SettingNativeAdListener implements j3.c_2.c_3 {
    public final Setting setting;

    public SettingNativeAdListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void a(j3.c_2 nativeAd) {
        if (!this.setting.adLoader.a()) {
            this.setting.nativeAdContainer.setVisibility(View.VISIBLE);
            // No view or e() result is checked for null here, so a missing one throws
            // NullPointerException at its first use; the callback passed to e().a() has an empty
            // a(), just like the Exit listener's.
            NativeAdView nativeAdView = this.setting.nativeAdView;
            ((lr) nativeAd.e()).a().a(new NoOpAdCallback());
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.d());
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.b());
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.c());
            ((TextView) nativeAdView.getHeadlineView()).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) nativeAdView.getBodyView()).setTextColor(Color.parseColor("#FFFFFF"));
            nativeAdView.getCallToActionView().setBackgroundColor(Color.parseColor("#BB2E7D"));
            // The cast to p40 throws ClassCastException if nativeAd is any other type.
            o40 icon = ((p40) nativeAd).c;
            if (icon == null) {
                nativeAdView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.b);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            // A null f() makes the rating bar INVISIBLE, which keeps its space in the layout;
            // otherwise f() is read again for its float value.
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
}
