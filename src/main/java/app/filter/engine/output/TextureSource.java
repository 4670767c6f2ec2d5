package app.filter.engine.output;

import java.util.ArrayList;
import java.util.List;

/**
 * Anything that produces a texture and hands it on to its targets: filters, filter groups and the
 * renderer that feeds a bitmap in. Each source knows the size of the texture it hands on.
 */
public abstract class TextureSource {
    public int width;
    public int height;
    protected final List<TextureSource> targets = new ArrayList<>();

    public void addTarget(TextureSource target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    /**
     * Called when a source this one listens to has a texture ready.
     */
    public abstract void onTextureReady(int texture, TextureSource source, boolean newData);

    protected void passOn(int texture, boolean newData) {
        for (TextureSource target : new ArrayList<>(targets)) {
            target.onTextureReady(texture, this, newData);
        }
    }

    /**
     * Frees the GL objects this source made; it makes them again when it next draws.
     */
    public void release() {
    }
}
