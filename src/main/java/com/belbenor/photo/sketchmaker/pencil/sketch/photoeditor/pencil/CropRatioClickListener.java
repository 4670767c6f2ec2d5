package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.pencil;

import android.view.View;
import android.widget.Button;

/**
 * A ratio button: id 0 ("Custom") frees the crop window, any other fixes it to the ratio in the
 * button's text, "16:9" giving 16 by 9.
 */
public class CropRatioClickListener implements View.OnClickListener {
    public final ImageCrop activity;
    public final Button button;

    public CropRatioClickListener(ImageCrop activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button.getId() == 0) {
            activity.cropImageView.setFixedAspectRatio(false);
            return;
        }
        String[] ratio = button.getText().toString().split(":");
        activity.cropImageView.setAspectRatio(Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]));
        activity.cropImageView.setFixedAspectRatio(true);
    }
}
