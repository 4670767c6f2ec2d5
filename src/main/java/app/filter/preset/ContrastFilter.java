/*
 * Combines an edge-kernel rendering with a grayscale pass in a MaskBlend. SingleTextureFilter
 * turns the edge output into white, textured or black pixels. Both the kernel and the grayscale
 * filter are entry filters. The textured result is blend input 0, the grayscale image is input 1,
 * and the blend is the exit.
 */
package app.filter.preset;

import android.content.Context;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.blend.MaskBlend;
import app.filter.engine.filter.color.GrayscaleFilter;
import app.filter.engine.filter.kernel.EdgeKernelFilter;

public class ContrastFilter extends FilterGroup {
    public EdgeKernelFilter edgeFilter;
    public float contrast;

    public ContrastFilter(Context context) {
        // Set before the kernel is built, because the kernel takes its starting intensity from
        // this value.
        this.contrast = 8.0f;
        this.edgeFilter = new EdgeKernelFilter(1, this.contrast);
        GrayscaleFilter grayscaleFilter = new GrayscaleFilter();
        SingleTextureFilter singleTextureFilter = new SingleTextureFilter(context, R.drawable.drawingtool1);
        MaskBlend blend = new MaskBlend();
        this.edgeFilter.addTarget(singleTextureFilter);
        grayscaleFilter.addTarget(blend);
        singleTextureFilter.addTarget(blend);
        blend.registerInput(singleTextureFilter, 0);
        blend.registerInput(grayscaleFilter, 1);
        blend.addTarget(this);
        registerInitialFilter(this.edgeFilter);
        registerInitialFilter(grayscaleFilter);
        if (!this.filters.contains(singleTextureFilter)) {
            this.filters.add(singleTextureFilter);
        }
        registerTerminalFilter(blend);
    }

    @Override
    public void setParameter(String key, float value) {
        // The value reaches the kernel unscaled, with no division by ten. All other keys are
        // ignored.
        if (key.equals("CONTRAST")) {
            this.contrast = value;
            this.edgeFilter.intensity = value;
        }
    }
}
