/*
 * Drives the status fragment against files on one set-up external storage. The status folder holds
 * two files with content and a zero-byte one, and the Downloads subfolder holds one saved file.
 * Tests check that the empty file is left out of the listing, that each item opens the viewer for
 * its file type, and that the viewer downloads a copy. They also cover multi-selection with select
 * all and a delete confirmation, and the permission request made when storage access is not
 * granted. host() attaches the fragment to a bare activity and runs the main looper, so views and
 * adapters exist before any assertion.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.StatusImageViewActivity;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.VideoViewActivity;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.DeviceStorage;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StatusFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File statuses;
    private File saved;

    @Before
    public void setUp() throws Exception {
        // Runs before any path is built, so the directories below are made on the storage it sets
        // up.
        DeviceStorage.useOneExternalStorage();
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Downloaded WhatsApp Status");
        statuses.mkdirs();
        saved.mkdirs();
        write(new File(statuses, "a.jpg"));
        write(new File(statuses, "b.mp4"));
        // A zero-byte file, which the listing must skip: only two recent items are expected.
        new File(statuses, "empty.jpg").createNewFile();
        write(new File(saved, "c.jpg"));
    }

    /**
     * Three bytes make each written file non-empty.
     */
    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    private StatusFragment host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StatusFragment fragment = new StatusFragment();
        // commitNow attaches the fragment synchronously, and idling the looper then lets work it
        // posted finish.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private View item(RecyclerView recycler, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position not laid out, so callers only
        // use items already on screen.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsStatusesAndSavedOnesAndOpensTheViewers() {
        // Both storage permissions are granted up front, so the fragment lists files instead of
        // asking for them.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        StatusFragment fragment = host();
        assertEquals(2, fragment.recentAdapter.getItemCount());
        assertEquals(1, fragment.downloadedAdapter.getItemCount());
        assertEquals(View.GONE, fragment.noAvailableView.getVisibility());
        for (int i = 0; i < 2; i++) {
            // Item order isn't assumed, so each item is checked by its own extension. An .mp4
            // shows the video icon and opens the video viewer; anything else opens the image
            // viewer.
            boolean video = fragment.availableItems.get(i).name.endsWith(".mp4");
            assertEquals(video ? View.VISIBLE : View.GONE, item(fragment.availableRecycler, i, R.id.video_icon).getVisibility());
            item(fragment.availableRecycler, i, R.id.available_image).performClick();
            Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
            assertEquals((video ? VideoViewActivity.class : StatusImageViewActivity.class).getName(), intent.getComponent().getClassName());
            assertEquals(fragment.availableItems.get(i).name, intent.getStringExtra("FileToDownload"));
            // The default true makes a missing extra fail; recent items must send false.
            assertFalse(intent.getBooleanExtra("isFromDownloaded", true));
        }
    }

    @Test
    public void downloadCopiesTheStatusIntoTheSavedFolder() {
        // The viewer is started directly with the extras the fragment puts on its intent.
        Intent intent = new Intent(app, StatusImageViewActivity.class)
                .putExtra("FileToDownload", new File(statuses, "a.jpg").getAbsolutePath()).putExtra("isFromDownloaded", false);
        StatusImageViewActivity viewer = Robolectric.buildActivity(StatusImageViewActivity.class, intent).setup().get();
        viewer.findViewById(R.id.btn_download).performClick();
        // Download copies a.jpg into the saved folder under the same name.
        assertTrue(new File(saved, "a.jpg").exists());

        intent.putExtra("isFromDownloaded", true);
        VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        // Opened as already downloaded, the download button is hidden.
        assertEquals(View.GONE, video.findViewById(R.id.btn_download).getVisibility());
    }

    @Test
    public void selectionSelectAllDeleteAndCancel() throws Exception {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // A second saved file gives two entries, so select all can be told apart from a single
        // selection.
        write(new File(saved, "d.jpg"));
        StatusFragment fragment = host();
        // A long press starts action mode with one item selected and its tick shown.
        item(fragment.downloadedRecycler, 0, R.id.status_card_view).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 selected", fragment.actionMode.getTitle().toString());
        assertEquals(View.VISIBLE, item(fragment.downloadedRecycler, 0, R.id.tick).getVisibility());

        // A new callback over the same adapter, list and fragment receives menu clicks directly.
        SelectionCallback callback = new SelectionCallback(app, fragment.downloadedAdapter, fragment.downloadedItems, fragment);
        callback.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.action_select_all));
        assertEquals(2, fragment.downloadedAdapter.selectedCount);
        assertEquals("2 selected", fragment.actionMode.getTitle().toString());

        // Cancelling the delete dialog keeps both files but still clears the selection.
        callback.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, saved.listFiles().length);
        assertEquals(0, fragment.downloadedAdapter.selectedCount);

        // Selecting the second item and confirming deletes one file. The list shrinks to one and
        // action mode ends, leaving the field null.
        item(fragment.downloadedRecycler, 1, R.id.status_card_view).performLongClick();
        callback = new SelectionCallback(app, fragment.downloadedAdapter, fragment.downloadedItems, fragment);
        callback.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, saved.listFiles().length);
        assertEquals(1, fragment.downloadedItems.size());
        assertNull(fragment.actionMode);
    }

    @Test
    public void withoutPermissionTheFragmentAsksWithCode12() {
        StatusFragment fragment = host();
        // With no permission granted, the fragment asks with request code 12 and never builds the
        // recent adapter.
        assertEquals(12, shadowOf(fragment.getActivity()).getLastRequestedPermission().requestCode);
        assertNull(fragment.recentAdapter);
    }
}
