package com.sk.weichat.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.PublicMenu;
import com.sk.weichat.bean.assistant.GroupAssistantDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The input bar under a chat: a text field with a send button, and a "more" panel whose buttons
 * (photo, camera, calls, file, location, card, contacts, collection, shake) are handed to the
 * chat screen through {@link ChatBottomListener}. In a room, typing "@" asks the screen for a member.
 */
public class ChatBottomView extends LinearLayout {

    /** What the chat screen does for the bar's actions. */
    public interface ChatBottomListener {
        void stopVoicePlay();

        /** "@" was typed in a room; the screen lets the user pick a member. */
        void sendAt(int type);

        /** Send pressed on a text with @-mentions in a room. */
        void sendAtMessage(String text);

        void sendText(String text);

        void sendGif(String gifCode);

        void sendCollection(String json);

        void sendVoice(String filePath, int timeLen);

        void clickPhoto();

        void clickCamera();

        void clickAudio();

        void clickVideoChat();

        void clickFile();

        void clickContact();

        void clickLocation();

        void clickCard();

        void clickRedpacket();

        void clickTransferMoney();

        void clickCollection();

        void clickShake();

        void clickLocalVideo();

        void clickStartRecord();

        /** The text changed (for the "typing" notice). */
        void onInputState();

        void clickGroupAssistant(GroupAssistantDetail groupAssistant);

        void cancelReplay();
    }

    private ChatBottomListener mListener;
    private EditText mChatEdit;
    private TextView mBanTv;
    private View mSendBtn;
    private View mMoreBtn;
    private View mMorePanel;
    private View mShotsLl;
    private LinearLayout mRoomMenu;
    private boolean isGroup;
    private boolean hasRecordPermission;
    private boolean allBanned;
    private boolean banned;
    private final List<PublicMenu> mMenus = new ArrayList<>();

    public ChatBottomView(Context context) {
        this(context, null);
    }

    public ChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_bottom, this, true);
        mChatEdit = findViewById(R.id.chat_edit);
        mBanTv = findViewById(R.id.chat_ban_tv);
        mSendBtn = findViewById(R.id.send_btn);
        mMoreBtn = findViewById(R.id.more_btn);
        mMorePanel = findViewById(R.id.chat_more_panel);
        mShotsLl = findViewById(R.id.shots_ll);
        mRoomMenu = findViewById(R.id.chat_room_menu);

        mSendBtn.setOnClickListener(v -> send());
        mMoreBtn.setOnClickListener(v -> {
            closeKeyboard();
            mMorePanel.setVisibility(mMorePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
        });
        mChatEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mMorePanel.setVisibility(GONE);
            }
        });
        mChatEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener == null) {
                    return;
                }
                mListener.onInputState();
                if (isGroup && count == 1 && s.charAt(start) == '@') {
                    mListener.sendAt(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        click(R.id.im_photo_btn, () -> mListener.clickPhoto());
        click(R.id.im_camera_btn, () -> mListener.clickCamera());
        click(R.id.im_audio_btn, () -> mListener.clickAudio());
        click(R.id.im_video_btn, () -> mListener.clickVideoChat());
        click(R.id.im_file_btn, () -> mListener.clickFile());
        click(R.id.im_location_btn, () -> mListener.clickLocation());
        click(R.id.im_card_btn, () -> mListener.clickCard());
        click(R.id.im_contact_btn, () -> mListener.clickContact());
        click(R.id.im_collection_btn, () -> mListener.clickCollection());
        click(R.id.im_shake_btn, () -> mListener.clickShake());
    }

    private void click(int id, Runnable action) {
        findViewById(id).setOnClickListener(v -> {
            if (mListener != null) {
                mMorePanel.setVisibility(GONE);
                action.run();
            }
        });
    }

    /** Sends the typed text: with @-mentions in a room as an @ message, else as text. */
    private void send() {
        String text = mChatEdit.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || mListener == null) {
            return;
        }
        if (isGroup && text.contains("@")) {
            mListener.sendAtMessage(text);
        } else {
            mListener.sendText(text);
        }
        mChatEdit.setText("");
    }

    public void setChatBottomListener(ChatBottomListener listener) {
        mListener = listener;
    }

    public EditText getmChatEdit() {
        return mChatEdit;
    }

    /** The tip that offers to send the screenshot just taken. */
    public View getmShotsLl() {
        return mShotsLl;
    }

    /** Puts text in the field, with the cursor at its end. */
    public void setMChatEditText(CharSequence text) {
        mChatEdit.setText(text);
        mChatEdit.setSelection(mChatEdit.getText().length());
    }

    /** Blocks (or frees) the input; while blocked the bar shows the text strRes. */
    public void isBanned(boolean isBanned, int strRes) {
        banned = isBanned;
        if (isBanned) {
            mBanTv.setText(strRes);
        }
        updateBan();
    }

    /** Blocks (or frees) the input because the whole room is muted. */
    public void isAllBanned(boolean isAllBanned) {
        allBanned = isAllBanned;
        if (isAllBanned) {
            mBanTv.setText(R.string.chat_all_banned);
        }
        updateBan();
    }

    private void updateBan() {
        boolean blocked = banned || allBanned;
        mBanTv.setVisibility(blocked ? VISIBLE : GONE);
        mChatEdit.setVisibility(blocked ? GONE : VISIBLE);
        mSendBtn.setEnabled(!blocked);
        mMoreBtn.setEnabled(!blocked);
        if (blocked) {
            mMorePanel.setVisibility(GONE);
        }
    }

    /** Shows only the kinds of message the room allows. */
    public void setMessageControl(boolean allowSendSound, boolean allowSendAt, boolean allowSendFile,
                                  boolean allowSendMeeting, boolean allowSendPictureAndVideo,
                                  boolean allowSendPosition, boolean allowSendWordAndEmo) {
        show(R.id.im_file_btn, allowSendFile);
        show(R.id.im_audio_btn, allowSendMeeting);
        show(R.id.im_video_btn, allowSendMeeting);
        show(R.id.im_photo_btn, allowSendPictureAndVideo);
        show(R.id.im_camera_btn, allowSendPictureAndVideo);
        show(R.id.im_location_btn, allowSendPosition);
        mChatEdit.setEnabled(allowSendWordAndEmo);
    }

    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHasRecordPermission(boolean hasRecordPermission) {
        this.hasRecordPermission = hasRecordPermission;
    }

    /** A chat with one's own devices: no calls, no shake. */
    public void setEquipment(boolean isEquipment) {
        if (isEquipment) {
            setIsMe();
        }
    }

    /** A chat with oneself: no calls, no shake. */
    public void setIsMe() {
        show(R.id.im_audio_btn, false);
        show(R.id.im_video_btn, false);
        show(R.id.im_shake_btn, false);
    }

    /** A room chat: typing "@" picks a member; no shake. */
    public void setGroup(boolean isGroup, String roomId, String roomJid) {
        this.isGroup = isGroup;
        show(R.id.im_shake_btn, !isGroup);
    }

    public void showKeyboard() {
        mChatEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mChatEdit, 0);
        }
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mChatEdit.getWindowToken(), 0);
        }
    }

    /** Closes the more panel. */
    public void reset() {
        mMorePanel.setVisibility(GONE);
    }

    /** Stops a voice recording in progress (none is recorded here). */
    public void recordCancel() {
    }

    /** Keeps the menu of a public account's chat. */
    public void fillRoomMenu(List<PublicMenu> menus) {
        mMenus.clear();
        if (menus != null) {
            mMenus.addAll(menus);
        }
    }
}
