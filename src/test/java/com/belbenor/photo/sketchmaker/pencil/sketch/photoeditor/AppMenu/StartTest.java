/*
 * Drives the app's launch flow under Robolectric. launch() builds the splash activity, advances
 * the main looper's clock by 4 seconds and returns the intent the splash then started. The first
 * test calls launch() twice and writes the "onceinstall" preference in between, so one run checks
 * a first start and the other a later start. The second test drives CameraPermissionActivity
 * directly: it clicks its buttons and hands it denied and granted permission results.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as the launcher does: LoadingAdActivity, then its 4 s, then the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Returns the intent the splash screen started once its delay ran out, and fails the test if
     * the splash is not finishing by then. getNextStartedActivity removes the intent it returns,
     * so each call sees only its own launch.
     */
    private Intent launch() {
        Activity splash = Robolectric.buildActivity(LoadingAdActivity.class).setup().get();
        // The main looper is paused under Robolectric, so the splash's delayed task runs only when
        // idleFor moves the clock past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started LoadingAdActivity; after 4 s it opened " + next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void firstLaunchOpensThePermissionScreenAndLaterOnesMainActivity() {
        // With nothing stored yet, the first launch is expected to reach CameraPermissionActivity.
        assertEquals(CameraPermissionActivity.class.getName(), launch().getComponent().getClassName());
        // commit writes synchronously, so the flag is in place before the second launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("onceinstall", 0).edit().putBoolean("isfirstTime", false).commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void permissionScreenAllowLaterAndDenied() {
        CameraPermissionActivity screen = Robolectric.buildActivity(CameraPermissionActivity.class).setup().get();
        // Tapping Allow should request a permission with code 200. The shadow only records the
        // request, so the results below are delivered by calling onRequestPermissionsResult
        // directly.
        screen.findViewById(R.id.btn_allow).performClick();
        assertEquals(200, shadowOf(screen).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED: a denial must show the toast and keep the screen
        // open.
        screen.onRequestPermissionsResult(200, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertEquals("Camera Permission required for this app.", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
        // 0 is PERMISSION_GRANTED: the grant should start MainActivity and finish the screen.
        screen.onRequestPermissionsResult(200, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A fresh instance checks the Later button, which is expected to open MainActivity without
        // any permission result.
        CameraPermissionActivity later = Robolectric.buildActivity(CameraPermissionActivity.class).setup().get();
        later.findViewById(R.id.btn_later).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
