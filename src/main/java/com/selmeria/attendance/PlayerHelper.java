package com.selmeria.attendance;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Plays the short sound that confirms a sign-in or a sign-out.
 */
public class PlayerHelper {

    private static final int TONE_VOLUME = 80;
    private static final int TONE_DURATION_MS = 200;

    /**
     * One short acknowledge tone.
     */
    public static void signIn() {
        play(ToneGenerator.TONE_PROP_ACK);
    }

    /**
     * Two short tones, so that sign-out sounds different from sign-in.
     */
    public static void signOut() {
        play(ToneGenerator.TONE_PROP_BEEP2);
    }

    private static void play(int tone) {
        try {
            ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, TONE_VOLUME);
            generator.startTone(tone, TONE_DURATION_MS);
        } catch (RuntimeException e) {
            // No audio output is available (muted device or no audio service); the toast still tells the user.
        }
    }
}
