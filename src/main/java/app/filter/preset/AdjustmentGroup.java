package app.filter.preset;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.color.ColorMatrixFilter;
import app.filter.engine.filter.color.SaturationFilter;

/**
 * Contrast and brightness in one colour matrix, then saturation. Other keys are ignored.
 */
public class AdjustmentGroup extends FilterGroup {
    public ColorMatrixFilter matrixFilter = new ColorMatrixFilter(0.0f);
    public SaturationFilter saturationFilter = new SaturationFilter(1.0f);
    public float contrast = 1.0f;
    public float brightness = 1.0f;

    public AdjustmentGroup() {
        this.matrixFilter.addTarget(this.saturationFilter);
        this.saturationFilter.addTarget(this);
        registerInitialFilter(this.matrixFilter);
        registerTerminalFilter(this.saturationFilter);
    }

    /**
     * CONTRAST is divided by 5 (5 leaves it) and stretches the colours around mid grey; SATURATION
     * is divided by 10 (0 grey, 10 leaves it); BRIGHTNESS is divided by 10 and scales the colours
     * (10 leaves them).
     */
    @Override
    public void setParameter(String key, float value) {
        if (key.equals("CONTRAST")) {
            this.contrast = value / 5.0f;
        } else if (key.equals("SATURATION")) {
            this.saturationFilter.saturation = value / 10.0f;
            return;
        } else if (key.equals("BRIGHTNESS")) {
            this.brightness = value / 10.0f;
        } else {
            return;
        }
        float scale = this.brightness * this.contrast;
        float offset = this.brightness * 0.5f * (1.0f - this.contrast);
        this.matrixFilter.matrix = new float[]{scale, 0.0f, 0.0f, offset, 0.0f, scale, 0.0f, offset, 0.0f, 0.0f, scale, offset, 0.0f, 0.0f, 0.0f, 1.0f};
    }
}
