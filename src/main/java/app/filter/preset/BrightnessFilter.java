/*
 * Multiplies a colour-matrix brightness pass with the output of a DualBranchGroup in overlay mode.
 * Both are entry filters, and they meet in a MultiplyBlend with the matrix output as input 0 and
 * the branch output as input 1.
 */
package app.filter.preset;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.blend.MultiplyBlend;
import app.filter.engine.filter.color.ColorMatrixFilter;

public class BrightnessFilter extends FilterGroup {
    public ColorMatrixFilter brightnessFilter;
    public float brightness = 0.2f;

    public BrightnessFilter() {
        DualBranchGroup dualBranchGroup = new DualBranchGroup(true);
        // Field initializers run before this body, so the matrix filter starts with brightness
        // 0.2.
        this.brightnessFilter = new ColorMatrixFilter(this.brightness);
        MultiplyBlend blend = new MultiplyBlend();
        dualBranchGroup.addTarget(blend);
        this.brightnessFilter.addTarget(blend);
        blend.addTarget(this);
        blend.registerInput(this.brightnessFilter, 0);
        blend.registerInput(dualBranchGroup, 1);
        registerInitialFilter(this.brightnessFilter);
        registerInitialFilter(dualBranchGroup);
        registerTerminalFilter(blend);
    }

    @Override
    public void setParameter(String key, float value) {
        if (key.equals("BRIGHTNESS")) {
            // Slider values are divided by ten, so 5 becomes an offset of 0.5 and 2 gives back the
            // starting 0.2. Other keys are ignored.
            float scaled = value / 10.0f;
            this.brightness = scaled;
            // Colour matrix that adds the brightness offset to each RGB channel
            this.brightnessFilter.matrix = new float[]{1.0f, 0.0f, 0.0f, scaled, 0.0f, 1.0f, 0.0f, scaled, 0.0f, 0.0f, 1.0f, scaled, 0.0f, 0.0f, 0.0f, 1.0f};
        }
    }
}
