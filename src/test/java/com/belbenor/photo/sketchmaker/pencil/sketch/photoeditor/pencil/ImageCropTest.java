/*
 * Tests the crop screen. setUp makes AsyncTask work run inline and reports OpenGL ES 2.0 support.
 * open() starts ImageCrop with a path, a resolution of 300 and a CROP tool title, then lets 2
 * seconds of main-looper time pass; writePng supplies a 400×200 green PNG. The tests check the
 * initial layout and the ratio buttons, applying a crop, a save that cannot succeed, and files the
 * screen refuses. restoreTasks undoes the inline executor after each test.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.pencil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.activity.ImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropTest {
    @Before
    public void runTasksInPlace() {
        // With each task run on the calling thread, AsyncTask work finishes inside setup or
        // performClick, so asserts placed right after it see the result.
        ShadowPausedAsyncTask.overrideExecutor((Executor) Runnable::run);
        // The device offers OpenGL ES 2.0, which the editor needs; else the crop screen finishes.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits and the minor version in its
        // lower 16 bits, so 0x20000 means 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    @After
    public void restoreTasks() {
        // Puts back the default AsyncTask executor so the inline one does not carry over to other
        // test classes.
        ShadowPausedAsyncTask.reset();
    }

    private ImageCrop open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCrop.class)
                .putExtra("path", path).putExtra("picresolution", 300).putExtra("tool_title", new String[]{"CROP"});
        ImageCrop crop = Robolectric.buildActivity(ImageCrop.class, intent).setup().get();
        // Advances the clock so startup work posted with a delay has run before the tests look at
        // the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return crop;
    }

    private String writePng() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // The PNG is made wider than the 300 resolution, so the width check shows the image was
        // scaled rather than passed through.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void cropShowsTheImageWithThirteenRatiosAndApplyOpensTheEditor() throws Exception {
        ImageCrop crop = open(writePng());
        assertEquals(View.VISIBLE, crop.cropImageView.getVisibility());
        assertEquals(300, ImageCrop.croppedBitmap.getWidth());
        // One child per aspect-ratio button, 13 in all.
        assertEquals(13, crop.cropGalleryLayout.getChildCount());
        assertEquals(View.VISIBLE, crop.cropGalleryLayout.getVisibility());

        // Apply is expected to save the crop into the public Pictures folder, start ImageActivity
        // with that file's path and finish.
        crop.findViewById(R.id.pic_apply_layout).performClick();
        Intent editor = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), editor.getComponent().getClassName());
        File saved = new File(editor.getStringExtra("path"));
        assertTrue(saved.exists());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void aCropThatCannotBeSavedStaysOnScreen() throws Exception {
        ImageCrop crop = open(writePng());
        // Pictures becomes a folder where no file can be made, even by root.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is removed so a link to /proc can take its name; file creation fails under
        // /proc, so the save fails.
        pictures.delete();
        Files.createSymbolicLink(pictures.toPath(), Paths.get("/proc"));

        crop.findViewById(R.id.pic_apply_layout).performClick();
        // A failed save must show a toast and leave the cropper visible and open.
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, crop.cropImageView.getVisibility());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void aRatioButtonFixesTheRatioAndCustomFreesIt() throws Exception {
        ImageCrop crop = open(writePng());
        // The overlay's ratio state is private, so it is read by reflection.
        Object overlay = ReflectionHelpers.getField(crop.cropImageView, "mCropOverlayView");
        // The button with id 12 should fix the ratio at 16:9; the one with id 0 frees it again.
        crop.cropGalleryLayout.findViewById(12).performClick();
        assertTrue(ReflectionHelpers.<Boolean>getField(overlay, "mFixAspectRatio"));
        assertEquals(16, (int) ReflectionHelpers.<Integer>getField(overlay, "mAspectRatioX"));
        assertEquals(9, (int) ReflectionHelpers.<Integer>getField(overlay, "mAspectRatioY"));

        crop.cropGalleryLayout.findViewById(0).performClick();
        assertFalse(ReflectionHelpers.<Boolean>getField(overlay, "mFixAspectRatio"));
    }

    @Test
    public void anUnsupportedFileToastsAndFinishes() throws Exception {
        // A .txt path gets "Unsupported media file." A .jpg file whose bytes are not an image is
        // expected to fail with a different message. Both close the screen.
        ImageCrop crop = open("/sdcard/notes.txt");
        assertEquals("Unsupported media file.", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());

        File notAnImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not an image".getBytes());
        }
        crop = open(notAnImage.getAbsolutePath());
        assertEquals("Image Format not supported .", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }
}
