package com.sketch.app.photo.pencil.editor.core.helper;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.PickerImageActivity;

/**
 * The camera tile: asks for write and camera permission first (request 0, write then camera, as
 * the activity's result handler reads them), else opens the camera.
 */
public class CameraClickListener implements View.OnClickListener {
    public static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    public final PickerImageActivity activity;

    public CameraClickListener(PickerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
                return;
            }
        }
        activity.openCamera();
    }
}
