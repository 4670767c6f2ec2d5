package app.filter.engine.filter.blend;

import app.filter.engine.filter.MultiInputFilter;

/**
 * Uses the slot-0 luminance as a mask: where slot 0 is white slot 1 shows through, where it is dark slot 0 stays.
 */
public class MaskBlend extends MultiInputFilter {
    public MaskBlend() {
        super(2);
    }

    @Override
    public String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nvarying vec2 v_TexCoord;\nvoid main()\n{\nvec4 a = texture2D(u_Texture0, v_TexCoord);\nvec4 b = texture2D(u_Texture1, v_TexCoord);\nfloat mask = dot(a.rgb, vec3(0.2125, 0.7154, 0.0721));\ngl_FragColor = vec4(mix(a.rgb, b.rgb, mask), a.a);\n}\n";
    }
}
