/*
 * Preset whose main filter is a BrightnessFilter at its starting brightness.
 */
package app.filter.preset;

import android.content.Context;

public class BrightnessPreset extends FilterPreset {
    public BrightnessPreset(Context context) {
        this.mainFilter = new BrightnessFilter();
    }
}
