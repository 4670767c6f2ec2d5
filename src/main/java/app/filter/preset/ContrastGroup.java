/*
 * Runs the group's input through an AdjustmentGroup, then a blur and an intensity pass. The
 * AdjustmentGroup is the entry filter and the intensity pass is the exit.
 */
package app.filter.preset;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.color.IntensityFilter;
import app.filter.engine.filter.kernel.BlurFilter;

public class ContrastGroup extends FilterGroup {
    public AdjustmentGroup adjustments = new AdjustmentGroup();

    public ContrastGroup() {
        BlurFilter blurFilter = new BlurFilter(1, 2.0f);
        IntensityFilter intensityFilter = new IntensityFilter(0.4f);
        this.adjustments.addTarget(blurFilter);
        blurFilter.addTarget(intensityFilter);
        intensityFilter.addTarget(this);
        registerInitialFilter(this.adjustments);
        if (!this.filters.contains(blurFilter)) {
            this.filters.add(blurFilter);
        }
        registerTerminalFilter(intensityFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        // Every key, known or not, is handed to the AdjustmentGroup; the blur and intensity
        // settings stay fixed.
        this.adjustments.setParameter(key, value);
    }
}
