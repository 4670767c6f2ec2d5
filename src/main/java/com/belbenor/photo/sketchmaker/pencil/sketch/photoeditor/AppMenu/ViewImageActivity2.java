/*
 * Shows one image file, whose path comes in the "image" extra, in a zoomable view and offers two
 * ways to hand it to another app. Each button reads the file again into a bitmap and inserts it
 * into the device's media store under a timestamp title. It then sends the resulting content Uri
 * out: one button uses a send intent limited to a single package, the other an attach-data intent
 * to set the image as something. A read or insert failure shows a short message and stops before
 * any intent is built. A banner ad is loaded on create and is passed the activity's pause, resume
 * and destroy calls.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdView;
import com.jsibbold.zoomage.ZoomageView;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AdHelper;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ViewImageActivity2 extends AppCompatActivity {

    /**
     * Glide fills this zoomable view straight from the file; the buttons do not reuse what it
     * loaded.
     */
    public ZoomageView imageView;
    public Bitmap bitmap;
    /**
     * Media store title, set once in onCreate from the current time in milliseconds, so every
     * insert from this screen reuses the same title.
     */
    public String imageName;
    /**
     * Absolute file path from the intent; it stays null when the extra is absent.
     */
    public String imagePath;
    public Button setStatusButton, setWallpaperButton;
    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        Bundle bundle = getIntent().getExtras();

        // Both a bundle and the "image" key must be present before the path is read.
        if (bundle != null && bundle.containsKey("image")) {
            imagePath = bundle.getString("image");
        }

        imageView = findViewById(R.id.image_view_wallpaper);
        setStatusButton = findViewById(R.id.set_status);
        setWallpaperButton = findViewById(R.id.set_wallpaper);

        // The returned banner is kept so the lifecycle hooks below can forward to it.
        adView = AdHelper.loadBannerAd(this, findViewById(R.id.ad_container));

        Glide.with(this)
                .load(Uri.fromFile(new File(imagePath)))
                .into(imageView);

        imageName = String.valueOf(System.currentTimeMillis());

        setStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // getBitmap reads the whole file through the content resolver; an IOException
                    // becomes null so the single check below covers both failures.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imagePath)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                // An image that cannot be read is not handed on.
                if (bitmap == null) {
                    Toast.makeText(ViewImageActivity2.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                // With a package set, only activities in that one package can receive the share.
                intent.setPackage("com.whatsapp");
                intent.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                ContentResolver contentResolver = getContentResolver();
                // insertImage stores a copy in the media store and returns its content Uri as a
                // string, or null when the insert fails, which is checked next.
                String inserted = MediaStore.Images.Media.insertImage(contentResolver, bitmap, imageName, null);
                if (inserted == null) {
                    Toast.makeText(ViewImageActivity2.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stream extra carries the media store Uri, not the original file path.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(inserted));
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Select"));
            }
        });

        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imagePath)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                // An image that cannot be read is not handed on.
                if (bitmap == null) {
                    Toast.makeText(ViewImageActivity2.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // ATTACH_DATA with the image Uri as data lets the chooser list apps that take an
                // image to set as something.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                ContentResolver contentResolver = getContentResolver();
                String inserted = MediaStore.Images.Media.insertImage(contentResolver, bitmap, imageName, null);
                if (inserted == null) {
                    Toast.makeText(ViewImageActivity2.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.setDataAndType(Uri.parse(inserted), "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Set as:"));
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle hook forwards to the banner only when one was returned.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
