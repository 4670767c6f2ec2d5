package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor;

import b.p.d_2;
import b.p.e_2;
import b.p.i;
import b.p.n;

public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }


    @Override
    public void a(i owner, e_2.a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        // Events flagged onAny are ignored here.
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already delivered for this event.
                Integer previousCalls = logger.a.get("onStart");
                // Bit 1 of the "onStart" entry marks delivery: 0 becomes 1 and onStart runs; 1
                // stays 1 and the call returns.
                int calls = previousCalls != null ? previousCalls : 0;
                boolean alreadyCalled = (calls & 1) != 0;
                logger.a.put("onStart", calls | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
        }
    }
}
