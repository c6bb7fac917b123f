/*
 * Shows one live broadcast and routes every user action to the presenter. onCreate reads the
 * broadcast from the Intent, builds an OnLinePresenter and registers it as the shared instance,
 * finds the views, and only then starts the video and asks for the lottery, note and picture
 * lists. The presenter reports back through the OnLineView methods below, and each one redraws a
 * counter or label from the presenter's current lists. The shared instance lives from onCreate to
 * onDestroy, where exit runs before it is cleared.
 */
package com.selmeria.entry.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.online.image.OnlineSendImageActivity;
import com.selmeria.selector.GlideEngine;
import com.sk.weichat.bean.BroadcastBean;

import java.util.ArrayList;

/**
 * The live room (/online/ongoing), opened with the broadcast in the extra "EXTRA_BROADCAST_INFO".
 * The organiser pushes the camera stream, everyone else plays it (OnLinePresenter drives the
 * engine). Barrages scroll over the video; the organiser can mute the room, run the lottery and flip
 * the camera; a viewer can whisper to the organiser and send a picture. Closing asks the organiser
 * to end the broadcast.
 */
public class OnLineActivity extends BaseNActivity implements OnLineView {

    private OnLinePresenter mOnLinePresenter;
    private MessageAdaptor mMessageAdaptor;
    private TextView tvUsers;
    private TextView tvMute;
    private TextView tvNotes;
    private TextView tvPics;
    private TextView tvLotteryMembers;
    private View vPicHint;
    private EditText etBarrage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_on_line;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the page finishes before a presenter exists, so mOnLinePresenter stays
        // null; onDestroy checks for that case.
        BroadcastBean broadcastBean = getIntent().getParcelableExtra("EXTRA_BROADCAST_INFO");
        if (broadcastBean == null) {
            finish();
            return;
        }
        mOnLinePresenter = new OnLinePresenter(this, broadcastBean);
        // The static instance is set here and cleared in onDestroy, so it only points at the
        // presenter of an open room.
        OnLinePresenter.setInstance(mOnLinePresenter);

        ((TextView) findViewById(R.id.tv_online_host)).setText(broadcastBean.getOrganizerName());
        tvUsers = findViewById(R.id.tv_online_users);
        tvMute = findViewById(R.id.tv_online_mute);
        tvNotes = findViewById(R.id.tv_online_notes);
        tvPics = findViewById(R.id.tv_online_pics);
        tvLotteryMembers = findViewById(R.id.tv_online_lottery_members);
        vPicHint = findViewById(R.id.v_online_pic_hint);
        etBarrage = findViewById(R.id.et_online_barrage);

        ListView lvMessage = findViewById(R.id.lv_online_message);
        // The adaptor takes the presenter, so the presenter has to be built before the list is
        // wired.
        mMessageAdaptor = new MessageAdaptor(this, mOnLinePresenter);
        lvMessage.setAdapter(mMessageAdaptor);

        // Read once; the click handlers below capture this value and do not ask again.
        boolean isHost = mOnLinePresenter.isBroadcast();
        findViewById(R.id.ll_online_host_tools).setVisibility(isHost ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_online_viewer_tools).setVisibility(isHost ? View.GONE : View.VISIBLE);

        findViewById(R.id.tv_online_close).setOnClickListener(v -> mOnLinePresenter.close());
        findViewById(R.id.tv_online_send).setOnClickListener(v -> {
            String text = etBarrage.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // The mute check only stops viewers, so the host can always send; a blocked or empty
            // text stays in the input field.
            if (mOnLinePresenter.isMute() && !isHost) {
                showMessage("主播已开启禁言");
                return;
            }
            mOnLinePresenter.sendBarrage(text);
            // The field is cleared only after the text has gone to the presenter.
            etBarrage.setText("");
        });
        tvMute.setOnClickListener(v -> {
            // Toggles from the presenter's own state and then redraws the label from what the
            // presenter now reports, not from the requested value.
            mOnLinePresenter.mute(!mOnLinePresenter.isMute());
            muteUpdate(mOnLinePresenter.isMute());
        });
        findViewById(R.id.tv_online_lottery).setOnClickListener(v -> mOnLinePresenter.lottery());
        findViewById(R.id.tv_online_switch_camera).setOnClickListener(v -> mOnLinePresenter.switchFrontCamera());
        // A whisper uses the same input field as a barrage, but empty text shows a hint instead of
        // doing nothing silently.
        findViewById(R.id.tv_online_note).setOnClickListener(v -> {
            String text = etBarrage.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                showMessage("请输入悄悄话内容");
                return;
            }
            mOnLinePresenter.sendNote(text);
            etBarrage.setText("");
        });
        findViewById(R.id.tv_online_send_pic).setOnClickListener(v -> selectPicture(broadcastBean));
        // Tapping the picture count only hides the red hint.
        tvPics.setOnClickListener(v -> showPicRedHint(false));

        TextureView videoView = findViewById(R.id.online_video_view);
        // The views are found and bound before this point because the presenter's callbacks write
        // to those fields.
        mOnLinePresenter.start(videoView);
        mOnLinePresenter.fetchLotteryMember();
        mOnLinePresenter.fetchNoteList();
        mOnLinePresenter.getOnlineImgRecords(false);
        // The counters and the mute label are drawn once from the current state; later changes
        // arrive through the callbacks.
        updateUsers();
        muteUpdate(mOnLinePresenter.isMute());
    }

    /** Picks one picture and opens the send screen with it. */
    private void selectPicture(BroadcastBean broadcastBean) {
        // Single selection with a maximum of one, so only result.get(0) is passed on.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result opens nothing.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        ARouter.getInstance().build("/online/image/send")
                                .withString(OnlineSendImageActivity.EXTRA_ID, broadcastBean.getWebCastId())
                                .withParcelable(OnlineSendImageActivity.EXTRA_PIC, result.get(0))
                                .navigation(OnLineActivity.this);
                    }

                    // Cancelling the picker leaves the room unchanged.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the page here; the page stays open until
        // closePage calls finish.
        mOnLinePresenter.close();
    }

    @Override
    protected void onDestroy() {
        if (mOnLinePresenter != null) {
            // exit runs before the shared instance is cleared, so it still sees the registered
            // presenter.
            mOnLinePresenter.exit();
            OnLinePresenter.setInstance(null);
        }
        super.onDestroy();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void updateMessage() {
        // The adaptor reads its rows from the presenter, so a redraw is all that is needed.
        mMessageAdaptor.notifyDataSetChanged();
    }

    @Override
    public void updateUsers() {
        // The count is the size of the presenter's user list, so 3 users show "3人观看".
        tvUsers.setText(mOnLinePresenter.getUsers().size() + "人观看");
    }

    @Override
    public void muteUpdate(boolean isMute) {
        // The label names the action a tap will perform: a muted room shows the unmute text.
        tvMute.setText(isMute ? "解除禁言" : "禁言");
    }

    /** The lottery result is shown at once, without the rolling animation. */
    @Override
    public void showLotteryAnimation() {
        mOnLinePresenter.showLotteryResultDialog();
    }

    @Override
    public void notifyLotteryMember() {
        // Redrawn from the size of the presenter's list, so 2 members show "中奖名单(2)".
        tvLotteryMembers.setText("中奖名单(" + mOnLinePresenter.getLotteryMemberList().size() + ")");
    }

    @Override
    public void notifyNoteRecordsChanged(boolean onClick) {
        // onClick is not used; only the count is redrawn.
        tvNotes.setText("悄悄话(" + mOnLinePresenter.getNotes().size() + ")");
    }

    @Override
    public void showPicRedHint(boolean isShow) {
        vPicHint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** A picture sent by someone else lights the red hint on the picture count. */
    @Override
    public void updatePicList(boolean isAdd) {
        // With isAdd false only the count changes and the red hint stays as it is.
        tvPics.setText("图片(" + mOnLinePresenter.getRecordModels().size() + ")");
        if (isAdd) {
            showPicRedHint(true);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void dismissProgress() {
        // Closes whatever dialog the base activity shows.
        dismissDialog();
    }

    /** The picture count has no paged list here, so there is nothing to stop. */
    @Override
    public void finishLoadMore(boolean hasMore) {
    }
}
