package app.gallery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.ActivityCustomExit;

/**
 * Handles when a native ad loads successfully.
 */
public class ExitNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final ActivityCustomExit activity;

    public ExitNativeAdListener(ActivityCustomExit activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad is dropped while the loader still has requests running; only a callback that
        // arrives after loading ends fills the view.
        if (activity.adLoader.isLoading()) {
            return;
        }

        // Show the ad.
        activity.adPlaceholder.setVisibility(View.VISIBLE);

        // nativeAdView must already hold headline, body, call-to-action and icon views of these
        // types, or the casts below fail.
        NativeAdView adView = activity.nativeAdView;

        // Set other ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon isn't guaranteed to be in every NativeAd.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between ads.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
}
