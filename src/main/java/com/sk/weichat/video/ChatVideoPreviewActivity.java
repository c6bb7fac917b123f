/*
 * Shows a titled page holding a video player with playback controls, and starts playing the video
 * named by the intent's "video_file_path" extra.
 */
package com.sk.weichat.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sk.weichat.R;
import com.sk.weichat.ui.SimplePage;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * Plays a chat's video (extra "video_file_path": a local path or an address).
 */
public class ChatVideoPreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = SimplePage.create(this, getString(R.string.video_preview_title));
        String path = getIntent().getStringExtra("video_file_path");
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        // With no extra, the player is still added but has nothing to play.
        if (path != null) {
            video.setVideoURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path)));
            video.start();
        }
        // Height 0 with weight 1 makes the player take the room the body's other children leave.
        body.addView(video, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }
}
