/*
 * Preset on a TexturedSketchGroup with arguments 1, 2 and false, then set to CONTRAST 7 and
 * SATURATION 0. Both calls reach the same group object.
 */
package app.filter.preset;

import android.content.Context;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class DarkLinesPreset extends FilterPreset {
    public DarkLinesPreset(Context context) {
        TexturedSketchGroup sketchGroup = new TexturedSketchGroup(context, R.drawable.darklines, 1, 2, false);
        this.mainFilter = sketchGroup;
        sketchGroup.setParameter("CONTRAST", 7.0f);
        this.mainFilter.setParameter("SATURATION", 0.0f);
    }
}
