package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.pencil;

import android.app.Dialog;
import android.view.View;

/**
 * The reset dialog's yes: puts the loaded image back in the crop view and closes the dialog.
 */
public class ResetConfirmListener implements View.OnClickListener {
    public final ImageCrop activity;
    public final Dialog dialog;

    public ResetConfirmListener(ImageCrop activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.cropImageView.setImageBitmap(ImageCrop.croppedBitmap);
        activity.cropImageView.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
