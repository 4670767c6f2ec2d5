/*
 * Decodes the photo, renders the default preset once and feeds that sketch and a mutable copy of
 * the photo to the BlurView for the reveal. Filter panel callbacks then change filteredBitmap or
 * intensity, and each one ends in show, which rebuilds shownBitmap from a fresh copy of the photo.
 * Presets are always rendered from the untouched photo, so choices never stack. save writes
 * whatever shownBitmap holds, so it depends on setEditMode or show having run first.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.filter.engine.output.BitmapRenderer;
import app.filter.preset.DefaultPreset;
import app.filter.preset.FilterPreset;
import app.filter.preset.ShaderListener;
import app.ui.filter.ImageFilterFragment;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.BlurView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: makes the sketch of the photo in "path", plays the pencil reveal over it, then shows
 * the result with the filter panel, and saves what it shows into Pictures/Sketch Photo.
 */
public class ImageActivity extends AppCompatActivity implements BlurView.SketchCompleteCallback, ShaderListener {
    /** The edit mode in which the reveal is over and the filter panel is showing. */
    public static final int MODE_FILTER = 4;

    /**
     * Static, so it is shared across instances; onCreate clears it for each new photo.
     */
    public static boolean isSketchDone;

    public ImageFilterFragment imageEditFragment;
    public FrameLayout sketchContainer;
    public BlurView sketchView;
    public ImageView resultImageView;
    public Bitmap photoBitmap;
    public Bitmap sketchBitmap;
    /** The chosen filter's output, in grey; the photo itself for the original entry. */
    public Bitmap filteredBitmap;
    /** What the result view shows and the save action writes. */
    public Bitmap shownBitmap;
    /**
     * Only MODE_FILTER changes anything beyond this field.
     */
    public int editMode;
    /**
     * Used as paint alpha: 255 covers the photo fully with the filtered layer, 0 leaves only the
     * photo, and 128 blends about half of each.
     */
    public int intensity = 255;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        sketchContainer = findViewById(R.id.sketch_container);
        sketchView = findViewById(R.id.sketch_view);
        resultImageView = findViewById(R.id.result_image);
        findViewById(R.id.btn_save).setOnClickListener(v -> save());

        // decodeFile gives null when the file cannot be decoded, which ends the screen before any
        // sketch work.
        photoBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        if (photoBitmap == null) {
            Toast.makeText(this, R.string.image_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        isSketchDone = false;
        // Rendered once here and reused as the reveal source, the first image shown and the
        // fallback whenever a filter is removed.
        sketchBitmap = BitmapRenderer.render(new DefaultPreset().mainFilter, photoBitmap);
        // Starts as the sketch so show has a layer before any filter is chosen.
        filteredBitmap = sketchBitmap;
        imageEditFragment = new ImageFilterFragment(this, resultImageView, sketchBitmap);

        sketchView.originalBitmap = sketchBitmap;
        // A mutable copy, because a Canvas can only draw into a mutable bitmap, and the photo
        // itself must stay unchanged for later renders.
        sketchView.finalBitmap = photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
        sketchView.canvas = new Canvas(sketchView.finalBitmap);
        sketchView.outputBitmap = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        sketchView.setSketchCompleteCallback(this);
        sketchView.isAnimating = true;
        // Invalidate forces a redraw so the view starts drawing with isAnimating already set.
        sketchView.invalidate();
    }

    public void setEditMode(int mode) {
        editMode = mode;
        if (mode == MODE_FILTER) {
            sketchView.isAnimating = false;
            // Gives save something to write even before any filter callback has called show.
            shownBitmap = sketchBitmap;
        }
    }

    @Override
    public void onSelect(int filterId) {
        if (filterId == 0) {
            filteredBitmap = photoBitmap;
        } else {
            FilterPreset preset = FilterPreset.forId(this, filterId);
            if (preset == null) {
                // An id with no preset behaves like removing the filter and falls back to the
                // default sketch.
                onRemove(filterId);
                return;
            }
            // Rendered from the original photo each time, not from the last result.
            filteredBitmap = BitmapRenderer.render(preset.mainFilter, photoBitmap);
        }
        show();
    }

    @Override
    public void onAdd(int value) {
        intensity = value;
        show();
    }

    @Override
    public void onReset() {
        intensity = 255;
        show();
    }

    @Override
    public void onRemove(int filterId) {
        filteredBitmap = sketchBitmap;
        show();
    }

    /**
     * Draws the filtered image over the photo at the intensity; with the colour-sketch box ticked
     * the filtered image is multiplied by the photo's colours.
     */
    public void show() {
        // A fresh copy on every call keeps repeated intensity changes from building up on one
        // bitmap.
        Bitmap result = photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Bitmap layer = filteredBitmap;
        // The identity check skips multiplying the photo by itself for the original entry.
        if (isColorSketch() && filteredBitmap != photoBitmap) {
            // Copied so the multiply leaves filteredBitmap unchanged, since it may be
            // sketchBitmap, which other fields share.
            layer = filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Paint multiply = new Paint();
            // Multiply scales each channel by the photo's: a white sketch pixel (1.0) keeps the
            // photo colour, a black line (0) stays black, mid grey halves it.
            multiply.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            new Canvas(layer).drawBitmap(photoBitmap, 0, 0, multiply);
        }
        Paint paint = new Paint();
        paint.setAlpha(intensity);
        canvas.drawBitmap(layer, 0, 0, paint);
        shownBitmap = result;
        resultImageView.setImageBitmap(result);
    }

    private boolean isColorSketch() {
        return imageEditFragment.filterController != null
                && imageEditFragment.filterController.colorCheckBox.isChecked();
    }

    public void save() {
        // Null only if neither setEditMode(MODE_FILTER) nor show has run yet.
        if (shownBitmap == null) {
            return;
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sketch Photo");
        // If the folder cannot be made, the stream below fails with FileNotFoundException and the
        // failure toast appears.
        folder.mkdirs();
        // A millisecond timestamp keeps successive saves from overwriting each other.
        File file = new File(folder, "Sketch_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shownBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, getString(R.string.saved_to, file.getAbsolutePath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
