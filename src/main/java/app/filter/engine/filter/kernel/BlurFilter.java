/*
 * Averages a square of samples with a fixed size and spacing set at construction.
 */
package app.filter.engine.filter.kernel;

import android.opengl.GLES20;

import app.filter.engine.filter.ShaderFilter;

/**
 * Box blur over a square of the given radius whose taps lie the given spread (in pixels) apart.
 */
public class BlurFilter extends ShaderFilter {
    /**
     * Written into the shader source as a constant, because GLSL ES 1.00 loops need constant
     * bounds; being final, it is compiled once.
     */
    private final int radius;
    private final float spread;

    public BlurFilter(int radius, float spread) {
        this.radius = radius;
        this.spread = spread;
    }

    @Override
    public String getFragmentShader() {
        // Example: radius 2 gives 5 × 5 = 25 taps divided by 25; with spread 1.5 the taps lie at
        // -3 to 3 pixels. Alpha is averaged too.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nuniform float u_Spread;\nconst int R = " + radius + ";\nvoid main()\n{\nvec4 sum = vec4(0.0);\nfor (int x = -R; x <= R; x++) {\nfor (int y = -R; y <= R; y++) {\nsum += texture2D(u_Texture0, v_TexCoord + vec2(float(x), float(y)) * u_TexelSize * u_Spread);\n}\n}\ngl_FragColor = sum / float((2 * R + 1) * (2 * R + 1));\n}\n";
    }

    @Override
    protected void passShaderValues() {
        GLES20.glUniform1f(uniform("u_Spread"), spread);
    }
}
