/*
 * Exercises the filter graph's wiring without drawing. A group passes a texture from its input
 * through to its terminal output, and a multi-input blend waits for every slot. Texture-backed
 * filters keep the incoming source in slot zero and themselves in slot one. The tests read shader
 * text and parameter mapping directly, and check that every preset id renders to a bitmap of the
 * input's size. Node is a stub source of fixed size that records each source that delivers to it
 * as a target.
 */
package app.filter.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import app.filter.engine.filter.FilterGroup;
import app.filter.engine.filter.ShaderFilter;
import app.filter.engine.filter.blend.MultiplyBlend;
import app.filter.engine.output.BitmapRenderer;
import app.filter.engine.output.TextureSource;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GL draws nothing under Robolectric, so these check the graph's wiring, shader sources and
 * parameters, which run on the CPU.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterEngineTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Hands a texture of a fixed size on, and records what reaches it as a target. */
    static class Node extends TextureSource {
        /**
         * Each call to onTextureReady appends its source, so the list size counts deliveries and
         * repeats are kept.
         */
        final List<TextureSource> received = new ArrayList<>();

        /**
         * Sizes go into the inherited fields so that a group fed by this node can copy them.
         */
        Node(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void onTextureReady(int texture, TextureSource source, boolean newData) {
            received.add(source);
        }
    }

    @Test
    public void groupFeedsItsInitialFiltersAndHandsOnTheTerminalOutput() {
        Node input = new Node(40, 30);
        Node sink = new Node(0, 0);
        EdgeGroup group = new EdgeGroup();
        group.addTarget(sink);

        // Texture 7 from a 40 by 30 input runs through the group, and the sink must then see the
        // group itself as source, exactly once. The group takes its input's size.
        group.onTextureReady(7, input, true);

        assertEquals(1, sink.received.size());
        assertSame(group, sink.received.get(0));
        assertEquals(40, group.width);
        assertEquals(30, group.height);
    }

    @Test
    public void multiInputFilterWaitsForEveryInputBeforeDrawing() {
        Node a = new Node(10, 10);
        Node b = new Node(10, 10);
        Node sink = new Node(0, 0);
        MultiplyBlend blend = new MultiplyBlend();
        blend.registerInput(a, 0);
        blend.registerInput(b, 1);
        blend.addTarget(sink);

        // Slot 0 alone draws nothing, and once slot 1 arrives the blend outputs once. A new frame
        // on slot 0 alone does not output again, so every slot must be fresh for each frame.
        blend.onTextureReady(1, a, true);
        assertEquals(0, sink.received.size());
        blend.onTextureReady(2, b, true);
        assertEquals(1, sink.received.size());
        blend.onTextureReady(3, a, true);
        assertEquals(1, sink.received.size());
    }

    @Test
    public void textureFiltersReRegisterSlotZeroWhenTheSourceChanges() {
        Node a = new Node(10, 10);
        Node b = new Node(10, 10);
        Node sink = new Node(0, 0);
        SingleTextureFilter single = new SingleTextureFilter(context, R.drawable.drawingtool1);
        ScaledDotFilter dots = new ScaledDotFilter(context, R.drawable.darklines, 2);
        single.addTarget(sink);
        dots.addTarget(sink);

        single.onTextureReady(1, a, true);
        dots.onTextureReady(1, a, true);
        // After the first frame, slot zero holds the incoming source and slot one holds the filter
        // itself.
        assertSame(a, single.inputs.get(0));
        assertSame(single, single.inputs.get(1));
        // Feeding from b instead of a must replace slot zero in both filters; each call still
        // reaches the sink, four deliveries in all.
        single.onTextureReady(2, b, true);
        dots.onTextureReady(2, b, true);
        assertSame(b, single.inputs.get(0));
        assertSame(b, dots.inputs.get(0));
        assertSame(dots, dots.inputs.get(1));
        assertEquals(4, sink.received.size());
    }

    @Test
    public void scaledDotShaderHoldsItsScale() {
        String shader = new ScaledDotFilter(context, R.drawable.darklines, 2).getFragmentShader();
        // The scale 2 given to the constructor is written into the shader source as the literal
        // 2.0. On failure the assertion message prints the whole shader.
        assertTrue(shader, shader.contains("const float scaling =2.0;"));
    }

    @Test
    public void parametersReachTheirStages() {
        BrightnessFilter brightness = new BrightnessFilter();
        // BRIGHTNESS 5 lands as 0.5 in matrix entries 3 and 11, the offset entries the test
        // checks.
        brightness.setParameter("BRIGHTNESS", 5.0f);
        assertEquals(0.5f, brightness.brightnessFilter.matrix[3], 0.0001f);
        assertEquals(0.5f, brightness.brightnessFilter.matrix[11], 0.0001f);

        ContrastFilter contrast = new ContrastFilter(context);
        // Edge intensity starts at 8 before any parameter is set, then takes the CONTRAST value
        // unchanged.
        assertEquals(8.0f, contrast.edgeFilter.intensity, 0.0001f);
        contrast.setParameter("CONTRAST", 7.0f);
        assertEquals(7.0f, contrast.edgeFilter.intensity, 0.0001f);

        TexturedSketchGroup sketch = (TexturedSketchGroup) new DarkLinesPreset(context).mainFilter;
        // The dark lines preset builds a textured sketch group whose saturation is zero.
        assertEquals(0.0f, sketch.adjustments.saturationFilter.saturation, 0.0001f);
        // CONTRAST 7 gives 1.4 around mid grey: r' = 1.4 r - 0.2
        assertEquals(1.4f, sketch.adjustments.matrixFilter.matrix[0], 0.0001f);
        // The offset keeps mid grey fixed: 1.4 × 0.5 − 0.2 = 0.5.
        assertEquals(-0.2f, sketch.adjustments.matrixFilter.matrix[3], 0.0001f);
    }

    @Test
    public void prismaGroupLoadsItsShaderFromTheRawResource() throws Exception {
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // The raw resource bytes are read here so they can be compared, decoded as UTF-8, with the
        // shader held by the group's last filter.
        try (InputStream in = context.getResources().openRawResource(R.raw.ctxprisma)) {
            in.transferTo(expected);
        }
        PrismaGroup group = new PrismaGroup(context);
        ShaderFilter terminal = (ShaderFilter) group.filters.get(group.filters.size() - 1);
        assertEquals(expected.toString("UTF-8"), terminal.getFragmentShader());
        // Building the group loads the shader text but leaves the terminal filter not initialized.
        assertFalse(terminal.initialized);
    }

    @Test
    public void rendererGivesABitmapOfTheInputSizeForEveryPresetId() {
        Bitmap photo = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        // Ids run from 1 to COUNT inclusive, and the message names any failing id. COUNT + 1 must
        // give null rather than a preset.
        for (int id = 1; id <= FilterPreset.COUNT; id++) {
            FilterGroup filter = FilterPreset.forId(context, id).mainFilter;
            Bitmap result = BitmapRenderer.render(filter, photo);
            assertEquals("id " + id, 24, result.getWidth());
            assertEquals("id " + id, 16, result.getHeight());
        }
        assertNull(FilterPreset.forId(context, FilterPreset.COUNT + 1));
    }
}
