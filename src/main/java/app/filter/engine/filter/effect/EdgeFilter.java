package app.filter.engine.filter.effect;

import app.filter.engine.filter.ShaderFilter;

/**
 * Sobel edges: the gradient strength of the luminance, white edges on black.
 */
public class EdgeFilter extends ShaderFilter {
    /** Shader source of the Sobel gradient strength, sobel(), that the edge-finding filters share. */
    public static final String SOBEL = "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nfloat lum(vec2 o)\n{\nreturn dot(texture2D(u_Texture0, v_TexCoord + o * u_TexelSize).rgb, W);\n}\nfloat sobel()\n{\nfloat tl = lum(vec2(-1.0, 1.0));\nfloat t = lum(vec2(0.0, 1.0));\nfloat tr = lum(vec2(1.0, 1.0));\nfloat l = lum(vec2(-1.0, 0.0));\nfloat r = lum(vec2(1.0, 0.0));\nfloat bl = lum(vec2(-1.0, -1.0));\nfloat b = lum(vec2(0.0, -1.0));\nfloat br = lum(vec2(1.0, -1.0));\nfloat h = -tl - 2.0 * t - tr + bl + 2.0 * b + br;\nfloat v = -bl - 2.0 * l - tl + br + 2.0 * r + tr;\nreturn length(vec2(h, v));\n}\n";

    @Override
    public String getFragmentShader() {
        return SOBEL + "void main()\n{\ngl_FragColor = vec4(vec3(sobel()), 1.0);\n}\n";
    }
}
