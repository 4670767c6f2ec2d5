package app.filter.preset;

import android.content.Context;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.blend.MultiplyBlend;
import app.filter.engine.filter.kernel.EdgeKernelFilter;

/**
 * Maps the adjusted frame's grey levels onto a pencil texture (ScaledDotFilter). Unless the input
 * already holds the lines, Laplacian edges sampled lineDistance pixels apart are multiplied in.
 * CONTRAST, SATURATION and BRIGHTNESS go to the adjustments.
 */
public class TexturedSketchGroup extends FilterGroup {
    public AdjustmentGroup adjustments = new AdjustmentGroup();

    public TexturedSketchGroup(Context context, int drawableId, int scaling, int lineDistance, boolean inputHasLines) {
        ScaledDotFilter textureFilter = new ScaledDotFilter(context, drawableId, scaling);
        this.adjustments.addTarget(textureFilter);
        registerInitialFilter(this.adjustments);
        if (inputHasLines) {
            textureFilter.addTarget(this);
            registerTerminalFilter(textureFilter);
            return;
        }
        EdgeKernelFilter lineFilter = new EdgeKernelFilter(lineDistance, 5.0f);
        MultiplyBlend blend = new MultiplyBlend();
        this.adjustments.addTarget(lineFilter);
        textureFilter.addTarget(blend);
        lineFilter.addTarget(blend);
        blend.registerInput(textureFilter, 0);
        blend.registerInput(lineFilter, 1);
        blend.addTarget(this);
        registerFilter(textureFilter);
        registerFilter(lineFilter);
        registerTerminalFilter(blend);
    }

    @Override
    public void setParameter(String key, float value) {
        this.adjustments.setParameter(key, value);
    }
}
