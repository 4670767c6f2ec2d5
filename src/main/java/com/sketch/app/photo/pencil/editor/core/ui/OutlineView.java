/*
 * Builds the whole sheet in its constructor from a Builder: a title, then a scrollable
 * three-column grid of square tiles. The optional camera and gallery word tiles take the first
 * cells, then a MediaStore query newest-first fills image tiles until the grid holds size + 2
 * children. Tile size is fixed once from the screen width and shared by every tile and its
 * outline.
 */
package com.sketch.app.photo.pencil.editor.core.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.outline.RectOutlineProvider;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.chooser.ImagePickerSheetImageView;
import com.bumptech.glide.Glide;

/**
 * A titled sheet of square tiles, three to a row: a camera tile, a gallery tile, then the newest
 * images on the device. Each image tile carries its Uri as its tag.
 */
public class OutlineView extends LinearLayout {
    public static final int COLUMNS = 3;

    /**
     * A plain holder read once by the constructor; size is the number of image tiles wanted when
     * both word tiles are on.
     */
    public static class Builder {
        public final Context context;
        public int size;
        public boolean showCamera;
        public boolean showGallery;
        public View.OnClickListener cameraListener;
        public View.OnClickListener galleryListener;
        public String title;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public final GridLayout grid;
    private final int tileSize;

    public OutlineView(Builder builder) {
        super(builder.context);
        setOrientation(VERTICAL);
        Context context = builder.context;
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(18);
        // 12 dp in pixels, for example 24 px at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        addView(title);

        // For example, 1080 px / 3 = 360 px per tile; integer division can leave up to 2 px
        // unused.
        tileSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Word tiles are added before the query so they take the first grid cells.
        if (builder.showCamera) {
            addWordTile(R.string.picker_camera, R.color.tile_camera, builder.cameraListener);
        }
        if (builder.showGallery) {
            addWordTile(R.string.picker_gallery, R.color.tile_gallery, builder.galleryListener);
        }
        String[] projection = {MediaStore.Images.Media._ID};
        // try-with-resources closes the cursor and accepts a null one, which the loop condition
        // also checks.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // The limit counts every grid child, word tiles included: with size 10 and both word
            // tiles, 10 images load; with only one word tile, 11 do.
            while (cursor != null && cursor.moveToNext() && grid.getChildCount() < builder.size + 2) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                ImagePickerSheetImageView tile = newTile();
                tile.setTag(uri);
                // Image tiles share the gallery listener, which tells them apart from the gallery
                // tile by the Uri tag.
                tile.setOnClickListener(builder.galleryListener);
                // centerCrop fills the square tile without distortion.
                Glide.with(context).load(uri).centerCrop().into(tile);
                grid.addView(tile, new LayoutParams(tileSize, tileSize));
            }
        }
    }

    private ImagePickerSheetImageView newTile() {
        ImagePickerSheetImageView tile = new ImagePickerSheetImageView(getContext(), null);
        tile.setOutlineProvider(new RectOutlineProvider(tileSize, tileSize));
        // Clipping to the rectangular outline keeps drawn content inside the tile's bounds.
        tile.setClipToOutline(true);
        return tile;
    }

    /** A tile without art of its own: a plain coloured square with a word on it. */
    private void addWordTile(int word, int color, View.OnClickListener listener) {
        FrameLayout frame = new FrameLayout(getContext());
        ImagePickerSheetImageView tile = newTile();
        tile.setBackgroundResource(color);
        frame.addView(tile, new FrameLayout.LayoutParams(tileSize, tileSize));
        TextView label = new TextView(getContext());
        label.setText(word);
        label.setTextColor(getResources().getColor(R.color.white));
        frame.addView(label, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The frame takes the word as its description, so accessibility services announce the
        // tile.
        frame.setContentDescription(label.getText());
        // Set on the frame so a tap anywhere on the square, label included, reaches the listener.
        frame.setOnClickListener(listener);
        grid.addView(frame, new LayoutParams(tileSize, tileSize));
    }
}
