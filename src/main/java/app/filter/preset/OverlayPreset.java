/*
 * Preset whose main filter is a ContrastFilter built with the given context.
 */
package app.filter.preset;

import android.content.Context;

public class OverlayPreset extends FilterPreset {
    public OverlayPreset(Context context) {
        this.mainFilter = new ContrastFilter(context);
    }
}
