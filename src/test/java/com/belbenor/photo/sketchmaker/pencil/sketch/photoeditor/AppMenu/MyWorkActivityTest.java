/*
 * Tests the saved-work grid over the "Sketch Photo" folder in public Pictures. The folder holds
 * two real JPEGs plus a zero-byte file, and only the two are listed. A tap opens the viewer with a
 * content URI, delete asks first and acts only on Yes, and share sends a stream with a read grant.
 * Starting on a missing folder creates it and shows the no-image text.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.DeviceStorage;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyWorkActivityTest {
    private File folder;

    @Before
    public void setUp() {
        DeviceStorage.useOneExternalStorage();
        // The folder is only named here. openWithTwoSketches creates it, while the empty-folder
        // test relies on the activity to create it.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sketch Photo");
    }

    private MyWorkActivity openWithTwoSketches() throws Exception {
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Real 16 by 16 JPEGs decode; the zero-byte file added below must be left out of
                // the grid.
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        new File(folder, "empty.jpg").createNewFile();
        return Robolectric.buildActivity(MyWorkActivity.class).setup().get();
    }

    private View cell(MyWorkActivity activity, int position, int id) {
        RecyclerView recycler = activity.findViewById(R.id.my_work_recycler);
        // The holder is null for a position not laid out, so only visible cells are used.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void gridListsTheSketchesAndATapOpensTheViewer() throws Exception {
        MyWorkActivity activity = openWithTwoSketches();
        RecyclerView recycler = activity.findViewById(R.id.my_work_recycler);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.no_image).getVisibility());

        cell(activity, 0, R.id.image_to_show).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is a URI string with the content scheme, not a file path.
        Uri uri = Uri.parse(intent.getStringExtra("image"));
        assertEquals("content", uri.getScheme());

        // Creates the FileProvider with the authority the URI uses and with grants allowed, so the
        // viewer can open the content URI.
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.fileprovider";
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(info);
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
        // The image arrives asynchronously, so the loop waits up to 250 × 20 ms, about five
        // seconds, idling the main looper so the result can post.
        for (int i = 0; i < 250 && viewer.imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(viewer.imageView.getDrawable());
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesTheFileAndTheCell() throws Exception {
        MyWorkActivity activity = openWithTwoSketches();
        RecyclerView recycler = activity.findViewById(R.id.my_work_recycler);
        // The file behind cell 0 is kept before any delete, so it can be checked on disk
        // afterwards.
        File first = activity.imageFiles.get(0);

        cell(activity, 0, R.id.delete_image).performClick();
        // No leaves both the file and the cell.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.exists());
        assertEquals(2, recycler.getAdapter().getItemCount());

        cell(activity, 0, R.id.delete_image).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Yes removes the file from disk and drops one cell.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void shareSendsTheStreamWithAReadGrant() throws Exception {
        MyWorkActivity activity = openWithTwoSketches();
        cell(activity, 1, R.id.share_image).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // The flag is tested by bitmask, since other flags may be set as well.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void anEmptyFolderShowsTheNoImageText() {
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        // The folder exists after start even though the test never made it, and the no-image text
        // is shown.
        assertTrue(folder.isDirectory());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_image).getVisibility());
    }
}
