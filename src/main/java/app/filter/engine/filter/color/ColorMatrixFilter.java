package app.filter.engine.filter.color;

import android.opengl.GLES20;

import app.filter.engine.filter.ShaderFilter;

/**
 * Multiplies (r, g, b, 1) by a row-major 4x4 matrix; its last column adds an offset to each
 * channel.
 */
public class ColorMatrixFilter extends ShaderFilter {
    public float[] matrix;

    /**
     * Starts as the identity with the given offset added to each channel.
     */
    public ColorMatrixFilter(float offset) {
        this.matrix = new float[]{1.0f, 0.0f, 0.0f, offset, 0.0f, 1.0f, 0.0f, offset, 0.0f, 0.0f, 1.0f, offset, 0.0f, 0.0f, 0.0f, 1.0f};
    }

    @Override
    public String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nuniform mat4 u_Matrix;\nvoid main()\n{\nvec4 c = texture2D(u_Texture0, v_TexCoord);\nvec4 m = vec4(c.rgb, 1.0) * u_Matrix;\ngl_FragColor = vec4(clamp(m.rgb, 0.0, 1.0), c.a);\n}\n";
    }

    @Override
    protected void passShaderValues() {
        // GL reads the row-major array as columns, so the shader multiplies the colour from the left.
        GLES20.glUniformMatrix4fv(uniform("u_Matrix"), 1, false, matrix, 0);
    }
}
