/*
 * Drives a round trip of chat texts between the app's signed-in account and a second XMPP
 * connection that acts as the other phone. The other phone sends a stanza whose body is
 * ChatMessage JSON. The test then waits on a registered ChatMessageListener and checks both the
 * message table and the recent-chat list. For the reverse leg, a reply is saved, sent through
 * CoreManager, and awaited at the other connection's incoming listener and in the stored row's
 * state. Type 204 read receipts then travel both ways, and the finally block closes both ends
 * whatever fails.
 */
package com.sk.weichat.xmpp;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.broadcast.OtherBroadcast;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.listener.ChatMessageListener;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Two accounts on prosody: a text from the other one reaches the app, whose ChatMessageListener
 * hears it and whose message table and conversation list hold it; a text sent by the app through
 * CoreManager reaches the other one and is marked sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TextMessageTest {

    @Test
    public void textsTravelBetweenTwoAccounts() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        // signIn returns the CoreService that the finally block destroys; only this account runs
        // inside the app, while the other account is driven directly through the Smack connection
        // below.
        CoreService service = ImSession.signIn(me, "张明");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        try {
            // Collects every message the listener reports; onNewMessage records it and returns
            // false each time, and the later waitFor only checks emptiness and index 0.
            List<ChatMessage> heard = new ArrayList<>();
            ListenerManager.getInstance().addChatMessageListener(new ChatMessageListener() {
                @Override
                public void onMessageSendStateChange(int messageState, String msgId) {
                }

                @Override
                public boolean onNewMessage(String fromUserId, ChatMessage message, boolean isGroupMsg) {
                    heard.add(message);
                    return false;
                }
            });

            // the other phone sends a text, as the app's send pipeline writes it
            ChatMessage text = new ChatMessage();
            text.setType(1);
            text.setContent("你好，明天开会");
            text.setFromUserId(other);
            text.setFromUserName("李华");
            text.setToUserId(me);
            // Packet ids are built from the sender's id, so the later lookups by id (findMsgById
            // and the 204 content) can name each message without keeping a reference to it.
            text.setPacketId("p-" + other);
            text.setTimeSend(TimeUtils.sk_time_current_time());
            text.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
            // The stanza goes to the app account's bare JID on localhost with type chat, and its
            // body is the ChatMessage JSON, so the app parses it as it would a text from another
            // app instance.
            Message stanza = new Message(JidCreate.entityBareFrom(me + "@localhost"), Message.Type.chat);
            stanza.setBody(text.toJsonString());
            phone.sendStanza(stanza);

            // Polls until the listener has heard something; the description string names what was
            // awaited.
            ImSession.waitFor("the text to arrive", () -> !heard.isEmpty());
            assertEquals("你好，明天开会", heard.get(0).getContent());
            // Reading the stored copy by owner and peer proves the text was written to the table,
            // not only dispatched to listeners.
            ChatMessage stored = ChatMessageDao.getInstance().getLastChatMessage(me, other);
            assertEquals("你好，明天开会", stored.getContent());
            Friend chat = FriendDao.getInstance().getNearlyFriendMsg(me).get(0);
            assertEquals(other, chat.getUserId());
            assertEquals("李华", chat.getNickName());
            // The count is 1 because the chat has not been opened and no read receipt has been
            // sent yet.
            assertEquals(1, chat.getUnReadNum());

            // the app answers through CoreManager, as the chat screen sends
            List<String> received = new CopyOnWriteArrayList<>();
            // Registered before the answer is sent so the body cannot arrive unheard; the
            // copy-on-write list is read by waitFor while this listener appends to it.
            ChatManager.getInstanceFor(phone).addIncomingListener((from, message, c) -> received.add(message.getBody()));
            Application app = RuntimeEnvironment.getApplication();
            ChatMessage answer = new ChatMessage();
            answer.setType(1);
            answer.setContent("好的，收到");
            answer.setFromUserId(me);
            answer.setFromUserName("张明");
            answer.setToUserId(other);
            answer.setPacketId("p-" + me);
            answer.setMySend(true);
            answer.setTimeSend(TimeUtils.sk_time_current_time());
            answer.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
            // The answer is saved before sending, so its row exists for findMsgById to find by
            // packet id when the state changes; assertTrue fails the test if the save is refused.
            assertTrue(ChatMessageDao.getInstance().saveNewSingleChatMessage(me, other, answer));
            CoreManager.getInstance(app).sendChatMessage(other, answer);

            ImSession.waitFor("the answer to reach the other phone", () -> !received.isEmpty());
            // The body arrives as ChatMessage JSON, so fastjson reads its content and fromUserId
            // fields back.
            JSONObject body = JSON.parseObject(received.get(0));
            assertEquals("好的，收到", body.getString("content"));
            assertEquals(me, body.getString("fromUserId"));
            // Polls the stored answer row until its message state becomes 1.
            ImSession.waitFor("the answer to be marked sent",
                    () -> ChatMessageDao.getInstance().findMsgById(me, other, "p-" + me).getMessageState() == 1);

            // read receipts: the app reads the text (as a chat row or notice does), the other
            // phone gets a 204 naming it; the other phone's 204 marks the answer read
            Intent read = new Intent(OtherBroadcast.Read);
            read.putExtra("packetId", "p-" + other);
            read.putExtra("msgFromUserId", other);
            read.putExtra("isGroup", false);
            read.putExtra("friendId", other);
            // The broadcast names the incoming text's packet id and sender, so the 204 the app
            // sends back must carry that packet id as its content, which the next wait checks.
            app.sendBroadcast(read);
            // Searches every received body rather than index 0, since the answer text already sits
            // at index 0.
            ImSession.waitFor("the read receipt at the other phone", () -> received.stream()
                    .anyMatch(b -> JSON.parseObject(b).getIntValue("type") == 204
                            && ("p-" + other).equals(JSON.parseObject(b).getString("content"))));
            // A 204 whose content is the answer's packet id; its own packet id starts with r- so
            // it differs from both texts.
            ChatMessage receipt = new ChatMessage();
            receipt.setType(204);
            receipt.setContent("p-" + me);
            receipt.setFromUserId(other);
            receipt.setToUserId(me);
            receipt.setPacketId("r-" + other);
            Message receiptStanza = new Message(JidCreate.entityBareFrom(me + "@localhost"), Message.Type.chat);
            receiptStanza.setBody(receipt.toJsonString());
            phone.sendStanza(receiptStanza);
            // Polls the answer row until isSendRead reports it read.
            ImSession.waitFor("the answer to be marked read",
                    () -> ChatMessageDao.getInstance().findMsgById(me, other, "p-" + me).isSendRead());
        } finally {
            // Runs even when an assert fails, so the second connection and the signed-in service
            // do not outlive the test.
            phone.disconnect();
            service.onDestroy();
        }
    }
}
