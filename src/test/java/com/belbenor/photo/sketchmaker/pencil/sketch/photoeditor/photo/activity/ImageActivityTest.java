/*
 * Tests the sketch editor. setUp writes a 200×100 solid-colour PNG, starts ImageActivity with its
 * path and a 0 orientation, draws sketchView frame by frame until the static isSketchDone flag
 * turns true, then idles the main looper. The tests reach the filter panel through
 * imageEditFragment.filterController and bind adapter cells by hand to click or long-press them.
 * They check which bitmap becomes filteredBitmap, the favourites stored in shared preferences, the
 * intensity bar and the saved JPEG.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.FilterAdapter;
import app.effect.panel.FilterPanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageActivityTest {
    private ImageActivity activity;

    @Before
    public void setUp() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("path", file.getAbsolutePath()).putExtra("orientation", 0f);
        activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // Nothing draws views in this test environment, so each draw call onto this offscreen
        // canvas counts as one frame of the reveal.
        Canvas screen = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // The 5000-frame cap ends the loop if the reveal never finishes; the asserts then fail
        // instead of the test hanging.
        for (int frame = 0; frame < 5000 && !ImageActivity.isSketchDone; frame++) {
            activity.sketchView.draw(screen);
        }
        // Runs what the finished sketch posted to the main looper before the tests inspect the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FilterPanel panel() {
        return activity.imageEditFragment.filterController;
    }

    /** Binds the adapter's cell for an entry, as the list does when it shows it. */
    private View cell(FilterAdapter adapter, int position) {
        // The FrameLayout only serves as a parent to inflate into; view type 0 is passed.
        FilterAdapter.Holder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void makesTheSketchPlaysTheRevealAndShowsTheResultWithThePanel() {
        assertTrue(ImageActivity.isSketchDone);
        assertEquals(ImageActivity.MODE_FILTER, activity.editMode);
        assertFalse(activity.sketchView.isAnimating);
        assertEquals(View.GONE, activity.sketchContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.resultImageView.getVisibility());
        assertEquals(200, activity.sketchBitmap.getWidth());
        assertTrue(activity.imageEditFragment.isAdded());
        // 18 entries: the original, the plain sketch, and 16 filters.
        assertEquals(18, panel().adapter.getItemCount());
    }

    @Test
    public void panelListsOriginalAndTheSixteenFiltersAndTapsSelect() {
        FilterAdapter adapter = panel().adapter;
        // Index 0 is the original and index 1 has filterId -1, the plain sketch. Index id+1 holds
        // filter id, so cell 4 is filter 3.
        assertTrue(adapter.items.get(0).original);
        assertEquals(-1, adapter.items.get(1).filterId);
        for (int id = 1; id <= 16; id++) {
            assertEquals(id, adapter.items.get(id + 1).filterId);
        }

        // Filter 3 must produce a new 200×100 bitmap, separate from both the photo and the sketch.
        cell(adapter, 4).performClick();
        assertNotSame(activity.sketchBitmap, activity.filteredBitmap);
        assertNotSame(activity.photoBitmap, activity.filteredBitmap);
        assertEquals(200, activity.filteredBitmap.getWidth());
        assertEquals(100, activity.filteredBitmap.getHeight());

        // The original entry brings back photoBitmap itself, and the shown pixel matches the
        // colour written in setUp.
        cell(adapter, 0).performClick();
        assertSame(activity.photoBitmap, activity.filteredBitmap);
        assertEquals(Color.rgb(200, 120, 40), activity.shownBitmap.getPixel(10, 10));

        cell(adapter, 1).performClick();
        assertSame(activity.sketchBitmap, activity.filteredBitmap);
    }

    @Test
    public void longPressStoresAFavouriteThatANewPanelLists() {
        // Cell 6 is filter 5, so a long press stores "5"; performLongClick returns true only when
        // the press is handled.
        assertTrue(cell(panel().adapter, 6).performLongClick());
        assertEquals("5", activity.getSharedPreferences("favourite_filter", 0).getString("favourite_filter_list", ""));

        // Rebuilding the panel reads the stored favourites: 19 entries, with filter 5 marked
        // favourite at index 1, ahead of the sketch entry.
        panel().setupViews(activity.imageEditFragment.getView());
        FilterAdapter adapter = panel().adapter;
        assertEquals(19, adapter.getItemCount());
        assertEquals(5, adapter.items.get(1).filterId);
        assertTrue(adapter.items.get(1).favourite);

        assertTrue(cell(adapter, 1).performLongClick());
        // The "x" default shows the key still exists and now holds an empty list after the second
        // long press.
        assertEquals("", activity.getSharedPreferences("favourite_filter", 0).getString("favourite_filter_list", "x"));
    }

    @Test
    public void onlyAUsersDragReachesTheIntensityAndTheColourBoxResetsIt() {
        SeekBar bar = panel().intensitySeekBar;
        // Only a change with fromUser set to true updates intensity. setProgress below reports
        // fromUser as false, so intensity stays 100.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
        assertEquals(100, activity.intensity);
        bar.setProgress(30);
        assertEquals(100, activity.intensity);

        // Clicking the colour box is expected to set both the bar and the intensity to 255.
        panel().colorCheckBox.performClick();
        assertEquals(255, bar.getProgress());
        assertEquals(255, activity.intensity);
    }

    @Test
    public void saveWritesAJpegIntoSketchPhoto() {
        // The full R path is used because this file does not import the app's R class.
        activity.findViewById(com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R.id.btn_save).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sketch Photo");
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which is enough to check the JPEG type and the
        // 200-pixel width of the single saved file.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getAbsolutePath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(200, options.outWidth);
    }
}
