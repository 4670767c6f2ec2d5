package app.filter.engine.filter.blend;

import app.filter.engine.filter.MultiInputFilter;

/**
 * Overlays slot 1 on the slot-0 base: multiply where the base is dark, screen where it is light.
 */
public class OverlayBlend extends MultiInputFilter {
    public OverlayBlend() {
        super(2);
    }

    @Override
    public String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nvarying vec2 v_TexCoord;\nvoid main()\n{\nvec4 a = texture2D(u_Texture0, v_TexCoord);\nvec4 b = texture2D(u_Texture1, v_TexCoord);\nvec3 dark = 2.0 * a.rgb * b.rgb;\nvec3 light = 1.0 - 2.0 * (1.0 - a.rgb) * (1.0 - b.rgb);\ngl_FragColor = vec4(mix(dark, light, step(0.5, a.rgb)), a.a);\n}\n";
    }
}
