package com.sk.weichat.ui.message.multi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.R;
import com.sk.weichat.ui.message.GroupFixture;
import com.sk.weichat.ui.message.multi.procl.ProclamationActivity;
import com.syderen.contacts.activity.GroupMemberAddActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: publish a group notice and revoke it. The owner opens the group's notices from the group's
 * info page, taps "+" to write one, pins it 3 days, keeps it private to two related members (all
 * below the notice, scrolled to) and publishes after the confirmation; the server gets the notice.
 * In "已发布" a long press offers "撤回"; after the confirmation the server gets the revoke.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishAndRevokeANoticeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        if (f != null) f.stop();
    }

    private static TextView findText(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void publishThenRevoke() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        f.answer("im/room/notice/list", "{\"pageIndex\":1,\"pageSize\":999999,\"total\":0,\"pageData\":[]}");

        f.answer("im/room/get", GroupFixture.room(0, ""));
        GroupFixture.storeRoom("");
        // the group's info page (opened from the group chat) lists the notices
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomInfoActivity.class);
        open.putExtra(RoomInfoActivity.EXTRA_ROOM_JID, GroupFixture.ROOM_JID);
        Activity info = Robolectric.buildActivity(RoomInfoActivity.class, open).setup().get();
        AppStart.idle(1000);
        info.findViewById(R.id.room_notice_tv).performClick();
        Activity notices = AppStart.follow(info);
        assertTrue(notices instanceof NoticeListActivity);
        AppStart.idle(1000);
        // a title bar (返回 and 群公告 in one row) over a search field that says so
        assertTrue(UserTaps.inSight(notices, "搜索"));
        assertEquals(UserTaps.find(notices.getWindow().getDecorView(), "返回").getTop(), UserTaps.find(notices.getWindow().getDecorView(), "群公告").getTop());
        assertEquals("0", f.sent("im/room/notice/list").get(0).param("isDraft"));

        // the tab it opens on reads chosen, in a colour of its own
        android.widget.RadioButton drafts = (android.widget.RadioButton) UserTaps.find(notices.getWindow().getDecorView(), "草稿箱");
        assertTrue(drafts.isChecked());
        assertTrue(drafts.getCurrentTextColor() != ((TextView) UserTaps.find(notices.getWindow().getDecorView(), "已发布")).getCurrentTextColor());

        UserTaps.tap(notices, "@drawable/ic_add");
        Activity write = AppStart.follow(notices);
        assertTrue(write instanceof ProclamationActivity);
        ((EditText) write.findViewById(R.id.et_proclamation)).setText("本周五下午三点开项目例会，请准时参加");
        assertTrue(UserTaps.inSight(write, "普通公告"));
        // a new notice reads 公开 chosen, as it is sent unless 保密 is chosen
        assertTrue(((android.widget.RadioButton) UserTaps.find(write.getWindow().getDecorView(), "公开")).isChecked());
        // below the notice: its pinned time, private, and the related members it goes to
        for (String choice : new String[]{"3天", "保密"}) {
            assertTrue(choice, UserTaps.inSight(write, choice));
            UserTaps.tap(write, choice);
        }
        assertTrue(UserTaps.inSight(write, "关联人员"));
        assertTrue(UserTaps.find(write.getWindow().getDecorView(), "@drawable/delete_member_icon") != null);
        UserTaps.tap(write, "@drawable/add_member_icon");
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(GroupMemberAddActivity.class, pick.intent).setup().get();
        AppStart.idle(1000);
        android.view.View name = UserTaps.find(picker.getWindow().getDecorView(), "李华"); // its tick box in the same row, left of it
        assertTrue(((android.view.View) name.getParent()).findViewById(R.id.checkbox_select).getRight() <= name.getLeft());
        UserTaps.tap(picker, "李华");
        ((EditText) picker.findViewById(R.id.et_search_key)).setText("王"); // the next one, further down
        AppStart.idle(300);
        UserTaps.tap(picker, "王芳");
        UserTaps.tap(picker, "确定");
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(UserTaps.inSight(write, "已选择2人"));
        UserTaps.tap(write, "发布");
        confirmLatestDialog();
        AppStart.idle(1000);

        StubServer.Request published = f.sent("im/room/notice/edit").get(0);
        assertEquals(GroupFixture.ROOM_ID, published.param("roomId"));
        assertEquals("本周五下午三点开项目例会，请准时参加", published.param("text"));
        assertEquals("2", published.param("topTimeType"));
        assertEquals("2", published.param("noticeForm"));
        assertTrue(published.param("users"), published.param("users").contains("李华") && published.param("users").contains("王芳"));
        assertEquals("1", published.param("isDraft"));
        assertTrue(write.isFinishing());

        f.answer("im/room/notice/list", "{\"pageIndex\":1,\"pageSize\":999999,\"total\":1,\"pageData\":[{\"id\":\"n9\",\"roomId\":\""
                + GroupFixture.ROOM_ID + "\",\"text\":\"本周五下午三点开项目例会，请准时参加\",\"noticeType\":0,\"status\":1,\"isDraft\":1,"
                + "\"withdrawStatus\":1,\"time\":1700000000}]}");
        // a search typed on one tab still holds on the other
        ((EditText) notices.findViewById(R.id.et_search_key)).setText("例会");
        notices.findViewById(R.id.rb_read).performClick();
        AppStart.idle(1000);
        java.util.List<StubServer.Request> lists = f.sent("im/room/notice/list");
        assertEquals("例会", lists.get(lists.size() - 1).param("name"));
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("本周五下午三点开项目例会，请准时参加", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
        row.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // an arrow over the menu points up at the row pressed
        View arrow = ((ViewGroup) menu.getContentView()).getChildAt(0);
        assertTrue(arrow instanceof android.widget.ImageView && ((android.widget.ImageView) arrow).getDrawable() instanceof com.sk.weichat.view.ArrowDrawable);
        findText(menu.getContentView(), "撤回").performClick();
        confirmLatestDialog();
        AppStart.idle(1000);

        StubServer.Request revoked = f.sent("im/room/notice/revoke").get(0);
        assertEquals("n9", revoked.param("noticeId"));
        assertEquals("1", revoked.param("status"));
    }
}
