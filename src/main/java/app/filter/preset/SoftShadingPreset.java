/*
 * Preset whose main filter is a ShadingGroup built with false.
 */
package app.filter.preset;

public class SoftShadingPreset extends FilterPreset {
    public SoftShadingPreset() {
        this.mainFilter = new ShadingGroup(false);
    }
}
