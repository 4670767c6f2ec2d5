package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.chooser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picker cell whose height always equals the width it is given, whatever height the layout asks
 * for.
 */
public final class ImagePickerSheetImageView extends ImageView {
    public ImagePickerSheetImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // The width spec is used for both dimensions so the view stays square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
