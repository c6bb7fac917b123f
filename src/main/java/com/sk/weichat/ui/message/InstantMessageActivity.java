/*
 * Forwards one stored chat message to a recent conversation that the user picks from a list.
 * onCreate looks the message up by its packet id in the current user's conversation with
 * fromUserId. It then lists recent friends by display name, keeping mFriends in the same order as
 * the names. A tap passes the matching friend to send, which copies the message and rewrites its
 * sender, recipient, packet id and send time. send stores the copy locally, sends it as a room or
 * single chat, and closes the screen.
 */
package com.sk.weichat.ui.message;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 转发一条消息：列出最近的会话，点一个会话就把消息发过去。
 * extras: fromUserId（消息所在的会话）, messageId（消息的 packetId）。
 */
public class InstantMessageActivity extends BaseActivity {

    /**
     * Stays null when no stored message matches; send checks for this before building a copy.
     */
    private ChatMessage mMessage;
    /**
     * Filled in the same loop as the shown names, so a list position indexes straight into this
     * list.
     */
    private final List<Friend> mFriends = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_message);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText("选择一个聊天");

        String self = coreManager.getSelf().getUserId();
        mMessage = ChatMessageDao.getInstance().findMsgById(self,
                getIntent().getStringExtra("fromUserId"), getIntent().getStringExtra("messageId"));

        List<String> names = new ArrayList<>();
        for (Friend friend : FriendDao.getInstance().getNearlyFriendMsg(self)) {
            mFriends.add(friend);
            // The remark name is preferred, and the nickname is used when no remark exists.
            names.add(friend.getRemarkName() != null ? friend.getRemarkName() : friend.getNickName());
        }
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> send(mFriends.get(position)));
    }

    private void send(Friend friend) {
        if (mMessage == null) {
            Toast.makeText(this, "消息不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-zero room flag marks a group room, which decides both the clone mode and the send
        // path.
        boolean isGroup = friend.getRoomFlag() != 0;
        ChatMessage message = mMessage.clone(isGroup);
        message.setFromUserId(coreManager.getSelf().getUserId());
        message.setFromUserName(coreManager.getSelf().getNickName());
        message.setToUserId(friend.getUserId());
        // The copy gets a fresh id, a UUID with dashes stripped, so it never shares the original's
        // packet id.
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        message.setMySend(true);
        // The copy is saved under the current user and the target before it goes out.
        ChatMessageDao.getInstance().saveNewSingleChatMessage(coreManager.getSelf().getUserId(), friend.getUserId(), message);
        if (isGroup) {
            coreManager.sendMucChatMessage(friend.getUserId(), message);
        } else {
            coreManager.sendChatMessage(friend.getUserId(), message);
        }
        Toast.makeText(this, "已发送", Toast.LENGTH_SHORT).show();
        // The screen closes after one send, so each visit forwards to a single conversation.
        finish();
    }
}
