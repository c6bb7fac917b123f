package com.sk.weichat.audio;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

/**
 * Plays one voice message at a time. Playing the view that is already playing stops it.
 */
public class VoicePlayer {
    private static final String TAG = "VoicePlayer";
    private static VoicePlayer sInstance;

    private MediaPlayer mPlayer;
    private VoiceAnimView mPlayingView;

    public static synchronized VoicePlayer instance() {
        if (sInstance == null) {
            sInstance = new VoicePlayer();
        }
        return sInstance;
    }

    /** Plays the view's voice (after stopping any other), or stops it when it is the one playing. */
    public void playVoice(VoiceAnimView view) {
        boolean same = view == mPlayingView;
        stop();
        if (same) {
            return;
        }
        String path = view.getVoicePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> stop());
            player.setOnErrorListener((mp, what, extra) -> {
                stop();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + path, e);
            player.release();
            return;
        }
        mPlayer = player;
        mPlayingView = view;
        view.setPlaying(true);
    }

    /** Stops what is playing, if anything. */
    public void stop() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayingView != null) {
            mPlayingView.setPlaying(false);
            mPlayingView = null;
        }
    }
}
