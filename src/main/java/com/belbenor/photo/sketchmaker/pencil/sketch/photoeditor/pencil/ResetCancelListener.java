/*
 * Click handler for the reset dialog's cancel button; it keeps the activity reference but uses
 * only the dialog.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.pencil;

import android.app.Dialog;
import android.view.View;

/**
 * The reset dialog's no: only closes the dialog.
 */
public class ResetCancelListener implements View.OnClickListener {
    public final ImageCrop activity;
    public final Dialog dialog;

    public ResetCancelListener(ImageCrop activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Leaves the crop view and its image untouched.
        dialog.dismiss();
    }
}
