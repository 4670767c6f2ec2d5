package app.filter.engine.filter.effect;

import android.opengl.GLES20;

import app.filter.engine.filter.ShaderFilter;

/**
 * Cartoon look: pixels whose Sobel edge strength times the edge scale passes the threshold turn
 * black, the rest are posterized to the given number of levels per channel.
 */
public class ToonFilter extends ShaderFilter {
    private final float threshold;
    private final float edgeScale;
    private final float levels;

    public ToonFilter(float threshold, float edgeScale, float levels) {
        this.threshold = threshold;
        this.edgeScale = edgeScale;
        this.levels = levels;
    }

    @Override
    public String getFragmentShader() {
        return EdgeFilter.SOBEL + "uniform float u_Threshold;\nuniform float u_EdgeScale;\nuniform float u_Levels;\nvoid main()\n{\nvec4 c = texture2D(u_Texture0, v_TexCoord);\nvec3 posterized = floor(c.rgb * u_Levels + 0.5) / u_Levels;\nfloat edge = step(u_Threshold, sobel() * u_EdgeScale);\ngl_FragColor = vec4(posterized * (1.0 - edge), c.a);\n}\n";
    }

    @Override
    protected void passShaderValues() {
        GLES20.glUniform1f(uniform("u_Threshold"), threshold);
        GLES20.glUniform1f(uniform("u_EdgeScale"), edgeScale);
        GLES20.glUniform1f(uniform("u_Levels"), levels);
    }
}
