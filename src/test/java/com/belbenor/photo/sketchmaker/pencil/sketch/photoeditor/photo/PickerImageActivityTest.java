/*
 * Tests the image picker screen. setUp places the public folders inside external storage,
 * registers a camera activity and a gallery activity (PICK on content:) with the package manager
 * so that both tiles show, then builds PickerImageActivity. Gallery is a content provider whose
 * rows carry a _data column naming one small PNG, so a picked content: URI can be turned into a
 * file path. The tests click tiles found by content description, feed results back, and check the
 * ImageCrop intent and its path extra. The camera test also covers a screen that is recreated
 * while the camera is open.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.DeviceStorage;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.pencil.ImageCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PickerImageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PickerImageActivity activity;
    /**
     * Kept so the camera test can recreate the activity.
     */
    private ActivityController<PickerImageActivity> controller;

    @Before
    public void setUp() {
        // Runs before the activity is built, so FileProvider paths worked out later match these
        // folders.
        DeviceStorage.useOneExternalStorage();
        // A camera app and a gallery app are installed, so both tiles show.
        for (String action : new String[]{"android.media.action.IMAGE_CAPTURE", Intent.ACTION_PICK}) {
            // The component names are invented; only the intent filters below decide whether an
            // intent resolves.
            ComponentName component = new ComponentName("com.example.device", "com.example.device." + action);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // The pick intent carries a content: URI, and a filter that lists no scheme does not
            // match an intent with data.
            if (action.equals(Intent.ACTION_PICK)) {
                filter.addDataScheme("content");
            }
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        controller = Robolectric.buildActivity(PickerImageActivity.class).setup();
        activity = controller.get();
    }

    /** A gallery app's provider: every image row names one PNG file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the tests can compare the crop's path with the file this provider wrote in
         * onCreate.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            // An 8×8 PNG is enough; only its path is checked.
            photo = new File(getContext().getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[]{"_data"});
            // A last segment of "0" gives an empty cursor, like a row that is gone. Any other id,
            // such as images/7, gives one row holding the PNG's path.
            if (!uri.getLastPathSegment().equals("0")) {
                row.addRow(new Object[]{photo.getAbsolutePath()});
            }
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * The picker only queries, so insert, delete and update do nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Finds the one view under mainsheetcontiner whose content description contains the word.
     * findViewsWithText matches a case-insensitive substring, and the test fails if none or
     * several match.
     */
    private View tile(String word) {
        ArrayList<View> found = new ArrayList<>();
        ((ViewGroup) activity.findViewById(R.id.mainsheetcontiner)).findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void galleryPickOpensTheCropWithThePathOfTheChosenImage() {
        tile("Gallery").performClick();
        // Removes and returns the record of the pick, started for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The provider is registered only now, but it must exist before the result arrives because
        // the activity queries it.
        Robolectric.buildContentProvider(Gallery.class).create("com.example.gallery");
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        // Delivers RESULT_OK to onActivityResult under the request code the pick was started with.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageCrop.class.getName(), crop.getComponent().getClassName());
        assertEquals(Gallery.photo.getAbsolutePath(), crop.getStringExtra("path"));
        assertEquals("CROP", crop.getStringArrayExtra("tool_title")[0]);
    }

    @Test
    public void aPickWithoutAnImageSaysSomethingWentWrong() {
        // A gallery result under code 2 that carries no data URI must produce the "Something went
        // wrong." toast.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent());
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());

        // A gallery row that is gone leaves the crop screen without a path.
        Robolectric.buildContentProvider(Gallery.class).create("com.example.gallery");
        // images/0 gives an empty cursor, so the crop screen still starts but has no path extra.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/images/0")));
        assertNull(shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void cameraTileAsksForPermissionThenLaunchesTheCamera() {
        tile("Camera").performClick();
        // Without granted permissions, the tap asks for them with request code 0.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The request itself is the only activity started so far.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Also clears the same request from the plain started-activity list, which is kept apart
        // from the for-result list.
        shadowOf(activity).getNextStartedActivity();

        // With both permissions granted and DCIM/Camera made ahead of the tap, the second tap
        // should launch the camera.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        tile("Camera").performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // The output is a content: URI from the app's FileProvider authority, not a file: URI.
        assertEquals("com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.fileprovider", output.getAuthority());
        shadowOf(Looper.getMainLooper()).idle();

        // The screen is recreated while the camera app is open; the photo still reaches the crop.
        PickerImageActivity recreated = controller.recreate().get();
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(recreated).getNextStartedActivity();
        assertEquals(ImageCrop.class.getName(), crop.getComponent().getClassName());
        assertEquals(output.getLastPathSegment(), new File(crop.getStringExtra("path")).getName());
    }
}
