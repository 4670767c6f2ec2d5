package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Shows the status image at the "FileToDownload" path. Unless "isFromDownloaded" says it is already
 * a saved one, a download button copies it into the saved-status folder.
 */
public class StatusImageViewActivity extends AppCompatActivity {
    public ZoomageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_view);
        imageView = new ZoomageView(this);
        ((FrameLayout) findViewById(R.id.status_container)).addView(imageView);
        String path = getIntent().getStringExtra("FileToDownload");
        Glide.with(this).load(new File(path)).into(imageView);
        showDownload(this, path);
    }

    /**
     * Offers the download button for a status that is not saved yet, and hides it otherwise.
     */
    public static void showDownload(Activity activity, String path) {
        View button = activity.findViewById(R.id.btn_download);
        if (activity.getIntent().getBooleanExtra("isFromDownloaded", false)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setOnClickListener(v -> {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Downloaded WhatsApp Status");
            try {
                FileUtils.copyFileToDirectory(new File(path), folder);
                Toast.makeText(activity, activity.getString(R.string.status_saved, folder.getAbsolutePath()), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(activity, R.string.status_save_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
