/*
 * Main screen: a toolbar with a navigation drawer, a tabbed pager and a native ad. On creation it
 * starts the Mobile Ads SDK and, on completion, has AdHelper load an ad. It may request storage
 * and camera permissions, and it loads one native ad. It also marks the first launch as done, so
 * LoadingAdActivity skips the camera permission screen next time. Back closes an open drawer
 * first; otherwise it replaces this screen with ActivityCustomExit.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AdHelper;
import app.gallery.MainAdListener;
import app.gallery.MainNativeAdListener;
import app.gallery.MainPageChangeListener;
import app.gallery.MainPagerAdapter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.PickerImageActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;

    public AdLoader adLoader;
    public FrameLayout adPlaceholder;
    public NativeAdView nativeAdView;

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press without leaving the screen.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        Intent intent = new Intent(this, ActivityCustomExit.class);
        // Together with finish below, this leaves the exit screen as the visible one instead of
        // stacking it over this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_navigation);

        // AdHelper.loadAd runs only from the SDK's initialization-complete callback, so it never
        // runs before the SDK is ready.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdHelper.loadAd(MainActivity.this);
            }
        });

        // The request is made only when neither storage permission is held; holding either one
        // skips it. Camera is requested in the same call.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

            // Runtime permission requests exist from API 23 (M); below that, permissions are
            // granted at install time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }

        this.adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        // Starts hidden; nothing in this class makes it visible.
        this.adPlaceholder.setVisibility(View.GONE);

        this.nativeAdView = (NativeAdView) findViewById(R.id.ad_view);

        this.nativeAdView.setHeadlineView(this.nativeAdView.findViewById(R.id.ad_headline));
        this.nativeAdView.setBodyView(this.nativeAdView.findViewById(R.id.ad_body));
        this.nativeAdView.setCallToActionView(this.nativeAdView.findViewById(R.id.ad_call_to_action));
        this.nativeAdView.setIconView(this.nativeAdView.findViewById(R.id.ad_icon));

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.AdmobNative));

        this.adLoader = builder.forNativeAd(new MainNativeAdListener(this))
                .withAdListener(new MainAdListener(this))
                .withNativeAdOptions(adOptions).build();
        // Requests one native ad, delivered to the main listeners that hold this activity.
        this.adLoader.loadAds(new AdRequest.Builder().build(), 1);

            // Writing false here is what routes LoadingAdActivity straight to MainActivity on
            // later launches.
            SharedPreferences.Editor edit = getSharedPreferences("onceinstall", 0).edit();
            edit.putBoolean("isfirstTime", false);
            edit.apply();

        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_menu);
        this.toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(this.toolbar);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener.
        this.drawerLayout.addDrawerListener(drawerToggle);
        // Tint the drawer arrow white.
        DrawerArrowDrawable arrowDrawable = drawerToggle.getDrawerArrowDrawable();
        // The arrow is recolored and redrawn only when its color actually differs from white.
        int color = getResources().getColor(R.color.white);
        if (color != arrowDrawable.getColor()) {
            arrowDrawable.setColor(color);
            arrowDrawable.invalidateSelf();
        }
        // Aligns the toggle icon with the drawer's current open or closed state.
        drawerToggle.syncState();
        // MULTIPLY with black turns every opaque pixel of the navigation icon black.
        this.toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The pager gets its pages from MainPagerAdapter via the support fragment manager, and the
        // tab strip is bound to it.
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        SmartTabLayout tabLayout = findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnPageChangeListener(new MainPageChangeListener(this));
    }



    /**
     * The drawer's items: share the app, rate it in the store, read the privacy policy. Each closes
     * the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "App");
            // The shared link points to this app's own store page, built from getPackageName.
            share.putExtra(Intent.EXTRA_TEXT, "Convert your image into pencil Sketch by using this app \n\n https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, "Share App"));
        } else if (id == R.id.nav_rate) {
            Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            // Falls back to the web store URL when no installed app resolves the market: scheme,
            // so startActivity has a handler.
            if (market.resolveActivity(getPackageManager()) == null) {
                market.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            }
            startActivity(market);
        } else if (id == R.id.nav_privacy) {
            startActivity(new Intent(this, PrivacyActivity.class));
        }
        this.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled here; every other code, including the 1 used in onCreate,
        // goes to the superclass.
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Sheet is useless without access to external storage :/", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, PickerImageActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
