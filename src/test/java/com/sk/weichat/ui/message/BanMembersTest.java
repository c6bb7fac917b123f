package com.sk.weichat.ui.message;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.R;
import com.sk.weichat.ui.message.multi.MessageControlActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Ban and unban a member and the whole room. From message control the owner taps 禁言,
 * which opens the ban list (/chat/ban_room_member), bans 李华 by the 禁言 switch in 李华's row and
 * lifts it again, then bans the whole room by the one in the 全部 row.
 */
@RunWith(RobolectricTestRunner.class)
public class BanMembersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        if (f != null) f.stop();
    }

    /** The row of the ban list that shows this name (a member, or 全部), the list laid out on a phone's screen. */
    private static View row(Activity ban, String name) {
        RecyclerView list = ban.findViewById(R.id.recycler_view_member);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View shown = UserTaps.find(list, name);
        assertTrue(name + " is listed", shown != null);
        return (View) shown.getParent();
    }

    @Test
    public void banAndUnbanAMemberThenTheWholeRoom() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        f.answer("im/room/get", GroupFixture.room(0, ""));

        // as EntryApplication does in the app's main process (which Robolectric's is not taken for)
        ARouter.init(RuntimeEnvironment.getApplication());
        AppStart.registerRoutes();
        ARouter.getInstance().build("/chat/message_control")
                .withString("roomId", GroupFixture.ROOM_ID).withString("userId", GroupFixture.ME)
                .navigation(RuntimeEnvironment.getApplication());
        Activity control = AppStart.follow(null);
        assertTrue(control instanceof MessageControlActivity);
        AppStart.idle(800);
        UserTaps.tap(control, "禁言");
        Activity ban = AppStart.follow(control);
        assertTrue(String.valueOf(ban), ban instanceof BanRoomMemberActivity);
        AppStart.idle(1000);

        // each member's switch reads 禁言 beside the member's name
        UserTaps.tap(row(ban, "李华"), "禁言");
        AppStart.idle(800);
        StubServer.Request banLi = f.sent("im/room/member/update").get(0);
        assertEquals("10002", banLi.param("userId"));
        assertEquals("9999999999", banLi.param("talkTime"));
        assertEquals("禁言成功", ShadowToast.getTextOfLatestToast());

        UserTaps.tap(row(ban, "李华"), "禁言");
        AppStart.idle(800);
        StubServer.Request liftLi = f.sent("im/room/member/update").get(1);
        assertEquals("0", liftLi.param("talkTime"));
        assertEquals("取消禁言成功", ShadowToast.getTextOfLatestToast());

        f.answer("im/room/get", GroupFixture.room(9999999999L, ""));
        UserTaps.tap(row(ban, "全部"), "禁言");
        AppStart.idle(1000);
        StubServer.Request all = f.sent("im/room/update").get(0);
        assertEquals(GroupFixture.ROOM_ID, all.param("roomId"));
        assertEquals("9999999999", all.param("talkTime"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((SwitchCompat) UserTaps.find(row(ban, "李华"), "禁言")).isChecked());
    }
}
