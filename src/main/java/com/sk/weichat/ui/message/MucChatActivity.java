package com.sk.weichat.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selmeria.http.GsonUtil;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.bean.message.MucRoomMember;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.db.dao.RoomMemberDao;
import com.sk.weichat.ui.message.at.model.ATMember;
import com.sk.weichat.ui.message.at.model.ATMemberList;
import com.sk.weichat.ui.message.multi.RoomInfoActivity;
import com.sk.weichat.util.Constants;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.SelectRoomMemberPopupWindow;
import com.sk.weichat.xmpp.ListenerManager;
import com.sk.weichat.xmpp.listener.MucListener;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * A room chat: the room's messages and input bar as in a one-to-one chat, sent to the room
 * through CoreManager. Typing "@" picks a member; the members and the room's bans come from the
 * server (ROOM_GET). The title opens the room's info.
 * Extras: "userId" (room jid), "nickName" (room name), "isGroupChat"; or "friend" (Friend);
 * from an interest group also "roomId", "interestId" and "desc"; from searches "isserch",
 * "searchKey", "jilu_id".
 */
public class MucChatActivity extends ChatActivity implements SelectRoomMemberPopupWindow.SendMember, MucListener {
    private MucRoom mMucRoom;
    private int mRole = 3;
    /** Members picked with "@" for the text being typed. */
    private final List<RoomMember> mAtMembers = new ArrayList<>();

    /** Opens the chat of a stored room. */
    public static void start(Context ctx, Friend friend) {
        Intent intent = new Intent(ctx, MucChatActivity.class);
        intent.putExtra(FRIEND, friend);
        intent.putExtra("userId", friend.getUserId());
        intent.putExtra("nickName", friend.getNickName());
        intent.putExtra("isGroupChat", true);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /** Opens the chat room of an interest group: its room jid and id, name, the group's id and description. */
    public static void start(Context ctx, String roomJid, String roomId, String name, String interestId, String desc) {
        Intent intent = new Intent(ctx, MucChatActivity.class);
        intent.putExtra("userId", roomJid);
        intent.putExtra("roomId", roomId);
        intent.putExtra("nickName", name);
        intent.putExtra("interestId", interestId);
        intent.putExtra("desc", desc);
        intent.putExtra("isGroupChat", true);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected Friend loadFriend() {
        String jid = getIntent().getStringExtra("userId");
        Friend extra = (Friend) getIntent().getSerializableExtra(FRIEND);
        if (jid == null && extra != null) {
            jid = extra.getUserId();
        }
        if (TextUtils.isEmpty(jid)) {
            return null;
        }
        Friend room = FriendDao.getInstance().getMucFriendByUserId(mLoginUserId, jid);
        if (room == null) {
            room = new Friend();
            room.setOwnerId(mLoginUserId);
            room.setUserId(jid);
            room.setNickName(getIntent().getStringExtra("nickName"));
            room.setRoomId(getIntent().getStringExtra("roomId"));
            room.setDescription(getIntent().getStringExtra("desc"));
            room.setRoomFlag(1);
            room.setStatus(2);
            FriendDao.getInstance().createOrUpdateFriend(room);
        }
        return room;
    }

    @Override
    protected boolean isGroupChat() {
        return true;
    }

    @Override
    protected void initChat() {
        mTitleTv.setText(mFriend.getNickName());
        mChatContentView.setRoomId(mFriend.getRoomId() == null ? mFriend.getUserId() : mFriend.getRoomId());
        mChatContentView.setRoomMemberList(storedMembers());
        mChatBottomView.setGroup(true, mFriend.getRoomId(), mFriend.getUserId());
        View info = findViewById(R.id.tv_title_right);
        info.setVisibility(View.VISIBLE);
        info.setOnClickListener(v -> {
            Intent intent = new Intent(this, RoomInfoActivity.class);
            intent.putExtra(RoomInfoActivity.EXTRA_ROOM_JID, mFriend.getUserId());
            startActivity(intent);
        });
        updateBan();
        ListenerManager.getInstance().addMucListener(this);
        coreManager.joinMucChat(mFriend.getUserId(), mFriend.getTimeSend());
        loadRoom();
    }

    /** The room's stored members; none while its id is unknown (a room opened by its jid alone). */
    private List<RoomMember> storedMembers() {
        return TextUtils.isEmpty(mFriend.getRoomId()) ? new ArrayList<>() : RoomMemberDao.getInstance().getRoomMember(mFriend.getRoomId());
    }

    /** Blocks the input while the room is dissolved, one is removed, or one may not speak. */
    private void updateBan() {
        if (mFriend.getGroupStatus() == 1) {
            mChatBottomView.isBanned(true, R.string.chat_removed);
        } else if (mFriend.getGroupStatus() == 2) {
            mChatBottomView.isBanned(true, R.string.chat_dissolved);
        } else if (mFriend.getRoomTalkTime() > TimeUtils.sk_time_current_time()) {
            mChatBottomView.isBanned(true, R.string.chat_banned);
        } else {
            mChatBottomView.isBanned(false, R.string.chat_banned);
        }
    }

    /** Fetches the room with its members (ROOM_GET): keeps the members and applies the bans. */
    private void loadRoom() {
        if (TextUtils.isEmpty(mFriend.getRoomId()) || coreManager.getConfig() == null || coreManager.getSelfStatus() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", mFriend.getRoomId());
        params.put("pageSize", Constants.MUC_MEMBER_PAGE_SIZE);
        HttpUtils.post().url(coreManager.getConfig().ROOM_GET).params(params).build().execute(new BaseCallback<MucRoom>(MucRoom.class) {
            @Override
            public void onResponse(ObjectResult<MucRoom> result) {
                if (result.getResultCode() != 1 || result.getData() == null || isFinishing()) {
                    return;
                }
                mMucRoom = result.getData();
                List<RoomMember> members = new ArrayList<>();
                if (mMucRoom.getMembers() != null) {
                    for (MucRoomMember item : mMucRoom.getMembers()) {
                        RoomMember member = new RoomMember();
                        member.setRoomId(mMucRoom.getId());
                        member.setUserId(item.getUserId());
                        member.setUserName(item.getNickName());
                        member.setCardName(TextUtils.isEmpty(item.getRemarkName()) ? item.getNickName() : item.getRemarkName());
                        member.setRole(item.getRole());
                        member.setCreateTime(item.getCreateTime());
                        member.setPortraitUrl(item.getPortraitUrl());
                        RoomMemberDao.getInstance().saveSingleRoomMember(mMucRoom.getId(), member);
                        members.add(member);
                    }
                }
                mChatContentView.setRoomMemberList(members);
                MucRoomMember self = mMucRoom.getMember();
                if (self != null) {
                    mRole = self.getRole();
                    mFriend.setRoomTalkTime(self.getTalkTime());
                    FriendDao.getInstance().createOrUpdateFriend(mFriend);
                }
                updateBan();
                mChatBottomView.isAllBanned(mMucRoom.getTalkTime() > TimeUtils.sk_time_current_time() && mRole == 3);
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        ListenerManager.getInstance().removeMucListener(this);
        super.onDestroy();
    }

    @Override
    protected ChatMessage newMessage(int type, String content) {
        ChatMessage message = super.newMessage(type, content);
        if (!TextUtils.isEmpty(mFriend.getRoomMyNickName())) {
            message.setFromUserName(mFriend.getRoomMyNickName());
        }
        message.setGroup(true);
        return message;
    }

    @Override
    protected void sendMessage(ChatMessage message) {
        if (mFriend.getRoomTalkTime() > TimeUtils.sk_time_current_time() || mFriend.getGroupStatus() != 0) {
            Toast.makeText(this, R.string.chat_banned, Toast.LENGTH_SHORT).show();
            return;
        }
        super.sendMessage(message);
    }

    @Override
    protected void send(ChatMessage message) {
        coreManager.sendMucChatMessage(mFriend.getUserId(), message);
    }

    /* ---------------- @-mentions ---------------- */

    /** "@" typed: lets the user pick a member (or everyone). */
    @Override
    public void sendAt(int type) {
        List<RoomMember> members = new ArrayList<>();
        for (RoomMember member : storedMembers()) {
            if (!TextUtils.equals(member.getUserId(), mLoginUserId) && member.getRole() != 4) {
                members.add(member);
            }
        }
        new SelectRoomMemberPopupWindow(this, this, members, mRole).show();
    }

    /** A member picked: "@name " replaces the typed "@". */
    @Override
    public void sendAtContent(RoomMember roomMember) {
        mAtMembers.add(roomMember);
        replaceAt("@" + roomMember.getUserName() + " ");
    }

    /** Everyone picked. */
    @Override
    public void sendEveryOne(String content) {
        replaceAt(content);
    }

    private void replaceAt(String text) {
        CharSequence typed = mChatBottomView.getmChatEdit().getText();
        String s = typed.toString();
        if (s.endsWith("@")) {
            s = s.substring(0, s.length() - 1);
        }
        mChatBottomView.setMChatEditText(s + text);
    }

    /**
     * Sends a text with @-mentions: objectId holds the ids of the picked members still named in
     * the text (space separated), or the room's jid for "@全体成员"; the members named (all others
     * for "@全体成员") start as its unread members, whose read list its row opens.
     */
    @Override
    public void sendAtMessage(String text) {
        String ids;
        List<ATMember> unread = new ArrayList<>();
        if (text.contains("@全体成员")) {
            ids = mFriend.getUserId();
            for (RoomMember member : storedMembers()) {
                if (!TextUtils.equals(member.getUserId(), mLoginUserId)) {
                    unread.add(new ATMember(member));
                }
            }
        } else {
            StringBuilder sb = new StringBuilder();
            for (RoomMember member : mAtMembers) {
                if (text.contains("@" + member.getUserName()) && !(" " + sb + " ").contains(" " + member.getUserId() + " ")) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(member.getUserId());
                    unread.add(new ATMember(member));
                }
            }
            ids = sb.toString();
        }
        mAtMembers.clear();
        ChatMessage message = newMessage(1, text);
        message.setObjectId(ids);
        ATMemberList members = new ATMemberList();
        members.setReadMembers(new ArrayList<>());
        members.setUnReadMembers(unread);
        message.setReadUnReadMembers(GsonUtil.buildGson().toJson(members));
        message.setNotReadPersons(unread.size());
        sendMessage(message);
    }

    /* ---------------- room events ---------------- */

    @Override
    public void onDeleteMucRoom(String roomJid) {
        if (TextUtils.equals(roomJid, mFriend.getUserId())) {
            Toast.makeText(this, R.string.chat_dissolved, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onMyBeDelete(String roomJid) {
        if (TextUtils.equals(roomJid, mFriend.getUserId())) {
            Toast.makeText(this, R.string.chat_removed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onNickNameChange(String roomJid, String userId, String nickName) {
        mChatContentView.notifyDataSetChanged();
    }

    @Override
    public void onMyVoiceBanned(String roomJid, long time) {
        if (TextUtils.equals(roomJid, mFriend.getUserId())) {
            mFriend.setRoomTalkTime(time);
            updateBan();
        }
    }
}
