/*
 * Lets the user take a photo or pick one from the gallery, turns the returned URI into a file path
 * and opens ImageCrop with that path. onCreate builds an OutlineView chooser whose camera and
 * gallery buttons appear only when some app can handle the intent. It also loads a banner ad, and
 * the ad follows the activity's pause, resume and destroy. openCamera creates a target file and
 * records its URI in cameraImageUri, which is saved across recreation. onActivityResult then
 * passes either result to processSelectedImage, which resolves the path, logs the EXIF
 * orientation, stores the path in ImageUtils.imagePath and starts cropping with request 300.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.pencil.ImageCrop;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AdHelper;
import app.cache.ImageUtils;
import com.sketch.app.photo.pencil.editor.core.helper.CameraClickListener;
import com.sketch.app.photo.pencil.editor.core.helper.GalleryClickListener;
import com.sketch.app.photo.pencil.editor.core.ui.OutlineView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PickerImageActivity extends AppCompatActivity {
    /**
     * Holds "file:" plus the absolute path of the camera target, set by createImageFile and read
     * back for request 1.
     */
    public String cameraImageUri;
    public AdView adView;
    /**
     * Screen width in pixels, passed to the crop screen as "picresolution".
     */
    public int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_image);
        // The camera app may outlive this activity, so the target it writes to is kept in the state
        if (savedInstanceState != null) {
            this.cameraImageUri = savedInstanceState.getString("cameraImageUri");
        }

        OutlineView.Builder builder = new OutlineView.Builder(this);
        builder.size = 30;
        // Each button is shown only if some activity resolves the matching intent.
        builder.showCamera = createCameraIntent() != null;
        builder.showGallery = createPickIntent() != null;

        builder.cameraListener = new CameraClickListener(this);
        builder.galleryListener = new GalleryClickListener(this);
        builder.title = "Choose an image...";

        RelativeLayout layout = findViewById(R.id.mainsheetcontiner);
        layout.addView(new OutlineView(builder));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        this.adView = AdHelper.loadBannerAd(this, findViewById(R.id.ad_container));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate.
        outState.putString("cameraImageUri", this.cameraImageUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Request 1 is the camera launch from openCamera, and 2 is the gallery pick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2 && imageReturnedIntent != null) {
                Uri selectedImage = imageReturnedIntent.getData();
                if (selectedImage != null) {
                    processSelectedImage(selectedImage, true);
                } else {
                    showError();
                }
            } else if (requestCode == 1) {
                // A capture result carries no data URI, so the file the camera wrote is found
                // through the URI recorded before launch.
                Uri cameraImage = Uri.parse(this.cameraImageUri);
                if (cameraImage != null) {
                    processSelectedImage(cameraImage, false);
                } else {
                    showError();
                }
            }
        }
    }

    public void showError() {
        Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Gallery results (true) take the "_data" column straight from the returned URI. Camera
     * results (false) go through the document and file branches. For example,
     * "file:/…/DCIM/Camera/JPEG_x.jpg" is not a document URI, so its path is used as is. The path
     * may stay null when no branch matches.
     */
    public void processSelectedImage(Uri selectedImage, boolean needToDefineUri) {
        String filePath = null;
        if (needToDefineUri) {
            Context appContext = getApplicationContext();
            Cursor cursor = null;
            try {
                String[] proj = {"_data"};
                cursor = appContext.getContentResolver().query(selectedImage, proj, null, null, null);
                if (cursor != null) {
                    // A cursor without rows or without the column leaves the path null.
                    int column_index = cursor.getColumnIndex("_data");
                    if (column_index >= 0 && cursor.moveToFirst()) {
                        filePath = cursor.getString(column_index);
                    }
                } else {
                    // A null cursor gives an empty path rather than null.
                    filePath = "";
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (!DocumentsContract.isDocumentUri(getApplicationContext(), selectedImage)) {
            if ("file".equalsIgnoreCase(selectedImage.getScheme())) {
                filePath = selectedImage.getPath();
            }
        } else if ("com.android.externalstorage.documents".equals(selectedImage.getAuthority())) {
            // A document ID such as "primary:DCIM/a.jpg" becomes the external storage directory
            // plus "/DCIM/a.jpg". Volumes other than "primary" leave the path null.
            String[] split = DocumentsContract.getDocumentId(selectedImage).split(":");
            if ("primary".equalsIgnoreCase(split[0])) {
                filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(selectedImage.getAuthority())) {
            // The downloads document ID is parsed as a number, so a non-numeric ID throws a
            // NumberFormatException.
            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                    Long.valueOf(DocumentsContract.getDocumentId(selectedImage)));
            filePath = getDataColumn(getApplicationContext(), contentUri, null, null);
        } else if ("com.android.providers.media.documents".equals(selectedImage.getAuthority())) {
            // An ID such as "image:42" looks up _id 42 in the images table. Types other than
            // image, video or audio leave contentUri null.
            String[] split = DocumentsContract.getDocumentId(selectedImage).split(":");
            String type = split[0];
            Uri contentUri = null;
            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            filePath = getDataColumn(getApplicationContext(), contentUri, "_id=?", new String[]{split[1]});
        }
        Context context = getApplicationContext();
        try {
            context.getContentResolver().notifyChange(selectedImage, null);
            int rotate = 0;
            // A null path makes new File throw, and that exception is caught below together with
            // EXIF read failures. Orientation values 3, 6 and 8 map to 180, 90 and 270 degrees,
            // and a missing tag counts as 1.
            int orientation = new ExifInterface(new File(filePath).getAbsolutePath()).getAttributeInt("Orientation", 1);
            if (orientation == 3) {
                rotate = 180;
            } else if (orientation == 6) {
                rotate = 90;
            } else if (orientation == 8) {
                rotate = 270;
            }
            Log.i("RotateImage", "Exif orientation: " + orientation);
            Log.i("RotateImage", "Rotate value: " + rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null path keeps the previously stored imagePath.
            if (filePath != null) {
                ImageUtils.imagePath = filePath;
            }
        } catch (Exception ignored) {
        }
        String[] toolTitles = {"CROP"};
        Intent cropIntent = new Intent(this, ImageCrop.class);
        cropIntent.putExtra("path", filePath);
        cropIntent.putExtra("picresolution", this.screenWidth);
        cropIntent.putExtra("tool_title", toolTitles);
        // The crop screen starts even when the path is null. onActivityResult here acts only on
        // requests 1 and 2.
        startActivityForResult(cropIntent, 300);
    }
    /**
     * Returns null when no app can pick images, which hides the gallery button.
     */
    public Intent createPickIntent() {
        Intent picImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (picImageIntent.resolveActivity(getPackageManager()) != null) {
            return picImageIntent;
        }
        return null;
    }
    /**
     * Does nothing when no camera app exists. createImageFile must run first, because it sets
     * cameraImageUri before the camera is launched.
     */
    public void openCamera() {
        File imageFile;
        Intent cameraIntent = createCameraIntent();
        if (cameraIntent != null) {
            try {

                imageFile = createImageFile();

                // The authority must match a FileProvider declared for this app, or getUriForFile
                // throws.
                Uri fileUri = FileProvider.getUriForFile(this, "com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.fileprovider", imageFile);
                // Where the camera writes the full-size image.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(cameraIntent, 1);
            } catch (IOException e) {
                Toast.makeText(this, "Could not create imageFile for camera", Toast.LENGTH_SHORT).show();
            }
        }
    }
    public final Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            return cameraIntent;
        }
        return null;
    }
    /**
     * createTempFile inserts random characters between the timestamped prefix and ".jpg", so names
     * stay unique within the same second. It throws an IOException if DCIM/Camera cannot be
     * written.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"));
        this.cameraImageUri = "file:" + image.getAbsolutePath();
        return image;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reads the field into a local once; the ad view is null when no banner was created.
        AdView currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdView currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.destroy();
        }
    }

    // Reads the "_data" column of the first row matching the query
    public String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Returns null for a null cursor or an empty result, and getColumnIndexOrThrow throws
            // when "_data" is absent. The cursor is closed in every case.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Request 0 expects grantResults[0] for write and [1] for camera, and needs at
                // least two entries. An empty array, as on a cancelled dialog, does nothing.
                if (grantResults.length > 0) {
                    boolean cameraPermission = true;
                    boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        cameraPermission = false;
                    }
                    // The camera opens only when both permissions are granted; otherwise the user
                    // sees a denial toast.
                    if (writePermission && cameraPermission) {
                        openCamera();
                        return;
                    } else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    return;
                }
            // Other request codes are ignored.
            default:
                return;
        }
    }
}
