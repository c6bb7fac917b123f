/*
 * Opens the group-description screen through its router path with a stored room, replaces the text
 * and saves it. It then checks both the request the stub server received and the room's local
 * record read back through FriendDao. No server answer is stubbed for reading, because the initial
 * text comes from the record that storeRoom writes.
 */
package com.sk.weichat.ui.message.multi.desc;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.R;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.message.GroupFixture;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: set the group description. The owner opens /group/desc with the room's jid and role 1,
 * sees the stored description, writes a new one and saves; the server gets it and the room's
 * record keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class SetGroupDescriptionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        if (f != null) f.stop();
    }

    @Test
    public void ownerChangesTheDescription() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        // This is the text the screen is expected to show when it opens.
        GroupFixture.storeRoom("项目组日常沟通");

        AppStart.registerRoutes();
        ARouter.getInstance().build("/group/desc")
                .withString(GroupDescActivity.KEY_ROOM_JID, GroupFixture.ROOM_JID)
                .withInt(GroupDescActivity.KEY_ROLE_ID, 1)
                .navigation(RuntimeEnvironment.getApplication());
        // There is no launching activity here, so follow is given null to pick up what the route
        // started.
        Activity screen = AppStart.follow(null);
        assertTrue(screen instanceof GroupDescActivity);

        EditText desc = screen.findViewById(R.id.et_group_desc);
        assertEquals("项目组日常沟通", desc.getText().toString());
        assertTrue(desc.isEnabled());
        // The field is cleared first so that the new description fully replaces the old one rather
        // than adding to it.
        desc.setText("");
        ((EditText) UserTaps.find(screen.getWindow().getDecorView(), "请输入群描述")).setText("项目组日常沟通，周报每周五提交");
        // Saving is triggered from the title bar's right-hand text.
        screen.findViewById(R.id.tv_title_right).performClick();
        AppStart.idle(1500);

        StubServer.Request saved = f.sent("im/room/updateDesc").get(0);
        assertEquals(GroupFixture.ROOM_ID, saved.param("roomId"));
        assertEquals("项目组日常沟通，周报每周五提交", saved.param("desc"));
        assertTrue(screen.isFinishing());
        // The record for this user and room must now hold the new description, showing the save
        // also updates local storage.
        assertEquals("项目组日常沟通，周报每周五提交",
                FriendDao.getInstance().getFriend(GroupFixture.ME, GroupFixture.ROOM_JID).getDescription());
    }
}
