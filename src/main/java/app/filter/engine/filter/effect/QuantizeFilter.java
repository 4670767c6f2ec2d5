/*
 * Rounds each colour channel to a fixed step set at construction.
 */
package app.filter.engine.filter.effect;

import android.opengl.GLES20;

import app.filter.engine.filter.ShaderFilter;

/**
 * Posterizes each channel to the given number of levels.
 */
public class QuantizeFilter extends ShaderFilter {
    private final int levels;

    public QuantizeFilter(int levels) {
        this.levels = levels;
    }

    @Override
    public String getFragmentShader() {
        // Example: levels 4 and a channel of 0.6 give floor(2.4 + 0.5) / 4 = 0.5; the outputs are
        // 0, 0.25, 0.5, 0.75 and 1.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nuniform float u_Levels;\nvoid main()\n{\nvec4 c = texture2D(u_Texture0, v_TexCoord);\ngl_FragColor = vec4(floor(c.rgb * u_Levels + 0.5) / u_Levels, c.a);\n}\n";
    }

    @Override
    protected void passShaderValues() {
        // Converted to float because the shader divides by it.
        GLES20.glUniform1f(uniform("u_Levels"), (float) levels);
    }
}
