/*
 * Turns the input frame into white, black or a drawable-textured tone, chosen by luminance. The
 * drawable is decoded once and kept in BitmapCache, uploaded as a texture on the first frame, and
 * deleted by release. Each frame, both the drawable texture and the incoming texture are passed to
 * the base class, the drawable first.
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

public class SingleTextureFilter extends MultiInputFilter {
    public int textureId;
    public Bitmap sourceBitmap;

    public SingleTextureFilter(Context context, int drawableId) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // No density scaling and a 16-bit RGB config. A cached bitmap for the same id is used
        // instead of decoding again.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        this.sourceBitmap = BitmapCache.getInstance().bitmaps.get(drawableId);
        if (this.sourceBitmap == null) {
            this.sourceBitmap = BitmapFactory.decodeResource(context.getResources(), drawableId, options);
            BitmapCache.getInstance().put(drawableId, this.sourceBitmap);
        }
    }

    @Override
    public void onTextureReady(int texture, TextureSource source, boolean newData) {
        // Incoming frame goes to input 0, the drawable's texture to input 1
        if (this.inputs.size() < 2 || !source.equals(this.inputs.get(0))) {
            this.inputs.clear();
            registerInput(source, 0);
            registerInput(this, 1);
        }
        // Uploaded once; release sets the id back to zero, so a later frame uploads it again.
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
        // Gray above 0.20 becomes white and 0.05 or below becomes black. In between, the
        // drawable's quadrant from 0.5 to 1.0 on both axes is mixed with the gray level at alpha
        // 0.8. For gray 0.1 each channel becomes 0.0125 + 0.375 × texel, which is 0.3875 on a
        // white texel.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nuniform sampler2D u_Texture2;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nvoid main()\n{\nvec3 color;\nvec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\nfloat gray = dot(sample4, W);\nif (gray > 0.20)\ncolor= vec3(1.0);\nelse if (gray > 0.05){\ncolor= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\nvec4 color2;\nvec4 color1;\ncolor2= vec4(color, 1.0);\ncolor1 = vec4(1.0*gray, 1.0*gray, 1.0*gray, 0.8);\ncolor = (color1 * (color2.a * (color1 / color1.a) + (2.0 * color2 * (1.0 - (color1 / color1.a)))) + color2 * (1.0 - color1.a) + color1 * (1.0 - color2.a)).rgb;}\nelse\ncolor = vec3(0.0);\ngl_FragColor = vec4(color, 1.0);\n}\n";
    }
}
