/*
 * Static helpers plus shared app-wide fields. `md5` turns a string into the hex key that
 * `BitmapCache` uses as a file name. The other two methods scale a bitmap and rotate a bitmap,
 * each returning a new one.
 */
package app.cache;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public final class ImageUtils {
	
	/**
	 * Shared list of loaded theme entries, open to any class in the app.
	 */
	public static ArrayList<ThemeInfo> themes = new ArrayList<ThemeInfo>();
	
    public static String lastKey = "";

    /** Path of the image the picker chose last. */
    public static String imagePath;
    
    public static final String md5(String key) {
    	String cacheKey = "";
    	try {
    		MessageDigest digest = MessageDigest.getInstance("MD5");
    		// Hashes the UTF-8 bytes, so the same text always gives the same key.
    		digest.update(key.getBytes(StandardCharsets.UTF_8));
    		StringBuilder hexString = new StringBuilder();
    		for (byte digestByte : digest.digest()) {
    			// The byte is sign-extended, so negative values give eight hex digits.
    			String h = Integer.toHexString(digestByte);
    			// Pads short results with leading zeros, so byte 0x0a gives "0a", not "a".
    			for(; h.length() < 2; h = "0"+h) {}
    			hexString.append(h);
    		}
    		cacheKey = hexString.toString();
    	} catch (NoSuchAlgorithmException ex) {
    		// If MD5 is unavailable the error is only logged and the method returns its initial
    		// value.
    		ex.printStackTrace();
    	}
    	return cacheKey;
    }


    public static final Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        // Passing false turns off filtering, so pixels are sampled without smoothing.
        Bitmap result = Bitmap.createScaledBitmap(src, newWidth, newHeight, false);
        return result;
    }

    public static final Bitmap rotateBitmap(Bitmap src, int degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate((float)degrees);
        try {
            // Rotates the whole image and sizes the result to fit the turned bounds, so 90 degrees
            // turns a 100x50 bitmap into 50x100.
            Bitmap result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            return result;
        } catch (java.lang.OutOfMemoryError ex) {
        	ex.printStackTrace();
            // On out-of-memory the source is returned unrotated, so callers must not assume it
            // turned.
            return src;
        }
    }
    
}
