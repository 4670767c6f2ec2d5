/*
 * Chains an AdjustmentGroup, a toon pass and a sketch-line pass. The AdjustmentGroup is the entry
 * filter and the line pass is the exit.
 */
package app.filter.preset;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.effect.SketchLineFilter;
import app.filter.engine.filter.effect.ToonFilter;

public class EdgeGroup extends FilterGroup {
    public AdjustmentGroup adjustments = new AdjustmentGroup();

    public EdgeGroup() {
        ToonFilter toonFilter = new ToonFilter(0.35f, 0.5f, 4.0f);
        SketchLineFilter lineFilter = new SketchLineFilter(2.0f);
        this.adjustments.addTarget(toonFilter);
        toonFilter.addTarget(lineFilter);
        lineFilter.addTarget(this);
        registerInitialFilter(this.adjustments);
        if (!this.filters.contains(toonFilter)) {
            this.filters.add(toonFilter);
        }
        registerTerminalFilter(lineFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        // All keys go to the AdjustmentGroup; the toon and line settings stay fixed.
        this.adjustments.setParameter(key, value);
    }
}
