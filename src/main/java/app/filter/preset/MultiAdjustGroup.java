/*
 * Mixes branches into one image. A colour-scale pass feeds a toon pass with adjustable levels. A
 * DarkenBlend combines that result (input 0) with a BrightnessFilter (input 1), and a
 * ColorMixBlend then joins the DarkenBlend output with a saturation pass (input 1). setParameter
 * changes saturation, levels and the colour scale on the live filters.
 */
package app.filter.preset;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.blend.ColorMixBlend;
import app.filter.engine.filter.blend.DarkenBlend;
import app.filter.engine.filter.color.ColorScaleFilter;
import app.filter.engine.filter.color.SaturationFilter;
import app.filter.engine.filter.effect.ToonFilter;

public class MultiAdjustGroup extends FilterGroup {
    /**
     * Starts at 0.4 on each channel; BRIGHTNESS rewrites all three entries.
     */
    public ColorScaleFilter brightness = new ColorScaleFilter(new float[]{0.4f, 0.4f, 0.4f}, 1.0f);
    public ToonFilter levelsFilter;
    public int levels = 6;
    public float saturation = 1.2f;
    public SaturationFilter saturationFilter;

    public MultiAdjustGroup() {
        BrightnessFilter brightnessFilter = new BrightnessFilter();
        this.levelsFilter = new ToonFilter(0.27f, 1.0f, (float) this.levels);
        DarkenBlend levelsBlend = new DarkenBlend();
        this.brightness.addTarget(this.levelsFilter);
        this.levelsFilter.addTarget(levelsBlend);
        brightnessFilter.addTarget(levelsBlend);
        levelsBlend.registerInput(this.levelsFilter, 0);
        levelsBlend.registerInput(brightnessFilter, 1);
        this.saturationFilter = new SaturationFilter(this.saturation);
        ColorMixBlend outputBlend = new ColorMixBlend();
        levelsBlend.addTarget(outputBlend);
        this.saturationFilter.addTarget(outputBlend);
        outputBlend.addTarget(this);
        outputBlend.registerInput(levelsBlend, 0);
        outputBlend.registerInput(this.saturationFilter, 1);
        registerInitialFilter(brightnessFilter);
        registerInitialFilter(this.brightness);
        registerInitialFilter(this.saturationFilter);
        registerFilter(this.levelsFilter);
        if (!this.filters.contains(levelsBlend)) {
            this.filters.add(levelsBlend);
        }
        registerTerminalFilter(outputBlend);
    }

    @Override
    public void setParameter(String key, float value) {
        if (key.equals("SATURATION")) {
            // Ten maps to 1.0, so the starting 1.2 corresponds to a slider value of 12.
            float scaled = value / 10.0f;
            this.saturation = scaled;
            this.saturationFilter.saturation = scaled;
        } else if (key.equals("LEVELS")) {
            // Offset by three and truncated: 3 gives the starting 6, 2.7 gives 5, and -3.5 gives
            // 0.
            this.levels = (int) (value + 3.0f);
            this.levelsFilter.quantizeStage.levels = this.levels;
        } else if (key.equals("BRIGHTNESS")) {
            float scaled = value / 10.0f;
            // Changes the array held in the filter's color field in place; 4 restores the starting
            // 0.4.
            float[] color = this.brightness.color;
            color[0] = scaled;
            color[1] = scaled;
            color[2] = scaled;
        }
    }
}
