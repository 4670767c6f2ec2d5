/*
 * Covers the main screen. It checks the first-launch flag, back handling across the drawer and the
 * exit screen, and the drawer's share, rate and privacy items. It also checks the home tab's
 * picker and saved-work buttons with their storage request, and that the logo slide show stops
 * after destroy. Further tests cover an extra status tab at API 28 and the exit screen's promotion
 * rows. open() keeps the controller so a test can drive the later lifecycle, and settle() advances
 * frame time and calls computeScroll so the drawer's slide actually moves.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.gallery.HomeFragment;
import app.gallery.StatusFragment;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.PickerImageActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> controller;

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Lets the drawer's slide run to its end: it moves a step on each drawn frame. */
    private static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms is about one second of slide time.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void marksTheFirstLaunchDoneAndBackClosesTheDrawerThenOpensTheExitScreen() {
        MainActivity activity = open();
        // The default true makes a missing key fail; after launch the flag must be stored as
        // false.
        assertFalse(app.getSharedPreferences("onceinstall", 0).getBoolean("isfirstTime", true));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_adplaceholder).getVisibility());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the first back press only has to close it.
        drawer.openDrawer(Gravity.START, false);
        // The first back press closes the open drawer without finishing. The second, with the
        // drawer shut, starts the exit screen and finishes.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(ActivityCustomExit.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsShareRateAndShowThePrivacyPolicy() {
        MainActivity activity = open();
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        drawer.openDrawer(Gravity.START, false);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser, and the real share intent is its EXTRA_INTENT: plain text
        // whose link carries this package's id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + app.getPackageName()));
        // Picking a drawer item also closes the drawer.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_rate));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a view intent on the store details page for this package.
        assertTrue(rate.getDataString().endsWith("details?id=" + app.getPackageName()));

        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_privacy));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        // The privacy screen must show non-empty text.
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.privacy_text)).getText().length() > 0);
    }

    @Test
    public void homeOpensThePickerAndMyWorkAndAsksForStorageFirst() {
        MainActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // With this run's default SDK, the pager holds only the home page; the API 28 test below
        // sees two.
        assertEquals(1, pager.getAdapter().getCount());
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);

        home.getView().findViewById(R.id.select_image_from_gallery).performClick();
        // Without permission, the picker button asks with code 0. A result of 0,
        // PERMISSION_GRANTED, for that code then starts the picker.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        assertEquals(PickerImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once granted, the click starts the picker at once with no request.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        home.getView().findViewById(R.id.select_image_from_gallery).performClick();
        assertEquals(PickerImageActivity.class.getName(), started(activity));
        home.getView().findViewById(R.id.my_saved_sketch).performClick();
        assertEquals(MyWorkActivity.class.getName(), started(activity));

        ImageView logo = home.getView().findViewById(R.id.img_logo);
        Drawable first = logo.getDrawable();
        // One second of looper time changes the logo drawable, so the slide show runs on posted
        // callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(first, logo.getDrawable());

        // Leaving the screen stops the slide show.
        controller.pause().stop().destroy();
        // The drawable after destroy is the baseline; three seconds later it must be unchanged.
        Drawable last = logo.getDrawable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(last, logo.getDrawable());
    }

    @Test
    @Config(sdk = 28)
    public void belowAndroid10TheSecondTabIsTheStatusSaver() {
        // At API 28 the pager gets a second page titled Status, and moving to it creates a
        // StatusFragment.
        MainActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Status", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StatusFragment));
    }

    @Test
    public void exitScreenYesNoAndPromoRows() {
        ActivityCustomExit exit = Robolectric.buildActivity(ActivityCustomExit.class).setup().get();
        // The promotion row opens the market details URI of the promoted package.
        exit.findViewById(R.id.download_beauty_face_cam).performClick();
        Intent market = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.belbenor.beautyface.cam.selfie.photoeditor.livefilter", market.getDataString());
        // No starts the main activity again and finishes the exit screen.
        exit.findViewById(R.id.tvexitno).performClick();
        assertEquals(MainActivity.class.getName(), started(exit));
        assertTrue(exit.isFinishing());

        // Registering one promoted package as installed hides its row, while the other row stays
        // visible.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.belbenor.dailybeautycare.beautytips.makeup_guide";
        shadowOf(app.getPackageManager()).installPackage(installed);
        ActivityCustomExit again = Robolectric.buildActivity(ActivityCustomExit.class).setup().get();
        assertEquals(View.GONE, again.dailyBeautyCamLayout.getVisibility());
        assertEquals(View.VISIBLE, again.beautyFaceCamLayout.getVisibility());
        // Yes just finishes the exit screen.
        again.findViewById(R.id.tvexityes).performClick();
        assertTrue(again.isFinishing());
    }
}
