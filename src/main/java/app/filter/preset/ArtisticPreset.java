/*
 * Preset whose main filter is an ArtisticEdgeGroup built with the given context.
 */
package app.filter.preset;

import android.content.Context;

public class ArtisticPreset extends FilterPreset {
    public ArtisticPreset(Context context) {
        this.mainFilter = new ArtisticEdgeGroup(context);
    }
}
