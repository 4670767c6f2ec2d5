/*
 * Ad listener for ActivityCustomExit that, when a native ad fails to load, passes the error to the
 * base AdListener and then queries the activity's shared ad loader for its loading state.
 */
package app.gallery;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.ActivityCustomExit;

/**
 * Handles when a native ad fails to load.
 */
public class ExitAdListener extends AdListener {

    public final ActivityCustomExit activity;

    public ExitAdListener(ActivityCustomExit activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        activity.adLoader.isLoading();
    }
}
