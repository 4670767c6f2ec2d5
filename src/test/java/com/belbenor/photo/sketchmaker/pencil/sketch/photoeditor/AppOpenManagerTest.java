/*
 * Checks that the application creates an AppOpenManager bound to itself. It also checks that
 * bringing an activity to the foreground starts an app-open ad load: a load callback is set, but
 * no ad has arrived. Last, it checks that dismissing an ad through AppOpenAdCallback clears the
 * static isShowingAd flag and leaves no stored ad.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.MyApplicationClass;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    @Test
    public void theAppLoadsAnAppOpenAdOnStartAndTheCallbackClearsTheFlag() {
        MyApplicationClass app = (MyApplicationClass) RuntimeEnvironment.getApplication();
        AppOpenManager manager = app.appOpenManager;
        assertNotNull(manager);
        assertSame(app, manager.application);

        // This provider starts process lifecycle tracking, so the activity started next produces a
        // process-level start event that can reach the manager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.buildActivity(PrivacyActivity.class).setup();
        // Runs the work posted to the main looper, so the load request is made before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.loadCallback);
        // Only the request is pending; no ad has been delivered.
        assertNull(manager.appOpenAd);

        // isShowingAd is static, so it is set on the class directly before the dismissal callback
        // is expected to clear it.
        AppOpenManager.isShowingAd = true;
        AppOpenAdCallback callback = new AppOpenAdCallback(manager);
        callback.onAdDismissedFullScreenContent();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.appOpenAd);
    }
}
