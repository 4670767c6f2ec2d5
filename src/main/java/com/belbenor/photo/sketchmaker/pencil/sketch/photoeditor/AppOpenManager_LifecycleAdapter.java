/*
 * Forwards lifecycle events to AppOpenManager: only ON_START reaches it, as a call to onStart. The
 * ON_ANY pass and every other event do nothing, since the manager has no handler for them.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }


    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger, onStart is called on every ON_START with no deduplication.
            if (hasLogger) {
                // Skip the call if onStart was already delivered for this event: the logger
                // approves each method once per event.
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            appOpenManager.onStart();
        }
    }
}
