/*
 * Preset on a SaturationGroup whose AdjustmentGroup receives SATURATION 8 at construction.
 */
package app.filter.preset;

import android.content.Context;

public class SaturationPreset extends FilterPreset {
    public SaturationPreset(Context context) {
        SaturationGroup saturationGroup = new SaturationGroup();
        this.mainFilter = saturationGroup;
        saturationGroup.setParameter("SATURATION", 8.0f);
    }
}
