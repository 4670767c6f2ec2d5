/*
 * Overlays the adjusted input (input 0) with a sharpened copy (input 1), then sends the blend
 * through ScaledDotFilter. That filter replaces each pixel with a quadrant of the given drawable,
 * chosen by the pixel's gray level. The drawable id and scaling go straight to that filter.
 */
package app.filter.preset;

import android.content.Context;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.blend.OverlayBlend;
import app.filter.engine.filter.effect.SharpenFilter;

public class DrawingGroup extends FilterGroup {
    public AdjustmentGroup adjustments = new AdjustmentGroup();

    public DrawingGroup(Context context, int drawableId, int scaling) {
        SharpenFilter sharpenFilter = new SharpenFilter(0.2f);
        OverlayBlend blend = new OverlayBlend();
        this.adjustments.addTarget(blend);
        sharpenFilter.addTarget(blend);
        blend.registerInput(this.adjustments, 0);
        blend.registerInput(sharpenFilter, 1);
        ScaledDotFilter dotFilter = new ScaledDotFilter(context, drawableId, scaling);
        blend.addTarget(dotFilter);
        dotFilter.addTarget(this);
        registerInitialFilter(this.adjustments);
        registerInitialFilter(sharpenFilter);
        if (!this.filters.contains(blend)) {
            this.filters.add(blend);
        }
        registerTerminalFilter(dotFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        // Keys such as BRIGHTNESS are forwarded unchanged to the AdjustmentGroup at the head of
        // the chain.
        this.adjustments.setParameter(key, value);
    }
}
