/*
 * Shows a loading screen for four seconds. Then it opens CameraPermissionActivity on a first
 * launch, or MainActivity otherwise, finishes itself and asks AdHelper to show an ad. The
 * first-launch flag is read from the "onceinstall" preferences and defaults to true. MainActivity
 * writes it false, so the permission screen keeps appearing until the main screen has been reached
 * once.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AdHelper;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class LoadingAdActivity extends AppCompatActivity {
    public boolean isFirstTime;

    public LoadingAdActivity() {
        this.isFirstTime = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_ad);
        this.isFirstTime = getSharedPreferences("onceinstall", 0).getBoolean("isfirstTime", true);
        // The 4000 ms delay is the fixed time the loading screen stays up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstTime) {
                    startActivity(new Intent(LoadingAdActivity.this, CameraPermissionActivity.class));
                } else {
                    startActivity(new Intent(LoadingAdActivity.this, MainActivity.class));
                }
                finish();
                AdHelper.showAd(LoadingAdActivity.this);
            }
        }, 4000);
    }
}
