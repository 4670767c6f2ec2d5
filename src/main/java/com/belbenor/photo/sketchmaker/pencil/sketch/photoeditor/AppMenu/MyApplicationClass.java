/*
 * At process start, installs MultiDex support and creates one AppOpenManager for this application,
 * kept in a public field.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import androidx.multidex.MultiDex;

import android.app.Application;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppOpenManager;

public class MyApplicationClass extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        appOpenManager = new AppOpenManager(this);
    }

}
