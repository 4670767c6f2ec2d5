/*
 * Checks the older launcher screens when started directly. It covers the splash delay, the menu
 * buttons with the storage permission round trip, and the back-press exit dialog with its no, rate
 * and yes rows. started() gives the class name of the menu's next recorded activity start.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.PickerImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The screens of the older version: declared, reached only when started directly. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String started(MenuActivity menu) {
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheMenuAfterTwoAndAHalfSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The delay falls between 2400 and 2600 ms: 2400 is not enough, and 200 more passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.select_image_from_gallery).performClick();
        // Without permission, the button asks with code 0, and a granted result then starts the
        // picker.
        assertEquals(0, shadowOf(menu).getLastRequestedPermission().requestCode);
        menu.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        assertEquals(PickerImageActivity.class.getName(), started(menu));

        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        menu.findViewById(R.id.select_image_from_gallery).performClick();
        assertEquals(PickerImageActivity.class.getName(), started(menu));
        menu.findViewById(R.id.my_saved_sketch).performClick();
        assertEquals(MyWorkActivity.class.getName(), started(menu));
        menu.findViewById(R.id.privacy_policy).performClick();
        assertEquals(PrivacyActivity.class.getName(), started(menu));

        menu.findViewById(R.id.btn_share_app).performClick();
        // Share goes through a chooser, so the plain-text intent is its EXTRA_INTENT.
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void backShowsTheExitDialog() {
        // An activity handling https view intents is registered, so the rate link resolves to one.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No closes the dialog and keeps the menu running.
        dialog.findViewById(R.id.ll_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_rate).performClick();
        Intent rate = shadowOf(menu).getNextStartedActivity();
        // Rate opens the https store details page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), rate.getDataString());

        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_yes).performClick();
        // Yes finishes the menu.
        assertTrue(menu.isFinishing());
    }
}
