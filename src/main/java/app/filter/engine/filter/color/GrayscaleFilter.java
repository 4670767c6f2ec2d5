/*
 * Turns a single input to grey by luminance.
 */
package app.filter.engine.filter.color;

import app.filter.engine.filter.ShaderFilter;

/**
 * Replaces each colour by its luminance.
 */
public class GrayscaleFilter extends ShaderFilter {
    @Override
    public String getFragmentShader() {
        // Example: pure red (1, 0, 0) becomes grey 0.2125 in every channel; alpha is kept.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nvoid main()\n{\nvec4 c = texture2D(u_Texture0, v_TexCoord);\ngl_FragColor = vec4(vec3(dot(c.rgb, W)), c.a);\n}\n";
    }
}
