package app.filter.preset;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.ShaderFilter;
import app.filter.engine.filter.color.IntensityFilter;
import app.filter.engine.filter.effect.ShadeFilter;

/**
 * Pencil shading of the adjusted frame. The strong form shades over a wider area; the soft form
 * shades over a narrower one and lightens the strokes to 60%. All keys go to the adjustments.
 */
public class ShadingGroup extends FilterGroup {
    public AdjustmentGroup adjustments = new AdjustmentGroup();

    public ShadingGroup(boolean strong) {
        ShadeFilter shadeFilter = new ShadeFilter(strong ? 3 : 2);
        ShaderFilter terminal = strong ? shadeFilter : new IntensityFilter(0.6f);
        this.adjustments.addTarget(shadeFilter);
        if (terminal != shadeFilter) {
            shadeFilter.addTarget(terminal);
            registerFilter(shadeFilter);
        }
        terminal.addTarget(this);
        registerInitialFilter(this.adjustments);
        registerTerminalFilter(terminal);
    }

    @Override
    public void setParameter(String key, float value) {
        this.adjustments.setParameter(key, value);
    }
}
