/*
 * Runs the input through an edge pass and a saturation pass built with 1.4, side by side. It joins
 * them with an overlay blend when the flag is true and a screen blend otherwise. Edges are blend
 * input 0 and saturation is input 1.
 */
package app.filter.preset;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.MultiInputFilter;
import app.filter.engine.filter.blend.OverlayBlend;
import app.filter.engine.filter.blend.ScreenBlend;
import app.filter.engine.filter.color.SaturationFilter;
import app.filter.engine.filter.effect.EdgeFilter;

public class DualBranchGroup extends FilterGroup {
    public DualBranchGroup(boolean overlay) {
        EdgeFilter edgeFilter = new EdgeFilter();
        SaturationFilter saturationFilter = new SaturationFilter(1.4f);
        // Both blend types are MultiInputFilter, so the wiring below is the same for either
        // choice.
        MultiInputFilter blend = overlay ? new OverlayBlend() : new ScreenBlend();
        edgeFilter.addTarget(blend);
        saturationFilter.addTarget(blend);
        blend.addTarget(this);
        blend.registerInput(edgeFilter, 0);
        blend.registerInput(saturationFilter, 1);
        registerInitialFilter(edgeFilter);
        registerInitialFilter(saturationFilter);
        registerTerminalFilter(blend);
    }
}
