package com.sk.weichat;

import android.app.Application;

import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.LoginRegisterResult;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.LoginHelper;
import com.sk.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A logged-in user's chats: the rows of a person and a room, a sent and a received message, stored
 * and read back through FriendDao and ChatMessageDao as the chat screens and the conversation list
 * use them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {

    @Test
    public void chatsAndMessagesOfTheLoggedInUserAreStoredAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.getInstance().onCreate(app);

        // The IM login's answer, stored as IMsdkMain.login stores it.
        LoginRegisterResult data = new LoginRegisterResult();
        data.setUserId("10010");
        data.setNickName("Alice");
        data.setAccess_token("token-1");
        ObjectResult<LoginRegisterResult> login = new ObjectResult<>();
        login.setResultCode(1);
        login.setData(data);
        assertTrue(LoginHelper.setLoginUser(app, CoreManager.getInstance(app), "13800000001", "secret", login));
        String me = CoreManager.getSelf(app).getUserId();
        assertEquals("10010", me);
        assertEquals("token-1", CoreManager.getSelfStatus(app).accessToken);

        // A chat opened with Bob and a room, as IMsdkMain.openMsgSend / createRoomSuccess write them.
        Friend bob = new Friend();
        bob.setOwnerId(me);
        bob.setUserId("10020");
        bob.setNickName("Bob");
        FriendDao.getInstance().createOrUpdateFriend(bob);
        Friend room = new Friend();
        room.setOwnerId(me);
        room.setUserId("room-jid-1");
        room.setNickName("Team");
        room.setRoomFlag(1);
        room.setRoomId("r1");
        room.setStatus(2);
        FriendDao.getInstance().createOrUpdateFriend(room);

        // A message sent to Bob, then Bob's answer as it arrives in JSON.
        ChatMessage sent = new ChatMessage();
        sent.setType(1);
        sent.setContent("hello bob");
        sent.setFromUserId(me);
        sent.setFromUserName("Alice");
        sent.setToUserId("10020");
        sent.setPacketId("p1");
        sent.setMySend(true);
        sent.setDoubleTimeSend(1000.5);
        assertTrue(ChatMessageDao.getInstance().saveNewSingleChatMessage(me, "10020", sent));
        assertFalse("the same packet is stored once",
                ChatMessageDao.getInstance().saveNewSingleChatMessage(me, "10020", sent.clone(false)));

        ChatMessage answer = new ChatMessage();
        answer.setType(1);
        answer.setContent("hi alice");
        answer.setFromUserId("10020");
        answer.setFromUserName("Bob");
        answer.setToUserId(me);
        answer.setPacketId("p2");
        answer.setDoubleTimeSend(1001.25);
        ChatMessage received = new ChatMessage(answer.toJsonString());
        assertTrue(ChatMessageDao.getInstance().saveNewSingleChatMessage(me, "10020", received));

        // The conversation list: Bob's chat shows the answer and one unread message.
        List<Friend> recent = FriendDao.getInstance().getNearlyFriendMsg(me);
        assertEquals(1, recent.size());
        assertEquals("Bob", recent.get(0).getNickName());
        assertEquals("hi alice", recent.get(0).getContent());
        assertEquals(1001, recent.get(0).getTimeSend());
        assertEquals(1, FriendDao.getInstance().getMsgUnReadNumTotal(me));

        // The chat screen: the page before "now", newest first, and a message found by packet id.
        List<ChatMessage> page = ChatMessageDao.getInstance().getOneGroupChatMessages(me, "10020", 2000, 20);
        assertEquals(2, page.size());
        assertEquals("hi alice", page.get(0).getContent());
        assertEquals("hello bob", page.get(1).getContent());
        assertTrue(page.get(1).isMySend());
        ChatMessage found = ChatMessageDao.getInstance().findMsgById(me, "10020", "p2");
        assertNotNull(found);
        assertEquals("Bob", found.getFromUserName());
        assertEquals(1, ChatMessageDao.getInstance().searchOneMessagesByWord(me, "10020", "bob").size());

        // The room is found by its server id and by its jid.
        assertEquals("Team", FriendDao.getInstance().getMucFriendByRoomId(me, "r1").getNickName());
        assertEquals("r1", FriendDao.getInstance().getMucFriendByUserId(me, "room-jid-1").getRoomId());

        // Clearing the history empties the chat.
        FriendDao.getInstance().resetFriendMessage(me, "10020");
        assertEquals(0, ChatMessageDao.getInstance().getOneGroupChatMessages(me, "10020", 2000, 20).size());
        assertEquals(0, FriendDao.getInstance().getMsgUnReadNumTotal(me));
    }
}
