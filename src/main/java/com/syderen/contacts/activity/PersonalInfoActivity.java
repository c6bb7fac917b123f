/*
 * Shows the info page of a one-to-one chat. The contact is loaded from FriendDao using the
 * logged-in user's id and the "user_id" extra. Its avatar and name are then drawn, and rows are
 * wired for searching this chat's history, reporting the contact and pinning the chat. The pin
 * switch starts from the stored topTime and sends setMsgTop on each user toggle. On any failure
 * the switch is put back through revertTopSwitch, which raises revertingTop so the listener does
 * not send a second request. Local pin state changes only after the server answers with result
 * code 1.
 */
package com.syderen.contacts.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.widget.IosAlertDialog;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.AppConfig;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.Report;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.fragment.TopUtil;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.message.search.SearchChatHistoryForAllActivity;
import com.sk.weichat.util.Constants;
import com.sk.weichat.view.HeadView;
import com.sk.weichat.view.ReportDialog;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.callback.JsonCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * Id of the other party, read from the "user_id" extra. It keys the friend lookup, the
     * single-chat history search and the profile route.
     */
    protected String sessionId;
    private HeadView headImageView;
    private TextView userName;
    private SwitchCompat chatTopSb;
    /**
     * True only while revertTopSwitch changes the switch from code. The check-change listener
     * returns early then, so a reverted switch does not send another pin request.
     */
    private boolean revertingTop;

    private RelativeLayout chat_history_search;
    private ImageView add_people;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_personal_info);
        TextView tvBack = findViewById(R.id.tv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("聊天信息");
        tvBack.setText(" ");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headImageView = findViewById(R.id.iv_head);
        userName = findViewById(R.id.tv_user_name);
        chatTopSb = findViewById(R.id.sb_chat_top);
        chat_history_search = findViewById(R.id.chat_history_search);
        add_people = findViewById(R.id.add_people);
        // The add-people icon starts hidden. Its click listener below routes to "/org/transmit"
        // with selectType 1.
        add_people.setVisibility(View.GONE);
        sessionId = getIntent().getStringExtra("user_id");
        UserInfoBean userInfoBean = UserInfoBean.getInstance();
        // Stays empty when no UserInfoBean instance exists, and the friend lookup then runs with
        // an empty owner id.
        String userId = "";
        if (userInfoBean != null) {
            userId = userInfoBean.getSkUserId();
        }
        Friend friend = FriendDao.getInstance().getFriend(userId, sessionId);
        // With no stored friend the method returns here. The search row, pin switch and report row
        // then get no listeners, and the name and avatar stay as laid out.
        if (friend == null) {
            return;
        }
        AvatarHelper.updateAvatar(friend.getUserId());
        AvatarHelper.getInstance().displayAvatar(friend.getNickName(), friend.getUserId(), headImageView.getHeadImage(), true,friend.getSex()!=1);
        userName.setText(friend.getNickName());

        chat_history_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查找当前聊天消息记录
                Intent intent = new Intent(PersonalInfoActivity.this, SearchChatHistoryForAllActivity.class);// 进入搜索消息界面
                intent.putExtra("isSearchSingle", true);// 是否搜索单人消息
                intent.putExtra("userId", sessionId);// 传入sessionId
                startActivity(intent);
            }
        });
        initRecentTop(friend);

        add_people.setOnClickListener(view -> ARouter.getInstance().build("/org/transmit")
                .withInt("selectType", 1)
                .withInt("asd", 100)
                .navigation());


        findViewById(R.id.report_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an entry in the dialog sends that Report's id as the reason through
                // report(), always for the contact loaded in onCreate.
                ReportDialog reportDialog = new ReportDialog(mContext, false, new ReportDialog.OnReportListItemClickListener() {
                    @Override
                    public void onReportItemClick(Report report) {
                        report(friend.getUserId(), report);
                    }
                });
                reportDialog.show();
            }
        });
    }

    /**
     * Posts the report with the session token, the contact id and the chosen report id as the
     * reason. The progress dialog is dismissed in both callbacks. Only result code 1 shows the
     * success toast, so any other code or a network error ends without a message.
     */
    private void report(String userId, Report report) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("toUserId", userId);
        params.put("reason", String.valueOf(report.getReportId()));

        DialogHelper.showDefaulteMessageProgressDialog(this);
        HttpUtils.post().url(coreManager.getConfig().USER_REPORT)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {
                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        DialogHelper.dismissProgressDialog();
                        if (result.getResultCode() == 1) {
                            ToastUtil.showToast(getBaseContext(), "举报成功");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissProgressDialog();
                    }
                });
    }

    private void initRecentTop(Friend friend) {
        // The switch is set before the listener is attached, so this initial setChecked sends no
        // request. Any nonzero topTime shows as pinned.
        if (friend.getTopTime() == 0) {
            chatTopSb.setChecked(false);
        } else {
            chatTopSb.setChecked(true);
        }
        chatTopSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the change made by revertTopSwitch, so only user toggles reach the server.
                if (revertingTop) {
                    return;
                }
                if (isChecked) {
                    setMsgTop(friend, 1);
                } else {
                    setMsgTop(friend, 0);
                }
            }
        });

    }

    /**
     * Sends the pin (type 1) or unpin (type 0) request. Local state changes only in onResponse. On
     * error or a rejected result a toast is shown, the switch is set back and the stored topTime
     * stays as it was.
     */
    public void setMsgTop(Friend friend, int type) {
        Map<String, String> p = new HashMap<>();
        // requireSelfStatus and requireSelf supply the logged-in account's token and id; sourceId
        // is the contact being pinned or unpinned.
        p.put("access_token", CoreManager.requireSelfStatus(this).accessToken);
        p.put("userId", CoreManager.requireSelf(this).getUserId());
        p.put("operateType", type + "");// 操作类型：0:取消置顶 1：置顶
        p.put("sourceId", friend.getUserId());

        HttpUtils.post().url(AppConfig.SET_MSG_TOP)
                .params(p)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {

                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        // Only a result code of 1 counts as success.
                        if (result.getResultCode() != 1) {
                            ToastUtil.showToast(PersonalInfoActivity.this, "置顶失败");
                            // Type 0 was an unpin, meaning the user had turned the switch off, so
                            // passing type == 0 turns it back on. A failed pin (type 1) passes
                            // false and turns it back off.
                            revertTopSwitch(type == 0);
                            return;
                        }
                        String ok = "置顶成功";
                        if (type == 0) {
                            ok = "取消置顶成功";
                        }
                        ToastUtil.showToast(PersonalInfoActivity.this, ok);
                        if (type == 1) {
                            // Any nonzero topTime reads as pinned in initRecentTop; the updated
                            // friend is then handed to TopUtil.updateTop.
                            friend.setTopTime(3);
                            TopUtil.updateTop(friend);
                        } else {
                            // Unpinning resets the stored pin through FriendDao by contact id.
                            FriendDao.getInstance().resetTopFriend(friend.getUserId());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error reverts the switch the same way a rejected result does.
                        ToastUtil.showToast(PersonalInfoActivity.this, "置顶失败");
                        revertTopSwitch(type == 0);
                    }
                });
    }

    /**
     * CompoundButton calls its check-change listener inside setChecked, so the flag has to be
     * raised before the call and cleared after it for the listener to skip this change.
     */
    private void revertTopSwitch(boolean checked) {
        revertingTop = true;
        chatTopSb.setChecked(checked);
        revertingTop = false;
    }

    public void toPersonPage(View view) {
        // preTitle is a shared static value set just before routing. The route gets sessionId as
        // "user_id" and type 2.
        BaseConfig.preTitle = "个人信息";
        ARouter.getInstance().build("/gwycontacts/activity_contact_profile")
                .withString("user_id", sessionId)
                .withInt("type", 2).navigation();
    }

    private void showDeleteRecordConfirm(final String mLoginUserId, final String mFriendId) {
        IosAlertDialog dialog = new IosAlertDialog(PersonalInfoActivity.this, "确定要清空聊天记录吗？", new IosAlertDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClickListener(Dialog dialog) {
                dialog.dismiss();
                // 清空聊天记录
                FriendDao.getInstance().resetFriendMessage(mLoginUserId, mFriendId);
                sendBroadcast(new Intent(Constants.CHAT_HISTORY_EMPTY));
                MsgBroadcast.broadcastMsgUiUpdate(mContext);
                emptyServerMessage(mFriendId);
                showToast("清空聊天记录成功！");
                setResult(RESULT_OK);
            }
        });
        dialog.show();
    }

    // 清空服务器消息记录
    private void emptyServerMessage(String mFriendId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("type", String.valueOf(0));
        params.put("toUserId", mFriendId);

        HttpUtils.get().url(coreManager.getConfig().EMPTY_SERVER_MESSAGE)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {

                    @Override
                    public void onResponse(ObjectResult<Void> result) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                });
    }

}
