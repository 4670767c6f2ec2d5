/*
 * Preset on a DrawingGroup over its drawable with scaling 2, given BRIGHTNESS 7, which the group
 * hands to its AdjustmentGroup.
 */
package app.filter.preset;

import android.content.Context;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class ChalkboardPreset extends FilterPreset {
    public ChalkboardPreset(Context context) {
        DrawingGroup drawingGroup = new DrawingGroup(context, R.drawable.blakchawkboard, 2);
        this.mainFilter = drawingGroup;
        drawingGroup.setParameter("BRIGHTNESS", 7.0f);
    }
}
