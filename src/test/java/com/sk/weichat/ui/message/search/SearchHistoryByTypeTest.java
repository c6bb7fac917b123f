package com.sk.weichat.ui.message.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.selmeria.utils.DateHelper;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.message.GroupFixture;
import com.syderen.contacts.activity.PersonalInfoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Search a chat's history by type. The chat settings of a colleague (opened as the chat
 * opens them, with the colleague's id) offer 查找聊天内容; all messages are listed in the
 * refresh layout; the date icon opens the calendar of the chat's days, headed by 取消, the month and
 * 确定; then the "文件" tab asks the server for files only and lists them with name and size.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryByTypeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        if (f != null) f.stop();
    }

    private static String text(String words) {
        return "{\"contentType\":1,\"content\":\"" + words + "\",\"timeSend\":1700000000,"
                + "\"body\":\"{\\\"fromUserId\\\":\\\"10002\\\",\\\"fromUserName\\\":\\\"李华\\\",\\\"type\\\":1,\\\"content\\\":\\\"" + words + "\\\"}\"}";
    }

    private static final String FILE = "{\"contentType\":9,\"content\":\"http://127.0.0.1:8098/files/周报.docx\",\"timeSend\":1700000100,"
            + "\"body\":\"{\\\"fromUserId\\\":\\\"10002\\\",\\\"fromUserName\\\":\\\"李华\\\",\\\"type\\\":9,\\\"fileName\\\":\\\"周报.docx\\\",\\\"fileSize\\\":2048}\"}";

    @Test
    public void listAllThenOnlyFiles() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        f.answer("ideal-new-imapi/api/tigase/shiku_msgs_type", "[" + text("明天的周报发我") + "," + FILE + "]");
        Friend li = new Friend();
        li.setOwnerId(GroupFixture.ME);
        li.setUserId("10002");
        li.setNickName("李华");
        li.setStatus(2);
        FriendDao.getInstance().createOrUpdateFriend(li);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        open.putExtra("user_id", "10002");
        Activity settings = Robolectric.buildActivity(PersonalInfoActivity.class, open).setup().get();
        UserTaps.tap(settings, "查找聊天内容");
        Activity screen = AppStart.follow(settings);
        assertTrue(String.valueOf(screen), screen instanceof SearchChatHistoryForAllActivity);
        AppStart.idle(1500);

        List<StubServer.Request> asked = f.sent("api/tigase/shiku_msgs_type");
        assertEquals("10002", asked.get(0).param("receiver"));
        assertEquals("0", asked.get(0).param("type"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("明天的周报发我") && shown.contains("周报.docx"));
        // the list sits in its refresh layout, which has content to pull (no note of an empty one)
        assertFalse(shown, shown.contains("SmartRefreshLayout"));

        // the date filter: a dialog headed by 取消, the month and 确定 over the calendar of the chat's days
        f.answer("ideal-new-imapi/api/tigase/shiku_msgs_type_history", "{\"2023-11-14\":2}");
        UserTaps.tap(screen, "@drawable/icon_mng_calendar");
        AppStart.idle(1500);
        Dialog dates = ShadowDialog.getLatestDialog();
        assertTrue(dates != null && dates.isShowing());
        View decor = dates.getWindow().getDecorView();
        int[] at = new int[2];
        decor.findViewById(R.id.calendar).getLocationInWindow(at);
        Calendar now = Calendar.getInstance();
        for (String head : new String[]{"取消", DateHelper.getFormatDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), "确定"}) {
            View shownHead = UserTaps.find(decor, head);
            int[] headAt = new int[2];
            shownHead.getLocationInWindow(headAt);
            assertTrue(head, headAt[1] >= 0 && headAt[1] + shownHead.getHeight() <= at[1]);
        }
        UserTaps.tap(dates, "取消");
        assertFalse(dates.isShowing());

        f.answer("ideal-new-imapi/api/tigase/shiku_msgs_type", "[" + FILE + "]");
        UserTaps.tap(screen, "文件");
        AppStart.idle(1500);
        asked = f.sent("api/tigase/shiku_msgs_type");
        assertEquals("1", asked.get(asked.size() - 1).param("type"));
        shown = AffairFixture.shown(screen);
        assertFalse(shown, shown.contains("明天的周报发我"));
        assertTrue(shown, shown.contains("李华") && shown.contains("周报.docx") && shown.contains("2KB"));
    }
}
