package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import a.n.a_2;

import android.app.Application;

public class MyApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity is created.
        a_2.b(this);
    }

}
