/*
 * Preset whose main filter is a PrismaGroup loaded with the given context.
 */
package app.filter.preset;

import android.content.Context;

public class PrismaPreset extends FilterPreset {
    public PrismaPreset(Context context) {
        this.mainFilter = new PrismaGroup(context);
    }
}
