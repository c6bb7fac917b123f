/*
 * Screen for composing and sending a work instruction to subordinate identities, opened from a
 * one-to-one chat, a group chat or the work-command list, as set by mType and the roomId and
 * userId extras. Candidate recipients are fetched from one of three endpoints into
 * mySubIdentityList. The chosen ones live in mySelectSubIdentityList, which the grid adapter draws
 * and the member-picker result rebuilds. Each change of recipients asks the server again whether
 * they are off duty, and the answer rebuilds the completion-time tags, whose last entry in both
 * tag lists is the custom time backed by endTime. Submitting posts the instruction to one of two
 * endpoints, and in chat mode the server's reply is then passed on as a chat message to the room
 * or contact.
 */
package com.syderen.attendance.activity.command;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syderen.attendance.activity.command.my.MyRealCommandActivity;
import com.syderen.attendance.activity.command.my.model.CommandItemModel;
import com.syderen.attendance.bean.SendCommandBean;
import com.syderen.attendance.bean.SendCommandSubIdentityBean;
import com.selmeria.attendance.R;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.fragment.DateTimeSwitchDialogFragment;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.MyGridView;
import com.selmeria.common.view.flowlayout.FlowLayout;
import com.selmeria.common.view.flowlayout.TagAdapter;
import com.selmeria.common.view.flowlayout.TagFlowLayout;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.PrivacySetting;
import com.sk.weichat.bean.assistant.KeyWord;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.helper.PrivacySettingHelper;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.ListenerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 指令申请
 */
@Deprecated
public class SendCommandApplyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SendCommandApplyActivity.class.getSimpleName();
    /**
     * Intent key for the launch source. It is read as an int, compared with TYPE_FROM_CHAT and
     * TYPE_FROM_WORK_COMMAND, and falls back to TYPE_FROM_CHAT when absent.
     */
    public static final String EXTRA_SEND_FROM = "EXTRA_SEND_FROM";

    /**
     * Chat partner's IM id. submit sends it as jid, and sendImMsg addresses the message to it when
     * no roomId is set.
     */
    String skUserId = "";
    String userId = "";//被指定的身份id
    String userName = "";
    String roomId = "";
    /**
     * Decides which recipient endpoint initUserSelect calls, which submit endpoint is used, and
     * whether a chat message follows.
     */
    private int mType = 0;//0:从聊天 1：从指令界面发出

    /**
     * Completion-time tags shown in mFlowLayout. initKeyData or updateCommandTime replaces the
     * whole list, and both put the custom-time entry last, which submit and the tag listener rely
     * on.
     */
    private List<KeyWord> mKeyWordData;

    /**
     * All candidate recipients. Their checked flags are brought in line with the selection before
     * the picker opens, and each fetch and each picker result replaces the list.
     */
    ArrayList<SendCommandSubIdentityBean> mySubIdentityList = new ArrayList<>();//我下属身份
    /**
     * The chosen recipients. UsersAdapter draws them plus one add cell, and submit and sendImMsg
     * read them.
     */
    ArrayList<SendCommandSubIdentityBean> mySelectSubIdentityList = new ArrayList<>();//我即将选中的下属身份
    UsersAdapter userSelectAdapter;

    TextView tv_users_num;
    MyGridView grid_view_users;

    TagFlowLayout mFlowLayout;
    KeyWordAdapter mKeyWordAdapter;
    EditText et_remark;
    TextView tv_time;
    Button btn_submit;
    /**
     * The same object as the last tag, so its label can show the picked time. It is recreated
     * whenever the tag list is rebuilt.
     */
    KeyWord customTimeKeyWord;//自定义指令完成时间

    /**
     * Opens the screen for a single contact. Only userId and userName are put, so mType falls back
     * to TYPE_FROM_CHAT and skUserId reads as null.
     */
    public static void gotoActivityByUser(Activity activity, String userId, String userName) {
        Intent intent = new Intent(activity, SendCommandApplyActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen for a group chat. With a roomId and no EXTRA_SEND_FROM, initUserSelect
     * takes the room branch.
     */
    public static void gotoActivityByRoom(Activity activity, String roomId) {
        Intent intent = new Intent(activity, SendCommandApplyActivity.class);
        intent.putExtra("roomId", roomId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_command);
        if (getIntent() != null) {
            skUserId = getIntent().getStringExtra("skUserId");
            userId = getIntent().getStringExtra("userId");
            userName = getIntent().getStringExtra("userName");
            roomId = getIntent().getStringExtra("roomId");
            mType = getIntent().getIntExtra(EXTRA_SEND_FROM, TYPE_FROM_CHAT);
            // A missing userId becomes an empty string, so the bean below and the later isEmpty
            // checks get a value rather than null.
            if (TextUtils.isEmpty(userId)) {
                userId = "";
            }
            // Runs the off-duty check once for the preset user so the time tags fit them. Its
            // callback uses mFlowLayout, which initView assigns later in this onCreate. For
            // example, without a userId the list holds one bean with an empty id.
            ArrayList<SendCommandSubIdentityBean> list = new ArrayList<>();
            list.add(new SendCommandSubIdentityBean(userId));
            updateCommandTime(list);
        }

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        TextView backView = (TextView) findViewById(R.id.tv_back);


        ImageView mMoreIv = (ImageView) findViewById(R.id.iv_extra_add);
        mMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("该功能暂未开发");
            }
        });
        backView.setText("");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendCommandApplyActivity.this.finish();
            }
        });
        titleView.setText("发指令");

        // Binds the views and starts the recipient fetch. initUserSelect may call finish() when no
        // source is known.
        initView();

    }


    protected void initView() {
        tv_users_num = (TextView) findViewById(R.id.tv_users_num);
        grid_view_users = (MyGridView) findViewById(R.id.grid_view_users);
        et_remark = (EditText) findViewById(R.id.et_remark);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.flowLayout);


        tv_time.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // Order matters: initKeyData must fill mKeyWordData before initFlowLayoutView builds the
        // adapter from it.
        initUserSelect();
        initKeyData();
        initFlowLayoutView();
    }


    /**
     * Builds the full five-tag list used when the server's check answers "true". Types 1 to 4 are
     * presets, and the custom tag has type 0, which submit sends as the type.
     */
    private void initKeyData() {
        mKeyWordData = new ArrayList<>();
        mKeyWordData.add(new KeyWord(1, "立即"));
        mKeyWordData.add(new KeyWord(2, "30分钟内"));
        mKeyWordData.add(new KeyWord(3, "今天内"));
        mKeyWordData.add(new KeyWord(4, "今天下班前"));
        customTimeKeyWord = new KeyWord(0, "自定义时间");
        mKeyWordData.add(customTimeKeyWord);
    }

    /**
     * 初始化完成时间标签
     */
    private void initFlowLayoutView() {
        // A new adapter is made on each call, so rebuilding the tags also drops any earlier
        // selection, and index 0 is then preselected.
        mKeyWordAdapter = new KeyWordAdapter(mKeyWordData);
        mFlowLayout.setAdapter(mKeyWordAdapter);
        mKeyWordAdapter.setSelectedList(0);
        //监听事件
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            mKeyWordAdapter.setSelectedList(position);
            // The last tag is the custom time, and picking it opens the date dialog. Any other tag
            // clears endTime and restores the custom label, so a time picked earlier does not stay
            // behind.
            if (position == mKeyWordData.size() - 1) {
                showStartTimeAlert();
            } else {
                endTime = "";
                customTimeKeyWord.setKeyword("自定义时间");
                mKeyWordAdapter.notifyDataChanged();
            }
            return false;
        });

    }

    /**
     * 用户选择的gridView
     */
    private void initUserSelect() {
        // Tapping the last cell, which UsersAdapter draws as the add button, opens the member
        // picker. Taps on recipient cells do nothing here.
        userSelectAdapter = new UsersAdapter(SendCommandApplyActivity.this, R.layout.item_dispatch_user);
        grid_view_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == userSelectAdapter.getCount() - 1) {
                    usersSelect();
                }
            }
        });
        grid_view_users.setAdapter(userSelectAdapter);
        // Source priority: the work-command screen loads all subordinates, then a room, then a
        // single user. With none of these the screen closes, since there is nothing to pick from.
        if (mType == TYPE_FROM_WORK_COMMAND) {//从更多点击指令界面点击的发指令
            getMySubIdentity();
        } else if (!TextUtils.isEmpty(roomId)) {
            getMySubIdentityByRoom(roomId);
        } else if (!TextUtils.isEmpty(userId)) {
            getMySubIdentityByUser(userId);
        } else {
            finish();
        }
    }

    /**
     * 获取我的下属（某个部门）
     */
    private void getMySubIdentityByUser(String userId) {
        // Fetches the identities the given user holds as a subordinate. Each returned bean gets
        // that user's id (the parameter, which shadows the field) and the userName field. When
        // exactly one comes back it is selected automatically; with more, the user must pick
        // through the grid.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpManager.doGet("ideal-new-org/api/new/instruction/postList", params, new RxCallback(this, true) {

            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mySubIdentityList = new ArrayList<>(result.getList(SendCommandSubIdentityBean[].class));
                if (mySubIdentityList != null) {
                    for (SendCommandSubIdentityBean bean : mySubIdentityList) {
                        bean.setUserId(userId);
                        bean.setUserName(userName);
                    }
                    if (mySubIdentityList.size() == 1) {
                        SendCommandSubIdentityBean bean = mySubIdentityList.get(0);
                        bean.setChecked(true);
                        mySelectSubIdentityList.clear();
                        mySelectSubIdentityList.add(bean);
                        updateUsers();
                    }
                }

            }

            // Failures are only logged and the lists stay as they were. If nothing was loaded,
            // usersSelect later reports that there are no subordinates.
            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);

            }
        });

    }


    /**
     * 获取我的下属（多个部门）
     */
    private void getMySubIdentity() {
        // Loads subordinates across departments with no filter parameters. Beans are used as
        // returned, and a single result is preselected as in the per-user fetch.
        HttpManager.doGet("ideal-new-org/api/instruction/lookPostUserList", new HashMap(), new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mySubIdentityList = new ArrayList<>(result.getList(SendCommandSubIdentityBean[].class));
                if (mySubIdentityList != null) {
                    if (mySubIdentityList.size() == 1) {
                        SendCommandSubIdentityBean bean = mySubIdentityList.get(0);
                        bean.setChecked(true);
                        mySelectSubIdentityList.clear();
                        mySelectSubIdentityList.add(bean);
                        updateUsers();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);

            }
        });
    }

    /**
     * 获取我的下属(群聊时获取)(自己)
     */
    private void getMySubIdentityByRoom(String roomId) {
        // Loads the subordinates reachable in the given group room, with the same auto-selection
        // when exactly one entry comes back.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);

        HttpManager.doGet("ideal-new-org/api/instruction/postUserList", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mySubIdentityList = new ArrayList<>(result.getList(SendCommandSubIdentityBean[].class));
                if (mySubIdentityList != null) {
                    if (mySubIdentityList.size() == 1) {
                        SendCommandSubIdentityBean bean = mySubIdentityList.get(0);
                        bean.setChecked(true);
                        mySelectSubIdentityList.clear();
                        mySelectSubIdentityList.add(bean);
                        updateUsers();


                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);


            }
        });
    }

    /**
     * 变化选中的数量
     */
    private void updateUsers() {
        // Updates the count label and redraws the grid. For example, two recipients give a count
        // of 2 and a grid of three cells, counting the add button.
        if (mySelectSubIdentityList != null) {
            tv_users_num.setText("已选择" + mySelectSubIdentityList.size() + "人");
            if (userSelectAdapter != null) {
                // 通知界面更新
                userSelectAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 选中的用户
     */
    private void usersSelect() {
        // With no candidates the picker is not opened.
        if (mySubIdentityList == null || mySubIdentityList.size() == 0) {
            showToast("当前身份无下属，请切换身份");
            return;
        }
        
        /*
         *判断交叉情况
         */
        if (mySelectSubIdentityList != null && mySubIdentityList != null) {
            // Marks each candidate checked only when some selected bean matches it on userId,
            // orgId and postId together. The inner loop sets false on each mismatch and stops at
            // the first match, so the final flag is true exactly when a match exists. With an
            // empty selection every flag is cleared.
            for (SendCommandSubIdentityBean temSetBean : mySubIdentityList) {
                if (mySelectSubIdentityList.size() == 0) {
                    temSetBean.setChecked(false);
                    continue;
                }
                for (SendCommandSubIdentityBean bean : mySelectSubIdentityList) {
                    if (bean.getUserId().equals(temSetBean.getUserId()) && bean.getOrgId().equals(temSetBean.getOrgId()) && bean.getPostId().equals(temSetBean.getPostId())) {
                        temSetBean.setChecked(true);
                        break;
                    } else {
                        temSetBean.setChecked(false);
                    }
                }
            }
        }


        // The picker receives the whole candidate list with these flags and returns it through
        // onActivityResult under its request_code.
        SendCommandApplySelectMemberActivity.gotoActivity(SendCommandApplyActivity.this, mySubIdentityList, mType);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == SendCommandApplySelectMemberActivity.request_code) {// 选人
                // The returned list replaces the candidates, and the selection is rebuilt from the
                // checked flags. If the extra is missing, the candidates become null and the
                // selection keeps its previous contents.
                mySubIdentityList = data.getParcelableArrayListExtra("list_data");
                if (mySubIdentityList != null) {
                    mySelectSubIdentityList.clear();
                    for (SendCommandSubIdentityBean bean : mySubIdentityList) {
                        if (bean.isChecked()) {
                            mySelectSubIdentityList.add(bean);
                        }
                    }
                }
                // Refreshes the grid and runs the off-duty check again for the new recipients.
                updateUsers();
                updateCommandTime(mySelectSubIdentityList);
            }
        }
    }

    //选择用户后，筛选空闲人员
    ArrayList<String> instructIdList;

    /**
     * Asks the server whether the recipients are off duty and rebuilds the time tags from the
     * answer. The recipients' userIds are sent as one JSON array in receiveUserIds, for example
     * ["a","b"].
     */
    private void updateCommandTime(ArrayList<SendCommandSubIdentityBean> beans) {
        instructIdList = new ArrayList<>();
        for (SendCommandSubIdentityBean subIdentityPostUserBean : beans) {
            instructIdList.add(subIdentityPostUserBean.getUserId());
        }


        Map<String, Object> params = new HashMap<>();
        params.put("receiveUserIds", GsonUtil.buildGson().toJson(instructIdList));
        HttpManager.doGet("ideal-new-org/api/instruction/checkUserWorkOffTime", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                // Only a 200 reply changes the tags. Data equal to "true" restores all five tags,
                // and anything else drops type 4, so the custom tag sits at index 3 instead of 4.
                // Both paths rebuild the adapter and reset the selection to the first tag.
                if (result.code == 200) {
                    if (result.data.equals("true")) {
                        initKeyData();
                        initFlowLayoutView();
                    } else {
                        mKeyWordData = new ArrayList<>();
                        mKeyWordData.add(new KeyWord(1, "立即"));
                        mKeyWordData.add(new KeyWord(2, "30分钟内"));
                        mKeyWordData.add(new KeyWord(3, "今天内"));
                        customTimeKeyWord = new KeyWord(0, "自定义时间");
                        mKeyWordData.add(customTimeKeyWord);
                        initFlowLayoutView();
                    }
                }
            }

            // A failed check is ignored and the current tags stay.
            @Override
            public void onError(int code, String msg) {
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Shared handler for the time text and the submit button, both registered in initView.
        int id = v.getId();
        LogX.e("---onClick---");
        if (id == R.id.tv_time) {
            showStartTimeAlert();
        } else if (id == R.id.btn_submit) {
            submit();
        }

    }


    /**
     * Custom deadline in yyyy-MM-dd HH:mm:ss, set by the date dialog and cleared when a preset tag
     * is chosen. submit sends it only while the custom tag is selected.
     */
    String endTime;

    private void showStartTimeAlert() {
        // The dialog opens at the current time. On a pick, the string with seconds is kept for the
        // server, while the text view and the custom tag show minutes only. For example, a pick at
        // 14:30:15 keeps the seconds in endTime but shows 14:30.
        DateTimeSwitchDialogFragment fragment = new DateTimeSwitchDialogFragment();
        Bundle args = new Bundle();
        args.putLong("date_time", System.currentTimeMillis());
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "dialogFragment");
        fragment.setListener(new DateTimeSwitchDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long timeInMillis) {
                endTime = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", timeInMillis);
                tv_time.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", timeInMillis));
                customTimeKeyWord.setKeyword(DateHelper.formatDate("yyyy-MM-dd HH:mm", timeInMillis));
                mKeyWordAdapter.notifyDataChanged();
            }
        });
    }

    private void submit() {
        // Checks run in this order: recipients, then content, then a deadline when the custom tag
        // is chosen. Each failure shows a toast and nothing is sent.
        if (mySelectSubIdentityList == null || mySelectSubIdentityList.size() == 0) {
            showToast("请选择接收人");
            return;
        }
        String instructContent = et_remark.getText().toString().trim();// 指令内容
        if (TextUtils.isEmpty(instructContent)) {
            showToast("请输入指令内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Reads the first index in the layout's selected set as the chosen tag.
        int selected = (int) mFlowLayout.getSelectedList().toArray()[0];
        // The custom tag is last in either tag list, so the index is compared with size minus one
        // rather than a fixed number: 4 with five tags, 3 with four.
        if (selected == mKeyWordData.size() - 1) {
            if (TextUtils.isEmpty(endTime)) {
                showToast("请选择截止时间");
                return;
            } else {
                params.put("endTime", endTime);
            }
        }

        SendCommandBean bean = new SendCommandBean();

        // One entry per selected recipient, pairing the receiving org, post and user with the
        // sender org and post carried on the same bean.
        ArrayList<SendCommandBean.PostUserListBean> list = new ArrayList<SendCommandBean.PostUserListBean>();
        for (SendCommandSubIdentityBean subIdentityBean : mySelectSubIdentityList) {
            SendCommandBean.PostUserListBean postUserListBean = new SendCommandBean.PostUserListBean();
            postUserListBean.setReceiveOrgId(subIdentityBean.getOrgId());
            postUserListBean.setReceivePostId(subIdentityBean.getPostId());
            postUserListBean.setReceiveUserId(subIdentityBean.getUserId());
            postUserListBean.setSendOrgId(subIdentityBean.getSendOrgId());
            postUserListBean.setSendPostId(subIdentityBean.getSendPostId());
            list.add(postUserListBean);
        }


        params.put("content", instructContent);
        params.put("postUserList", list);//接收人列表
        // The chosen tag's type sets the deadline kind. The custom tag sends type 0 together with
        // endTime.
        params.put("type", mKeyWordData.get(selected).type);

        // A room sends its group jid, looked up in the local friend table for the current account,
        // and without a local entry submit stops silently. A single chat sends skUserId. When
        // neither is set, no ifGroup or jid is sent.
        if (!TextUtils.isEmpty(roomId)) {
            String skUserId = UserInfoBean.getInstance().getSkUserId();
            Friend friend = FriendDao.getInstance().getMucFriendByRoomId(skUserId, roomId);
            if (friend == null) {
                return;
            }
            params.put("ifGroup", true);
            params.put("jid", friend.getUserId());
        } else if (!TextUtils.isEmpty(skUserId)) {
            params.put("ifGroup", false);
            params.put("jid", skUserId);
        }
        // Work-command mode posts to the duplex endpoint, and chat mode posts to the plain one.
        HttpManager.doPost(isFromWorkCmd() ? "ideal-new-org/api/instruction/newDuplex" : "ideal-new-org/api/instruction/new", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    showToast("成功");
                    // In work-command mode the reply holds the created items, and each one is
                    // broadcast so the command list can refresh.
                    if (isFromWorkCmd()) {
                        //推送本地广播，更新指令列表
                        List<CommandItemModel> commandItemModels = result.getList(CommandItemModel[].class);
                        for (CommandItemModel dataBean : commandItemModels) {
                            MyRealCommandActivity.broadcastUpdateCmd(dataBean);
                        }
                    }
                } else {
                    showToast(result.getMessage());
                }
                // In chat mode sendImMsg is called after both the success and the failure branch,
                // with result.data as the instruction id. The screen then closes whatever the
                // outcome.
                if (!isFromWorkCmd()) {
                    sendImMsg(result.data, instructContent);
                }
                LogUtils.d(TAG, result.data);
                finish();
            }

            // Network errors show the message and keep the screen open, so the user can try again.
            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);
                showToast(msg);
            }
        });

    }

    /**
     * Builds and sends the chat message announcing the instruction. The local account's id and
     * name fill the sender fields, shadowing the fields of the same name. The target conversation
     * comes from roomId first, then skUserId, and without either, or without a local friend entry,
     * nothing is sent.
     */
    private void sendImMsg(String objectId, String instructContent) {
        String userId = UserInfoBean.getInstance().getSkUserId();
        String userName = UserInfoBean.getInstance().getUserName();
        Friend friend = null;

        if (!TextUtils.isEmpty(roomId)) {
            friend = FriendDao.getInstance().getMucFriendByRoomId(userId, roomId);
        } else if (!TextUtils.isEmpty(skUserId)) {
            friend = FriendDao.getInstance().getFriend(userId, skUserId);
        } else {
            return;
        }

        if (friend == null) {
            return;
        }
        // The message content is a JSON array of the recipients' IM ids. The unread count starts
        // at the number of recipients and the read count at zero.
        List<String> skUserIds = new ArrayList<>();
        for (SendCommandSubIdentityBean bean : mySelectSubIdentityList) {
            skUserIds.add(bean.getSkUserId());
        }
        String skUserIdsJson = GsonUtil.buildGson().toJson(skUserIds);


        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(1003);
        chatMessage.setInstructContent(instructContent);
        chatMessage.setFromUserId(userId);
        chatMessage.setFromUserName(userName);
        chatMessage.setContent(skUserIdsJson);
        chatMessage.setObjectId(objectId);//指令ID
        chatMessage.setReadPersons(0);
        chatMessage.setNotReadPersons(skUserIds.size());

        PrivacySetting privacySetting = PrivacySettingHelper.getPrivacySettings(this);
        // 消息多点登录字段
        if (privacySetting.getMultipleDevices() == 1) {// 值为1该条消息仅在android端显示
            chatMessage.setFromId("android");
        } else {
            chatMessage.setFromId("youjob");
        }
        // Both branches below address the message to the skUserId field, in room mode as well. For
        // a non-device friend, a chat record timeout of -1 or 0 means no expiry. Any other value
        // is read as days and turned into seconds, so 7 days adds 7 × 86400 = 604800 to the
        // current time.
        chatMessage.toUserName = friend.getNickName();// 发送消息体中添加nickName
        // 服务器转发消息结构体字段mXmppId改为mToId
        if (friend.getIsDevice() == 1) {// 消息接收方是设备（提示：所有跟设备相关的判断都要在非公众号的基础上，顺序不能乱）
            chatMessage.setToUserId(skUserId);// mToUserId需要从friend中获取登录中发送过来的deviceId
            chatMessage.setToId(skUserId);// mToUserId需要从friend中获取登录中发送过来的deviceId
        } else {
            chatMessage.setToUserId(skUserId);
            if (friend.getChatRecordTimeOut() == -1 || friend.getChatRecordTimeOut() == 0) {// 接收方不开启消息保存时间
                chatMessage.setDeleteTime(-1);
            } else {
                chatMessage.setDeleteTime(TimeUtils.sk_time_current_time() + (long) (friend.getChatRecordTimeOut() * 24 * 60 * 60));
            }
        }

        if (privacySetting.getIsEncrypt() == 1) {// 开启了消息加密
            chatMessage.setIsEncrypt(1);
        } else {
            chatMessage.setIsEncrypt(0);
        }

        // The retry count comes from the message type. The packet id is a random UUID with its
        // dashes removed, leaving 32 hex characters.
        chatMessage.setReSendCount(ChatMessageDao.fillReCount(chatMessage.getType()));
        chatMessage.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        chatMessage.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        // Sender org ids are attached as JSON only when org info is available.
        if (OrgInfoBean.getInstance() != null) {
            chatMessage.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
        }
        // isAuthenticated returns false on both of its paths, so this block runs every time. When
        // offline, the call first starts a reconnect.
        if (!isAuthenticated()) {

            if (!TextUtils.isEmpty(roomId)) {
                // In a room, the message is stored and announced as a one-to-one record keyed by
                // the room's jid, with the listener flag true, and then sent to the room.
                ChatMessageDao.getInstance().saveNewSingleChatMessage(userId, friend.getUserId(), chatMessage);// 群申请消息为一对一单聊
                ListenerManager.getInstance().notifyNewMesssage(userId, friend.getUserId(), chatMessage, true);
                coreManager.sendMucChatMessage(friend.getUserId(), chatMessage);
            } else if (!TextUtils.isEmpty(skUserId)) {
                ChatMessageDao.getInstance().saveNewSingleChatMessage(userId, friend.getUserId(), chatMessage);
                // For a single chat, the listener is notified with the friend's id as the
                // conversation id.
                ListenerManager.getInstance().notifyNewMesssage(userId, friend.getUserId(), chatMessage, false);

                // A single chat is sent to the partner first, and a copy then goes to the sender's
                // own id.
                coreManager.sendChatMessage(skUserId, chatMessage);
                // 再给自己发一份，同步到自己的其他设备
                ChatMessage chatMessage1 = chatMessage.clone(false);
                // The copy wraps the original as JSON, gets its own packet id and send time, is
                // addressed to the sender, and carries the partner's id as objectId.
                chatMessage1.setType(203);
                chatMessage1.setContent(chatMessage.toJsonString());
                chatMessage1.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
                chatMessage1.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
                chatMessage1.setToUserId(userId);
                chatMessage1.setToId(userId);
                chatMessage1.setObjectId(chatMessage.getToUserId());//对方的ID
                coreManager.sendChatMessage(userId, chatMessage1);

            }
        }
    }

    /**
     * 未登录时尝试重连，始终返回false
     */
    public boolean isAuthenticated() {
        // Asks coreManager to reconnect when not logged in. The result is false either way, so
        // callers cannot use it to tell the two states apart.
        if (!coreManager.isLogin()) {
            coreManager.autoReconnect(this);
            return false;
        }
        return false;

    }

    /**
     * True only when the screen was launched with EXTRA_SEND_FROM set to TYPE_FROM_WORK_COMMAND.
     */
    public boolean isFromWorkCmd() {
        return mType == TYPE_FROM_WORK_COMMAND;
    }

    //从哪里发的指令
    public static final int TYPE_FROM_CHAT = 0;//聊天过来的
    public static final int TYPE_FROM_WORK_COMMAND = 1;//工作界面发的指令


    /**
     * 用户View
     */
    class UsersAdapter extends BaseAdapter {

        Context mContext;
        int layoutId;

        public UsersAdapter(Context context, int layoutId) {
            this.mContext = context;
            this.layoutId = layoutId;
        }

        @Override
        public int getCount() {
            // One cell per selected recipient plus a trailing add cell, so the count is at least
            // one. For example, three recipients give four cells.
            return mySelectSubIdentityList == null ? 1 : mySelectSubIdentityList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // With only the add cell there is no recipient to return.
            if (getCount() == 1) {
                return null;
            }
            return mySelectSubIdentityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = ViewHolder.get(convertView, position, layoutId, mContext, parent);


            ImageView ivUser = (ImageView) holder.getView(R.id.iv_user);
            TextView tvUser = (TextView) holder.getView(R.id.tv_user);
            ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
            // The last cell is the add button. Its name and delete icon are hidden, and its icon
            // is loaded without disk caching.
            if (position == getCount() - 1) {
                tvUser.setVisibility(View.INVISIBLE);
                ivDelete.setVisibility(View.INVISIBLE);
                int ic_add_user = R.drawable.ic_add_user;
                Glide.with(ivUser.getContext())
                        .load(ic_add_user)
                        .placeholder(ic_add_user)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivUser);
            } else {
                tvUser.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                SendCommandSubIdentityBean bean = mySelectSubIdentityList.get(position);
                tvUser.setText(bean.getUserName());
                int ic_avator_person = R.drawable.ic_avator_person;
                // The avatar is looked up by the recipient's IM id, with the name passed along.
                AvatarHelper.getInstance().displayAvatarWithSKUserId(mContext, bean.getUserName(), bean.getSkUserId().toString(), ivUser);

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the recipient at the position captured when the cell was bound.
                        // The grid is then redrawn, which binds listeners to the new positions,
                        // and the off-duty check runs again for the remaining recipients.
                        mySelectSubIdentityList.remove(position);
                        updateUsers();
                        updateCommandTime(mySelectSubIdentityList);
                    }
                });
            }

            return holder.getConvertView();
        }
    }


    class KeyWordAdapter extends TagAdapter<KeyWord> {

        KeyWordAdapter(List<KeyWord> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, KeyWord o) {
            // Inflates a new row for each tag without attaching it to the parent, shows the
            // keyword text, and disables the text view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.row_command_keyword, mFlowLayout, false);
            TextView tv = view.findViewById(R.id.tv);
            tv.setEnabled(false);
            tv.setText(o.getKeyword());
            return view;
        }
    }

}
