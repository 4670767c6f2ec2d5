/*
 * Keeps decoded bitmaps two ways: in memory by resource id, and on external storage as JPEG files
 * named by `ImageUtils.md5` of a url. `getInstance` creates a single shared instance on first use.
 * The constructor creates the cache folder, so both `getBitmap` and `putBitmap` work inside it.
 */
package app.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class BitmapCache {
    /**
     * Fixed at construction to the `.cache` subfolder under the external storage root.
     */
    public File cacheDir;

	public static BitmapCache instance;

    /** Decoded drawables kept in memory by resource id. */
    public HashMap<Integer, Bitmap> bitmaps;
    
    public BitmapCache() {
        bitmaps = new HashMap<>();
        String path = Environment.getExternalStorageDirectory().toString();
        cacheDir = new File(path + "/Sketch Photo" + "/.cache");
        // mkdirs also creates the parent folder and does nothing if both already exist.
        cacheDir.mkdirs();
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * Replaces any bitmap already stored under the same id.
     */
    public void put(int resourceId, Bitmap bitmap) {
        bitmaps.put(resourceId, bitmap);
    }

    public Bitmap getBitmap(String url) {
        // The file name is the url's hex digest; returns null when no file exists.
        String path = cacheDir + "/" + ImageUtils.md5(url) + ".jpg";
        File file = new File(path);
        if (file.exists()) {
            return BitmapFactory.decodeFile(path);
        } else {
            return null;
        }
    }

    public void putBitmap(String url, Bitmap bitmap) {
        // Uses the same name rule as getBitmap, so a url written here is found there.
        String path = cacheDir + "/" + ImageUtils.md5(url) + ".jpg";
        File file = new File(path);
        // The old file is removed first so the stream writes a fresh file.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes JPEG at quality 90, so a bitmap read back later can differ slightly from the
            // one stored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception exception) {
            // Write failures are only logged, so the caller cannot tell whether the file was
            // saved.
            exception.printStackTrace();
        }
    }

}
