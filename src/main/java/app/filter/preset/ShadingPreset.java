/*
 * Preset whose main filter is a ShadingGroup built with true.
 */
package app.filter.preset;

import android.content.Context;

public class ShadingPreset extends FilterPreset {
    public ShadingPreset(Context context) {
        this.mainFilter = new ShadingGroup(true);
    }
}
