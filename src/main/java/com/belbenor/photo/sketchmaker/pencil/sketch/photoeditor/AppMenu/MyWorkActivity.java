/*
 * Lists saved sketches from the "Sketch Photo" folder under the public Pictures directory in a
 * two-column grid. The screen also shows a banner ad and a back arrow that finishes it. A missing
 * folder is created, which leaves the list empty. Only non-empty regular files are listed, and a
 * "no image" text appears when none qualify. The banner from AdHelper is paused, resumed and
 * destroyed along with the activity.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AdHelper;
import app.gallery.GalleryAdapter;

import com.google.android.gms.ads.AdView;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class MyWorkActivity extends AppCompatActivity {

    public ArrayList<File> imageFiles;
    public File[] workFiles;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);

        imageFiles = new ArrayList<>();

        Toolbar toolbar = findViewById(R.id.work_toolbar);
        toolbar.setTitle("My Work");
        toolbar.setNavigationIcon(R.drawable.ic_back);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.adView = AdHelper.loadBannerAd(this, findViewById(R.id.ad_container));

        RecyclerView myWorkRecycler = findViewById(R.id.my_work_recycler);

        TextView noImageText = findViewById(R.id.no_image);

        File workFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Sketch Photo");
        // If mkdir fails, workFiles stays null and the no-image text is shown.
        if (!workFolder.exists()) {
            if (workFolder.mkdir()) {
                workFiles = workFolder.listFiles();
            }
        } else if (workFolder.exists()) {
            workFiles = workFolder.listFiles();
        }

        if (workFiles != null && workFiles.length > 0) {
            for (int i = 0; i <= workFiles.length - 1; i++) {
                // Skips zero-length files and subfolders; files are not filtered by type or
                // extension.
                if (workFiles[i].length() > 0 && !workFiles[i].isDirectory()) {
                    imageFiles.add(workFiles[i]);
                }
            }

            // Covers a folder that has entries but none that qualify, such as only subfolders.
            noImageText.setVisibility(imageFiles.isEmpty() ? View.VISIBLE : View.GONE);

            GalleryAdapter adapter = new GalleryAdapter(MyWorkActivity.this, imageFiles);
            // Two columns: files 0 and 1 form the first row, 2 and 3 the second.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(MyWorkActivity.this, 2);
            myWorkRecycler.setLayoutManager(mLayoutManager);

            myWorkRecycler.setAdapter(adapter);

        } else {
            noImageText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView may be null when AdHelper returned no banner, hence the checks in each lifecycle
        // method.
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

}
