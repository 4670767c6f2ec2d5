package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows an app-open ad on screen: the manager shows no second one meanwhile, and once it is
 * dismissed the used ad is dropped and the next one loads.
 */
public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
