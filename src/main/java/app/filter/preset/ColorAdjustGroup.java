package app.filter.preset;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.blend.MultiplyBlend;
import app.filter.engine.filter.effect.SketchLineFilter;

/**
 * A colour sketch: pencil lines of the raw frame multiplied over the adjusted colours. All keys go
 * to the adjustments.
 */
public class ColorAdjustGroup extends FilterGroup {
    public AdjustmentGroup adjustments = new AdjustmentGroup();

    public ColorAdjustGroup() {
        SketchLineFilter lineFilter = new SketchLineFilter(2.0f);
        MultiplyBlend blend = new MultiplyBlend();
        this.adjustments.addTarget(blend);
        lineFilter.addTarget(blend);
        blend.registerInput(this.adjustments, 0);
        blend.registerInput(lineFilter, 1);
        blend.addTarget(this);
        registerInitialFilter(this.adjustments);
        registerInitialFilter(lineFilter);
        registerTerminalFilter(blend);
    }

    @Override
    public void setParameter(String key, float value) {
        this.adjustments.setParameter(key, value);
    }
}
