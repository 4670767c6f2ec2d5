/*
 * Chains an AdjustmentGroup into a QuantizeFilter built with 5. The AdjustmentGroup is the entry
 * filter and the quantize pass is the exit.
 */
package app.filter.preset;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.effect.QuantizeFilter;

public class SaturationGroup extends FilterGroup {
    public AdjustmentGroup adjustments = new AdjustmentGroup();

    public SaturationGroup() {
        QuantizeFilter quantizeFilter = new QuantizeFilter(5);
        this.adjustments.addTarget(quantizeFilter);
        quantizeFilter.addTarget(this);
        registerInitialFilter(this.adjustments);
        registerTerminalFilter(quantizeFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        // Each key is forwarded; the quantize setting stays fixed.
        this.adjustments.setParameter(key, value);
    }
}
