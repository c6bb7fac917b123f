/*
 * Drives @-mention in MucChatActivity against a prosody room and the StubServer's room/get answer.
 * RoomFixture sets up the room on the other account's connection and supplies the members JSON.
 * The app signs in with that server, the room is stored for me, and the chat opens through
 * IMsdkMain.openMsgSendToGroup. Typing @ opens a popup of the other members; picking one fills in
 * the text, and the group message caught by the room's listener carries the picked ids in
 * objectId. The second test picks two members whose ids share a prefix and checks that both ids
 * appear, separated by a space.
 */
package com.sk.weichat.ui.message;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.R;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: @-mention in a group chat. Typing "@" lists the room's members (from ROOM_GET); picking
 * one puts "@name " in the text, and the sent message names the member's id in objectId.
 */
@RunWith(RobolectricTestRunner.class)
public class AtMentionTest {

    @Test
    public void atMention() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        // RoomFixture works from the other account's connection; roomGet builds the get.json body
        // naming me and other with their nicknames.
        RoomFixture room = new RoomFixture(phone, other);
        // ImSession.server serves the given JSON for im/room/get, and passing the server to signIn
        // is how the app reaches it.
        StubServer server = ImSession.server("im/room/get.json", room.roomGet(me, "张明", other, "李华"));
        CoreService service = ImSession.signIn(me, "张明", server);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityController<MucChatActivity> chat = null;
        try {
            // Saves the room in me's local store before the chat is opened.
            room.storeFor(me);
            List<String> received = new CopyOnWriteArrayList<>();
            // Stanzas without a body are skipped, so received gathers only message text.
            room.muc.addMessageListener(m -> {
                if (m.getBody() != null) {
                    received.add(m.getBody());
                }
            });
            IMsdkMain.openMsgSendToGroup(host.get(), room.jid, "项目组");
            Intent intent = shadowOf(host.get()).getNextStartedActivity();
            chat = Robolectric.buildActivity(MucChatActivity.class, intent).setup();
            MucChatActivity activity = chat.get();
            // Two occupants means the app has joined alongside the other account; the room/get
            // request is awaited too, since the @ list comes from its members.
            ImSession.waitFor("the app to enter the room", () -> room.muc.getOccupantsCount() == 2);
            ImSession.waitFor("the members to be fetched", () -> !server.requests("im/room/get").isEmpty());

            EditText edit = activity.findViewById(R.id.chat_edit);
            edit.append("请");
            edit.append("@");
            // Appending @ is what opens the member popup, read back as the application's latest
            // popup.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView members = popup.getContentView().findViewById(R.id.list_view);
            // The room lists two members, but only 李华 is offered, so the signed-in user is left
            // out of the choices.
            assertEquals(1, members.getAdapter().getCount());
            assertEquals("李华", members.getAdapter().getItem(0));
            members.performItemClick(members.getChildAt(0), 0, 0);
            // The pick puts the name and a trailing space after the typed @, and the text typed
            // before it stays in front.
            assertEquals("请@李华 ", edit.getText().toString());
            edit.append("看一下");
            activity.findViewById(R.id.send_btn).performClick();

            ImSession.waitFor("the member to get the mention", () -> !received.isEmpty());
            // Reads the most recent body, which is the message this tap sent.
            JSONObject body = JSON.parseObject(received.get(received.size() - 1));
            assertEquals("请@李华 看一下", body.getString("content"));
            // objectId holds the mentioned member's user id, not the name shown in the text.
            assertEquals(other, body.getString("objectId"));
        } finally {
            // Teardown runs even when an assertion fails; the chat is destroyed only if it was
            // built.
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            host.pause().stop().destroy();
            phone.disconnect();
            service.onDestroy();
            server.stop();
        }
    }

    /** Two picked members, the first one's id starting with the second one's: both are named. */
    @Test
    public void atMentionOfTwoMembersWhoseIdsOverlap() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        // longer starts with other's whole id followed by 7, so a plain prefix or substring match
        // on ids could mix up the two members.
        String longer = other + "7";
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        RoomFixture room = new RoomFixture(phone, other);
        // Three members are listed, me included, so the popup has two others to choose from.
        String roomGet = "{\"id\":\"room-1\",\"jid\":\"" + room.jid + "\",\"name\":\"项目组\",\"talkTime\":0,"
                + "\"member\":{\"userId\":\"" + me + "\",\"nickName\":\"张明\",\"role\":3,\"talkTime\":0},"
                + "\"members\":[{\"userId\":\"" + other + "\",\"nickName\":\"李华\",\"role\":1},"
                + "{\"userId\":\"" + longer + "\",\"nickName\":\"王芳\",\"role\":3},"
                + "{\"userId\":\"" + me + "\",\"nickName\":\"张明\",\"role\":3}]}";
        StubServer server = ImSession.server("im/room/get.json", roomGet);
        CoreService service = ImSession.signIn(me, "张明", server);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityController<MucChatActivity> chat = null;
        try {
            room.storeFor(me);
            List<String> received = new CopyOnWriteArrayList<>();
            room.muc.addMessageListener(m -> {
                if (m.getBody() != null) {
                    received.add(m.getBody());
                }
            });
            IMsdkMain.openMsgSendToGroup(host.get(), room.jid, "项目组");
            Intent intent = shadowOf(host.get()).getNextStartedActivity();
            chat = Robolectric.buildActivity(MucChatActivity.class, intent).setup();
            MucChatActivity activity = chat.get();
            ImSession.waitFor("the app to enter the room", () -> room.muc.getOccupantsCount() == 2);
            ImSession.waitFor("the members to be fetched", () -> !server.requests("im/room/get").isEmpty());

            EditText edit = activity.findViewById(R.id.chat_edit);
            edit.append("@");
            // Each @ opens a fresh popup, and pick reads the latest one.
            pick("王芳");
            edit.append("@");
            pick("李华");
            assertEquals("@王芳 @李华 ", edit.getText().toString());
            activity.findViewById(R.id.send_btn).performClick();

            ImSession.waitFor("the member to get the mention", () -> !received.isEmpty());
            JSONObject body = JSON.parseObject(received.get(received.size() - 1));
            // Ids are joined by a space in pick order: 王芳's longer id first, then 李华's, and both
            // appear despite the shared prefix.
            assertEquals(longer + " " + other, body.getString("objectId"));
        } finally {
            if (chat != null) {
                chat.pause().stop().destroy();
            }
            host.pause().stop().destroy();
            phone.disconnect();
            service.onDestroy();
            server.stop();
        }
    }

    /**
     * Finds the row whose adapter item equals the name and clicks it, passing the same index as
     * position and id; if no row matches it throws, so a missing member fails the test rather than
     * clicking nothing.
     */
    private static void pick(String name) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView members = popup.getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            if (name.equals(members.getAdapter().getItem(i))) {
                members.performItemClick(members.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
