package com.sk.weichat.ui.message.multi;

import android.app.Activity;
import android.content.Intent;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.ui.message.GroupFixture;
import com.syderen.contacts.OfficeFixture;
import com.syderen.contacts.activity.ContactSelectMemberActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A member of a group invites two colleagues from the group's info page (邀请群成员): the
 * picker lists the people of the group's organisation (getContacts, the room's members not to be
 * chosen), and the two ticked ones are invited on the server in one request (ROOM_MEMBER_UPDATE)
 * for the room.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteGroupMembersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        if (f != null) f.stop();
    }

    private static String person(String id, String name, int type) {
        return "{\"userId\":\"" + id + "\",\"nickname\":\"" + name + "\",\"type\":" + type + "}";
    }

    @Test
    public void memberInvitesTwoColleagues() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        f.answer("im/room/get", GroupFixture.room(0, ""));
        f.answer("ideal-new-imapi/api/getContacts", "{\"orgRoomList\":[{\"id\":\"" + GroupFixture.ROOM_ID + "\",\"jid\":\""
                + GroupFixture.ROOM_JID + "\",\"name\":\"项目组\",\"category\":1002,\"userNumber\":4,\"userList\":["
                + person("10002", "李华", -1) + "," + person("10004", "赵敏", 0) + "," + person("10005", "孙丽", 0) + ","
                + person("10006", "周强", 0) + "]}],\"workGroupRoomList\":[]}");
        GroupFixture.storeRoom("");
        AppStart.registerRoutes();

        // the group's info page, as the group chat's 详情 opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomInfoActivity.class);
        open.putExtra(RoomInfoActivity.EXTRA_ROOM_JID, GroupFixture.ROOM_JID);
        Activity info = Robolectric.buildActivity(RoomInfoActivity.class, open).setup().get();
        AppStart.idle(1000);
        UserTaps.tap(info, "邀请群成员");
        Activity picker = AppStart.follow(info);
        assertTrue(String.valueOf(picker), picker instanceof ContactSelectMemberActivity);
        OfficeFixture.laidOut(picker);
        AppStart.idle(1000);
        OfficeFixture.laidOut(picker);
        // the group opens itself when the contacts come after its page is made; else a user opens it
        if (!EntryFixture.texts(picker).contains("赵敏")) {
            UserTaps.tap(picker, "项目组");
            OfficeFixture.laidOut(picker);
        }

        UserTaps.tap(picker, "赵敏");
        UserTaps.tap(picker, "孙丽");
        assertTrue(EntryFixture.shown(picker), EntryFixture.texts(picker).contains("已选择(2)人"));
        UserTaps.tap(picker, "确定");
        AppStart.idle(1000);

        StubServer.Request invite = f.sent("im/room/member/update").get(0);
        assertEquals(GroupFixture.ROOM_ID, invite.param("roomId"));
        String invited = invite.param("text");
        assertTrue(invited, invited.contains("\"10004\"") && invited.contains("\"10005\"") && !invited.contains("10006"));
        assertTrue(picker.isFinishing());
    }
}
