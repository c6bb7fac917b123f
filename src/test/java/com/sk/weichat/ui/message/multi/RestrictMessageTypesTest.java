package com.sk.weichat.ui.message.multi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.R;
import com.sk.weichat.ui.message.GroupFixture;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Restrict the message types of a group. The owner opens message control from the group's
 * info page (route /chat/message_control with the room's id), sees the room's allowed types and turns files off;
 * the server gets allowSendFile=0 and the switches follow the room read again.
 */
@RunWith(RobolectricTestRunner.class)
public class RestrictMessageTypesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        if (f != null) f.stop();
    }

    @Test
    public void turnOffFilesInTheGroup() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        String allowed = ",\"allowSendSound\":1,\"allowSendAT\":1,\"allowSendMeeting\":1,\"allowSendPictureAndVideo\":1,"
                + "\"allowSendPosition\":1,\"allowSendWordsAndEmo\":1";
        f.answer("im/room/get", GroupFixture.room(0, allowed + ",\"allowSendFile\":1"));

        GroupFixture.storeRoom("");
        AppStart.registerRoutes();
        // the group's info page (opened from the group chat) offers message control to its owner
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomInfoActivity.class);
        open.putExtra(RoomInfoActivity.EXTRA_ROOM_JID, GroupFixture.ROOM_JID);
        Activity info = Robolectric.buildActivity(RoomInfoActivity.class, open).setup().get();
        AppStart.idle(1000);
        View control = info.findViewById(R.id.room_message_control_tv);
        assertEquals(View.VISIBLE, control.getVisibility());
        control.performClick();
        Activity screen = AppStart.follow(info);
        assertTrue(screen instanceof MessageControlActivity);
        AppStart.idle(1000);

        // each switch carries the name of its message type
        SwitchCompat files = (SwitchCompat) UserTaps.find(screen.getWindow().getDecorView(), "文件");
        SwitchCompat all = (SwitchCompat) UserTaps.find(screen.getWindow().getDecorView(), "全部");
        assertTrue(files.isChecked());
        assertTrue(all.isChecked());
        assertTrue(f.sent("im/room/get").get(1).body.contains("roomId=" + GroupFixture.ROOM_ID));

        f.answer("im/room/get", GroupFixture.room(0, allowed + ",\"allowSendFile\":0"));
        files.setPressed(true);
        files.performClick();
        AppStart.idle(1000);

        StubServer.Request update = f.sent("im/room/updateMessageControl").get(0);
        assertTrue(update.body, update.body.contains("allowSendFile=0"));
        assertTrue(update.body, update.body.contains("roomId=" + GroupFixture.ROOM_ID));
        // after the change the room is read again and the switches follow it
        assertEquals(3, f.sent("im/room/get").size());
        assertFalse(files.isChecked());
        assertFalse(all.isChecked());
    }
}
