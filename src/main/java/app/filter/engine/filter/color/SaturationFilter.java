/*
 * Moves each colour towards or away from its own luminance by an adjustable amount.
 */
package app.filter.engine.filter.color;

import android.opengl.GLES20;

import app.filter.engine.filter.ShaderFilter;

/**
 * Mixes each colour with its luminance: 0 is grey, 1 unchanged, above 1 more vivid.
 */
public class SaturationFilter extends ShaderFilter {
    /**
     * Public and read on every draw, so a change shows from the next draw on.
     */
    public float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public String getFragmentShader() {
        // Example: with saturation 2, red (1, 0, 0) with luminance 0.2125 gives r 1.7875 and g
        // -0.2125; the byte texture stores these as 1 and 0.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nuniform float u_Saturation;\nvoid main()\n{\nvec4 c = texture2D(u_Texture0, v_TexCoord);\ngl_FragColor = vec4(mix(vec3(dot(c.rgb, W)), c.rgb, u_Saturation), c.a);\n}\n";
    }

    @Override
    protected void passShaderValues() {
        GLES20.glUniform1f(uniform("u_Saturation"), saturation);
    }
}
