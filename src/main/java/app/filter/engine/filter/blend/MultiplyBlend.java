/*
 * Blends two inputs by multiplying their colours, which can only darken.
 */
package app.filter.engine.filter.blend;

import app.filter.engine.filter.MultiInputFilter;

/**
 * Multiplies the slot-0 colour by the slot-1 colour.
 */
public class MultiplyBlend extends MultiInputFilter {
    public MultiplyBlend() {
        // Two slots: u_Texture0 and u_Texture1.
        super(2);
    }

    @Override
    public String getFragmentShader() {
        // Example: 0.5 times 0.4 gives 0.2; alpha comes from slot 0 alone.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nvarying vec2 v_TexCoord;\nvoid main()\n{\nvec4 a = texture2D(u_Texture0, v_TexCoord);\nvec4 b = texture2D(u_Texture1, v_TexCoord);\ngl_FragColor = vec4(a.rgb * b.rgb, a.a);\n}\n";
    }
}
