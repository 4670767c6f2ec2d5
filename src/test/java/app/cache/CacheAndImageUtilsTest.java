/*
 * Checks, under Robolectric with native graphics so pixels are real, four helpers. The bitmap
 * cache returns what was stored under a key and null for unknown keys. The hash helper keeps its
 * exact hex form. Scaling and rotating give the expected sizes. Theme info reads fields from JSON
 * in order and leaves later ones unset once "display" is missing.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CacheAndImageUtilsTest {

    @Test
    public void bitmapCacheRoundTripsByKeyAndMissesUnknownKeys() {
        BitmapCache cache = new BitmapCache();
        Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        cache.putBitmap("http://example.org/a.png", red);

        Bitmap back = cache.getBitmap("http://example.org/a.png");
        assertNotNull(back);
        assertEquals(8, back.getWidth());
        assertEquals(6, back.getHeight());
        // The red channel of the centre pixel is compared with a tolerance of 8, so small colour
        // shifts in storage still pass.
        assertEquals(255, Color.red(back.getPixel(4, 3)), 8);
        assertNull(cache.getBitmap("http://example.org/other.png"));
    }

    @Test
    public void md5SignExtendsNegativeBytes() {
        // The text is pinned exactly as ImageUtils.md5 builds it; as the test name says, negative
        // digest bytes come out sign-extended, so their hex runs longer than two digits.
        assertEquals("ffffff900150ffffff983cffffffd24fffffffb0ffffffd6ffffff963f7d28ffffffe17f72",
                ImageUtils.md5("abc"));
    }

    @Test
    public void scaleAndRotateGiveTheExpectedSizes() {
        Bitmap src = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Scaling ignores the source's aspect ratio: 400 by 300 becomes exactly 40 by 20.
        Bitmap scaled = ImageUtils.scaleBitmap(src, 40, 20);
        assertEquals(40, scaled.getWidth());
        assertEquals(20, scaled.getHeight());
        // Turning 400 by 300 by 90 degrees swaps the sides, giving 300 wide and 400 tall.
        Bitmap rotated = ImageUtils.rotateBitmap(src, 90);
        assertEquals(300, rotated.getWidth());
        assertEquals(400, rotated.getHeight());
    }

    @Test
    public void themeInfoReadsFieldsAndStopsAtMissingDisplay() throws Exception {
        ThemeInfo full = new ThemeInfo(new JSONObject(
                "{\"name\":\"classic\",\"version\":\"1\",\"display\":\"Classic\",\"color\":\"#112233\"}"),
                RuntimeEnvironment.getApplication().getAssets());
        assertEquals("classic", full.name);
        assertEquals("1", full.version);
        assertEquals("#112233", full.color);
        // The JSON has no thumbnail entry, and the field stays null.
        assertNull(full.thumbnail);

        ThemeInfo partial = new ThemeInfo(new JSONObject(
                "{\"name\":\"classic\",\"version\":\"1\",\"color\":\"#112233\"}"),
                RuntimeEnvironment.getApplication().getAssets());
        assertEquals("classic", partial.name);
        // Without "display", reading stops before color, so name is set but color stays null even
        // though the JSON holds it.
        assertNull(partial.color);
    }
}
