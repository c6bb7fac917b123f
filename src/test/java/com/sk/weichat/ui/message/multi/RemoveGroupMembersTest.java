package com.sk.weichat.ui.message.multi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.ui.message.GroupFixture;
import com.syderen.contacts.activity.GroupMemberDeleteActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The owner of a group removes two members from the group's info page (删除群成员): the
 * member picker lists the room's members (ROOM_GET), and the two ticked ones are removed on the
 * server in one request (ROOM_MEMBER_DELETE_MULTI) for the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveGroupMembersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        if (f != null) f.stop();
    }

    @Test
    public void ownerRemovesTwoMembers() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        f.answer("im/room/get", GroupFixture.room(0, ""));
        GroupFixture.storeRoom("");
        AppStart.registerRoutes();

        // the group's info page, as the group chat's 详情 opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomInfoActivity.class);
        open.putExtra(RoomInfoActivity.EXTRA_ROOM_JID, GroupFixture.ROOM_JID);
        Activity info = Robolectric.buildActivity(RoomInfoActivity.class, open).setup().get();
        AppStart.idle(1000);
        UserTaps.tap(info, "删除群成员");
        Activity picker = AppStart.follow(info);
        assertTrue(String.valueOf(picker), picker instanceof GroupMemberDeleteActivity);
        AppStart.idle(1000);
        assertTrue(f.sent("im/room/get").get(1).query.contains("roomId=" + GroupFixture.ROOM_ID));

        UserTaps.tap(picker, "李华");
        UserTaps.tap(picker, "王芳");
        UserTaps.tap(picker, "确定(2)");
        Dialog ask = ShadowDialog.getLatestDialog();
        UserTaps.tap(ask, "确认");
        AppStart.idle(1000);

        StubServer.Request removal = f.sent("im/room/member/deleteMulti").get(0);
        assertEquals(GroupFixture.ROOM_ID, removal.param("roomId"));
        assertEquals("[\"10002\",\"10003\"]", removal.param("userIds"));
        assertTrue(picker.isFinishing());
    }
}
