/*
 * Preset on a TexturedSketchGroup with arguments 1, 2 and false, tuned to SATURATION 0, CONTRAST 7
 * and BRIGHTNESS 8. sketchGroup and mainFilter are the same object, so all three settings reach
 * it.
 */
package app.filter.preset;

import android.content.Context;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class DrawingTool2Preset extends FilterPreset {
    public DrawingTool2Preset(Context context) {
        TexturedSketchGroup sketchGroup = new TexturedSketchGroup(context, R.drawable.drawingtool2, 1, 2, false);
        this.mainFilter = sketchGroup;
        sketchGroup.setParameter("SATURATION", 0.0f);
        this.mainFilter.setParameter("CONTRAST", 7.0f);
        this.mainFilter.setParameter("BRIGHTNESS", 8.0f);
    }
}
