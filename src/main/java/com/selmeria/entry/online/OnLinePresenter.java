/*
 * Runs one live-broadcast room screen. It creates a Zego Express engine, logs the current user
 * into the broadcast's room, then either publishes the local camera (when the user is the
 * organizer) or plays the organizer's stream. Chat, join and leave notices, lottery events, mute
 * toggles, pictures and notes travel as JSON barrage messages whose integer type selects the
 * branch in onMessageReceive, while HTTP endpoints keep the server-side records that seed and
 * confirm the in-memory lists. The view is also cast to Context and Activity, so the hosting
 * activity must implement it. Calls go constructor, start, then exit, and exit destroys the
 * engine.
 */
package com.selmeria.entry.online;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.JsonUtil;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.entry.EntryApplication;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.online.model.ImageRecordListResultModel;
import com.selmeria.entry.online.model.LotteryMember;
import com.selmeria.entry.online.model.OnlineDetail;
import com.selmeria.entry.online.model.OnlineMessage;
import com.selmeria.entry.online.model.OnlineNoteModel;
import com.selmeria.entry.online.model.OnlineNoteResultModel;
import com.selmeria.entry.online.model.RecordModel;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.bean.BroadcastBean;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OnLinePresenter {
    private static final String TAG = "OnLineLog";
    /**
     * Holds the presenter other screens reach through getInstance; nothing in this class assigns
     * it except setInstance, so it stays null until a caller stores one.
     */
    private static OnLinePresenter sOnLinePresenter;
    private OnLineView mOnLineView;
    private BroadcastBean mBroadcastBean;
    private ZegoExpressEngine mEngine;
    private long appID = 0L; // 请从官网控制台获取对应的 AppID 数字
    private String appSign = "YOUR_APP_SIGN"; // 请从官网控制台获取对应的 AppSign 字符串
    /**
     * Viewer list, replaced wholesale by getOnlineDetail and edited by join (type 1) and leave
     * (type 2) messages; contains and remove on it depend on OnlineUser.equals.
     */
    private List<OnlineUser> mUsers = new ArrayList<>();
    /**
     * Chat history shown by the view, appended from received type 0 and 1 barrages and from this
     * client's own type 0 and 1 sends once the engine reports success.
     */
    private List<OnlineMessage> mOnlineMessages = new ArrayList<>();
    /**
     * Guards the single join notice; sendBarrage resets it to true when a join send fails, so the
     * next CONNECTED state tries again.
     */
    private boolean isFirstTimeInit = true;
    /**
     * Current lottery winner, null until a type 3 or type 4 message or fetchLottery sets it;
     * confirmLotteryWinInfo and showLotteryResultDialog read it.
     */
    private OnlineUser mWinUser = null;
    /**
     * Records only the last value passed to mute(); incoming type 5 and 6 messages update the view
     * but leave this field unchanged.
     */
    private boolean isMute = false;

    private List<RecordModel> mRecordModels = new ArrayList<>();
    /**
     * Page number last reported by the server for the picture list; a load-more request asks for
     * this value plus one.
     */
    private int mCurrentPage = 1;
    private boolean isFrontCamera = true;

    /**
     * Holds only confirmed prize members after fetchLotteryMember filters the server response.
     */
    private List<LotteryMember> mLotteryMemberList = new ArrayList<>();
    /**
     * Notes kept newest first, because live notes are inserted at index 0.
     */
    private List<OnlineNoteModel> mNoteModels = new ArrayList<>();


    /**
     * Builds the engine at once, but nothing connects to the room until start is called.
     */
    public OnLinePresenter(OnLineView mOnLineView, BroadcastBean mBroadcastBean) {
        this.mOnLineView = mOnLineView;
        this.mBroadcastBean = mBroadcastBean;
        initEngine();
    }

    /**
     * 是否为直播发起人
     */
    public boolean isBroadcast() {
        // True when the logged-in user's id equals the broadcast organizer's id; this single test
        // chooses publish or play, join notices, note collection and how closing works.
        return UserInfoBean.getInstance().getSkUserId().equals(mBroadcastBean.getOrganizerSkUserId());
    }

    /**
     * 获取中奖名单
     */
    public void fetchLotteryMember() {
        // Replaces the prize-member list with the server's list, drops unconfirmed members, then
        // tells the view; a failed request leaves the list as it was, and a response that is not
        // successful notifies nothing.
        HashMap<String, Object> param = new HashMap<>();
        param.put("id",mBroadcastBean.getWebCastId());
        HttpManager.doGet("ideal-new-org/api/webCast/getPrizeMember", param, new RxCallback((Context) mOnLineView,false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    mLotteryMemberList = rxResult.getList(LotteryMember[].class);
                    if (mLotteryMemberList != null && !mLotteryMemberList.isEmpty()) {
                        // An explicit iterator is used because removing from the list inside a
                        // for-each loop would throw ConcurrentModificationException.
                        Iterator<LotteryMember> iterator = mLotteryMemberList.iterator();
                        while (iterator.hasNext()) {
                            LotteryMember mLotteryMember = iterator.next();
                            if (!mLotteryMember.getConfirm()) {
                                iterator.remove();
                            }
                        }
                    }
                    mOnLineView.notifyLotteryMember();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }


    /**
     * Creates the engine from the app credentials and the application context, turns on hardware
     * encoding, hardware decoding and verbose debug output, then installs one event handler that
     * feeds room, stream and barrage events back into this presenter.
     */
    private void initEngine() {
        boolean useTestEnv = false;

        if (BaseApplication.BASE_APPLICATION_ID.equals("com.selmeria.entry.gwy")) {
            useTestEnv = false;  //true 为测试环境  false为正式环境
        }
        // createEngine registers the instance that ZegoExpressEngine.getEngine returns later in
        // start, so start relies on this call having run first.
        mEngine = ZegoExpressEngine.createEngine(appID, appSign, useTestEnv, ZegoScenario.GENERAL, EntryApplication.getInstance(), null);
        mEngine.enableHardwareDecoder(true);
        mEngine.enableHardwareEncoder(true);
        mEngine.setDebugVerbose(true, ZegoLanguage.CHINESE);
        mEngine.setEventHandler(new IZegoEventHandler() {
            @Override
            //登录房间回调
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                LogUtils.i(TAG, "onRoomStateUpdate: roomID = " + roomID + ", state = " + state + ", errorCode = " + errorCode);
                // A login error is only logged; no retry or view update follows.
                if (errorCode != 0) {
                    LogUtils.i(TAG, String.format("login room fail, errorCode: %d", errorCode));
                } else if (state == ZegoRoomState.CONNECTED) {
                    // Runs each time the room reports CONNECTED, so the viewer list and mute state
                    // are reloaded after every connect, while isFirstTimeInit keeps the join
                    // notice to one successful send.
                    getOnlineDetail();
                    sendLoginMessage();
                }
            }

            @Override
            //房间流变化
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
                LogUtils.i(TAG, "onRoomStreamUpdate: roomID = " + roomID + ", updateType = " + updateType);

            }

            @Override
            //ZegoExpress错误
            public void onDebugError(int errorCode, String funcName, String info) {
                LogUtils.i(TAG, "onDebugError: errorCode = " + errorCode + ", funcName = " + funcName + ", info = " + info);

            }

            @Override
            //推流状态更改回调
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errCode, JSONObject extendedData) {
                LogUtils.i(TAG, "onPublisherStateUpdate: streamID = " + streamID + ", state = " + state + ", errCode = " + errCode);
            }

            @Override
            //拉流状态更新回调
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errCode, JSONObject extendedData) {
                LogUtils.i(TAG, "onPlayerStateUpdate: streamID = " + streamID + ", state = " + state + ", errCode = " + errCode);
            }

            @Override
            //拉流质量回调
            public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
                super.onPlayerQualityUpdate(streamID, quality);
            }

            @Override
            //接收弹幕消息
            public void onIMRecvBarrageMessage(String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) {
                super.onIMRecvBarrageMessage(roomID, messageList);
                // Each barrage is decoded on its own; a message that fails to parse or to handle
                // is caught and skipped, so the rest of the batch is still handled, and the view
                // refreshes once more after the loop.
                for (int i = 0; i < messageList.size(); i++) {
                    ZegoBarrageMessageInfo message = messageList.get(i);
                    try {
                        OnlineMessage onlineMessage = JsonUtil.getInstance().json2T(message.message, OnlineMessage.class);
                        onMessageReceive(onlineMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mOnLineView.updateMessage();
            }

            @Override
            //视频宽高改变回调
            public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
                super.onPlayerVideoSizeChanged(streamID, width, height);
            }

            @Override
            public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {

            }

            @Override
            public void onIMRecvBroadcastMessage(String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {
            }
        });
    }

    public void switchFrontCamera() {
        // Flips the stored flag first, then applies it, so the first call moves from the front
        // camera to the rear one.
        isFrontCamera = !isFrontCamera;
        mEngine.useFrontCamera(isFrontCamera);
    }

    private void onMessageReceive(OnlineMessage message) {
        // Types 1 to 4 carry "userId-name" in the content, split on '-' with index 0 as the id and
        // index 1 as the name; for example "1024-Lin" gives id 1024 and name Lin.
        switch (message.getType()) {
            case 0: // 普通消息
                mOnlineMessages.add(message);
                mOnLineView.updateMessage();
                break;
            case 1: // 观看直播消息
                String[] extras1 = message.getContent().split("-");
                OnlineUser onlineUser1 = new OnlineUser();
                onlineUser1.setSkUserId(extras1[0]);
                onlineUser1.setName(extras1[1]);
                // Skips a duplicate viewer, but the join notice is still added to the chat below.
                if (!mUsers.contains(onlineUser1)) {
                    mUsers.add(onlineUser1);
                }
                mOnlineMessages.add(message);
                mOnLineView.updateUsers();
                mOnLineView.updateMessage();
                break;
            case 2: // 退出直播间
                String[] extras2 = message.getContent().split("-");
                OnlineUser onlineUser2 = new OnlineUser();
                onlineUser2.setSkUserId(extras2[0]);
                onlineUser2.setName(extras2[1]);
                // Removes by equality; a leave notice for a user not in the list changes nothing,
                // though the view still refreshes.
                mUsers.remove(onlineUser2);
                mOnLineView.updateUsers();
                break;
            case 3: // 抽奖开始 有摇奖动画
                String[] extras3 = message.getContent().split("-");
                // Type 3 records the winner together with the phone carried in the message and
                // plays the draw animation on every receiving client.
                mWinUser = new OnlineUser();
                mWinUser.setSkUserId(extras3[0]);
                mWinUser.setPhone(message.getPhone());
                mWinUser.setName(extras3[1]);
                mOnLineView.showLotteryAnimation();
                break;
            case 4: // 抽奖完成
                String[] extras4 = message.getContent().split("-");
                // Type 4 replaces the winner without a phone number and triggers no view update.
                mWinUser = new OnlineUser();
                mWinUser.setSkUserId(extras4[0]);
                mWinUser.setName(extras4[1]);
                break;
            case 5: // 静音
                mOnLineView.muteUpdate(true);
                // Muting also wipes the chat history on receiving clients; unmuting leaves the
                // history alone.
                mOnlineMessages.clear();
                mOnLineView.updateMessage();
                break;
            case 6: // 取消静音
                mOnLineView.muteUpdate(false);
                break;
            case 7: // 上传图片
                RecordModel recordModel = new RecordModel();
                recordModel.setCreateTime(message.getTime());
                recordModel.setName(message.getFromUserName());
                recordModel.setSkUserId(message.getFromUserId());
                recordModel.setDesc(message.getContent());
                recordModel.setUrl(message.getPic());
                // Inserted at index 0 so the newest picture comes first; the true flag to
                // updatePicList marks a single live insertion, not a full reload.
                mRecordModels.add(0, recordModel);
                mOnLineView.updatePicList(true);
                break;
            case 8: // 笔记
                // Only the organizer collects notes, so on viewer devices type 8 messages are
                // dropped.
                if (isBroadcast()) {
                    updateNoteFromNew(message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts a note message into a note row at the head of the list and reports it with true,
     * while fetchNoteList reports a full reload with false.
     */
    private void updateNoteFromNew(OnlineMessage message) {
        OnlineNoteModel onlineNoteModel = new OnlineNoteModel();
        onlineNoteModel.setCreateTime(message.getTime());
        onlineNoteModel.setName(message.getFromUserName());
        onlineNoteModel.setSkUserId(message.getFromUserId());
        onlineNoteModel.setContent(message.getContent());
        mNoteModels.add(0, onlineNoteModel);
        mOnLineView.notifyNoteRecordsChanged(true);
    }

    /**
     * Sends the viewer's join notice once per successful send; the organizer never announces
     * itself.
     */
    private void sendLoginMessage() {
        // 如果是主播 首次不需要发自己进入直播间的通知
        if (isBroadcast()) return;
        if (!isFirstTimeInit) return;
        isFirstTimeInit = false; // 下次不再通知进入直播间

        OnlineMessage message = OnlineMessage.newInstance();
        message.setType(1);
        // Uses the same "userId-name" content format that onMessageReceive splits for types 1 and
        // 2.
        message.setContent(UserInfoBean.getInstance().getSkUserId() + "-" + UserInfoBean.getInstance().getUserName());
        sendBarrage(message);
    }

    public void start(Object surfaceView) {
        // Picks the preset whose width is the closer ratio to the screen width, either way: 1440
        // px gives 2.0 against 720 and 1.33 against 1080, so 1080P; 720 px gives 1.0 against 1.5,
        // so 720P; the switch happens near 882 px, e.g. 880 px gives 1.222 against 1.227 and stays
        // at 720P.
        int widthPixels = DensityUtil.getDisplayWidth((Activity) mOnLineView); // 手机屏幕像素宽 如1440
        // 令分辨率宽度尽量接近手机屏幕像素宽度，则画面质量最佳
        float widthDivisor = Math.max((float) widthPixels / 720, (float) 720 / widthPixels); // 看距离720p差多远
        float x1080pDivisor = Math.max((float) widthPixels / 1080, (float) 1080 / widthPixels); // 看距离1080p差多远

        ZegoVideoConfig config;
        if (widthDivisor > x1080pDivisor) {
            config = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_1080P);
        } else {
            config = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_720P);
        }
        ZegoExpressEngine.getEngine().setVideoConfig(config); // 设置前务必保证SDK已初始化

        // 登录房间
        login();
        if (isBroadcast()) {
            startPushingStream(surfaceView); // 推流
        } else {
            startFetchStream(surfaceView); // 拉流
        }
    }

    private void login() {
        ZegoUser user = new ZegoUser(UserInfoBean.getInstance().getSkUserId(), UserInfoBean.getInstance().getUserName());
        ZegoRoomConfig roomConfig = new ZegoRoomConfig();
        // Asks the room to report users joining and leaving through onRoomUserUpdate.
        roomConfig.isUserStatusNotify = true;
        mEngine.loginRoom(mBroadcastBean.getThirdRoomId(), user, roomConfig);
        // Viewers report watch status 0 to the server on entering; exit reports 1 on leaving.
        if (!isBroadcast()) {
            endWatch(0);
        }
    }

    private void startPushingStream(Object surfaceView) {
        // 开始推流
        mEngine.startPublishingStream(mBroadcastBean.getThirdStreamId());
        // 开启本地预览
        ZegoCanvas previewCanvas = new ZegoCanvas(surfaceView);
        mEngine.startPreview(previewCanvas);
    }

    //停止推流
    public void stopPushingStream() {
        // Stops publishing and the local preview together; exit calls this for the organizer
        // before logging out.
        mEngine.stopPublishingStream();
        mEngine.stopPreview();
    }

    private void startFetchStream(Object surfaceView) {
        // 播放流
        ZegoCanvas playCanvas = new ZegoCanvas(surfaceView);
        mEngine.startPlayingStream(mBroadcastBean.getThirdStreamId(), playCanvas);
    }

    /**
     * Broadcasts type 5 or 6 to the room and separately saves status "1" or "0" on the server; the
     * barrage goes out whatever the HTTP result is, and only server failures are shown.
     */
    public void mute(boolean isMute) {
        this.isMute = isMute;
        OnlineMessage message = OnlineMessage.newInstance();
        message.setType(isMute ? 5 : 6);
        sendBarrage(message);

        Map<String, String> param = new HashMap<>();
        param.put("id", mBroadcastBean.getWebCastId());
        param.put("status", isMute ? "1" : "0");
        HttpManager.doPostForm("ideal-new-org/api/webCast/setIfShutUp", param, new RxCallback((Context) mOnLineView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (!rxResult.isSuccess()) {
                    mOnLineView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mOnLineView.showMessage(errorMessage);
            }
        });
    }


    public void stopFetchStream() {
        // 停止播放
        mEngine.stopPlayingStream(mBroadcastBean.getThirdStreamId());
    }

    public void sendBarrage(OnlineMessage onlineMessage) {
        // Serializes the message to JSON and sends it to the broadcast's room; all local
        // bookkeeping waits for the engine's result callback.
        mEngine.sendBarrageMessage(mBroadcastBean.getThirdRoomId(), JsonUtil.getInstance().object2Json(onlineMessage), new IZegoIMSendBarrageMessageCallback() {
            @Override
            public void onIMSendBarrageMessageResult(int errorCode, String messageID) {
                if (errorCode == 0) {
                    // On success, only the sender's own chat (0, 1) and picture (7) messages are
                    // added locally; other types such as mute, lottery and notes get no local echo
                    // here.
                    if (onlineMessage.getType() == 0 || onlineMessage.getType() == 1) {
                        mOnlineMessages.add(onlineMessage);
                        mOnLineView.updateMessage();
                        return;
                    }else if(onlineMessage.getType() == 7){
                        RecordModel recordModel = new RecordModel();
                        recordModel.setCreateTime(onlineMessage.getTime());
                        recordModel.setName(onlineMessage.getFromUserName());
                        recordModel.setSkUserId(onlineMessage.getFromUserId());
                        recordModel.setDesc(onlineMessage.getContent());
                        recordModel.setUrl(onlineMessage.getPic());
                        mRecordModels.add(0, recordModel);
                        mOnLineView.updatePicList(true);
                        return;
                    }
                } else {
                    // A failed join notice is silent and rearms isFirstTimeInit so the next
                    // CONNECTED retries; any other failed type shows a send-failure message.
                    if (onlineMessage.getType() == 1) {
                        isFirstTimeInit = true;
                    } else {
                        mOnLineView.showMessage("消息发送失败");
                    }
                }
            }
        });
    }

    /**
     * Wraps plain chat text as a type 0 message.
     */
    public void sendBarrage(String barrage) {
        OnlineMessage onlineMessage = OnlineMessage.newInstance();
        onlineMessage.setType(0);
        onlineMessage.setContent(barrage);
        sendBarrage(onlineMessage);
    }

    /**
     * Sends the note to the room as type 8 and also saves it on the server; the local list is
     * updated only when the server save succeeds, not on the barrage result.
     */
    public void sendNote(String note) {
        OnlineMessage message = OnlineMessage.newInstance();
        message.setType(8);
        message.setContent(note);
        sendBarrage(message);

        HashMap<String, Object> param = new HashMap<>();
        param.put("content", note);
        param.put("id", mBroadcastBean.getWebCastId());
        HttpManager.doPostJson("ideal-new-org/api/webCast/recordUploadWhisper", param, new RxCallback((Context) mOnLineView,false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    updateNoteFromNew(message);
                } else {
                    mOnLineView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mOnLineView.showMessage(errorMessage);
            }
        });
    }

    /**
     * Loads the whole note list as one page of up to 9999 rows and replaces the local list with
     * it.
     */
    public void fetchNoteList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("currentPage", 1);
        param.put("pageSize", 9999);
        param.put("id", mBroadcastBean.getWebCastId());
        HttpManager.doGet("ideal-new-org/api/webCast/getUploadWhisperList", param, new RxCallback((Context) mOnLineView,false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    OnlineNoteResultModel resultModel = rxResult.getData(OnlineNoteResultModel.class);
                    mNoteModels = resultModel.getRecords();
                    mOnLineView.notifyNoteRecordsChanged(false);
                } else {
                    mOnLineView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mOnLineView.showMessage(errorMessage);
            }
        });

    }

    /**
     * Refuses to draw while the viewer list is empty, otherwise asks for confirmation; the cancel
     * listener takes no action of its own.
     */
    public void lottery() {
        if (mUsers.isEmpty()) {
            mOnLineView.showMessage("当前直播没有人观看，无法抽奖");
            return;
        }
        new IOSDialog.Builder((Context) mOnLineView).setMessage("是否开始抽奖？").setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        fetchLottery();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Lets the server pick the winner, takes the first returned user, then broadcasts type 3 with
     * "id-name" and the phone so viewers animate; the organizer plays the animation locally
     * because type 3 is not echoed by sendBarrage.
     */
    private void fetchLottery() {
        mOnLineView.showProgress("正在加载名单...");
        Map<String, String> param = new HashMap<>();
        param.put("id", mBroadcastBean.getWebCastId());
        HttpManager.doPostForm("ideal-new-org/api/webCast/lotteryPrizeMember", param, new RxCallback((Context) mOnLineView,false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    List<OnlineUser> onlineUsers = rxResult.getList(OnlineUser[].class);
                    OnlineUser onlineUser = onlineUsers.get(0);
                    mWinUser = onlineUser;
                    mOnLineView.dismissProgress();
                    OnlineMessage message = OnlineMessage.newInstance();
                    message.setType(3);
                    message.setContent(mWinUser.getSkUserId() + "-" + mWinUser.getName());
                    message.setPhone(onlineUser.getPhone());
                    sendBarrage(message);
                    mOnLineView.showLotteryAnimation();
                } else {
                    mOnLineView.dismissProgress();
                    mOnLineView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mOnLineView.dismissProgress();
                mOnLineView.showMessage(errorMessage);
            }
        });
    }

    /**
     * Confirms the current winner on the server and, on success, broadcasts type 4; it reads
     * mWinUser, so a winner must have been set first.
     */
    public void confirmLotteryWinInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("id", mBroadcastBean.getWebCastId());
        HttpManager.doPostForm("ideal-new-org/api/webCast/confirmPrizeMember", param, new RxCallback((Context) mOnLineView,false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    OnlineMessage message = OnlineMessage.newInstance();
                    message.setType(4);
                    message.setContent(mWinUser.getSkUserId() + "-" + mWinUser.getName());
                    message.setPhone(mWinUser.getPhone());
                    sendBarrage(message);
                } else {
                    mOnLineView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mOnLineView.showMessage(errorMessage);
            }
        });
    }

    /**
     * Reloads the viewer list and mute state from the server, replacing whatever join and leave
     * messages had built up.
     */
    public void getOnlineDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", mBroadcastBean.getWebCastId());
        HttpManager.doGet("ideal-new-org/api/webCast/getOtherDetail", param, new RxCallback((Context) mOnLineView,false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    OnlineDetail onlineDetail = rxResult.getData(OnlineDetail.class);
                    mUsers = onlineDetail.getOnlineMember();
                    mOnLineView.updateUsers();
                    mOnLineView.muteUpdate(onlineDetail.isMute());
                } else {
                    mOnLineView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mOnLineView.showMessage(errorMessage);
            }
        });
    }

    /**
     * Shows the winner's name and phone; pressing confirm closes the dialog, and only when the
     * current user is the winner does it also confirm the prize on the server.
     */
    public void showLotteryResultDialog() {
        Context mContext = (Context) mOnLineView;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_lottery_result, null);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        TextView tvResult = layout.findViewById(R.id.tv_lottery_result);
        tvResult.setText(mWinUser.getName() + "   " + mWinUser.getPhone());
        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mWinUser.getSkUserId().equals(UserInfoBean.getInstance().getSkUserId())) {
                    confirmLotteryWinInfo();
                }
            }
        });
        dialog.show();
        // Closes the dialog after 15000 ms (15 seconds) if it is still open; the isShowing check
        // skips an already dismissed dialog, and this automatic close never confirms the prize.
        tvConfirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 15000);
    }

    /**
     * The organizer must confirm and end the broadcast on the server before the page closes; a
     * viewer closes the page at once.
     */
    public void close() {
        if (isBroadcast()) {
            new IOSDialog.Builder((Context) mOnLineView).setMessage("你确定要关闭直播吗？").setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            endOnline(mBroadcastBean.getWebCastId());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        } else {
            mOnLineView.closePage();
        }
    }

    /**
     * The page closes only after the server reports success; on any failure the progress indicator
     * is cleared and the room stays open.
     */
    private void endOnline(String id) {
        mOnLineView.showProgress("正在结束直播...");
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        HttpManager.doPostForm("ideal-new-org/api/webCast/end", param, new RxCallback((Context) mOnLineView,false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mOnLineView.dismissProgress();
                if (rxResult.isSuccess()) {
                    mOnLineView.showMessage("直播已结束");
                    mOnLineView.closePage();
                } else {
                    mOnLineView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mOnLineView.dismissProgress();
                mOnLineView.showMessage(errorMessage);
            }
        });
    }

    /**
     * Sends the watch status as a string, 0 from login and 1 from exit, and ignores both the
     * result and any error.
     */
    private void endWatch(int status) {
        Map param = new HashMap();
        param.put("id", mBroadcastBean.getWebCastId());
        param.put("status", status + "");
        HttpManager.doPostForm("ideal-new-org/api/webCast/recordViewStatus", param, new RxCallback((Context) mOnLineView,false) {
            @Override
            public void onSuccess(RxResult rxResult) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Order matters: the stream stops first, a viewer queues the type 2 leave notice while still
     * in the room, then logout, the viewer's status 1 report, and finally engine destruction.
     */
    public void exit() {
        if (isBroadcast()) {
            stopPushingStream();
        } else {
            stopFetchStream();
            OnlineMessage message = OnlineMessage.newInstance();
            message.setType(2);
            message.setContent(UserInfoBean.getInstance().getSkUserId() + "-" + UserInfoBean.getInstance().getUserName());
            sendBarrage(message);
        }
        mEngine.logoutRoom(mBroadcastBean.getThirdRoomId());
        if (!isBroadcast()) {
            endWatch(1);
        }
        destroy();
    }

    /**
     * Releases the engine and clears the field; after this no method that touches mEngine may be
     * called on this presenter.
     */
    private void destroy() {
        ZegoExpressEngine.destroyEngine(null);
        mEngine = null;
    }

    /**
     * A refresh asks for page 1 and replaces the list; a load-more asks for mCurrentPage + 1, e.g.
     * 3 after page 2, appends the rows and closes the load-more state; pages hold 20 rows and
     * mCurrentPage takes the page number the server returns.
     */
    public void getOnlineImgRecords(boolean isLoadMore) {
        int page = 1;
        if (isLoadMore) {
            page = mCurrentPage + 1;
        }
        Map<String, Object> para = new HashMap<>();
        para.put("currentPage", page);
        para.put("pageSize", 20);
        para.put("id", getBroadcastBean().getWebCastId());
        HttpManager.doGet("ideal-new-org/api/webCast/getUploadPictureList", para, new RxCallback((Context) mOnLineView,false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    ImageRecordListResultModel resultModel = rxResult.getData(ImageRecordListResultModel.class);
                    mCurrentPage = resultModel.getCurrent();
                    if (isLoadMore) {
                        mRecordModels.addAll(resultModel.getRecords());
                        mOnLineView.finishLoadMore(true);
                    } else {
                        mRecordModels = resultModel.getRecords();
                    }
                    mOnLineView.updatePicList(false);
                } else {
                    mOnLineView.showMessage(rxResult.getMessage());
                    if (isLoadMore){
                        mOnLineView.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mOnLineView.showMessage(errorMessage);
                if (isLoadMore){
                    mOnLineView.finishLoadMore(false);
                }
            }
        });
    }

    public static OnLinePresenter getInstance() {
        // Returns null until setInstance has stored a presenter.
        return sOnLinePresenter;
    }

    public static void setInstance(OnLinePresenter onLinePresenter) {
        sOnLinePresenter = onLinePresenter;
    }

    public BroadcastBean getBroadcastBean() {
        return mBroadcastBean;
    }

    public List<LotteryMember> getLotteryMemberList() {
        return mLotteryMemberList;
    }

    public List<OnlineMessage> getMessages() {
        return mOnlineMessages;
    }

    public List<OnlineNoteModel> getNotes() {
        return mNoteModels;
    }

    public List<RecordModel> getRecordModels() {
        // Returns the live list; refreshes assign a new list object, so callers must fetch it
        // again after updatePicList instead of keeping an old reference.
        return mRecordModels;
    }

    public List<OnlineUser> getUsers() {
        // Also the live list, replaced on every getOnlineDetail, so a reference held across
        // updateUsers can be stale.
        return mUsers;
    }

    public boolean isMute() {
        return isMute;
    }
}
