package com.sk.weichat.audio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.bean.message.ChatMessage;

import java.io.File;

/**
 * A voice message: its length in seconds, and whether it is playing. Tapping it is left to the
 * holder, which hands it to {@link VoicePlayer}.
 */
public class VoiceAnimView extends LinearLayout {
    private final TextView mLengthTv;
    private ChatMessage mMessage;

    public VoiceAnimView(Context context) {
        this(context, null);
    }

    public VoiceAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLengthTv = new TextView(context);
        addView(mLengthTv);
    }

    /** Shows the message: its length and the side it was sent from. */
    public void fillData(ChatMessage message) {
        mMessage = message;
        setGravity(Gravity.CENTER_VERTICAL | (message.isMySend() ? Gravity.END : Gravity.START));
        setPlaying(false);
    }

    /** The address to play: the local file when it is there, else the content (the server address). */
    String getVoicePath() {
        if (mMessage == null) {
            return null;
        }
        if (!TextUtils.isEmpty(mMessage.getFilePath()) && new File(mMessage.getFilePath()).exists()) {
            return mMessage.getFilePath();
        }
        return mMessage.getContent();
    }

    /** Marks the view as playing (a ▶ before the length) or stopped. */
    void setPlaying(boolean playing) {
        int length = mMessage == null ? 0 : mMessage.getTimeLen();
        mLengthTv.setText((playing ? "▶ " : "") + length + "''");
    }
}
