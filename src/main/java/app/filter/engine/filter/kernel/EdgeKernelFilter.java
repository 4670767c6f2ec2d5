package app.filter.engine.filter.kernel;

import android.opengl.GLES20;

import app.filter.engine.filter.ShaderFilter;

/**
 * Laplacian edges of the luminance, sampled the given distance (in pixels) away, drawn as dark
 * lines on white: the line darkness is the edge strength times the intensity.
 */
public class EdgeKernelFilter extends ShaderFilter {
    private final int distance;
    public float intensity;

    public EdgeKernelFilter(int distance, float intensity) {
        this.distance = distance;
        this.intensity = intensity;
    }

    @Override
    public String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nuniform float u_Distance;\nuniform float u_Intensity;\nfloat lum(vec2 o)\n{\nreturn dot(texture2D(u_Texture0, v_TexCoord + o * u_TexelSize * u_Distance).rgb, W);\n}\nvoid main()\n{\nfloat laplacian = 4.0 * lum(vec2(0.0)) - lum(vec2(1.0, 0.0)) - lum(vec2(-1.0, 0.0)) - lum(vec2(0.0, 1.0)) - lum(vec2(0.0, -1.0));\ngl_FragColor = vec4(vec3(1.0 - clamp(abs(laplacian) * u_Intensity, 0.0, 1.0)), 1.0);\n}\n";
    }

    @Override
    protected void passShaderValues() {
        GLES20.glUniform1f(uniform("u_Distance"), (float) distance);
        GLES20.glUniform1f(uniform("u_Intensity"), intensity);
    }
}
