/*
 * Shows the splash layout, starts loading an interstitial, and hands over to the menu after a
 * fixed 2.5-second delay. If the interstitial loaded within that time, it is shown first and the
 * menu starts from its close callback. Otherwise the menu starts at once. Both paths finish the
 * splash, so back press from the menu does not return here.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class SplashScreen extends AppCompatActivity {

    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        MobileAds.initialize(this, getResources().getString(R.string.appid));
        //inter
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // After 2.5 s the menu opens, either at once or, when the check holds, only from the
        // callback passed to interstitialAd.setAdListener(...).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isLoaded() is checked only once, when the delay ends, so an ad that arrives
                // later is never shown by this screen.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(SplashScreen.this, MenuActivity.class));
                            // finish() runs only after the ad closes, so the splash stays
                            // underneath until then.
                            finish();
                        }
                    });
                } else {
                    startActivity(new Intent(SplashScreen.this, MenuActivity.class));
                    finish();
                }
            }
        }, 2500);
    }
}
