/*
 * Opens a group chat from the contacts page and checks a round trip through a prosody room. The
 * other account creates a persistent room, a server serves its im/room/get answer, and a backend
 * fixture answers getContacts with one department room carrying that jid. Tapping the room on the
 * fragment yields an intent whose extras alone build MucChatActivity. Once both occupants are in
 * the room, a sent text must reach the room listener with the user as sender. A room message from
 * the other account must then show in the list with its sender's name and without 发送失败.
 */
package com.sk.weichat.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.organization.NewOrgFragment;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Open a group chat from the contacts page (通讯录), send, and see the other member's
 * message arrive. The room is not yet in the IM room list, so the chat has only what the page hands
 * it (the room's jid and name); the app enters the room on prosody, its text reaches the other
 * member and the member's answer shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenGroupChatTest {
    /**
     * Gives EntryFixture a fresh data folder per test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void openGroupChatSendAndReceive() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        // Creates the room on prosody as the other account under a random hex jid; that jid ties
        // the room, the server's answer and the contacts entry together.
        RoomFixture room = new RoomFixture(phone, other);
        // In this answer the user has role 3 and the other account role 1.
        StubServer server = ImSession.server("im/room/get.json", room.roomGet(me, "张明", other, "李华"));
        EntryFixture backend = new EntryFixture(tmp.newFolder("data"));
        backend.answer("ideal-new-imapi/api/getContacts", "{\"deptRoomList\":[{\"id\":\"room-1\",\"jid\":\"" + room.jid + "\",\"name\":\"项目组\","
                + "\"orgName\":\"一号单位\",\"orgShortName\":\"一号\",\"fullName\":\"一号单位\",\"category\":1003,\"unReadNumber\":0,\"userNumber\":2,"
                + "\"userList\":[]}],\"orgRoomList\":[],\"workGroupRoomList\":[],\"tempRoomList\":[]}");
        CoreService service = ImSession.signIn(me, "张明", server);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityController<MucChatActivity> chat = null;
        try {
            List<String> received = new CopyOnWriteArrayList<>();
            // Messages with no body are skipped, so received holds only chat bodies.
            room.muc.addMessageListener(m -> {
                if (m.getBody() != null) {
                    received.add(m.getBody());
                }
            });

            // the contacts page lists the room; a tap on it opens its chat
            NewOrgFragment contacts = new NewOrgFragment();
            // commitNow attaches the fragment synchronously, so requireView works on the next
            // line.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
            // Laid out on every poll because the room row may appear only after later loading and
            // a fresh layout.
            ImSession.waitFor("the contacts page's rooms", () -> {
                layout(contacts.requireView());
                return UserTaps.find(contacts.requireView(), "项目组(0)") != null;
            });
            UserTaps.tap(contacts.requireView(), "项目组(0)");
            // Robolectric records the started activity instead of launching it, so its intent is
            // replayed here to build the chat.
            Intent intent = shadowOf(host.get()).getNextStartedActivity();
            chat = Robolectric.buildActivity(MucChatActivity.class, intent).setup();
            MucChatActivity activity = chat.get();
            // Two occupants means the app has joined alongside the owner.
            ImSession.waitFor("the app to enter the room", () -> room.muc.getOccupantsCount() == 2);

            EditText edit = activity.findViewById(R.id.chat_edit);
            edit.setText("我把议程发群里了");
            activity.findViewById(R.id.send_btn).performClick();
            ImSession.waitFor("the member to get the text",
                    () -> received.stream().anyMatch(b -> b.contains("我把议程发群里了")));
            // Reads the last collected body and requires the user as its sender.
            assertEquals(me, JSON.parseObject(received.get(received.size() - 1)).getString("fromUserId"));

            ChatMessage answer = new ChatMessage();
            answer.setType(1);
            answer.setContent("好的，我看一下");
            answer.setFromUserId(other);
            answer.setFromUserName("李华");
            answer.setToUserId(room.jid);
            answer.setPacketId(UUID.randomUUID().toString().replace("-", ""));
            answer.setTimeSend(TimeUtils.sk_time_current_time());
            answer.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
            // createMessage addresses a groupchat message to the room, so every occupant, the app
            // included, receives the answer.
            Message m = room.muc.createMessage();
            m.setBody(answer.toJsonString());
            room.muc.sendMessage(m);

            ListView list = activity.findViewById(R.id.chat_content_view);
            // Searches adapter items by content, which needs no layout, rather than row views.
            ImSession.waitFor("the member's answer in the list", () -> {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    Object item = list.getAdapter().getItem(i);
                    if (item instanceof ChatMessage && "好的，我看一下".equals(((ChatMessage) item).getContent())) {
                        return true;
                    }
                }
                return false;
            });
            layout(list);
            String texts = OpenChatAndSendTextTest.visibleTexts(list);
            assertTrue(texts, texts.contains("李华"));
            assertTrue(texts, texts.contains("好的，我看一下"));
            assertFalse(texts, texts.contains("发送失败"));
        } finally {
            // Activities come down before the connection, the IM service and both servers they
            // talk to.
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            host.pause().stop().destroy();
            phone.disconnect();
            service.onDestroy();
            server.stop();
            backend.stop();
        }
    }

    /**
     * The same fixed 720x1280 pass as in the other tests, needed before row views can be found.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }
}
