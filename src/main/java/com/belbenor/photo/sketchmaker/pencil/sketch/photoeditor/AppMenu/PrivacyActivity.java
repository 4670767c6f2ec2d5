/*
 * A single screen that inflates the privacy layout and turns its own toolbar into the action bar,
 * with a back arrow as its only control.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

/**
 * Shows the app's privacy policy; the toolbar's back arrow closes it.
 */
public class PrivacyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Toolbar toolbar = findViewById(R.id.privacy_toolbar);
        toolbar.setTitle(R.string.privacy_title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        // Set after setSupportActionBar, which installs its own navigation handling on the toolbar
        // and would otherwise replace this listener.
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
