/*
 * Tests the image viewer screen. setUp writes a 20×10 blue JPEG into the cache folder and opens
 * ViewImageActivity2 with that file's path in the "image" extra. Each test then checks either that
 * the image gets shown or which intent a share button starts. The share tests unwrap the chooser's
 * EXTRA_INTENT to reach the inner SEND or ATTACH_DATA intent and check its fields.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewImageActivity2Test {
    private ViewImageActivity2 activity;

    @Before
    public void setUp() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sketch.jpg");
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the file's existence as a decodable JPEG matters here; the tests look at no
            // pixel values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity2.class)
                .putExtra("image", file.getAbsolutePath());
        // setup() takes the activity through create, start, resume and visible, so its buttons are
        // in place before the tests click them.
        ActivityController<ViewImageActivity2> controller =
                Robolectric.buildActivity(ViewImageActivity2.class, intent).setup();
        activity = controller.get();
    }

    @Test
    public void showsTheImageFromTheExtra() throws Exception {
        // The drawable may arrive from background work, so the loop polls: each round sleeps 20 ms
        // and then idles the main looper so posted results run. It stops as soon as a drawable is
        // set, or after 250 rounds (about 5 seconds).
        for (int i = 0; i < 250 && activity.imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.imageView.getDrawable());
    }

    @Test
    public void setStatusSendsAJpegStreamToWhatsAppThroughAChooser() {
        // Set Status is expected to wrap a SEND intent, aimed at the WhatsApp package with a JPEG
        // type and a stream URI, inside a chooser.
        activity.findViewById(R.id.set_status).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/jpeg", send.getType());
        assertNotNull((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setWallpaperAttachesTheImageUri() {
        // Set Wallpaper should offer an ATTACH_DATA intent whose data is a content: URI rather
        // than a file path.
        activity.findViewById(R.id.set_wallpaper).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertEquals("content", attach.getData().getScheme());
    }
}
