package app.filter.engine.filter;

import app.filter.engine.output.TextureSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter over several textures: the source registered in slot i is bound as u_Texture{i}. It
 * draws once it holds a texture from every registered input, then waits for all of them again.
 * The output takes the size of the slot-0 input.
 */
public class MultiInputFilter extends ShaderFilter {
    public final List<TextureSource> inputs = new ArrayList<>();
    private final int[] textures;
    private final boolean[] received;

    public MultiInputFilter(int inputCount) {
        textures = new int[inputCount];
        received = new boolean[inputCount];
    }

    public void registerInput(TextureSource source, int slot) {
        while (inputs.size() <= slot) {
            inputs.add(null);
        }
        inputs.set(slot, source);
    }

    @Override
    public void onTextureReady(int texture, TextureSource source, boolean newData) {
        int slot = inputs.indexOf(source);
        if (slot < 0) {
            return;
        }
        if (slot == 0 && source != this) {
            width = source.width;
            height = source.height;
        }
        textures[slot] = texture;
        received[slot] = true;
        for (int i = 0; i < inputs.size(); i++) {
            if (!received[i]) {
                return;
            }
        }
        for (int i = 0; i < received.length; i++) {
            received[i] = false;
        }
        draw(textures, newData);
    }
}
