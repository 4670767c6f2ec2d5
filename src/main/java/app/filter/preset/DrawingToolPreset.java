/*
 * Preset on a TexturedSketchGroup over its drawable with arguments 1, 3 and false, left at its
 * default settings.
 */
package app.filter.preset;

import android.content.Context;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class DrawingToolPreset extends FilterPreset {
    public DrawingToolPreset(Context context) {
        this.mainFilter = new TexturedSketchGroup(context, R.drawable.drawingtool1, 1, 3, false);
    }
}
