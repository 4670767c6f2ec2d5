/*
 * Builds a fixed chain: an edge kernel pass, then a toon pass, then a shade pass, then a
 * TexturedSketchGroup over a drawable, whose output is the group's output. The edge kernel is
 * registered as the entry filter and the sketch group as the exit. The toon and shade passes are
 * added to the group's filter list between them.
 */
package app.filter.preset;

import android.content.Context;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.effect.ShadeFilter;
import app.filter.engine.filter.effect.ToonFilter;
import app.filter.engine.filter.kernel.EdgeKernelFilter;

public class ArtisticEdgeGroup extends FilterGroup {
    public ArtisticEdgeGroup(Context context) {
        EdgeKernelFilter edgeKernel = new EdgeKernelFilter(1, 5.0f);
        TexturedSketchGroup sketchGroup = new TexturedSketchGroup(context, R.drawable.drawingtool1, 2, 3, true);
        ToonFilter toonFilter = new ToonFilter(0.3f, 1.0f, 45.0f);
        ShadeFilter shadeFilter = new ShadeFilter(2);
        edgeKernel.addTarget(toonFilter);
        toonFilter.addTarget(shadeFilter);
        shadeFilter.addTarget(sketchGroup);
        sketchGroup.addTarget(this);
        registerInitialFilter(edgeKernel);
        // The contains checks keep each inner filter listed only once, even if registration
        // already added it.
        if (!this.filters.contains(shadeFilter)) {
            this.filters.add(shadeFilter);
        }
        if (!this.filters.contains(toonFilter)) {
            this.filters.add(toonFilter);
        }
        registerTerminalFilter(sketchGroup);
    }

    @Override
    public void setParameter(String key, float value) {
        if (key.equals("SATURATION")) {
            throw new NullPointerException();
        }
    }
}
