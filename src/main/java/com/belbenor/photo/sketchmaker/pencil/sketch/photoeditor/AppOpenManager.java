/*
 * Shows an app-open ad when the app process comes to the foreground. It registers for activity
 * callbacks to track the current activity, and with the process lifecycle so onStart runs on each
 * return to the foreground. onStart shows a held ad under four hours old, unless one is already
 * showing or the current activity is the loading screen; otherwise it starts a new load. loadAd
 * does nothing while a fresh ad is held. A successful load records the ad and its load time.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.LoadingAdActivity;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.MyApplicationClass;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    /**
     * Static and read by onStart; this class never assigns it.
     */
    public static boolean isShowingAd = false;
    public long loadTime = 0;
    public final MyApplicationClass application;

    /**
     * The most recently started or resumed activity. Any activity's destruction sets it to null,
     * so it can be null.
     */
    public Activity currentActivity;

    public AppOpenManager(MyApplicationClass application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Milliseconds since the epoch, used by isAdAvailable to expire the ad.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        // currentActivity is used only to read the ad unit id string; the ad itself is loaded with
        // the application context in portrait orientation.
        AppOpenAd.load(
                application, currentActivity.getResources().getString(R.string.AdmobAppOpen), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * 14400000 ms is 4 × 60 × 60 × 1000. An ad loaded at time 0 stays usable until 14,399,999 ms
     * later.
     */
    public boolean isAdAvailable() {
        // A loaded ad is only used within four hours of loading.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Nothing is shown or loaded while no activity is tracked or while the loading screen is
        // current.
        if (currentActivity == null || currentActivity instanceof LoadingAdActivity) {
            return;
        }
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            // The callback receives this manager, so full-screen events can reach its state.
            AppOpenAdCallback callback = new AppOpenAdCallback(this);

            appOpenAd.setFullScreenContentCallback(callback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // When no ad is shown, a load starts so one may be ready at a later foreground start.
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");

    }
}
