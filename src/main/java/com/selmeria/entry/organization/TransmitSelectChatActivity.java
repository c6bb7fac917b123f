/*
 * Lets the user pick one or more chats, people or groups, as targets for forwarding a message,
 * sharing a file, inviting people into a room or starting a room, and then carries out that
 * action. onCreate reads the launch extras into fields and into the static lists of
 * SelectMenberBean. It then either stacks the organisation picker fragment or loads the
 * recent-chat list. Picks from the recent list and from the search screen are kept in
 * SelectMenberBean.selectMemberList, which updateBottomView counts and selectOkList turns into an
 * invite, a room-creation launch, a returned result or a confirmed send. Each send goes through
 * sendOne, which either clones and shares a given message or re-sends a stored one, uploading a
 * file first when needed. onDestroy empties the static lists so the next launch starts fresh.
 */
package com.selmeria.entry.organization;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syderen.contacts.activity.RoomCreateActivity;
import com.syderen.contacts.bean.MemberBean;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.widget.IosAlertDialog;
import com.selmeria.entry.common.widget.TransmitSelectMemberDialog;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.organization.activity.OrgListMemberSearchActivity;
import com.selmeria.entry.organization.activity.OrgSearchResultActivity;
import com.selmeria.entry.organization.adapter.TransmitReccentChatAdapter;
import com.selmeria.entry.organization.bean.SelectMenberBean;
import com.selmeria.http.GsonUtil;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.MyApplication;
import com.sk.weichat.Reporter;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.SelectTransmitMemberBean;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.broadcast.OtherBroadcast;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AmazonS3Utils;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.helper.UploadEngine;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.EventMoreSelected;
import com.sk.weichat.util.FileUtil;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：选择组织和聊天
 */

public class TransmitSelectChatActivity extends BaseActivity implements View.OnClickListener {
    //选择选择聊天实体类
    SelectTransmitMemberBean selectMember;
    /**
     * Static, so every instance shares it. A value of 0 sends the search button to the
     * organisation search, and 1 sends it to the member search within roomId. showOrgFragment,
     * backPress and onActivityResult set it to 0, and showSelectGroupMember sets it to 1.
     */
    public static int searchType;
    private static final int REQUEST_FORWARD_FOR_MANY = 1010;
    /**
     * onActivityResult handles only this request code.
     */
    private static final int REQUEST_SEARCH = 1000; //搜索
    LinearLayout ll_container, ll_body;

    /**
     * Read from the "asd" extra after initView, and -1 when the extra is absent. Mode 100 with
     * selectType 1 hands the mode to the organisation fragment. Outside selectType 3, mode 100
     * makes submit open room creation.
     */
    int orgEntryMode;
    RecyclerView rv;
    /**
     * When true, submit hands the selection back to the caller as an activity result instead of
     * sending anything.
     */
    private boolean isResultBack = false;
    FrameLayout layout_search;
    RelativeLayout rl_select_friend;
    RelativeLayout rl_bottom;
    TextView tv_right;
    TextView tv_submit;
    TextView tv_back;
    TextView tv_title;
    TextView tv_select_count;
    TransmitReccentChatAdapter mAdapter;
    //最近联系人,需移除的联系人
    List<Friend> loadedRecents = new ArrayList<Friend>(), mRemoveFriend;
    /**
     * Alias of SelectMenberBean.selectMemberList, assigned only in updateBottomView. selectOkList
     * and showPreviewDialog read the selection through this field.
     */
    List<SelectTransmitMemberBean> selectMemberList;
    /**
     * Also decides which fragment onCreate shows and whether back closes the whole screen.
     */
    int selectType = -1;   //-1:不是从选择组织过来,1:出轨  2:不能出轨  3:群邀请
    /**
     * Set from the "is_true" extra. When true, sendOne shares mShareChatMessage instead of
     * re-sending the stored message.
     */
    private boolean forShare;
    /**
     * When true, confirming builds a Friend list and posts it as one EventMoreSelected instead of
     * sending from here.
     */
    private boolean isMoreSelected;
    private boolean isSingleOrMerge; // 单条 true 合并 false
    /**
     * Message to forward, taken from the "shareMsg" extra. When it is null, selectOkList may load
     * it by messageId and keep it here for later targets.
     */
    ChatMessage mShareChatMessage;
    TransmitSelectMemberDialog selectUserDialog;
    /**
     * Room used by invites and by member search. showSelectGroupMember replaces it with its key
     * unless fragmentMode is 3.
     */
    String roomId;
    /**
     * Path of a local file. Together with hasEdit it makes sendFileMessage upload this file
     * instead of sending the stored message unchanged.
     */
    private String mFilePath;
    SelectGroupMemberFragment selectGroupMemberFragment;
    private String mLoginUserId;
    private String mLoginUserName;
    /**
     * Chat that the stored message belongs to. Together with messageId it locates the message in
     * ChatMessageDao.
     */
    String fromUserId;
    String messageId;
    /**
     * Only when this is true and mFilePath is non-empty does sendFileMessage upload before
     * sending.
     */
    private boolean hasEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transmit_select_chat);

        mLoginUserId = coreManager.getSelf().getUserId();
        mLoginUserName = coreManager.getSelf().getNickName();
        fromUserId = getIntent().getStringExtra("fromUserId");
        roomId = getIntent().getStringExtra("room_id");
        // Static list shared with other classes. clearSelectMember clears it and sets it back to
        // null in onDestroy.
        SelectMenberBean.groupsMemberList = getIntent().getStringArrayListExtra("list_data");
        messageId = getIntent().getStringExtra("messageId");
        selectType = getIntent().getIntExtra("selectType", -1);
        forShare = getIntent().getBooleanExtra("is_true", false);
        mFilePath = getIntent().getStringExtra("filePath");
        hasEdit = getIntent().getBooleanExtra("hasEdit", false);
        isResultBack = getIntent().getBooleanExtra("isResultBack", false);
        mShareChatMessage = getIntent().getParcelableExtra("shareMsg");
        isMoreSelected = getIntent().getBooleanExtra("IS_MORE_SELECTED_INSTANT", false);
        isSingleOrMerge = getIntent().getBooleanExtra("IS_SINGLE_OR_MERGE", false);
        // Pre-selected targets arrive in the "member_list" extra. A null list is replaced by an
        // empty one so that later size and contains calls need no null check.
        SelectMenberBean.selectMemberList = getIntent().getParcelableArrayListExtra("member_list");
        if (SelectMenberBean.selectMemberList == null) {
            SelectMenberBean.selectMemberList = new ArrayList<>();
        }

        // Must run before the branches below, since the adapter and title views it sets up are
        // used by queryRecentContacts and the fragment methods.
        initView();
        orgEntryMode = getIntent().getIntExtra("asd", -1);
        // Example: selectType 1 with "asd" 100 shows the picker with the entry mode, selectType 1
        // alone or selectType 3 shows the plain picker, and -1 or 2 loads the recent chats.
        if (selectType == 1 && orgEntryMode == 100) {
            showOrgFragmentAndOut();
        } else if (selectType == 1 || selectType == 3) {
            showOrgFragment();
        } else {
            queryRecentContacts();
        }


    }

    /**
     * Finds the views, routes their clicks to onClick, and binds the adapter to loadedRecents,
     * which at this point is still the empty initial list.
     */
    public void initView() {
        tv_right = findViewById(R.id.tv_title_right);
        rv = findViewById(R.id.rv);
        tv_right.setText("多选");
        tv_right.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("选择对象");
        tv_back = findViewById(R.id.tv_back);
        tv_back.setText("关闭");
        tv_back.setOnClickListener(this);
        tv_select_count = findViewById(R.id.tv_select_count);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        ll_body = findViewById(R.id.ll_body);
        ll_container = findViewById(R.id.ll_container);
        rl_select_friend = findViewById(R.id.rl_select_friend);
        rl_select_friend.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        rl_bottom = findViewById(R.id.rl_bottom);
        rl_bottom.setOnClickListener(this);

        layout_search = findViewById(R.id.layout_search);
        layout_search.setFocusable(false);
        layout_search.setFocusableInTouchMode(false);
        layout_search.setOnClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the current list object. queryRecentContacts later swaps in the
        // loaded list through setList.
        mAdapter = new TransmitReccentChatAdapter(loadedRecents);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the field rather than from the adapter, so the field and the
                // adapter must hold the same list. queryRecentContacts keeps the two in step.
                Friend recentChat = loadedRecents.get(position);
                // Flips the row's check mark first, then mirrors that change in the shared
                // selection and in the bottom bar.
                recentChat.isChecked = !recentChat.isChecked;
                mAdapter.notifyItemChanged(position);
                changeSelectItem(recentChat);
                updateBottomView();
            }
        });
        // Submit starts disabled. updateBottomView enables it once at least one target is
        // selected.
        tv_submit.setEnabled(false);
    }


    /**
     * Toggles a recent chat in the shared selection. It builds a fresh bean from the Friend,
     * removes it if an equal bean is already present, and adds it otherwise. The toggle therefore
     * depends on how SelectTransmitMemberBean defines equality.
     */
    public void changeSelectItem(Friend recentChat) {
        selectMember = new SelectTransmitMemberBean();
        selectMember.name = recentChat.getNickName();
        selectMember.roomFlag = recentChat.getRoomFlag();
        // Any nonzero roomFlag marks a group, and 0 marks a one-to-one chat.
        if (recentChat.getRoomFlag() != 0) {
            selectMember.isGroup = true;
        } else {
            selectMember.isGroup = false;
        }
        selectMember.id = recentChat.getUserId();
        // avater is filled with the user id as well.
        selectMember.avater = recentChat.getUserId();
        if (SelectMenberBean.selectMemberList.size() > 0 && SelectMenberBean.selectMemberList.contains(selectMember)) {
            SelectMenberBean.selectMemberList.remove(selectMember);
        } else {
            SelectMenberBean.selectMemberList.add(selectMember);
        }
    }

    /**
     * Recounts the shared selection into groups (nonzero roomFlag) and people, shows both counts,
     * and enables submit only when something is selected. Example: three entries with roomFlag 0,
     * 1 and 0 give group 1 and person 2, so the text shows both counts.
     */
    public void updateBottomView() {

        // Also refreshes the selectMemberList alias that selectOkList and showPreviewDialog read.
        selectMemberList = SelectMenberBean.selectMemberList;
        int mSelectMemberSize = selectMemberList.size();
        int group = 0;
        for (SelectTransmitMemberBean roomBean : selectMemberList) {
            if (roomBean.roomFlag != 0) {
                group += 1;
            }
        }
        int person = mSelectMemberSize - group;

        String string;
        // Only a non-zero kind is shown on its own. With nothing selected both counts are 0, so
        // the first branch shows 0 people.
        if (group == 0) {
            string = "已选择：" + "(" + person + "人" + ")";
        } else if (person == 0) {
            string = "已选择：" + "(" + group + "群" + ")";
        } else {
            string = "已选择：" + "(" + group + "群" + "," + person + "人" + ")";
        }
        tv_select_count.setText(string);
        if (mSelectMemberSize == 0) {
            tv_submit.setEnabled(false);
        } else {
            tv_submit.setEnabled(true);
        }
    }


    /**
     * 切换最近聊天中对应项的选中状态
     */
    public void updateCurrentChatStatus(SelectTransmitMemberBean member) {
        // Matches on room id or user id and flips every matching row. Calling it twice for the
        // same member therefore restores the earlier state.
        for (int i = 0; i < loadedRecents.size(); i++) {
            Friend recentChat = loadedRecents.get(i);
            if (member.id.equals(recentChat.getRoomId()) || member.id.equals(recentChat.getUserId())) {
                recentChat.isChecked = !recentChat.isChecked;
            }
        }
        // Uses a full refresh because several rows may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // rl_select_friend opens the organisation picker over the recent list, and rl_bottom
        // previews the current selection.
        switch (v.getId()) {
            case R.id.layout_search://最近聊天搜索
                gotoSearch();
                break;
            case R.id.tv_back:
                backPress();
                break;
            case R.id.rl_select_friend://组织选择对象
                showOrgFragment();
                break;
            case R.id.rl_bottom://查看已选对象
                showPreviewDialog();
                break;
            case R.id.tv_submit:
                selectOkList();
                break;
        }


    }

    //跳转组织
    void showOrgFragment() {
        // A search started from here goes to the organisation search.
        searchType = 0;
        // The container is made visible before the fragment is added into it.
        findViewById(R.id.ll_outreach_container).setVisibility(View.VISIBLE);
        FragmentManager manager = getSupportFragmentManager();
        // The fragment is added rather than replaced and pushed on the back stack as "org".
        // backPress can then pop it and show the layer below.
        manager.beginTransaction().add(R.id.ll_outreach_container, TransmitOrgFragment.newInstance(selectType), "org").addToBackStack("org").commit();
        tv_title.setText("选择聊天");
    }

    /**
     * Same as showOrgFragment, except that it also hands orgEntryMode to the fragment. onCreate
     * uses it for selectType 1 with mode 100.
     */
    void showOrgFragmentAndOut() {
        searchType = 0;
        findViewById(R.id.ll_outreach_container).setVisibility(View.VISIBLE);
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().add(R.id.ll_outreach_container, TransmitOrgFragment.newInstance(selectType, orgEntryMode), "org").addToBackStack("org").commit();
        tv_title.setText("选择聊天");
    }

    //选人
    public void showSelectGroupMember(int entryMode, int fragmentMode, String key, String subjectId, boolean isMultiCheck) {
        // Kept in a field so that onActivityResult can add it again after a member search returns.
        selectGroupMemberFragment = SelectGroupMemberFragment.newInstance(entryMode, fragmentMode, key, subjectId, isMultiCheck);
        // Switches the search button to member search within roomId.
        searchType = 1;
        // For every mode except 3, the key becomes the room id used by gotoSearch and by invites.
        if (fragmentMode != 3) {
            roomId = key;
        }
        findViewById(R.id.ll_outreach_container).setVisibility(View.VISIBLE);
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().add(R.id.ll_outreach_container, selectGroupMemberFragment, "groupMember").addToBackStack("groupMember").commit();
        // The right title text becomes a select-all button. Its new listener posts
        // SelectAllMemberEvent on the default EventBus instead of going through onClick.
        findViewById(R.id.layout_title_right_text).setVisibility(View.VISIBLE);
        TextView tv_right = (TextView) findViewById(R.id.tv_title_right);
        tv_right.setText("全选");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SelectAllMemberEvent());
            }
        });
    }

    private void gotoSearch() {
        // For any other searchType value, nothing opens.
        if (searchType == 0) {
            OrgSearchResultActivity.jumpToOrgSearchResultActivity(this, selectType);
        } else if (searchType == 1) {
            OrgListMemberSearchActivity.jumpToOrgListMemberSearchActivity(this, roomId, searchType);
        }
    }


    /**
     * Loads the recent chats of the logged-in user. It drops entries whose user id is one of a
     * fixed set of ids and type markers, then gives the rest to the adapter.
     */
    private void queryRecentContacts() {
        // Replaces the field, so the row click listener and later lookups read this newly loaded
        // list.
        loadedRecents = FriendDao.getInstance().getNearlyFriendMsg(coreManager.getSelf().getUserId());
        if (loadedRecents != null && loadedRecents.size() > 0) {
            mRemoveFriend = new ArrayList<>();
            for (int i = 0; i < loadedRecents.size(); i++) {
                Friend friend = loadedRecents.get(i);
                // Null entries and entries with empty ids are kept, not removed.
                if (friend != null) {
                    String friendId = friend.getUserId();
                    if (!TextUtils.isEmpty(friendId)) {
                        if (friendId.equals("10001")
                                || friendId.equals("1100")
                                || friendId.equals("TYPE_ASSISTANT")
                                || friendId.equals("TYPE_NEED_DEAL_LIST")
                                || friendId.equals("TYPE_NOTICE_LIST")
                                || friendId.equals("TYPE_NOTIFICATION")
                                || friendId.equals("TYPE_METTING_LIST")
                                || friendId.equals("TYPE_TASK_LIST")
                                || friendId.equals("TYPE_COMMAND_LIST")
                                || friendId.equals("TYPE_STEP_COUNTER")
                        ) {
                            mRemoveFriend.add(friend);
                        }
                    }

                }
            }
            // Removal happens after the loop so that indexes stay valid while scanning.
            loadedRecents.removeAll(mRemoveFriend);
        }
        // Gives the adapter the same list object the field holds, so row positions and
        // loadedRecents stay in step.
        mAdapter.setList(loadedRecents);
    }

    /**
     * Collects the selected ids in order and asks IMsdkMain to invite them into roomId.
     */
    private void inviteFriends(List<SelectTransmitMemberBean> stringList) {
        List<String> mStringList = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {
            mStringList.add((stringList.get(i)).id);
        }
        IMsdkMain.inviteFriend(this, coreManager,
                mStringList, roomId);
    }

    /**
     * 发送组织成员
     */
    protected void selectOkList() {
        // Four outcomes are possible. selectType 3 invites into roomId, and mode 100 opens room
        // creation with the selection. With isResultBack set, the selection is returned to the
        // caller. Otherwise a confirmation dialog lists the names and sends on confirm.
        if (selectType == 3) {//拉人入群选择人为3
            // Invites go out straight away, with no confirmation dialog.
            inviteFriends(SelectMenberBean.selectMemberList);
        } else {
            if (orgEntryMode == 100) {
                // An empty selection only shows a toast and keeps the screen open.
                if (selectMemberList.size() == 0) {
                    showToast("已选择 0 个成员    ");
                    return;
                }

                ArrayList<MemberBean> memberBeanList = new ArrayList<>();
                for (SelectTransmitMemberBean selectTransmitMemberBean : selectMemberList) {
                    MemberBean memberBean = new MemberBean();
                    memberBean.id = selectTransmitMemberBean.id;
                    memberBean.name = selectTransmitMemberBean.name;
                    // gwyUserId is set to the id here. The selectType 1 branch below instead
                    // copies the bean's own gwyUserId.
                    memberBean.gwyUserId = selectTransmitMemberBean.id;
                    memberBeanList.add(memberBean);
                }

                Intent mIntent = new Intent();
                mIntent.putExtra("list_data", memberBeanList);
                mIntent.setClass(TransmitSelectChatActivity.this, RoomCreateActivity.class);
                startActivity(mIntent);
                // finish follows startActivity, so pressing back in room creation does not return
                // to this screen.
                finish();

            } else {
                StringBuilder strbuf = new StringBuilder();
                strbuf.append("发送给：");
                int mSelectMemberSize = selectMemberList.size();
                if (mSelectMemberSize == 0) {
                    showToast("已选择 0 个聊天");
                    return;
                }

                // Checked after the empty test, so an empty selection is never handed back.
                if (isResultBack) {
                    Intent intent = new Intent();
                    // The caller reads the selection from "list_data" in the result intent.
                    intent.putParcelableArrayListExtra("list_data", (ArrayList<? extends Parcelable>) selectMemberList);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }

                // Names are joined with commas. Example: A, B and C give 发送给：A,B,C, with no
                // trailing comma.
                for (int i = 0; i < mSelectMemberSize; i++) {
                    strbuf.append(selectMemberList.get(i).name);
                    if (i != mSelectMemberSize - 1) {
                        strbuf.append(",");
                    }
                }
                // Sending waits for confirmation. The dialog is cancelable, and cancelling it
                // sends nothing.
                IosAlertDialog mDialog = new IosAlertDialog(this,
                        strbuf.toString(), true, true, new IosAlertDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClickListener(Dialog dialog) {
                        dialog.dismiss();
                        // Each target becomes a Friend. Targets missing from the local store are
                        // created and stored with the shared message's content and the current
                        // time. The whole list then goes out as one EventMoreSelected for its
                        // listener to send.
                        if (isMoreSelected) {
                            List<Friend> list = new ArrayList<>();
                            for (SelectTransmitMemberBean socialShareDialogBean : selectMemberList) {
                                Friend friend = FriendDao.getInstance().getFriend(mLoginUserId, socialShareDialogBean.id);
                                if (friend == null) {
                                    friend = new Friend();
                                    friend.setUserId(socialShareDialogBean.id);
                                    friend.setNickName(socialShareDialogBean.name);
                                    friend.setType(2);
                                    friend.setOwnerId(mLoginUserId);

                                    // The message is looked up by id only while the field is still
                                    // null. Once found, it fills the field and later targets reuse
                                    // it.
                                    if (mShareChatMessage == null && !TextUtils.isEmpty(messageId)) {
                                        mShareChatMessage = ChatMessageDao.getInstance().findMsgById(mLoginUserId, fromUserId, messageId);
                                    }
                                    // With no message, the loop stops with a toast before the
                                    // event is posted and before finish runs.
                                    if (mShareChatMessage == null) {
                                        showToast("数据异常");
                                        return;
                                    }
                                    friend.setContent(mShareChatMessage.getContent());
                                    friend.setTimeSend(TimeUtils.sk_time_current_time());
                                    friend.setRoomFlag(socialShareDialogBean.roomFlag);
                                    FriendDao.getInstance().createOrUpdateFriend(friend);
                                }
                                list.add(friend);
                            }
                            EventMoreSelected eventMoreSelected = new EventMoreSelected("friendList", isSingleOrMerge, false);
                            eventMoreSelected.setFriendList(list);
                            EventBus.getDefault().post(eventMoreSelected);
                        } else {

                            if (selectType == 1) {  //组织转发页面--->选择转发

                                // Copies the selection into MemberBeans, keeping each bean's own
                                // gwyUserId.
                                List<MemberBean> memberBeanList = new ArrayList<>();
                                for (SelectTransmitMemberBean selectTransmitMemberBean : selectMemberList) {
                                    MemberBean memberBean = new MemberBean();
                                    memberBean.id = selectTransmitMemberBean.id;
                                    memberBean.name = selectTransmitMemberBean.name;
                                    memberBean.gwyUserId = selectTransmitMemberBean.gwyUserId;
                                    memberBeanList.add(memberBean);
                                }
                                // The result reuses the starting intent, with list_data set to the
                                // sent members. It is set before the sends, since a send finishes
                                // the screen and a result set after finish is not handed back.
                                Intent mIntent = getIntent();
                                mIntent.putExtra("list_data", (ArrayList<MemberBean>) memberBeanList);
                                setResult(RESULT_OK, mIntent);

                            }

                            // Each target is sent in turn. A Friend row is created for targets
                            // missing from the local store, so that sendOne has a Friend to
                            // address.
                            for (SelectTransmitMemberBean selectTransmitMemberBean : selectMemberList) {

                                String userId = selectTransmitMemberBean.id;

                                String remarkName = selectTransmitMemberBean.name;

                                Friend friend = FriendDao.getInstance().getFriend(mLoginUserId, userId);

                                if (friend == null) {
                                    // 这种情况，是遇到特殊时候才会有，如好友被管理员删除了，而自己还不知道有这回事
                                    friend = new Friend();
                                    friend.setRoomFlag(selectTransmitMemberBean.roomFlag);
                                    friend.setUserId(userId);
                                    friend.setOwnerId(mLoginUserId);
                                    friend.setType(2);
                                    friend.setNickName(remarkName);
                                    FriendDao.getInstance().createOrUpdateFriend(friend);
                                }

                                // Person chats go straight to sendOne. Group chats first need the
                                // shared message, whose content and time are written onto the
                                // Friend before sending.
                                if (selectTransmitMemberBean.roomFlag == 0) { //单聊
                                    sendOne(friend);
                                } else {  //群聊
                                    if (mShareChatMessage == null && !TextUtils.isEmpty(messageId)) {
                                        mShareChatMessage = ChatMessageDao.getInstance().findMsgById(mLoginUserId, fromUserId, messageId);
                                    }
                                    // Without a message, a toast is shown and all remaining
                                    // targets are skipped.
                                    if (mShareChatMessage == null) {
                                        showToast("数据异常");
                                        return;
                                    }
                                    friend.setContent(mShareChatMessage.getContent());
                                    friend.setTimeSend(TimeUtils.sk_time_current_time());
                                    // sendMessage calls finish after each send, and the loop
                                    // carries on with the remaining targets.
                                    sendOne(friend);
                                }

                            }
                        }

                        // Runs after the loop, by which point a send may already have called
                        // finish.
                        finish();

                    }
                });
                mDialog.setCancelable(true);
                mDialog.show();
            }
        }
    }

    /**
     * 单个发送确认
     */
    public void selectOkSingle(Friend friend) {

        // Confirms a single target by name, then sends through sendOne without touching the
        // selection list.
        String friendName = friend.getNickName();
        IosAlertDialog mDialog = new IosAlertDialog(this,
                "发送给：" + friendName, true, true, new IosAlertDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClickListener(Dialog dialog) {
                dialog.dismiss();
                sendOne(friend);
            }
        });
        mDialog.setCancelable(true);
        mDialog.show();


    }

    /**
     * 转发
     */
    private void sendOne(Friend friend) {
        // Null targets are logged and skipped.
        if (friend == null) {
            LogX.e("sendOne 数据异常");
            return;
        }

        // If there is a message to share, from the extra or loaded by id, it takes the share path.
        // Otherwise the stored message found by messageId is re-sent, possibly with an edited
        // file.
        if (forShare || mShareChatMessage != null) {
            share(friend);
        } else {
            sendFileMessage(friend);
        }
    }


    /**
     * Clones the shared message for one target and refuses groups where the user is muted or
     * removed, or where the group is disbanded or disabled. It then stamps the sender, target, a
     * new packet id, the time and the org ids, saves the copy locally and sends it.
     */
    public void share(Friend friend) {
        // The flag tells clone whether the copy is meant for a group.
        ChatMessage sm = mShareChatMessage.clone(friend.getRoomFlag() != 0);
        //   群聊时，群状态对禁言的判断
        if (friend.getRoomFlag() != 0) {
            // The talk time is compared in seconds against the current time in seconds, and a
            // later value means the user is still muted. Example: a talk time of 1000 with now at
            // 900 blocks the forward.
            if (friend.getRoomTalkTime() > (System.currentTimeMillis() / 1000)) {
                // 已被禁言，不允许转发
                DialogHelper.tip(mContext, getString(R.string.tip_forward_ban));
                return;
            }

            //   群聊时，群状态对踢出群聊，或者解散群的判断
            if (friend.getGroupStatus() == 1) {
                // 已被踢出群聊，不允许转发
                DialogHelper.tip(mContext, getString(R.string.tip_forward_kick));
                return;
            }
            //   群聊时，群状态对踢出群聊，或者解散群的判断
            if (friend.getGroupStatus() == 2) {
                // 群组已被解散，不允许转发
                DialogHelper.tip(mContext, getString(R.string.tip_forward_disbanded));
                return;
            }

            //   群聊时，群状态对被后台禁用的判断
            if (friend.getGroupStatus() == 3) {
                // 群组已被后台禁用，不允许转发
                DialogHelper.tip(mContext, getString(R.string.tip_group_disable_by_service));
                return;
            }
        }

        // The null clone is checked after the group tests, so for a blocked group the group tip is
        // shown first.
        if (sm == null) {
            DialogHelper.tip(mContext, getString(R.string.tip_group_message_unkown_error));
            return;
        }
        sm.setMySend(true);
        sm.setFromUserId(coreManager.getSelf().getUserId());
        sm.setFromUserName(coreManager.getSelf().getNickName());
        sm.setToUserId(friend.getUserId());
        // A random UUID with the dashes removed, so the copy goes out under a new 32-character
        // packet id instead of the source's.
        sm.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        sm.setTimeSend(TimeUtils.sk_time_current_time());
        // The sender's org ids are attached as JSON.
        sm.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
        // Type 1 copies drop the objectId carried over from the source.
        if (sm.getType() == 1) {

            sm.setObjectId("");

        }

        // Saved locally before any upload, so the chat can show the message while an upload is
        // pending. sendMessage saves it again after sending.
        ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(), sm);
        switch (sm.getType()) {
            case 1:
                sendMessage(friend, sm);
                break;
            case 2:
            case 6:
            case 9:
                // 文件类消息，自己发出且未上传时先上传
                if (sm.isUpload() || !TextUtils.equals(sm.getFromUserId(), LoginInfoBean.getInstance().getUserInfo().getSkUserId())) {
                    sendMessage(friend, sm);
                } else {
                    AmazonS3Utils.upload(getApplicationContext(), coreManager.getSelf().getUserId(), friend.getUserId(), sm, new UploadEngine.ImFileUploadResponse() {
                        @Override
                        public void onSuccess(String url, ChatMessage chatMessage) {
                            // Sends the message returned by the upload callback rather than sm.
                            sendMessage(friend, chatMessage);
                        }

                        @Override
                        public void onFailure(String code, ChatMessage chatMessage) {
                            ToastUtil.showToast(TransmitSelectChatActivity.this, getString(R.string.upload_failed));
                            //置为发送失败状态
                            if (chatMessage.get_id() == sm.get_id()) {
                                sm.setMessageState(2);
                                ChatMessageDao.getInstance().updateMessageSendState(mLoginUserId, friend.getUserId(), chatMessage.get_id(),
                                        2);
                            }
                        }
                    });
                }
                break;
            default:
                // Any other type is still sent and is then passed on to Reporter.unreachable.
                sendMessage(friend, sm);
                Reporter.unreachable(null);
                break;
        }
    }

    /**
     * Sends to a person or a group depending on roomFlag, saves the message locally, broadcasts a
     * UI refresh, opens the main activity by class name and finishes.
     */
    private void sendMessage(Friend friend, ChatMessage sm) {
        if (friend.getRoomFlag() == 0) {
            coreManager.sendChatMessage(friend.getUserId(), sm);
        } else {
            coreManager.sendMucChatMessage(friend.getUserId(), sm);
        }
        ChatMessageDao.getInstance()
                .saveNewSingleChatMessage(coreManager.getSelf().getUserId(), friend.getUserId(), sm);
        MsgBroadcast.broadcastMsgUiUpdate(MyApplication.getApplication());


        try {
            // The main activity is loaded by name at runtime. If the class is absent, the stack
            // trace is printed and the screen still finishes.
            Class<?> aclass = Class.forName("com.selmeria.entry.MainActivity");
            startActivity(new Intent(mContext, aclass));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Re-sends the stored message found by messageId to this target, rewriting the sender, target,
     * flags and ids. With an edited file path it uploads that file first. When messageId is empty,
     * only the singledown broadcast happens.
     */
    private void sendFileMessage(Friend friend) {

        // This broadcast goes out before any checks, even when nothing is sent afterwards.
        Intent intent = new Intent(OtherBroadcast.singledown);
        MyApplication.getApplication().sendBroadcast(intent);

        if (!TextUtils.isEmpty(messageId)) {
            final ChatMessage chatMessage = ChatMessageDao.getInstance().findMsgById(mLoginUserId, fromUserId, messageId);
            if (chatMessage == null) {
                DialogHelper.tip(mContext, getString(R.string.tip_group_message_unkown_error));
                return;
            }

            // The loaded message object is edited in place and sent as a new message from the
            // user.
            chatMessage.setFromUserId(mLoginUserId);
            chatMessage.setFromUserName(mLoginUserName);
            chatMessage.setToUserId(friend.getUserId());
            chatMessage.toUserName = friend.getNickName();
            // Marked as uploaded so the stored file reference is reused. The edited-file branch
            // below replaces the path.
            chatMessage.setUpload(true);
            chatMessage.setMySend(true);
            chatMessage.setReSendCount(5);
            chatMessage.setSendRead(false);
            chatMessage.setIsEncrypt(0);
            chatMessage.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
            // A fresh packet id, so this goes out as a new message rather than a copy under the
            // source id.
            chatMessage.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
            chatMessage.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
            if (chatMessage.getType() == 1) {
                chatMessage.setObjectId("");
            }
            // Example: with hasEdit false, or with no path, the message is sent at once. Only a
            // non-empty path with hasEdit true leads to an upload.
            if (TextUtils.isEmpty(mFilePath) || !hasEdit) {
                if (friend.getRoomFlag() == 0) {
                    coreManager.sendChatMessage(friend.getUserId(), chatMessage);
                } else {
                    coreManager.sendMucChatMessage(friend.getUserId(), chatMessage);
                }
                ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(), chatMessage);

                MsgBroadcast.broadcastMsgUiUpdate(MyApplication.getApplication());
                finish();
            } else {
                chatMessage.setFilePath(mFilePath);
                // The size is reset to 0 together with the new path.
                chatMessage.setFileSize(0);
                showProgressDialog("正在发送...");
                // A progress dialog covers the upload. On success the callback sends chatMessage
                // itself, not the message passed to onSuccess.
                AmazonS3Utils.upload(getApplicationContext(), coreManager.getSelf().getUserId(), friend.getUserId(), chatMessage, new UploadEngine.ImFileUploadResponse() {
                    @Override
                    public void onSuccess(String url, ChatMessage message) {
                        dismissDialog();
                        if (friend.getRoomFlag() == 0) {
                            coreManager.sendChatMessage(friend.getUserId(), chatMessage);
                        } else {
                            coreManager.sendMucChatMessage(friend.getUserId(), chatMessage);
                        }
                        ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(), chatMessage);


                        //保存至系统相册
                        FileUtil.downImageToGallery(MyApplication.getApplication(), mFilePath, false);
                        MsgBroadcast.broadcastMsgUiUpdate(MyApplication.getApplication());
                        finish();
                    }

                    @Override
                    public void onFailure(String code, ChatMessage message) {
                        // The dialog is dismissed on either outcome, and on failure the screen
                        // stays open.
                        dismissDialog();
                        ToastUtil.showToast(TransmitSelectChatActivity.this, getString(R.string.upload_failed));
                        //置为发送失败状态
                        if (message.get_id() == chatMessage.get_id()) {
                            chatMessage.setMessageState(2);
                            ChatMessageDao.getInstance().updateMessageSendState(mLoginUserId, friend.getUserId(), message.get_id(),
                                    2);
                        }
                    }
                });
            }

        }
    }

    //查看至选中的人员
    protected void showPreviewDialog() {
        // There is nothing to preview until updateBottomView has filled the alias with a non-empty
        // list.
        if (selectMemberList == null || selectMemberList.size() == 0) {
            return;
        }
        selectUserDialog = new TransmitSelectMemberDialog(this);
        selectUserDialog.setListView(selectMemberList, this.mLoginUserId);
        // Deleting an entry in the dialog unchecks the matching recent rows, recounts the bottom
        // bar and posts the member on EventBus for other listeners.
        selectUserDialog.setListViewOnItemClick(new TransmitSelectMemberDialog.OnDialogClickListener() {
            @Override
            public void onDeleteClick(Dialog dialog, SelectTransmitMemberBean member) {
                if (!TextUtils.isEmpty(member.id)) {
                    for (Friend recentChat : loadedRecents) {
                        if (member.id.equals(recentChat.getUserId()) || member.id.equals(recentChat.getRoomId())) {
                            recentChat.isChecked = false;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                updateBottomView();
                // Posted after the counts are refreshed.
                EventBus.getDefault().post(member);

            }

            @Override
            public void onDialogClick(Dialog dialog, int position) {
            }
        });

        selectUserDialog.show();
        // The title is set after show and copies the bottom bar's count text.
        selectUserDialog.setTitleTv(tv_select_count.getText().toString());
    }

    @Override
    public void onBackPressed() {
        backPress();
    }

    /**
     * Finishes for selectType 1 or 3, or when no fragment is stacked. Otherwise it pops the top
     * fragment.
     */
    public void backPress() {
        // Any later search goes back to organisation search.
        searchType = 0;
        boolean fragmentEmpty = getSupportFragmentManager().getBackStackEntryCount() <= 0;
        boolean isExit = false;
        if (selectType == 3) {
            isExit = true;   //此界面只是单纯选择发送给
        }
        boolean forExit = selectType == 1;
        // The non-short-circuit | evaluates all three flags, and the result equals that of ||.
        if (fragmentEmpty | forExit | isExit) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search results carry the id, name, gwyId and roomFlag extras.
        if (requestCode == REQUEST_SEARCH) {
            if (data != null) {
                String id = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                String gwyId = data.getStringExtra("gwyId");
                int roomFlag = data.getIntExtra("roomFlag", 0);

                if (id != null) {

                    selectMember = new SelectTransmitMemberBean();
                    selectMember.avater = id;
                    selectMember.roomFlag = roomFlag;
                    // Picking oneself is ignored, although selectMember has already been replaced
                    // by then.
                    if (id.equals(UserInfoBean.getInstance().getSkUserId())) {
                        return;
                    }
                    selectMember.id = id;
                    selectMember.gwyUserId = gwyId;
                    selectMember.name = name;

                    /*添加--需去掉重复的选中id*/
                    if (SelectMenberBean.selectMemberList.size() > 0 && !SelectMenberBean.selectMemberList.contains(selectMember)) {
                        SelectMenberBean.selectMemberList.add(selectMember);
                        updateBottomView();
                        setSelectItem(id);
                    } else if (SelectMenberBean.selectMemberList.size() == 0) {
                        SelectMenberBean.selectMemberList.add(selectMember);
                        updateBottomView();
                        setSelectItem(id);
                    }

                    // 从群成员搜索返回时，重新显示群成员选择页
                    if (searchType == 1) {
                        searchType = 0;
                        getSupportFragmentManager().popBackStack();
                        getSupportFragmentManager().beginTransaction().add(R.id.ll_outreach_container, selectGroupMemberFragment, "groupMember").addToBackStack("groupMember").commit();
                    }
                }

            }
        }
    }

    /**
     * Checks every recent row whose room id or user id equals the given id. It never unchecks a
     * row.
     */
    private void setSelectItem(String id) {
        if (loadedRecents != null && loadedRecents.size() > 0) {
            for (int i = 0; i < loadedRecents.size(); i++) {
                Friend recentChat = loadedRecents.get(i);
                // Rows without a room id or user id are skipped for that comparison.
                if (recentChat.getRoomId() != null) {
                    if (recentChat.getRoomId().equals(id)) {
                        recentChat.isChecked = true;
                        mAdapter.notifyItemChanged(i);
                    }
                }
                if (recentChat.getUserId() != null) {
                    if (recentChat.getUserId().equals(id)) {
                        recentChat.isChecked = true;
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static lists so that a later launch does not inherit this selection.
        clearSelectMember();
    }

    /**
     * 清空缓存的成员
     */
    void clearSelectMember(){
        // Only non-empty lists are cleared and set to null. Empty ones are left as they are.
        if (SelectMenberBean.selectMemberList != null && SelectMenberBean.selectMemberList.size() > 0){
            // Cleared before being set to null, so any other holder of the same list object, such
            // as the selectMemberList alias, also sees it empty.
            SelectMenberBean.selectMemberList.clear();
            SelectMenberBean.selectMemberList = null;
        }

        if (SelectMenberBean.groupsMemberList != null && SelectMenberBean.groupsMemberList.size() > 0){
            SelectMenberBean.groupsMemberList.clear();
            SelectMenberBean.groupsMemberList = null;
        }
    }
}
