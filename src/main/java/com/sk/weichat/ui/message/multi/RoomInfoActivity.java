package com.sk.weichat.ui.message.multi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.common.utils.PreferenceUtils;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.bean.message.MucRoomMember;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.multi.desc.GroupDescActivity;
import com.sk.weichat.ui.message.multi.schedule.GroupScheduleListActivity;
import com.sk.weichat.ui.message.search.SearchChatHistoryForAllActivity;
import com.sk.weichat.ui.mucfile.RoomFileListActivity;
import com.sk.weichat.util.Constants;
import com.syderen.contacts.activity.ContactSelectMemberActivity;
import com.syderen.contacts.activity.GroupMemberDeleteActivity;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * A room's info page: its name, description and members (from ROOM_GET), its notices, schedules,
 * description, message control, inviting members, removing members (owner and managers), files and
 * history search, clearing its history and leaving the room. Extra "userId": the room's jid.
 */
public class RoomInfoActivity extends BaseActivity {
    public static final String EXTRA_ROOM_JID = "userId";
    private static final String KEY_LAST_ROAMING_TIME = "muc_last_roaming_time_";
    private static final int REQUEST_MEMBER_DELETE = 1;
    private static final int REQUEST_MEMBER_ADD = 2;

    private Friend mRoom;
    private String mLoginUserId;
    /** One's role in the room (1 owner, 2 manager, 3 member), as the server last told. */
    private int mRole = 3;
    /** 1 when members other than the owner and managers may upload group files, as the server last told. */
    private int mAllowUploadFile = 1;

    /**
     * Keeps, for the user and room, the time (s) up to which the room's members have been fetched;
     * rightNow keeps the current time instead.
     */
    public static void saveMucLastRoamingTime(String ownerId, String roomId, long time, boolean rightNow) {
        long value = rightNow ? System.currentTimeMillis() / 1000 : time;
        PreferenceUtils.putLong(MyApplication.getContext(), KEY_LAST_ROAMING_TIME + ownerId + roomId, value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_info);
        if (coreManager.getSelf() == null) {
            finish();
            return;
        }
        mLoginUserId = coreManager.getSelf().getUserId();
        mRoom = FriendDao.getInstance().getMucFriendByUserId(mLoginUserId, getIntent().getStringExtra(EXTRA_ROOM_JID));
        if (mRoom == null) {
            finish();
            return;
        }
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.room_info_title);
        ((TextView) findViewById(R.id.room_name_tv)).setText(mRoom.getNickName());
        ((TextView) findViewById(R.id.room_desc_tv)).setText(mRoom.getDescription());
        findViewById(R.id.clear_history_btn).setOnClickListener(v -> clearHistory());
        findViewById(R.id.exit_room_btn).setOnClickListener(v -> exitRoom());
        findViewById(R.id.room_notice_tv).setOnClickListener(v -> {
            Intent intent = new Intent(this, NoticeListActivity.class);
            intent.putExtra("mRoomId", mRoom.getRoomId());
            intent.putExtra("mRole", mRole);
            startActivityForResult(intent, 0);
        });
        findViewById(R.id.room_schedule_tv).setOnClickListener(v -> ARouter.getInstance().build("/group/schedule/list")
                .withString(GroupScheduleListActivity.KEY_ROOM_ID, mRoom.getRoomId())
                .withInt(GroupScheduleListActivity.KEY_ROOM_ROLE, mRole)
                .navigation(this));
        findViewById(R.id.room_group_desc_tv).setOnClickListener(v -> ARouter.getInstance().build("/group/desc")
                .withString(GroupDescActivity.KEY_ROOM_JID, mRoom.getUserId())
                .withInt(GroupDescActivity.KEY_ROLE_ID, mRole)
                .navigation(this));
        findViewById(R.id.room_message_control_tv).setOnClickListener(v -> ARouter.getInstance().build("/chat/message_control")
                .withString("roomId", mRoom.getRoomId())
                .withString("userId", mLoginUserId)
                .navigation(this));
        findViewById(R.id.room_member_delete_tv).setOnClickListener(v -> {
            Intent intent = new Intent(this, GroupMemberDeleteActivity.class);
            intent.putExtra(GroupMemberDeleteActivity.GROUP_ID, mRoom.getRoomId());
            startActivityForResult(intent, REQUEST_MEMBER_DELETE);
        });
        findViewById(R.id.room_member_add_tv).setOnClickListener(v -> {
            Intent intent = new Intent(this, ContactSelectMemberActivity.class);
            intent.putExtra(ContactSelectMemberActivity.TYPE, ContactSelectMemberActivity.TYPE_ROOM_ADD);
            intent.putExtra(ContactSelectMemberActivity.ROOM_ID, mRoom.getRoomId());
            startActivityForResult(intent, REQUEST_MEMBER_ADD);
        });
        findViewById(R.id.room_file_tv).setOnClickListener(v -> {
            Intent intent = new Intent(this, RoomFileListActivity.class);
            intent.putExtra("roomId", mRoom.getRoomId());
            intent.putExtra("role", mRole);
            intent.putExtra("allowUploadFile", mAllowUploadFile);
            startActivity(intent);
        });
        findViewById(R.id.room_search_history_tv).setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchChatHistoryForAllActivity.class);
            intent.putExtra("isSearchSingle", false);
            intent.putExtra("userId", mRoom.getUserId());
            startActivity(intent);
        });
        loadMembers();
    }

    /** Members removed or invited: the member list is fetched again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_MEMBER_DELETE || requestCode == REQUEST_MEMBER_ADD) && resultCode == RESULT_OK) {
            loadMembers();
        }
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", mRoom.getRoomId());
        return params;
    }

    private void loadMembers() {
        if (TextUtils.isEmpty(mRoom.getRoomId()) || coreManager.getConfig() == null) {
            return;
        }
        Map<String, String> params = params();
        params.put("pageSize", Constants.MUC_MEMBER_PAGE_SIZE);
        HttpUtils.post().url(coreManager.getConfig().ROOM_GET).params(params).build().execute(new BaseCallback<MucRoom>(MucRoom.class) {
            @Override
            public void onResponse(ObjectResult<MucRoom> result) {
                if (result.getResultCode() != 1 || result.getData() == null || isFinishing()) {
                    return;
                }
                MucRoom room = result.getData();
                if (room.getMember() != null) {
                    mRole = room.getMember().getRole();
                }
                mAllowUploadFile = room.getAllowUploadFile();
                // message control and removing members are for the owner and managers
                findViewById(R.id.room_message_control_tv).setVisibility(mRole == 1 || mRole == 2 ? View.VISIBLE : View.GONE);
                findViewById(R.id.room_member_delete_tv).setVisibility(mRole == 1 || mRole == 2 ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(room.getDesc())) {
                    ((TextView) findViewById(R.id.room_desc_tv)).setText(room.getDesc());
                }
                StringBuilder names = new StringBuilder();
                int count = 0;
                if (room.getMembers() != null) {
                    for (MucRoomMember member : room.getMembers()) {
                        if (member.isInVisible()) {
                            continue;
                        }
                        if (names.length() > 0) {
                            names.append('、');
                        }
                        names.append(member.getNickName());
                        count++;
                    }
                }
                ((TextView) findViewById(R.id.room_member_count_tv)).setText(getString(R.string.room_members, count));
                ((TextView) findViewById(R.id.room_members_tv)).setText(names);
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(RoomInfoActivity.this, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Deletes the room's messages on this device. */
    private void clearHistory() {
        FriendDao.getInstance().resetFriendMessage(mLoginUserId, mRoom.getUserId());
        Intent intent = new Intent(Constants.CHAT_HISTORY_EMPTY);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        MsgBroadcast.broadcastMsgUiUpdate(this);
        Toast.makeText(this, R.string.room_history_cleared, Toast.LENGTH_SHORT).show();
    }

    /** Leaves the room: the server drops the membership, the chat connection leaves it, the chat is deleted here. */
    private void exitRoom() {
        Map<String, String> params = params();
        params.put("userIds", mLoginUserId);
        HttpUtils.get().url(coreManager.getConfig().ROOM_MEMBER_DELETE_MULTI).params(params).build().execute(new BaseCallback<Void>(Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                if (result.getResultCode() != 1) {
                    Toast.makeText(RoomInfoActivity.this, result.getResultMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                coreManager.exitMucChat(mRoom.getUserId());
                FriendDao.getInstance().deleteFriend(mLoginUserId, mRoom.getUserId());
                MsgBroadcast.broadcastMsgUiUpdate(RoomInfoActivity.this);
                finish();
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(RoomInfoActivity.this, R.string.room_exit_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
