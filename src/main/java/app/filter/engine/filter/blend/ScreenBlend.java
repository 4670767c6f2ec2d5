/*
 * Blends two inputs by screening, the inverse of multiplying the inverted colours.
 */
package app.filter.engine.filter.blend;

import app.filter.engine.filter.MultiInputFilter;

/**
 * Screens the two inputs: 1 - (1 - a)(1 - b), which only ever lightens.
 */
public class ScreenBlend extends MultiInputFilter {
    public ScreenBlend() {
        // Two slots: u_Texture0 and u_Texture1.
        super(2);
    }

    @Override
    public String getFragmentShader() {
        // Example: a 0.5 and b 0.4 give 1 - 0.5 × 0.6 = 0.7; alpha comes from slot 0.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nvarying vec2 v_TexCoord;\nvoid main()\n{\nvec4 a = texture2D(u_Texture0, v_TexCoord);\nvec4 b = texture2D(u_Texture1, v_TexCoord);\ngl_FragColor = vec4(1.0 - (1.0 - a.rgb) * (1.0 - b.rgb), a.a);\n}\n";
    }
}
