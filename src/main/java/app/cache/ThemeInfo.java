/*
 * Builds one theme entry from a JSON object and loads its thumbnail image from the app's assets. A
 * missing key or asset stops loading part way and is only logged.
 */
package app.cache;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.InputStream;

public final class ThemeInfo {
    public Bitmap thumbnail;
    public boolean enabled;
    public String color;
    public String name;
    public String version;
    /**
     * Defaults to fully opaque; the constructor never changes it.
     */
    public int opacity = 255;

    public ThemeInfo(JSONObject json, AssetManager assets) {
        try {
            this.name = json.getString("name");
            this.version = json.getString("version");
            // The value is discarded; the call only throws if "display" is missing, which skips
            // color and the thumbnail.
            json.getString("display");
            this.color = json.getString("color");
            // Asset name comes from name and version: name "ink", version "2" opens
            // "ink-v2-thumb.png".
            InputStream thumbStream = assets.open(name + "-v" + version + "-thumb.png");
            this.thumbnail = BitmapFactory.decodeStream(thumbStream);
            thumbStream.close();
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }
}
