package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;

/**
 * Shows the image whose URI string, content or file scheme, comes in the "image" extra.
 */
public class ViewImageActivity extends AppCompatActivity {
    public ZoomageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ZoomageView(this);
        setContentView(imageView);
        Glide.with(this).load(Uri.parse(getIntent().getStringExtra("image"))).into(imageView);
    }
}
