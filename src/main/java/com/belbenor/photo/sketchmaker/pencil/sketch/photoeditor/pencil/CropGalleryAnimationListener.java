/*
 * Chains two animations on the crop screen: when the tool row finishes animating out, it is taken
 * out of the layout and the ratio row appears and plays the activity's slideGalleryAnimation.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.pencil;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Ends the tool row's hide animation by swapping it for the ratio row, which slides in.
 */
public class CropGalleryAnimationListener implements Animation.AnimationListener {
    public final ImageCrop activity;
    public final View galleryButtonLayout;
    public final LinearLayout cropGalleryLayout;

    public CropGalleryAnimationListener(ImageCrop activity, View galleryButtonLayout, LinearLayout cropGalleryLayout) {
        this.activity = activity;
        this.galleryButtonLayout = galleryButtonLayout;
        this.cropGalleryLayout = cropGalleryLayout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the tool row gives up its space to the ratio row.
        galleryButtonLayout.setVisibility(View.GONE);
        cropGalleryLayout.setVisibility(View.VISIBLE);
        // The activity must have built slideGalleryAnimation before this fires.
        cropGalleryLayout.startAnimation(activity.slideGalleryAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
