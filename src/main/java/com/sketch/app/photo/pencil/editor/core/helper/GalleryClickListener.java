package com.sketch.app.photo.pencil.editor.core.helper;

import android.net.Uri;
import android.view.View;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.PickerImageActivity;

/**
 * An image tile goes straight to the crop with its Uri; the gallery tile opens the system picker
 * (request 2).
 */
public class GalleryClickListener implements View.OnClickListener {
    public final PickerImageActivity activity;

    public GalleryClickListener(PickerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Uri) {
            activity.processSelectedImage((Uri) view.getTag(), true);
        } else {
            activity.startActivityForResult(activity.createPickIntent(), 2);
        }
    }
}
