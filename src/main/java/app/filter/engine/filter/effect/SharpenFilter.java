/*
 * Sharpens one input by a fixed amount set at construction.
 */
package app.filter.engine.filter.effect;

import android.opengl.GLES20;

import app.filter.engine.filter.ShaderFilter;

/**
 * Sharpens by subtracting the four neighbours, weighted by the sharpness, from the boosted centre.
 */
public class SharpenFilter extends ShaderFilter {
    private final float sharpness;

    public SharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public String getFragmentShader() {
        // On a flat area the neighbours sum to 4c and the result stays c. Example: with sharpness
        // 0.5, a centre of 0.6 and neighbours of 0.4 each give 0.6 × 3 - 1.6 × 0.5 = 1.0.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nuniform float u_Sharpness;\nvoid main()\n{\nvec4 c = texture2D(u_Texture0, v_TexCoord);\nvec3 n = texture2D(u_Texture0, v_TexCoord + vec2(0.0, u_TexelSize.y)).rgb + texture2D(u_Texture0, v_TexCoord - vec2(0.0, u_TexelSize.y)).rgb + texture2D(u_Texture0, v_TexCoord + vec2(u_TexelSize.x, 0.0)).rgb + texture2D(u_Texture0, v_TexCoord - vec2(u_TexelSize.x, 0.0)).rgb;\ngl_FragColor = vec4(clamp(c.rgb * (1.0 + 4.0 * u_Sharpness) - n * u_Sharpness, 0.0, 1.0), c.a);\n}\n";
    }

    @Override
    protected void passShaderValues() {
        // Sent on every draw; 0 leaves the image unchanged.
        GLES20.glUniform1f(uniform("u_Sharpness"), sharpness);
    }
}
