/*
 * Handles a tap on a meeting-invite chat row. enterConference asks the server how the user has
 * answered the invite. It then goes straight to the entry check, reports an earlier refusal, or
 * shows an agree/refuse dialog whose choice confirm posts. Agreeing chains into check, which opens
 * the calling screen if entry is allowed. Refusing posts the answer and sends a refusal text into
 * the chat. Every request takes the conference id from the model parsed in setMessage.
 */
package com.sk.weichat.view.chatHolder.present;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.meetting.model.MeetInviteModel;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.view.chatHolder.MeetingViewHolder;
import com.sk.weichat.view.chatHolder.MeettingView;
import com.sk.weichat.view.chatHolder.present.model.MeetStatus;

import java.util.HashMap;
import java.util.Map;

public class MeettingPresenter {

    /**
     * Receives the progress and message calls. Each request casts it to MeetingViewHolder to get
     * its context, so it must be that type.
     */
    private MeettingView mMeettingView;
    private ChatMessage mChatMessage;
    /**
     * Each request reads its conference id from this model. The request methods therefore depend
     * on the message content having parsed.
     */
    private MeetInviteModel mMeetInviteModel;


    /**
     * Parsing happens at once through setMessage, so the model is ready before any click can start
     * a request.
     */
    public MeettingPresenter(MeettingView mMeettingView, ChatMessage chatMessage) {
        this.mMeettingView = mMeettingView;
        setMessage(chatMessage);
    }

    /**
     * Keeps the message and its parsed model in step. The requests use the model, while the dialog
     * text uses the message's sender name.
     */
    public void setMessage(ChatMessage message) {
        this.mChatMessage = message;
        try {
            this.mMeetInviteModel = GsonUtil.buildGson().fromJson(mChatMessage.getContent(), MeetInviteModel.class);
        } catch (RuntimeException e) {
            // Content that is not the meeting's JSON leaves no model; the row shows the generic invite.
            this.mMeetInviteModel = null;
        }
    }

    /**
     * Posts the user's answer as type "0" for agree or "1" for refuse. On agreement the progress
     * shown here stays open, and check closes it after the entry request. On refusal or any
     * failure it is dismissed here.
     */
    private void confirm(boolean isAgree) {
        mMeettingView.showProgress("正在处理中...");
        Map<String, String> map = new HashMap<>();
        map.put("id", mMeetInviteModel.getConferenceId());
        map.put("type", isAgree ? "0" : "1");
        HttpManager.doPostForm("ideal-new-org/api/conference/confirm", map, new RxCallback(((MeetingViewHolder) mMeettingView).mContext, false) {
            @Override
            public void onSuccess(RxResult data) {
                if (data.isSuccess()) {
                    // A refusal ends the flow without entering. A fixed refusal text is sent as a
                    // chat message, but only when the context is a ChatActivity; otherwise nothing
                    // is sent.
                    if(!isAgree){
                        mMeettingView.dismissProgress();
                        Context context = ((MeetingViewHolder) mMeettingView).mContext;
                        if (context instanceof ChatActivity) {
                            ((ChatActivity) context).sendText("已拒绝了您的会议邀请");
                        }
                    }else{
                        check();
                    }
                } else {
                    mMeettingView.dismissProgress();
                    mMeettingView.showMessage(data.getMessage());
                }
            }

            @Override
            public void onError(int errCode, String message) {
                mMeettingView.dismissProgress();
                mMeettingView.showMessage(message);
            }
        });
    }

    /**
     * The server's check value picks the branch. A value of 1 skips straight to check, and 2 only
     * shows a message. Any other value, such as the untouched 0, asks the user first.
     */
    public void enterConference() {
        mMeettingView.showProgress("正在校验中...");
        Map<String, Object> map = new HashMap<>();
        map.put("conferenceId", mMeetInviteModel.getConferenceId());
        HttpManager.doGet("ideal-new-org/api/conference/person/conference/status", map, new RxCallback(((MeetingViewHolder) mMeettingView).mContext, false) {
            @Override
            public void onSuccess(RxResult data) {
                if (data.isSuccess()) {
                    MeetStatus status = data.getData(MeetStatus.class);
                    if (status.getCheck() == 1) { //已同意
                        check();
                    } else if (status.getCheck() == 2) {
                        mMeettingView.dismissProgress();
                        mMeettingView.showMessage("您已拒绝此会议");
                    } else {
                        mMeettingView.dismissProgress();
                        // The dialog cannot be cancelled, so the user must pick one of the two
                        // buttons. Each button calls confirm, which shows its own progress.
                        new IOSDialog.Builder(activity)
                                .setTitle("会议邀请信息")
                                .setMessage(mChatMessage.getFromUserName() + " 邀请你进入他的私人会议室，请问是否进入")
                                .setCancelable(false)
                                .setPositiveButton("同意",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int paramInt) {
                                                confirm(true);
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton("拒绝",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                confirm(false);
                                            }
                                        }
                                ).show();
                    }
                } else {
                    mMeettingView.dismissProgress();
                    mMeettingView.showMessage(data.getMessage());
                }
            }

            @Override
            public void onError(int errCode, String message) {
                mMeettingView.dismissProgress();
                mMeettingView.showMessage(message);
            }
        });
    }


    /**
     * This is the last step before entering, and it dismisses the progress opened by
     * enterConference or confirm in every outcome. On success it opens "/meet/calling" through
     * ARouter with mCallType 4 and the conference id as meetingId. On failure it shows the
     * server's message.
     */
    public void check() {
        Map<String, Object> par = new HashMap<>();
        par.put("conferenceId", mMeetInviteModel.getConferenceId());
        HttpManager.doGet("ideal-new-org/api/conference/enter/check", par, new RxCallback(((MeetingViewHolder) mMeettingView).mContext, false) {
            @Override
            public void onSuccess(RxResult data) {
                mMeettingView.dismissProgress();
                if (data.isSuccess()) {
                    ARouter.getInstance().build("/meet/calling")
                            .withInt("mCallType", 4)
                            .withString("meetingId", mMeetInviteModel.getConferenceId())
                            .navigation();
                } else {
                    mMeettingView.showMessage(data.getMessage());
                }
            }

            @Override
            public void onError(int errCode, String message) {
                mMeettingView.dismissProgress();
                mMeettingView.showMessage(message);
            }
        });
    }
}
