package app.filter.engine.filter.effect;

import android.opengl.GLES20;

import app.filter.engine.filter.ShaderFilter;

/**
 * Pencil lines: white paper darkened by the Sobel edge strength times the given strength.
 */
public class SketchLineFilter extends ShaderFilter {
    private final float strength;

    public SketchLineFilter(float strength) {
        this.strength = strength;
    }

    @Override
    public String getFragmentShader() {
        return EdgeFilter.SOBEL + "uniform float u_Strength;\nvoid main()\n{\ngl_FragColor = vec4(vec3(1.0 - clamp(sobel() * u_Strength, 0.0, 1.0)), 1.0);\n}\n";
    }

    @Override
    protected void passShaderValues() {
        GLES20.glUniform1f(uniform("u_Strength"), strength);
    }
}
