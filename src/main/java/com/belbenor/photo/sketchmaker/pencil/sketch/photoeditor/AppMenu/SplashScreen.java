package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import a.b.k.l;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import b.d.b.b.a.c_2;
import b.d.b.b.a.e_2;
import b.d.b.b.a.j;
import b.d.b.b.e.a.an2;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class SplashScreen extends l {

    public j interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        an2.c().a(this, getResources().getString(R.string.appid), null);
        //inter
        interstitialAd = new j(this);
        interstitialAd.a(getResources().getString(R.string.interstitial));
        interstitialAd.a_5.a(new e_2.a_2().a().a);

        // After 2.5 s the menu opens, either at once or, when the check holds, only from the
        // callback passed to interstitialAd.a(...).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && interstitialAd.a()) {
                    interstitialAd.a_5.c();
                    interstitialAd.a(new c_2() {
                        @Override
                        public void a() {
                            startActivity(new Intent(SplashScreen.this, MenuActivity.class));
                            // finish() keeps the splash out of the back stack, so back from the
                            // menu does not return here.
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
