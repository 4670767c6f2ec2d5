/*
 * Loads one image from the "path" extra and lets the user crop it to a chosen aspect ratio. It
 * then saves the crop as a JPEG in the public Pictures folder and opens ImageActivity on the saved
 * file. onCreate binds the views and starts LoadImageTask, which reads the intent and decodes a
 * scaled, EXIF-rotated bitmap in the background, then builds one button per entry in the
 * "tool_title" extra. The decoded bitmap, and later the cropped one, live in the static
 * croppedBitmap, which the task, the apply handler and onDestroy share. computeTargetSize must run
 * before decodeScaledBitmap, because it sets the targetWidth and targetHeight the decode reads.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.pencil;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdView;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AdHelper;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.activity.ImageActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ImageCrop extends Activity implements View.OnClickListener, Animation.AnimationListener {

    /**
     * Static so the bitmap outlives the task that decodes it; the task writes it, the apply
     * handler replaces it with the crop, and onDestroy recycles it and sets it back to null.
     */
    public static Bitmap croppedBitmap = null;
    public CropImageView cropImageView;
    public LinearLayout galleryButtonLayout;
    public LinearLayout cropGalleryLayout;
    public RelativeLayout galleryLayout;
    public FrameLayout viewContainer;
    public TextView titleText;
    /**
     * Read from the "path" extra in onPreExecute; null when the extra is missing, which makes
     * loading fail.
     */
    public String imagePath = null;
    public Float orientation;
    /**
     * Display width in pixels, set in onCreate; it becomes resolution when the intent carries no
     * "picresolution".
     */
    public int screenWidth;
    /**
     * Pixel length the longer side of the decoded bitmap is fitted to by computeTargetSize.
     */
    public int resolution;
    public String[] toolTitles = null;
    public Animation showUpAnimation;
    public Animation showDownAnimation;
    public Animation hideAnimation;
    public Animation hideUpAnimation;
    public Animation slideGalleryAnimation;
    public LinearLayout doneLayout;
    public LinearLayout applyLayout;
    /**
     * Set by saveBitmap to the file it wrote, and read by the apply handler right after to find
     * that file.
     */
    public String savedPath;
    public AdView adView;

    /**
     * Each new instance clears the static bitmap so an earlier screen's image is not shown.
     */
    public ImageCrop() {
        croppedBitmap = null;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so the
     * intent is read before the decode starts and the views are touched only after it ends.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        /**
         * Stays false unless the path has a supported extension; onPostExecute uses it to tell an
         * unsupported file from a failed decode.
         */
        public boolean loaded = false;
        public float rotation;

        public LoadImageTask() {
        }

        @Override
        public void onPreExecute() {
            // The non-cancelable dialog blocks input until onPostExecute dismisses it on every
            // branch.
            progressDialog = ProgressDialog.show(ImageCrop.this, "", "Loading...");
            progressDialog.setCancelable(false);
            ImageCrop editActivity = ImageCrop.this;
            Intent intent = editActivity.getIntent();
            editActivity.imagePath = intent.getStringExtra("path");
            editActivity.toolTitles = intent.getStringArrayExtra("tool_title");
            // Falls back to the screen width, which onCreate sets before calling execute.
            editActivity.resolution = intent.getIntExtra("picresolution", editActivity.screenWidth);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            if (imagePath == null) {
                loaded = false;
            }
            // Only names ending in .png, .jpg, .jpeg or .bmp, in any letter case, are decoded; a
            // name such as photo.gif leaves loaded false.
            if (imagePath != null && (imagePath.toLowerCase().endsWith(".png") || imagePath.toLowerCase().endsWith(".jpg") || imagePath.toLowerCase().endsWith(".jpeg") || imagePath.toLowerCase().endsWith(".bmp"))) {
                rotation = readExifRotation(imagePath);
                ImageCrop editActivity = ImageCrop.this;
                // Must come first: it fills targetWidth and targetHeight, which decodeScaledBitmap
                // uses as its limits.
                editActivity.computeTargetSize(editActivity.imagePath, (float) editActivity.resolution);
                croppedBitmap = editActivity.decodeScaledBitmap(editActivity.imagePath, rotation);
                loaded = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            galleryLayout.setVisibility(View.VISIBLE);
            if (!loaded) {
                Toast.makeText(getApplicationContext(), "Unsupported media file.", Toast.LENGTH_SHORT).show();
                finish();
            } else if (ImageCrop.croppedBitmap == null || croppedBitmap.getHeight() <= 5 || croppedBitmap.getWidth() <= 5) {
                Toast.makeText(getApplicationContext(), "Image Format not supported .", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                final ImageCrop editActivity = ImageCrop.this;
                // Each title gets its own inflated button and label, both routed to this
                // activity's onClick.
                for (String t : editActivity.toolTitles) {
                    View toolView = editActivity.getLayoutInflater().inflate(R.layout.pic_btn_layout, null);
                    ImageButton toolButton = toolView.findViewById(R.id.btn_image);
                    TextView textView = toolView.findViewById(R.id.btn_txt);
                    toolButton.setOnClickListener(editActivity);
                    textView.setOnClickListener(editActivity);
                    // Only a title equal to CROP, ignoring case, is set up here: its icon and
                    // label both take id 2, the crop view is shown at once with the decoded
                    // bitmap, and the tool bar animates out.
                    if ("CROP".equalsIgnoreCase(t)) {
                        textView.setText(editActivity.getString(R.string.edt_crop));
                        toolButton.setImageResource(R.drawable.pic_crop);
                        toolButton.setId(2);
                        textView.setId(2);
                        editActivity.cropImageView.setImageBitmap(ImageCrop.croppedBitmap);
                        editActivity.cropImageView.setVisibility(View.VISIBLE);
                        View galleryButtonLayout = editActivity.galleryButtonLayout;
                        LinearLayout cropGalleryLayout = editActivity.cropGalleryLayout;
                        editActivity.galleryButtonLayout.startAnimation(editActivity.hideAnimation);
                        editActivity.hideAnimation.setAnimationListener(new CropGalleryAnimationListener(editActivity, galleryButtonLayout, cropGalleryLayout));
                        // Mode 2 shows the apply bar and titles the screen "Crop Image".
                        editActivity.switchPanel(editActivity.applyLayout, editActivity.doneLayout, 2);
                        // One button per crop aspect ratio; the button id is the ratio's index
                        String[] ratios = {"Custom", "1:1", "2:1", "1:2", "3:2", "2:3", "4:3", "4:6", "4:5", "5:6", "5:7", "9:16", "16:9"};
                        // The bound 13 matches the number of ratio labels, so index i is both the
                        // button id and the label, from 0 for "Custom" to 12 for "16:9".
                        for (int i = 0; i < 13; i++) {
                            View ratioView = editActivity.getLayoutInflater().inflate(R.layout.pic_crop_layout, null);
                            Button ratioButton = ratioView.findViewById(R.id.crop_btn);
                            ratioButton.setId(i);
                            ratioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            ratioButton.setText(ratios[i]);
                            editActivity.cropGalleryLayout.addView(ratioView);
                            ratioButton.setOnClickListener(new CropRatioClickListener(editActivity, ratioButton));
                        }
                    }
                    // Every tool view is added to the tool bar, crop or not.
                    editActivity.galleryButtonLayout.addView(toolView);
                }
            }
            // Reached on all three branches, including those that call finish.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }
    }

    /**
     * Plays showUpAnimation on the bar to hide and on the title, and when it ends hides that bar,
     * shows the other and plays showDownAnimation on it and the title. It then sets the title by
     * mode: 1 to 9 each pick a text, 2 the fixed "Crop Image", and any other value the same editor
     * title as 9.
     */
    public void switchPanel(final View showView, final View hideView, final int mode) {
        hideView.startAnimation(showUpAnimation);
        titleText.startAnimation(showUpAnimation);
        // The animation object is shared and holds one listener, so a later call before this one
        // ends replaces this listener, and only the last call's views and mode take effect.
        showUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleText.startAnimation(showDownAnimation);
                // Visibility changes only at the end, so both bars keep their state while the
                // first animation plays.
                hideView.setVisibility(View.GONE);
                showView.setVisibility(View.VISIBLE);
                showView.startAnimation(showDownAnimation);
                switch (mode) {
                    case 1:
                        titleText.setText(getString(R.string.edt_effect));
                        return;
                    case 2:
                        titleText.setText("Crop Image");
                        return;
                    case 3:
                        titleText.setText(getString(R.string.edt_vintage));
                        return;
                    case 4:
                        titleText.setText(getString(R.string.edt_frame));
                        return;
                    case 5:
                        titleText.setText(getString(R.string.edt_overlay));
                        return;
                    case 6:
                        titleText.setText(getString(R.string.edt_reset));
                        return;
                    case 7:
                        titleText.setText(getString(R.string.edt_border));
                        return;
                    case 8:
                        titleText.setText(getString(R.string.edt_orientation));
                        return;
                    case 9:
                        titleText.setText(getString(R.string.edt_editor));
                        return;
                    default:
                        titleText.setText(getString(R.string.edt_editor));
                        return;
                }
            }
        });
    }

    /**
     * Shows a dialog with a transparent window whose two texts get their reset and continue
     * actions from ResetConfirmListener and ResetCancelListener.
     */
    public void showResetDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.pic_reset_dialog);
        TextView yesText = (TextView) dialog.findViewById(R.id.pic_dialog_yes);
        TextView noText = (TextView) dialog.findViewById(R.id.pic_dialog_no);
        yesText.setText(getString(R.string.reset_edt));
        noText.setText(getString(R.string.continue_edt));
        yesText.setOnClickListener(new ResetConfirmListener(this, dialog));
        noText.setOnClickListener(new ResetCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Hides the crop view and the ratio bar; onClick calls it before each tool switch so crop
     * controls do not stay on screen under another panel.
     */
    public final void hideCropViews() {
        if (cropImageView.getVisibility() == View.VISIBLE) {
            cropImageView.setVisibility(View.GONE);
        }
        if (cropGalleryLayout.getVisibility() == View.VISIBLE) {
            cropGalleryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids 1, 3, 4, 5 and 8 hide the crop controls and switch to the apply bar with the same
        // number as mode; 7 only hides them, and 6 also asks about resetting.
        int id = view.getId();
        if (id == 8) {
            hideCropViews();
            switchPanel(applyLayout, doneLayout, 8);
        }
        if (id == 1) {
            hideCropViews();
            switchPanel(applyLayout, doneLayout, 1);
        }
        if (id == 3) {
            hideCropViews();
            switchPanel(applyLayout, doneLayout, 3);
        }
        if (id == 4) {
            hideCropViews();
            switchPanel(applyLayout, doneLayout, 4);
        }
        if (id == 5) {
            hideCropViews();
            switchPanel(applyLayout, doneLayout, 5);
            // Id 5 returns here; the other branches fall through the remaining checks, which no
            // longer match.
            return;
        }
        if (id == 7) {
            hideCropViews();
        }
        if (id == 6) {
            hideCropViews();
            showResetDialog();
        }
        // On the apply bar, a visible ratio bar means the crop is saved and handed on; in every
        // case the panels then go back to the tool bar and an ad is shown.
        if (id == R.id.pic_apply_layout) {
            if (cropGalleryLayout.getVisibility() == View.VISIBLE) {
                // The crop is copied as a mutable ARGB_8888 bitmap and replaces the static one.
                croppedBitmap = cropImageView.getCroppedImage().copy(Bitmap.Config.ARGB_8888, true);
                try {
                    // A random UUID name makes each save a new file; saveBitmap also sets
                    // savedPath, which the next lines read.
                    saveBitmap(UUID.randomUUID().toString(), 100, croppedBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The crop view stays, so the user can apply again.
                    Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = new File(savedPath);
                if (file.exists()) {
                    Uri fromFile = Uri.fromFile(file);
                    Intent intent = new Intent(this, ImageActivity.class);
                    // The path comes from the first row's "_data" column, or from the Uri itself
                    // when the resolver returns no cursor.
                    Cursor query = getContentResolver().query(fromFile, null, null, null, null);
                    String path;
                    if (query == null) {
                        path = fromFile.getPath();
                    } else {
                        query.moveToFirst();
                        String string = query.getString(query.getColumnIndex("_data"));
                        query.close();
                        path = string;
                    }
                    intent.putExtra("path", path);
                    intent.putExtra("orientation", orientation);
                    startActivity(intent);
                }
                // finish only marks the activity to close; the method keeps running through the
                // panel changes and the ad below.
                finish();
            }
            // Both calls share one animation, so the second call's listener replaces the first and
            // the end state is the done bar shown with the mode 1 title.
            switchPanel(doneLayout, applyLayout, 9);
            galleryButtonLayout.startAnimation(hideUpAnimation);
            galleryButtonLayout.setVisibility(View.VISIBLE);
            hideCropViews();
            switchPanel(doneLayout, applyLayout, 1);
            AdHelper.showAd(this);
        }
    }

    /**
     * Reads only the image bounds, without decoding pixels, and fits the longer side to size while
     * keeping the aspect ratio. For 4000×3000 and size 1080 the ratio is 1.333, giving 1080×810;
     * for 3000×4000 it is 0.75, giving 810×1080; a square image takes the second branch and gets
     * 1080×1080.
     */
    public void computeTargetSize(String path, float size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float aspectRatio = ((float) options.outWidth) / ((float) options.outHeight);
        if (aspectRatio > 1.0f) {
            targetWidth = (int) size;
            targetHeight = (int) (size / aspectRatio);
            return;
        }
        targetWidth = (int) (aspectRatio * size);
        targetHeight = (int) size;
    }

    /**
     * Maps the EXIF orientation tag to a clockwise angle: 3 gives 180, 6 gives 90, 8 gives 270. A
     * missing tag reads as 1, and that value, any other value and a read error all give 0.
     */
    public float readExifRotation(String path) {
        int attributeInt;
        float rotation = 0.0f;
        try {
            attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 1);
            if (attributeInt == 3) {
                return 180.0f;
            }
            if (attributeInt == 6) {
                return 90.0f;
            }
            if (attributeInt == 8) {
                return 270.0f;
            }
            return rotation;
        } catch (IOException e) {
            e.printStackTrace();
            return rotation;
        }
    }

    /**
     * Finds the power-of-two sample size at which half the width no longer exceeds targetWidth,
     * decodes at that size, then scales to the target and rotates through one matrix. It returns
     * null when the file cannot be read or decoded.
     */
    public Bitmap decodeScaledBitmap(String path, float rotation) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(path);
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();
            int width = options.outWidth;
            int height = options.outHeight;
            int maxWidth = targetWidth;
            int maxHeight = targetHeight;
            int sampleSize = 1;
            // Halve the size until it fits, then decode, scale and rotate
            while (true) {
                int halfWidth = width / 2;
                if (halfWidth <= maxWidth) {
                    // The scales are taken against the already halved size, which is about the
                    // size the sampled decode returns, so the matrix maps it onto the target.
                    float scaleX = ((float) maxWidth) / ((float) width);
                    float scaleY = ((float) maxHeight) / ((float) height);
                    options.inJustDecodeBounds = false;
                    options.inDither = false;
                    options.inSampleSize = sampleSize;
                    // With density scaling off, the decoded size is the file size divided by the
                    // sample size.
                    options.inScaled = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    try (FileInputStream imageStream = new FileInputStream(path)) {
                        Bitmap decodeStream = BitmapFactory.decodeStream(imageStream, null, options);
                        // A file the decoder cannot read gives no bitmap.
                        if (decodeStream == null) {
                            return null;
                        }
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleX, scaleY);
                        // Rotation applies after scaling, so at 90 or 270 degrees width and height
                        // swap: 1080×810 becomes 810×1080.
                        matrix.postRotate(rotation);
                        return Bitmap.createBitmap(decodeStream, 0, 0, decodeStream.getWidth(), decodeStream.getHeight(), matrix, true);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                height /= 2;
                sampleSize *= 2;
                width = halfWidth;
            }
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG of the given quality to the public Pictures folder under
     * name.jpg, records the path in savedPath and asks the media scanner to index it. It returns
     * true whenever it returns; creating a file that did not exist can throw IOException to the
     * caller.
     */
    public boolean saveBitmap(String name, int quality, Bitmap bitmap) throws IOException {
        String directoryPath = new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).append(File.separator).toString();
        // mkdirs creates any missing folders and leaves an existing one as it is.
        new File(directoryPath).mkdirs();
        savedPath = new StringBuilder(directoryPath).append(File.separator).append(name).append(".jpg").toString();
        File file = new File(savedPath);
        BufferedOutputStream bufferedOutputStream = null;
        // An existing file with the same name is deleted and recreated empty before the write.
        if (file.exists()) {
            try {
                file.delete();
                file.createNewFile();
            } catch (NullPointerException unused) {
            } catch (IOException e) {
                e.printStackTrace();
                MediaScannerConnection.scanFile(this, null, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String scannedPath, Uri uri) {
                    }
                });
                return true;
            }
        } else {
            file.createNewFile();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // compress encodes the whole image into the buffered stream; flush and close push the
        // bytes to the file before the scan.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufferedOutputStream);
        try {
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] paths = new String[1];
        try {
            paths[0] = file.toString();
        } catch (NullPointerException unused) {
        }
        // The scan lets the media store see the new file; its completion callback does nothing.
        MediaScannerConnection.scanFile(this, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String scannedPath, Uri uri) {
            }
        });
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activty_cropper);
        // A device reporting a GL ES version below this value gets a message and finish, but the
        // rest of onCreate still runs in this call.
        if (((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion < 131072) {
            Toast.makeText(getApplicationContext(), "Editor is not supported in this device.", Toast.LENGTH_SHORT).show();
            finish();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Set before the task starts, since onPreExecute falls back to it.
        screenWidth = displayMetrics.widthPixels;
        resolution = screenWidth;
        viewContainer = findViewById(R.id.viewContainer);
        galleryButtonLayout = findViewById(R.id.btn_gallery);
        galleryButtonLayout.setVisibility(View.VISIBLE);
        doneLayout = findViewById(R.id.pic_done_layout);
        applyLayout = findViewById(R.id.pic_apply_layout);
        galleryLayout = findViewById(R.id.gallery_layout);
        // Hidden until the task ends; onPostExecute shows it whatever the outcome.
        galleryLayout.setVisibility(View.GONE);
        // The done bar starts visible and the apply bar hidden; switchPanel swaps them.
        doneLayout.setVisibility(View.VISIBLE);
        applyLayout.setVisibility(View.GONE);
        cropGalleryLayout = findViewById(R.id.crop_gallery);
        cropImageView = findViewById(R.id.pic_CropImageView);
        cropImageView.setGuidelines(1);
        cropImageView.setImageResource(0);
        cropImageView.setVisibility(View.GONE);
        cropGalleryLayout.setVisibility(View.GONE);
        titleText = findViewById(R.id.pic_txteditor);
        doneLayout.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        // onPostExecute runs on the main thread only after onCreate returns, so the animations
        // loaded below are ready when it starts hideAnimation and calls switchPanel.
        new LoadImageTask().execute();
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims);
        slideGalleryAnimation = AnimationUtils.loadAnimation(this, R.anim.rightleft_gallery_anims);
        showUpAnimation = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
        showDownAnimation = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_down);
        hideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims_up);

        adView = AdHelper.loadBannerAd(this, (RelativeLayout) findViewById(R.id.ad_container));
    }

    /**
     * Written by computeTargetSize and read by decodeScaledBitmap as its size limits; zero until
     * the first call.
     */
    public int targetWidth;
    public int targetHeight;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared bitmap is recycled only while still live, and the field is cleared so no
        // later screen reads a recycled bitmap.
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
            croppedBitmap = null;
            System.gc();
        }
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
