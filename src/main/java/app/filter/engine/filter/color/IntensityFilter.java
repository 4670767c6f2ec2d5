/*
 * Fades the image towards white by a fixed amount set at construction.
 */
package app.filter.engine.filter.color;

import android.opengl.GLES20;

import app.filter.engine.filter.ShaderFilter;

/**
 * Keeps the given share of each pixel's strength over white paper: 1 leaves it, 0 gives white.
 */
public class IntensityFilter extends ShaderFilter {
    /**
     * Fixed for this filter's lifetime and sent as a uniform on every draw.
     */
    private final float intensity;

    public IntensityFilter(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public String getFragmentShader() {
        // Example: with intensity 0.3, a channel of 0.2 becomes 1 + (0.2 - 1) × 0.3 = 0.76.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nuniform float u_Intensity;\nvoid main()\n{\nvec4 c = texture2D(u_Texture0, v_TexCoord);\ngl_FragColor = vec4(mix(vec3(1.0), c.rgb, u_Intensity), c.a);\n}\n";
    }

    @Override
    protected void passShaderValues() {
        GLES20.glUniform1f(uniform("u_Intensity"), intensity);
    }
}
