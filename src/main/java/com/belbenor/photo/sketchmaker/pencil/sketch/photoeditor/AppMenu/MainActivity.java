package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import b.b.c.l;
import b.b.e.a.d_2;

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

public class MainActivity extends l implements NavigationView.a_2 {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;

    public AdLoader adLoader;
    public FrameLayout adPlaceholder;
    public NativeAdView nativeAdView;

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // An open drawer is closed first; only a second back opens the exit screen.
        if (this.drawerLayout.n(8388611)) {
            this.drawerLayout.b(8388611);
            return;
        }
        Intent intent = new Intent(this, ActivityCustomExit.class);
        intent.addFlags(67141632);
        startActivity(intent);
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_navigation);

        // AdHelper.loadAd waits for SDK initialization to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdHelper.loadAd(MainActivity.this);
            }
        });

        // Prompts only when both storage permissions are missing, and also asks for the camera in
        // the same request. Runtime requests exist only from API level M (23).
        if (b.i.c.a_2.a(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && b.i.c.a_2.a(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            String[] permisson = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                b.i.b.a_2.c(this, permisson, 1);
            }
        }

        this.adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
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
        this.adLoader.loadAds(new AdRequest.Builder().build(), 1);

            // From now on LoadingAdActivity skips the permission screen and opens this activity
            // directly.
            SharedPreferences.Editor edit = getSharedPreferences("onceinstall", 0).edit();
            edit.putBoolean("isfirstTime", false);
            edit.apply();

        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_menu);
        this.toolbar.setTitle(getResources().getString(R.string.app_name));
        E(this.toolbar);
        b.b.c.c_2 drawerToggle = new b.b.c.c_2(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener.
        if (this.drawerLayout.v == null) {
            this.drawerLayout.v = new ArrayList<>();
        }
        this.drawerLayout.v.add(drawerToggle);
        // Tint the drawer arrow white.
        d_2 arrowDrawable = drawerToggle.c;
        int color = getResources().getColor(R.color.white);
        // Compared first, so the drawable is redrawn only when the color actually changes.
        if (color != arrowDrawable.a.getColor()) {
            arrowDrawable.a.setColor(color);
            arrowDrawable.invalidateSelf();
        }
        // Sets the arrow to match the drawer's state at startup: 1.0 when open, 0.0 when closed.
        if (drawerToggle.b.n(8388611)) {
            drawerToggle.e(1.0f);
        } else {
            drawerToggle.e(0.0f);
        }
        int descriptionRes = drawerToggle.b.n(8388611) ? drawerToggle.e : drawerToggle.d;
        // The warning is logged once; the flag set below suppresses repeats.
        if (!drawerToggle.f && !drawerToggle.a.b()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerToggle.f = true;
        }
        drawerToggle.a.a(drawerToggle.c, descriptionRes);
        // Applied after the toggle has set the navigation icon; MULTIPLY with black darkens the
        // icon.
        this.toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new MainPagerAdapter(this, t()));
        SmartTabLayout tabLayout = findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnPageChangeListener(new MainPageChangeListener(this));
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
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        // Only request code 0 is handled here; other codes go to super.
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, strArr, iArr);
        } else if (iArr.length != 1 || iArr[0] != 0) {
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
