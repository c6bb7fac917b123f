/*
 * Runs the group-chat transport against a real prosody instance, with one account signed into the
 * app and another acting as a plain Smack client. In the first test the client creates a
 * persistent room, and the app learns of it through a stored room row, joins it through
 * joinExistGroup, and must report, store and count the client's message. In the second the app
 * creates the room and sends into it, and the client, which listens before joining, must receive
 * the JSON body while the app marks its stored copy as sent. Each test disconnects the client and
 * destroys the service in finally.
 */
package com.sk.weichat.xmpp;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.listener.ChatMessageListener;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Group chat over prosody's MUC: a room another member created and the app knows from the room
 * list is joined by joinExistGroup and the member's message reaches the app; a room the app
 * creates carries the app's message to a member who entered it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMessageTest {

    private static ChatMessage text(String from, String name, String to, String content) {
        // Builds a plain text message in the JSON shape the app sends as a message body. The
        // packet id is a UUID with its dashes removed, which leaves 32 hex characters.
        ChatMessage m = new ChatMessage();
        m.setType(1);
        m.setContent(content);
        m.setFromUserId(from);
        m.setFromUserName(name);
        m.setToUserId(to);
        m.setPacketId(UUID.randomUUID().toString().replace("-", ""));
        m.setTimeSend(TimeUtils.sk_time_current_time());
        m.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        return m;
    }

    private static MultiUserChat room(XMPPTCPConnection c, String jid) throws Exception {
        return MultiUserChatManager.getInstanceFor(c).getMultiUserChat(JidCreate.entityBareFrom(jid + "@conference.localhost"));
    }

    @Test
    public void aMembersMessageReachesTheAppInARoomOfTheRoomList() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        CoreService service = null;
        try {
            // the other member made the room
            String jid = UUID.randomUUID().toString().replace("-", "");
            MultiUserChat muc = room(phone, jid);
            muc.create(Resourcepart.from(other));
            // Sending the configuration form finishes the room's creation. Marking it persistent
            // keeps the room in existence independently of who is inside it.
            Form form = muc.getConfigurationForm().createAnswerForm();
            form.setAnswer("muc#roomconfig_persistentroom", true);
            muc.sendConfigurationForm(form);

            service = ImSession.signIn(me, "张明");
            Application app = RuntimeEnvironment.getApplication();
            // the room as the room list stores it (FriendDao.addRooms)
            Friend row = new Friend();
            row.setOwnerId(me);
            row.setUserId(jid);
            row.setNickName("项目组");
            row.setRoomId("room-1");
            row.setRoomFlag(1);
            row.setStatus(2);
            FriendDao.getInstance().createOrUpdateFriend(row);
            // The list is written from the listener and polled by the wait loop, so it is a
            // thread-safe copy-on-write list.
            List<String> heard = new CopyOnWriteArrayList<>();
            ListenerManager.getInstance().addChatMessageListener(new ChatMessageListener() {
                @Override
                public void onMessageSendStateChange(int messageState, String msgId) {
                }

                @Override
                public boolean onNewMessage(String fromUserId, ChatMessage message, boolean isGroupMsg) {
                    // Only group deliveries are recorded, each as sender:content.
                    if (isGroupMsg) {
                        heard.add(fromUserId + ":" + message.getContent());
                    }
                    return false;
                }
            });
            CoreManager.getInstance(app).joinExistGroup();
            // Two occupants are the creating client and the app, so the app has entered the room
            // before the message is sent.
            ImSession.waitFor("the app to enter the room", () -> muc.getOccupantsCount() == 2);

            Message m = muc.createMessage();
            m.setBody(text(other, "李华", jid, "下午三点开会").toJsonString());
            muc.sendMessage(m);

            ImSession.waitFor("the room message to arrive", () -> !heard.isEmpty());
            // For a group message the sender reported is the room's JID, not the member's.
            assertEquals(jid + ":下午三点开会", heard.get(0));
            ChatMessage stored = ChatMessageDao.getInstance().getLastChatMessage(me, jid);
            assertEquals("下午三点开会", stored.getContent());
            assertTrue(stored.isGroup());
            // The message that arrived raised the room row's unread count to exactly 1.
            assertEquals(1, FriendDao.getInstance().getFriend(me, jid).getUnReadNum());
        } finally {
            phone.disconnect();
            if (service != null) {
                service.onDestroy();
            }
        }
    }

    @Test
    public void theAppsRoomCarriesItsMessageToAMember() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        CoreService service = ImSession.signIn(me, "张明");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        try {
            Application app = RuntimeEnvironment.getApplication();
            CoreManager core = CoreManager.getInstance(app);
            String jid = core.createMucRoom("项目组");
            assertNotNull(jid);
            assertFalse(jid.isEmpty());

            MultiUserChat muc = room(phone, jid);
            List<String> received = new CopyOnWriteArrayList<>();
            // The listener is attached before joining, so no message sent after the join can be
            // missed. Messages without a body are ignored.
            muc.addMessageListener(message -> {
                if (message.getBody() != null) {
                    received.add(message.getBody());
                }
            });
            muc.join(Resourcepart.from(other));

            ChatMessage mine = text(me, "张明", jid, "大家好");
            // setMySend marks the message as the app's own outgoing one.
            mine.setMySend(true);
            Friend row = new Friend();
            row.setOwnerId(me);
            row.setUserId(jid);
            row.setNickName("项目组");
            row.setRoomFlag(1);
            row.setStatus(2);
            FriendDao.getInstance().createOrUpdateFriend(row);
            // The message is saved before sending, because the later check looks it up by packet
            // id to see its state change.
            assertTrue(ChatMessageDao.getInstance().saveNewSingleChatMessage(me, jid, mine));
            core.sendMucChatMessage(jid, mine);

            ImSession.waitFor("the member to get the message", () -> !received.isEmpty());
            assertEquals("大家好", JSON.parseObject(received.get(0)).getString("content"));
            // A message state of 1 is what the wait message calls sent.
            ImSession.waitFor("the message to be marked sent",
                    () -> ChatMessageDao.getInstance().findMsgById(me, jid, mine.getPacketId()).getMessageState() == 1);
        } finally {
            phone.disconnect();
            service.onDestroy();
        }
    }
}
