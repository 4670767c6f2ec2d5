/*
 * Preset on a ColorAdjustGroup set to SATURATION 6 and BRIGHTNESS 5. Both calls reach the same
 * object through different references.
 */
package app.filter.preset;

import android.content.Context;

public class SaturationBrightnessPreset extends FilterPreset {
    public SaturationBrightnessPreset(Context context) {
        ColorAdjustGroup colorAdjustGroup = new ColorAdjustGroup();
        this.mainFilter = colorAdjustGroup;
        colorAdjustGroup.setParameter("SATURATION", 6.0f);
        this.mainFilter.setParameter("BRIGHTNESS", 5.0f);
    }
}
