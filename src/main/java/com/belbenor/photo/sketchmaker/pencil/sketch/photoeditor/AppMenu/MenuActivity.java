/*
 * Runs the app's main menu. It sends each button tap to the image picker, the saved-work screen,
 * the privacy page or a share chooser, and shows a loaded interstitial before the first two.
 * onCreate wires four buttons to the shared onClick and loads a banner, an interstitial and a
 * native ad. Before the picker opens, the write-storage permission is checked. If it is missing, a
 * request with code 0 is made, and onRequestPermissionsResult opens the picker once it is granted.
 * Back press opens an exit dialog with its own banner, and both banners follow the activity's
 * pause, resume and destroy calls.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.PickerImageActivity;

/**
 * One click handler serves every menu button and picks the action by the tapped view's id.
 */
public class MenuActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created and given its first load request in onCreate. After each navigation it is loaded
     * again, so a later tap can find isLoaded() true.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_image_from_gallery:
                // When this check holds, navigation is deferred to the callback passed to
                // interstitialAd.setAdListener(...). Otherwise it happens at once. On both paths the
                // permission check runs before the picker starts.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    // The listener is attached after show() and replaced on every tap, so only the
                    // callback from the most recent tap reacts to the ad closing.
                    this.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // If permission is missing, the picker is not started here. It opens
                            // later from onRequestPermissionsResult, under request code 0, once
                            // the user grants access.
                            if (lacksStoragePermission())
                                requestStoragePermission();
                            else {
                                startActivity(new Intent(MenuActivity.this, PickerImageActivity.class));
                                // Repeats the loadAd(...) call made in onCreate after every
                                // navigation.
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    });
                } else {
                    if (lacksStoragePermission())
                        requestStoragePermission();
                    else {
                        startActivity(new Intent(this, PickerImageActivity.class));
                        if (interstitialAd != null)
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }
                break;
            case R.id.btn_share_app:
                shareApp();
                break;
            case R.id.my_saved_sketch:
                // Uses the same show-then-navigate pattern as the picker button, but the
                // saved-work screen opens with no storage permission check.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    this.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(MenuActivity.this, MyWorkActivity.class));
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                } else {
                    startActivity(new Intent(this, MyWorkActivity.class));
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
                break;
            // The privacy page opens straight away with no interstitial.
            case R.id.privacy_policy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Ad SDK initialisation comes before any loadAd call in this method.
        MobileAds.initialize(this, getResources().getString(R.string.appid));
        // Asks for storage and camera up front with request code 1. That code falls to the default
        // branch of onRequestPermissionsResult, so granting it starts nothing.
        requestStoragePermissions();
        findViewById(R.id.select_image_from_gallery).setOnClickListener(this);
        findViewById(R.id.btn_share_app).setOnClickListener(this);
        findViewById(R.id.my_saved_sketch).setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar_menu);
        toolbar.setTitle("Photo Sketch Maker");
        setSupportActionBar(toolbar);

        //ads
        mainAdView = findViewById(R.id.main_adView);
        // The banner becomes visible only in onAdLoaded, so a failed load leaves it with whatever
        // visibility the layout gives it.
        mainAdView.loadAd(new AdRequest.Builder().build());
        mainAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mainAdView.setVisibility(View.VISIBLE);
            }
        });
        //inter
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        // Loading runs in the background, and isLoaded() stays false until it finishes. Until
        // then, menu taps navigate directly with no ad.
        interstitialAd.loadAd(new AdRequest.Builder().build());

//native
        String nativeAdUnitId = getResources().getString(R.string.appnativebanner);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Each native ad that arrives gets a white background style and is bound to the
                // template view. The view is looked up again on every callback.
                NativeTemplateStyle style = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                TemplateView templateView = findViewById(R.id.my_template);
                templateView.setStyles(style);
                templateView.setNativeAd(nativeAd);
            }
        };
        AdLoader adLoader = new AdLoader.Builder(this, nativeAdUnitId).forUnifiedNativeAd(nativeAdListener).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds the exit dialog from a custom layout. No only dismisses it, Yes dismisses it and
     * finishes the activity, and Rate opens the store page. The whole body sits in a try with an
     * empty catch, so any failure means no dialog appears and back press has no visible effect.
     */
    public void showExitDialog() {
        try {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialogView.findViewById(R.id.ll_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.ll_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialogView.findViewById(R.id.ll_rate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // The store link is built from this app's package name at run time.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The store page opens only if some installed app can handle the view intent;
                    // otherwise the tap just closes the dialog.
                    if (intent.resolveActivity(getPackageManager()) != null)
                        startActivity(intent);
                }
            });
            // Every call replaces recAdView with the banner of the newly built dialog, so the
            // lifecycle methods act only on the latest one.
            recAdView = dialogView.findViewById(R.id.rec_adView);
            recAdView.loadAd(new AdRequest.Builder().build());
            recAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    recAdView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
        }
    }

    public void requestStoragePermissions() {
        // A request is made only when both write and read are ungranted. If either one is already
        // granted, nothing is asked.
        if ((ContextCompat.checkSelfPermission(this.getApplicationContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                        "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
            // Camera is requested along with the two storage permissions in this single prompt.
            String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA
            };
            // Below Android M, permissions are granted at install time, so no runtime request is
            // made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    public void shareApp() {
        // The shared text is a fixed message followed by this app's store link.
        final String appName = "Convert your image into pencil Sketch by using this app \n\n https://play.google.com/store/apps/details?id=" + getPackageName();
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "App");
            share.putExtra(Intent.EXTRA_TEXT, appName);
            // The chooser lets the user pick the target app. Any exception on the way ends in a
            // toast instead of a crash.
            startActivity(Intent.createChooser(share, "Share App"));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "can not share App", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only write access is checked, so read permission alone counts as lacking.
     */
    public boolean lacksStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED;
    }


    public void requestStoragePermission() {
        // Permission has not been granted and must be requested.
        String[] PERMISSION = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both branches make the identical request with code 0, so the rationale check does not
        // change what happens.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, PERMISSION, 0);

        } else {
            ActivityCompat.requestPermissions(this, PERMISSION, 0);
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recAdView is set only after the exit dialog has been shown once, so it can still be null
        // here.
        if (recAdView != null)
            recAdView.destroy();
        if (mainAdView != null)
            mainAdView.destroy();
    }

    /**
     * Stays null until showExitDialog runs. Read by onPause, onResume and onDestroy.
     */
    public AdView recAdView;
    public AdView mainAdView;

    @Override
    public void onPause() {
        super.onPause();
        if (recAdView != null)
            recAdView.pause();
        if (mainAdView != null)
            mainAdView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Expects exactly one result, matching the single-permission array from
                // requestStoragePermission. An interrupted request delivers empty arrays, so
                // length 0 falls through to the toast.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(MenuActivity.this, PickerImageActivity.class));
                } else {
                    Toast.makeText(this, "Sheet is useless without access to external storage :/", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                // Request code 1 from requestStoragePermissions ends up here with no app-specific
                // handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner lifecycle calls mirror onPause, guarded the same way because either view may not
        // exist yet.
        if (recAdView != null)
            recAdView.resume();
        if (mainAdView != null)
            mainAdView.resume();
    }
}
