/*
 * Both the AdjustmentGroup and BlendSourceFilter are entry filters, and ScaledDotFilter is the
 * exit; the blur and blend sit between them in the filter list. The blurred frame is overlay input
 * 0 and the BlendSourceFilter output is input 1.
 */
package app.filter.preset;

import android.content.Context;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.blend.OverlayBlend;
import app.filter.engine.filter.kernel.BlurFilter;

/**
 * Overlays the blurred, adjusted frame with BlendSourceFilter output, then maps the blend through
 * ScaledDotFilter.
 */
public class TextureGroup extends FilterGroup {
    public AdjustmentGroup adjustments = new AdjustmentGroup();

    public TextureGroup(Context context, int drawableId, int scaling) {
        BlendSourceFilter blendSource = new BlendSourceFilter();
        BlurFilter blurFilter = new BlurFilter(1, 2.0f);
        OverlayBlend blend = new OverlayBlend();
        // Scaling sets how many times the drawable tiles across each axis; for example, 2 repeats
        // it twice.
        ScaledDotFilter textureMap = new ScaledDotFilter(context, drawableId, scaling);
        this.adjustments.addTarget(blurFilter);
        blurFilter.addTarget(blend);
        blendSource.addTarget(blend);
        blend.addTarget(textureMap);
        blend.registerInput(blurFilter, 0);
        blend.registerInput(blendSource, 1);
        textureMap.addTarget(this);
        registerInitialFilter(this.adjustments);
        registerInitialFilter(blendSource);
        if (!this.filters.contains(blurFilter)) {
            this.filters.add(blurFilter);
        }
        if (!this.filters.contains(blend)) {
            this.filters.add(blend);
        }
        registerTerminalFilter(textureMap);
    }

    @Override
    public void setParameter(String key, float value) {
        // Only the AdjustmentGroup receives parameter changes; the blur and texture mapping stay
        // fixed.
        this.adjustments.setParameter(key, value);
    }
}
