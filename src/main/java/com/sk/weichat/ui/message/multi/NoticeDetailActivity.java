/*
 * Shows one group notice: it can first check with the server that the notice is still valid, then
 * loads its detail, shows its type, text and attachments, and lets the user confirm reading it.
 * With type 0, onCreate calls getNoticeStatus, which builds the screen through showUI only when
 * the server reports status 1; any other type goes straight to showUI. getNoticeDetail stores the
 * detail in mNoticeDetailBean and hands it to updateUI, and when a roomId is known it also
 * broadcasts read events for matching local chat messages. The confirm button calls readNotice,
 * whose success reloads the detail so the button reflects the new read state.
 */
package com.sk.weichat.ui.message.multi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.bean.UserInfoBean;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.FileListBean;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.NoticeDetailBean;
import com.sk.weichat.bean.NoticeUser;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.broadcast.OtherBroadcast;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class NoticeDetailActivity extends BaseActivity {
    String noticeId;
    String roomId;
    /**
     * Taken from the "type" extra, defaulting to 0 when absent; 0 makes onCreate run the status
     * check before showing anything.
     */
    int stepType;
    private Button btnConfirm;
    LinearLayout attachment_layout;
    private TextView et_proclamation;
    private TextView mTvTitle;
    /**
     * Last detail loaded from the server; cleared at the start of each getNoticeDetail call and
     * null until a successful response arrives.
     */
    NoticeDetailBean mNoticeDetailBean;

    /**
     * Opens the notice with type 0, so its status is checked before it is shown.
     */
    public static void gotoActivity(Context context, String noticeId, String roomId) {
        gotoActivity(context, noticeId, roomId, 0);
    }

    /**
     * type picks the start path in onCreate: 0 checks the status first, any other value shows the
     * notice directly.
     */
    public static void gotoActivity(Context context, String noticeId, String roomId, int type) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("noticeId", noticeId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Puts no roomId or type extra, so onCreate gets a null roomId (no read broadcasts are sent)
     * and type 0 (the status is checked first).
     */
    public static void gotoActivity(Activity ctx, String noticeId) {
        Intent intent = new Intent(ctx, NoticeDetailActivity.class);
        intent.putExtra("noticeId", noticeId);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window lay out beyond the screen limits, for example behind the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        noticeId = getIntent().getStringExtra("noticeId");
        roomId = getIntent().getStringExtra("roomId");
        // type 0: check the notice status before showing it
        stepType = getIntent().getIntExtra("type", 0);
        if (stepType == 0) {
            // No content view is set on this path; showUI sets it only once the status check
            // reports a normal notice, so a notice in any other state is never drawn.
            getNoticeStatus(noticeId);
        } else {
            showUI();
        }
    }

    /**
     * Asks the server for the notice's status. The progress dialog is dismissed in both callbacks,
     * and every outcome except status 1 closes the activity.
     */
    private void getNoticeStatus(String noticeId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("noticeId", noticeId);
        DialogHelper.showDefaulteMessageProgressDialog(this);// 网络请求
        HttpUtils.get().url(coreManager.getConfig().ROOM_NOTICE_STATUS).params(params)
                .build().execute(new BaseCallback<Integer>(Integer.class) {
                    @Override
                    public void onResponse(ObjectResult<Integer> result) {
                        DialogHelper.dismissProgressDialog();
                        // 0 已作废 1 正常  2 删除或撤回
                        if (result.getResultCode() == 1 && result.getData() != null) {
                            switch (result.getData()) {
                                case 0:
                                    showToast("该公告已作废");
                                    finish();
                                    break;
                                case 1:
                                    showUI();
                                    break;
                                case 2:
                                    showToast("该公告已撤回或已删除");
                                    finish();
                                    break;
                                // Status values other than 0, 1 and 2 close the activity silently.
                                default:
                                    finish();
                                    break;
                            }
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissProgressDialog();
                        ToastUtil.showErrorNet(mContext);
                        finish();
                    }
                });
    }

    /**
     * Must come before getNoticeDetail's response: updateUI writes to mTvTitle, et_proclamation,
     * attachment_layout and btnConfirm, which are bound only by initActionBar and initView.
     */
    private void showUI() {
        setContentView(R.layout.activity_notice_detail);
        initActionBar();
        initView();
        getNoticeDetail(noticeId);
    }


    /**
     * Fetches the notice detail. It is called from showUI and again by readNotice to refresh after
     * the user confirms.
     */
    private void getNoticeDetail(String noticeId) {
        // Cleared so that a reload leaves no earlier detail in place while the new request is
        // pending.
        mNoticeDetailBean = null;

        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("noticeId", noticeId);
        DialogHelper.showDefaulteMessageProgressDialog(this);
        HttpUtils.get().url(coreManager.getConfig().ROOM_NOTICE_DETAIL).params(params)
                .build().execute(new BaseCallback<NoticeDetailBean>(NoticeDetailBean.class) {
            @Override
            public void onResponse(ObjectResult<NoticeDetailBean> result) {
                DialogHelper.dismissProgressDialog();
                // Only result code 1 updates the screen; updateUI ignores null data, so a code of
                // 1 with no data leaves the views as they were.
                if (result.getResultCode() == 1) {
                    mNoticeDetailBean = result.getData();
                    updateUI(mNoticeDetailBean);
                } else {
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                DialogHelper.dismissProgressDialog();
                ToastUtil.showErrorNet(mContext);
                finish();
            }
        });
        // Runs right after the request is sent, not after it succeeds, so the read broadcasts go
        // out whatever the detail load returns; it is skipped when no roomId was passed.
        if (roomId != null && !TextUtils.isEmpty(roomId)) {
            setChatMessageRead(noticeId, roomId);
        }
    }

    /**
     * 公告已读
     */
    public void readNotice(String noticeId) {

        // Marks the notice read for the current user. On result code 1 it reloads the detail so
        // updateUI rechecks the unread list and disables the button; on failure it only shows a
        // toast, and the button stays enabled for another try.
        HashMap<String, String> params = new HashMap<>();
        params.put("noticeId", noticeId);
        params.put("access_token", CoreManager.getInstance(this).getSelfStatus().accessToken);

        HttpUtils.get().url(CoreManager.getInstance(this).getConfig().READ_NOTICE)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {

                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        if (result.getResultCode() == 1) {
                            getNoticeDetail(noticeId);
                        } else {
                            showToast(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络异常");
                    }
                });
    }

    /**
     * Looks up the room's local group conversation, then scans its messages of type 1001. For each
     * one whose JSON content holds this noticeId and that was not sent by the current user, it
     * broadcasts an OtherBroadcast.Read intent that describes the message.
     */
    private void setChatMessageRead(String noticeId, String roomId) {
        Friend friend = FriendDao.getInstance().getMucFriendByRoomId(CoreManager.getInstance
                (MyApplication.getContext()).getSelf().getUserId(), roomId);
        // Without a stored conversation for this room there are no local messages to scan.
        if (friend == null) {
            return;
        }
        List<ChatMessage> messageFromType = ChatMessageDao.getInstance().getMessageFromType
                (CoreManager.getInstance(MyApplication.getContext()).getSelf().getUserId(), friend
                .getUserId(), 1001);
        if (messageFromType == null) {
            return;
        }
        for (ChatMessage msg : messageFromType) {
            try {
                // Content that is not a JSON object throws; the catch below logs it, so one bad
                // message does not stop the scan. A missing noticeId key yields an empty string,
                // which never matches.
                String txNoticeId = new JSONObject(msg.getContent()).optString("noticeId");
                if (txNoticeId != null && !TextUtils.isEmpty(txNoticeId) && txNoticeId.equals
                        (noticeId)) {
                    // A matching message sent by this user is skipped, and the scan goes on to
                    // later matches.
                    if (msg.isMySend()) {
                        continue;
                    }
                    Intent intent = new Intent();
                    intent.setAction(OtherBroadcast.Read);
                    Bundle bundle = new Bundle();
                    bundle.putString("packetId", msg.getPacketId());
                    bundle.putString("msgFromUserId", msg.getFromUserId());
                    bundle.putBoolean("isGroup", true);
                    // friendId is the room conversation's id, and fromUserName is the current
                    // user's nickname in the room, not the sender's name.
                    bundle.putString("friendId", friend.getUserId());
                    bundle.putString("fromUserName", friend.getRoomMyNickName());
                    intent.putExtras(bundle);
                    mContext.sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The back arrow closes the screen. The title starts as the generic bulletin text until
     * updateUI replaces it by notice type, and the right-hand title action is hidden.
     */
    private void initActionBar() {
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_title_center);
        mTvTitle.setText(R.string.group_bulletin);

        TextView mTvSubmit = (TextView) findViewById(R.id.tv_title_right);
        mTvSubmit.setVisibility(View.GONE);
    }

    private void initView() {
        et_proclamation = (TextView) findViewById(R.id.et_proclamation);

        attachment_layout = (LinearLayout) findViewById(R.id.attachment_layout);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    /**
     * Shows a loaded notice; a null bean changes nothing.
     */
    private void updateUI(NoticeDetailBean noticeDetailBean) {
        if (noticeDetailBean != null) {
            // Notice types other than 0, 1 and 2 keep the title set in initActionBar.
            switch (noticeDetailBean.getNoticeType()) {
                case 0:
                    mTvTitle.setText("普通公告");
                    break;
                case 1:
                    mTvTitle.setText("紧急公告");
                    break;
                case 2:
                    mTvTitle.setText("重要公告");
                    break;
            }
            et_proclamation.setText(noticeDetailBean.getText());

            // Old rows are removed first so a reload after readNotice does not duplicate
            // attachments; a null list leaves the previous rows in place.
            if (noticeDetailBean.getFileList() != null) {
                attachment_layout.removeAllViews();
                for (FileListBean fileListBean : noticeDetailBean.getFileList()) {
                    View view = LayoutInflater.from(this).inflate(R.layout
                            .item_simple_attachment, null);
                    // Each row captures its own FileListBean, so a tap opens that file's URL in
                    // the in-app preview.
                    view.setOnClickListener(v -> {
                        WebViewActivity.startFilePreView(this, fileListBean.getFileUrl(), "文件预览");
                    });
                    ((TextView) view.findViewById(R.id.tv_name)).setText(fileListBean
                            .getFileName());
                    attachment_layout.addView(view);
                }
            }

            boolean isRead = getIsRead(noticeDetailBean.getNotReadNoticeUserList());
            // The button is clickable only while the current user is still on the unread list. The
            // listener is attached again on each update but fires only while the button is
            // enabled.
            btnConfirm.setEnabled(!isRead);
            btnConfirm.setOnClickListener(v -> {
                readNotice(noticeId);
            });
        }
    }

    /**
     * Returns false only when the current user's id appears in the unread list; a null or empty
     * list counts as read. For example, with the list [A, B] and current user B it returns false,
     * so the confirm button is enabled.
     */
    private boolean getIsRead(List<NoticeUser> noticeUserList) {
        if (noticeUserList == null || noticeUserList.isEmpty()) {
            return true;
        }
        for (NoticeUser noticeUser : noticeUserList) {
            if (noticeUser.getUserId().equals(UserInfoBean.getInstance().getSkUserId())) {
                return false;
            }
        }
        return true;
    }


}
