/*
 * Drives group creation end to end against the local prosody server and a stub HTTP server that
 * answers im/room/add with id room-9. createGroupChat is called from a bare host activity, and the
 * test waits for it to start the new chat. It then reads the jid the app registered from the
 * room/add request body. From there it checks the invite request, the stored room row and its last
 * message, the room's settings on prosody as seen from a second account, and the started chat's
 * extras.
 */
package com.sk.weichat.ui.message;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.sk.weichat.IMsdkMain;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.RoomInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: create a group. As the room-create screen does (IMsdkMain.createGroupChat), the app makes
 * the room on prosody, registers it with the server (ROOM_ADD with its jid), keeps its row,
 * invites the picked member (ROOM_MEMBER_UPDATE) and opens the new group chat.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    @Test
    public void createGroup() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        StubServer server = ImSession.server("im/room/add.json", "{\"id\":\"room-9\",\"name\":\"周例会群\"}");
        CoreService service = ImSession.signIn(me, "张明", server);
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            CoreManager core = CoreManager.getInstance(host.get());
            IMsdkMain.createGroupChat(host.get(), core, Collections.singletonList(other), "周例会群", "每周一上午",
                    1, 1, 0, 1, 1);

            // Waiting for the started activity lets the asynchronous creation run before the
            // requests and the database are checked.
            ImSession.waitFor("the new group chat to open", () -> shadowOf(host.get()).peekNextStartedActivity() != null);
            // The body is form-encoded; decoding it first lets the Chinese name and the JSON
            // member list be matched as plain text.
            String add = URLDecoder.decode(server.requests("im/room/add").get(0).body, "UTF-8");
            assertTrue(add, add.contains("name=周例会群"));
            String jid = null;
            // Pulls the jid pair out of the body, so "name=周例会群&jid=abc" gives "abc". If the pair
            // appears more than once the last one wins; if it is absent, jid stays null and the
            // next assertion fails with the body as its message.
            for (String kv : add.split("&")) {
                if (kv.startsWith("jid=")) {
                    jid = kv.substring(4);
                }
            }
            assertNotNull(add, jid);
            String invite = URLDecoder.decode(server.requests("im/room/member/update").get(0).body, "UTF-8");
            // The invite must name room-9, the id the stub returned for room/add, and carry the
            // picked member as a JSON array of ids.
            assertTrue(invite, invite.contains("roomId=room-9") && invite.contains("text=[\"" + other + "\"]"));

            Friend row = FriendDao.getInstance().getMucFriendByUserId(me, jid);
            assertEquals("周例会群", row.getNickName());
            assertEquals("room-9", row.getRoomId());
            assertNotNull(ChatMessageDao.getInstance().getLastChatMessage(me, jid));

            // The room is looked up from the other account's connection, under the
            // conference.localhost service, by the jid the app registered.
            RoomInfo info = MultiUserChatManager.getInstanceFor(phone)
                    .getRoomInfo(JidCreate.entityBareFrom(jid + "@conference.localhost"));
            assertTrue(info.isPersistent());
            assertEquals("周例会群", info.getName());

            Intent opened = shadowOf(host.get()).getNextStartedActivity();
            assertEquals(MucChatActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(jid, opened.getStringExtra("userId"));
        } finally {
            host.pause().stop().destroy();
            phone.disconnect();
            service.onDestroy();
            server.stop();
        }
    }
}
