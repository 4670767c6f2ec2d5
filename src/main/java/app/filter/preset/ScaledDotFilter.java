/*
 * Replaces each pixel of the input frame with a sample from one of four quadrants of a drawable,
 * chosen by the pixel's luminance. The bitmap is decoded in the constructor and shared through
 * BitmapCache. It is uploaded as a texture on the first frame and deleted by release. Each frame,
 * onTextureReady makes the frame input 0 and the drawable input 1.
 */
package app.filter.preset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import app.cache.BitmapCache;
import app.filter.engine.filter.MultiInputFilter;
import app.filter.engine.output.TextureSource;
import app.filter.engine.util.TextureUtils;

public class ScaledDotFilter extends MultiInputFilter {
    public int textureId;
    public Bitmap sourceBitmap;
    public float scale;

    public ScaledDotFilter(Context context, int drawableId, int scaling) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at the file's own pixel size with no density scaling, in 16-bit RGB without
        // alpha.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Filters that ask for the same drawable id reuse one decoded bitmap.
        this.sourceBitmap = BitmapCache.getInstance().bitmaps.get(drawableId);
        if (this.sourceBitmap == null) {
            this.sourceBitmap = BitmapFactory.decodeResource(context.getResources(), drawableId, options);
            BitmapCache.getInstance().put(drawableId, this.sourceBitmap);
        }
        // Kept as a float so the appended literal reads like 3.0, which is a valid GLSL float
        // constant.
        this.scale = (float) scaling;
    }

    @Override
    public void onTextureReady(int texture, TextureSource source, boolean newData) {
        // Rewires whenever the upstream source differs from input 0, so a new source replaces the
        // old one.
        if (this.inputs.size() < 2 || !source.equals(this.inputs.get(0))) {
            this.inputs.clear();
            registerInput(source, 0);
            registerInput(this, 1);
        }
        // Zero means not uploaded, both before the first frame and after release.
        if (this.textureId == 0) {
            this.textureId = TextureUtils.loadTexture(this.sourceBitmap);
        }
        super.onTextureReady(this.textureId, this, newData);
        super.onTextureReady(texture, source, newData);
    }

    @Override
    public void release() {
        super.release();
        int i = this.textureId;
        if (i != 0) {
            GLES20.glDeleteTextures(1, new int[]{i}, 0);
            this.textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        // Picks one quadrant of the tiled texture by the pixel's gray level
        StringBuilder builder = new StringBuilder("precision highp float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nuniform sampler2D u_Texture2;\nvarying vec2 v_TexCoord;\nconst float scaling =");
        builder.append(this.scale);
        builder.append(";\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nvoid main()\n{\nvec3 color;\nvec3 sample4 = texture2D(");
        builder.append("u_Texture0");
        // modi maps each coordinate into [0, 0.5), so the drawable repeats scaling times per axis.
        // With scaling 3 and x = 0.4, mod(0.4, 1/3) * 1.5 = 0.1. A gray level of 0.6 then samples
        // the quadrant offset by (0.5, 0).
        builder.append(", vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\nfloat gray = dot(sample4, W);\nvec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\nif(gray > 0.75)\ncolor= texture2D(u_Texture");
        builder.append(1);
        builder.append(", modi).rgb;\nelse if (gray > 0.50)\ncolor= texture2D(u_Texture");
        builder.append(1);
        builder.append(", modi + vec2(0.5, 0.0)).rgb;\nelse if (gray > 0.25)\ncolor= texture2D(u_Texture");
        builder.append(1);
        builder.append(", modi + vec2(0.0, 0.5)).rgb;\nelse\ncolor= texture2D(u_Texture");
        builder.append(1);
        builder.append(", modi + vec2(0.5, 0.5)).rgb;\ngl_FragColor = vec4(color, 1.0);\n}\n");
        return builder.toString();
    }
}
