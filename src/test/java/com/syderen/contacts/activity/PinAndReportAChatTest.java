/*
 * Checks the chat settings screen of one colleague: pinning sends a top request and, when the
 * server refuses, is rolled back both on screen and in the stored friend; reporting sends the
 * reason tapped in the dialog. Each test creates its GroupFixture itself, and the helper stores
 * the friend in FriendDao before building the activity, so the friend exists when the screen opens
 * with only a user_id.
 */
package com.syderen.contacts.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.message.GroupFixture;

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
import static org.junit.Assert.assertFalse;

/**
 * The chat settings of a colleague, opened as the chat opens them (its user_id): 置顶聊天
 * pins the chat on the server, 举报该用户 lists the reasons and reports the colleague for the one
 * tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class PinAndReportAChatTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        // The null check covers a test that failed before creating its fixture, so tearDown does
        // not throw on top of that failure.
        if (f != null) f.stop();
    }

    /** Opens the chat settings of the friend 李华 (10002). */
    private static Activity openSettingsOfLiHua() {
        // The friend is owned by the fixture's own user, and the final check in the second test
        // reads it back by that owner and id.
        Friend li = new Friend();
        li.setOwnerId(GroupFixture.ME);
        li.setUserId("10002");
        li.setNickName("李华");
        li.setStatus(2);
        FriendDao.getInstance().createOrUpdateFriend(li);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        open.putExtra("user_id", "10002");
        return Robolectric.buildActivity(PersonalInfoActivity.class, open).setup().get();
    }

    @Test
    public void pinThenReport() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        Activity settings = openSettingsOfLiHua();
        UserTaps.tap(settings, "置顶聊天");
        // The idle lets the top request reach the server before it is read back.
        AppStart.idle(1000);
        StubServer.Request top = f.sent("im/friends/top").get(0);
        // Pinning sends operateType 1 with the friend's id as sourceId.
        assertEquals("1", top.param("operateType"));
        assertEquals("10002", top.param("sourceId"));

        UserTaps.tap(settings, "举报该用户");
        AppStart.idle(300);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The tapped reason goes out as reason 3 in the report request.
        UserTaps.tap(reasons, "冒充他人");
        AppStart.idle(1000);
        StubServer.Request report = f.sent("im/user/report").get(0);
        assertEquals("10002", report.param("toUserId"));
        assertEquals("3", report.param("reason"));
    }

    @Test
    public void rejectedPinIsUndone() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        // An answer with resultCode 0 makes the pin fail; the test then expects the switch
        // unchecked and the stored top time back at 0.
        f.answer("im/friends/top", "{\"resultCode\":0,\"resultMsg\":\"操作失败\"}");
        Activity settings = openSettingsOfLiHua();
        UserTaps.tap(settings, "置顶聊天");
        AppStart.idle(1000);
        // Exactly one request is recorded, so the failed pin is not retried.
        assertEquals(1, f.sent("im/friends/top").size());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.sb_chat_top)).isChecked());
        assertEquals(0L, FriendDao.getInstance().getFriend(GroupFixture.ME, "10002").getTopTime());
    }
}
