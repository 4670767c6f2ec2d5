package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import androidx.multidex.MultiDex;

import android.app.Application;

public class MyApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity is created.
        MultiDex.install(this);
    }

}
