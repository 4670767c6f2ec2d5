/*
 * Video counterpart of the status image viewer: it reuses that viewer's layout, puts a VideoView
 * in the same container, plays the file at the path from the intent with standard playback
 * controls, and hands the path to the shared download-button logic.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu;

import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import java.io.File;

/**
 * Plays the status video at the "FileToDownload" path, with the same download button as the image
 * viewer.
 */
public class VideoViewActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_view);
        videoView = new VideoView(this);
        ((FrameLayout) findViewById(R.id.status_container)).addView(videoView);
        String path = getIntent().getStringExtra("FileToDownload");
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        // Called right after the URI is set; VideoView begins playing once the file has been
        // prepared.
        videoView.start();
        // The static helper reads this activity's own intent, so the isFromDownloaded extra
        // decides whether the button shows here too.
        StatusImageViewActivity.showDownload(this, path);
    }
}
