/*
 * Loads a fragment shader from a raw resource into a ShaderFilter. It then chains an
 * AdjustmentGroup, a light blur and that shader, with the AdjustmentGroup as the entry filter and
 * the shader as the exit.
 */
package app.filter.preset;

import android.content.Context;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.ShaderFilter;
import app.filter.engine.filter.kernel.BlurFilter;

public class PrismaGroup extends FilterGroup {
    public AdjustmentGroup adjustments = new AdjustmentGroup();

    public PrismaGroup(Context context) {
        BlurFilter blurFilter = new BlurFilter(1, 1.0f);
        ShaderFilter shaderFilter = new ShaderFilter();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.ctxprisma)));
        StringBuilder sb = new StringBuilder();
        while (true) {
            String readLine = null;
            try {
                readLine = bufferedReader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed read ends the shader source like the end of the resource does
            if (readLine == null) {
                shaderFilter.fragmentShader = sb.toString();
                shaderFilter.initialized = false;
                break;
            }
            sb.append(readLine);
            // readLine strips line endings, so one is put back; without it, a // comment or #
            // directive would run into the next line of shader code.
            sb.append('\n');
        }
        try {
            // Runs after the loop whether reading stopped at the end of the resource or on an
            // error; a close failure is only logged.
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.adjustments.addTarget(blurFilter);
        blurFilter.addTarget(shaderFilter);
        shaderFilter.addTarget(this);
        registerInitialFilter(this.adjustments);
        if (!this.filters.contains(blurFilter)) {
            this.filters.add(blurFilter);
        }
        registerTerminalFilter(shaderFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        // Keys go only to the AdjustmentGroup; the loaded shader has no tunable values here.
        this.adjustments.setParameter(key, value);
    }
}
