package app.filter.preset;

import app.filter.engine.filter.ShaderFilter;

/**
 * The negative of the frame's grey levels, the layer that TextureGroup overlays on the blurred
 * frame.
 */
public class BlendSourceFilter extends ShaderFilter {
    @Override
    public String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nvoid main()\n{\nvec4 c = texture2D(u_Texture0, v_TexCoord);\ngl_FragColor = vec4(vec3(1.0 - dot(c.rgb, W)), c.a);\n}\n";
    }
}
