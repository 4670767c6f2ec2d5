package app.filter.preset;

import android.content.Context;

import app.filter.engine.filter.FilterGroup;

/**
 * A named sketch look: the filter graph in mainFilter turns a photo into that look.
 */
public abstract class FilterPreset {
    /** Filter ids 1 to COUNT stand for the presets; 0 is the photo itself. */
    public static final int COUNT = 16;

    public FilterGroup mainFilter;

    /**
     * The preset behind a filter id from 1 to COUNT, or null for any other id.
     */
    public static FilterPreset forId(Context context, int id) {
        switch (id) {
            case 1: return new DefaultPreset();
            case 2: return new DrawingToolPreset(context);
            case 3: return new DrawingTool2Preset(context);
            case 4: return new BlackStrokePreset(context);
            case 5: return new DarkLinesPreset(context);
            case 6: return new ChalkboardPreset(context);
            case 7: return new ShadingPreset(context);
            case 8: return new SoftShadingPreset();
            case 9: return new ArtisticPreset(context);
            case 10: return new OverlayPreset(context);
            case 11: return new GroupPreset(context);
            case 12: return new PrismaPreset(context);
            case 13: return new DollarTexturePreset(context);
            case 14: return new SaturationPreset(context);
            case 15: return new SaturationBrightnessPreset(context);
            case 16: return new BrightnessPreset(context);
            default: return null;
        }
    }
}
