/*
 * Preset whose main filter is an EdgeGroup; it takes no context.
 */
package app.filter.preset;

public class DefaultPreset extends FilterPreset {
    public DefaultPreset() {
        this.mainFilter = new EdgeGroup();
    }
}
