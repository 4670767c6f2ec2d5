package app.filter.engine.filter.effect;

import app.filter.engine.filter.ShaderFilter;

/**
 * Pencil shading: the grey level divided by its mean over a square of the given radius (a colour
 * dodge of the grey over its blurred negative), so flat areas go white and edges stay dark.
 */
public class ShadeFilter extends ShaderFilter {
    private final int radius;

    public ShadeFilter(int radius) {
        this.radius = radius;
    }

    @Override
    public String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nconst int R = " + radius + ";\nvoid main()\n{\nvec4 c = texture2D(u_Texture0, v_TexCoord);\nfloat sum = 0.0;\nfor (int x = -R; x <= R; x++) {\nfor (int y = -R; y <= R; y++) {\nsum += dot(texture2D(u_Texture0, v_TexCoord + vec2(float(x), float(y)) * u_TexelSize).rgb, W);\n}\n}\nfloat mean = sum / float((2 * R + 1) * (2 * R + 1));\ngl_FragColor = vec4(vec3(clamp(dot(c.rgb, W) / max(mean, 0.01), 0.0, 1.0)), c.a);\n}\n";
    }
}
