/*
 * Preset on a TexturedSketchGroup over its drawable with arguments 3, 3 and false; the context is
 * passed on to it.
 */
package app.filter.preset;

import android.content.Context;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class BlackStrokePreset extends FilterPreset {
    public BlackStrokePreset(Context context) {
        this.mainFilter = new TexturedSketchGroup(context, R.drawable.blackstroes, 3, 3, false);
    }
}
