/*
 * Preset whose main filter is a ContrastGroup of adjustment, blur and intensity passes.
 */
package app.filter.preset;

import android.content.Context;

public class GroupPreset extends FilterPreset {
    public GroupPreset(Context context) {
        this.mainFilter = new ContrastGroup();
    }
}
