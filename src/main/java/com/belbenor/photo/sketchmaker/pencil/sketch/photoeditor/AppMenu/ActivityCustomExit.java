/*
 * Shows an exit screen that offers three other apps, loads one native ad and lets the user leave
 * the app or go back to the main screen. Each offer's row is hidden once its package is found
 * installed. That check runs at creation and again on every resume, so a row disappears after the
 * user installs the app from the store and returns. Tapping an offer first stores its package name
 * in selectedPackage, which openPlayStore then reads. Yes closes this screen; No and the back key
 * reopen MainActivity with a slide animation.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.ExitAdListener;
import app.gallery.ExitNativeAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class ActivityCustomExit extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout noButtonLayout;
    public RelativeLayout yesButtonLayout;
    public LinearLayout dailyBeautyCamLayout;
    public LinearLayout beautyFaceCamLayout;
    public LinearLayout backgroundChangerLayout;
    /**
     * Set by hideInstalledAppLayouts each time it runs; true means the package was found.
     */
    public boolean dailyBeautyCamInstalled;
    public boolean beautyFaceCamInstalled;
    public boolean backgroundChangerInstalled;
    /**
     * Package of the most recently tapped offer. It must be assigned before openPlayStore is
     * called.
     */
    public String selectedPackage;

    public AdLoader adLoader;
    public FrameLayout adPlaceholder;
    public NativeAdView nativeAdView;

    /**
     * Asks the package manager for the package's info. NameNotFoundException means the package is
     * absent, so the method returns false instead of throwing.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Rows are only ever hidden here, never made visible again. If an offered app is uninstalled
     * while this screen lives, its row stays gone.
     */
    public final void hideInstalledAppLayouts() {
        dailyBeautyCamInstalled = isPackageInstalled("com.belbenor.dailybeautycare.beautytips.makeup_guide");
        beautyFaceCamInstalled = isPackageInstalled("com.belbenor.beautyface.cam.selfie.photoeditor.livefilter");
        backgroundChangerInstalled = isPackageInstalled("com.belbenor.photo.backgroundchanger.auto.background.remover");

        if (dailyBeautyCamInstalled) {
            dailyBeautyCamLayout.setVisibility(View.GONE);
        }
        if (beautyFaceCamInstalled) {
            beautyFaceCamLayout.setVisibility(View.GONE);
        }
        if (backgroundChangerInstalled) {
            backgroundChangerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tries the market: scheme first, which a store app handles. If no activity accepts it, the
     * method falls back to the web store page for the same package.
     */
    public final void openPlayStore() {
        final String appPackageName = selectedPackage;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity rather than leaving the app. finish removes this screen
        // from the stack.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Views other than the three offer buttons fall through without effect.
        if (view.getId() == R.id.download_daily_beauty_care) {
            selectedPackage = "com.belbenor.dailybeautycare.beautytips.makeup_guide";
            openPlayStore();
        } else if (view.getId() == R.id.download_beauty_face_cam) {
            selectedPackage = "com.belbenor.beautyface.cam.selfie.photoeditor.livefilter";
            openPlayStore();
        } else if (view.getId() == R.id.download_photo_background_changer) {
            selectedPackage = "com.belbenor.photo.backgroundchanger.auto.background.remover";
            openPlayStore();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_exit_dialog);

        noButtonLayout = findViewById(R.id.tvexitno);
        yesButtonLayout = findViewById(R.id.tvexityes);
        dailyBeautyCamLayout = findViewById(R.id.layout_daily_beauty_cam);
        beautyFaceCamLayout = findViewById(R.id.layout_beauty_face_cam);
        backgroundChangerLayout = findViewById(R.id.layout_photo_background_changer);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        // Starts hidden; nothing in this class makes it visible.
        adPlaceholder.setVisibility(View.GONE);
        nativeAdView = findViewById(R.id.ad_view);

        // Registers the asset views with the native ad view so the ad SDK can map headline, body,
        // call-to-action and icon onto them.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));

        // Video ads in the native ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.AdmobNative));

        adLoader = builder.forNativeAd(new ExitNativeAdListener(this))
                .withAdListener(new ExitAdListener(this))
                .withNativeAdOptions(adOptions).build();
        // Requests exactly one ad. The result is delivered to the two listeners built above, each
        // holding this activity.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);

        findViewById(R.id.download_daily_beauty_care).setOnClickListener(this);
        findViewById(R.id.download_beauty_face_cam).setOnClickListener(this);
        findViewById(R.id.download_photo_background_changer).setOnClickListener(this);

        yesButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes only finishes this screen and starts nothing else.
                finish();
            }
        });

        noButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityCustomExit.this, MainActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
                finish();
            }
        });

        // Runs after all three row views are bound, because hideInstalledAppLayouts dereferences
        // them.
        hideInstalledAppLayouts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on return, for example after the user installed an offered app from the store.
        hideInstalledAppLayouts();
    }
}
