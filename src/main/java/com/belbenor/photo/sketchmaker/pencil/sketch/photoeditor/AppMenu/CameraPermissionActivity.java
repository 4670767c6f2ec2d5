/*
 * Asks for camera access before the main screen. Allow goes straight to MainActivity if the
 * permission is already held; otherwise it requests the permission with code 200.
 * onRequestPermissionsResult moves on only when that request is granted. Later skips the request
 * and opens MainActivity anyway.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class CameraPermissionActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public Button allowButton;
    public Button laterButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_permission);

        allowButton = findViewById(R.id.btn_allow);
        laterButton = findViewById(R.id.btn_later);

        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(CameraPermissionActivity.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(CameraPermissionActivity.this, MainActivity.class));
                    overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
                    finish();
                } else {
                    // Request code 200 must match the case handled in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(CameraPermissionActivity.this, new String[]{"android.permission.CAMERA"}, 200);
                }
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CameraPermissionActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes other than 200 get no handling beyond the superclass call.
        switch (requestCode) {
            case 200:
                // An empty result array, as when the request is interrupted, counts as denied and
                // shows the toast. The user stays on this screen and can tap Allow again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(CameraPermissionActivity.this, MainActivity.class));
                    overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
                    finish();
                }
                else {
                    Toast.makeText(CameraPermissionActivity.this, "Camera Permission required for this app.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
