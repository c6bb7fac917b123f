/*
 * Walks from a signed-in launch to the main screen, opens the assistant entry in the Messages
 * list, and checks the assistant list and the invite screen it opens. It uses AttendFixture and
 * writes answers for the requests the main screen makes on start. Control passes from screen to
 * screen by AppStart.follow, with AppStart.idle between steps to let requests come back. The
 * checks read the recorded requests' parameters and the list rows' texts.
 */
package com.syderen.contacts.activity;

import android.app.Activity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.MainActivity;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.common.utils.GoMainUtils;
import com.sk.weichat.R;
import com.syderen.attendance.AttendFixture;
import com.syderen.contacts.fragment.outreach.InviteOutReachAssistantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Messages list shows the assistant's entry (消息助手, from api/msg/detail, which the
 * list has its host load when it loads); the entry opens /contacts/gwy_activity_assistant, which
 * marks the assistant messages read and lists them, and a contact-invite message opens the invite
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantNotificationsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void listAndOpenAnInvite() throws Exception {
        // The config answer points the IM API and XMPP hosts at the local machine, so start-up
        // calls reach the fixture's server.
        f.answer("config", "{\"apiUrl\":\"http://127.0.0.1:8098/im/\",\"xmppHost\":\"127.0.0.1\",\"xmppDomain\":\"localhost\",\"xmppPort\":15222,\"androidDisable\":\"\"}");
        f.answer("ideal-new-user/api/user/map/resource", "\"1\"");
        f.answer("im/room/list/his", "[]");
        f.answer("ideal-new-imapi/api/room/getTopManageRoom", "[]");
        f.answer("ideal-new-imapi/api/getOfflineGroup", "[]");
        f.answer("ideal-new-imapi/api/room/getInterestGroupRoom", "[]");
        f.answer("ideal-new-common/api/pending/find", "[]");
        // msg/detail supplies the entry's last message and an unread count of 1; the loop below
        // waits until this request has been sent.
        f.answer("ideal-new-org/api/msg/detail", "{\"content\":\"李四邀请您加入外联通讯录\",\"unReadNum\":1}");
        // Two records: the rows checked below pair the first with 勤务 and the second with 通讯, and
        // the second's bizParam is a JSON string carrying the id and type the invite screen
        // receives.
        f.answer("ideal-new-org/api/msg/assist/list/page", "{\"current\":1,\"records\":["
                + "{\"assistType\":4,\"date\":1767571200000,\"msg\":\"您的排班申请已通过\",\"bizParam\":\"{}\"},"
                + "{\"assistType\":10,\"date\":1767574800000,\"msg\":\"李四邀请您加入外联通讯录\",\"bizParam\":\"{\\\"id\\\":\\\"V1\\\",\\\"type\\\":101}\"}]}");

        // Signed in before on this phone; the launcher opens the main screen on its Messages tab.
        EntryFixture.signedInBefore("一号单位");
        // Registers the route tables that the path-based opening of the assistant screen needs.
        AppStart.registerRoutes();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the main screen as an already signed-in launch does; the idle lets it start
        // before follow picks it up.
        GoMainUtils.gotoMainByLogined(launcher);
        AppStart.idle(1500);
        Activity main = AppStart.follow(launcher);
        assertEquals(MainActivity.class, main.getClass());
        // Waits up to 100 times 50 ms, five seconds, for the Messages list's msg/detail request,
        // then half a second more for its answer to show the entry.
        for (int i = 0; i < 100 && f.sent("api/msg/detail").isEmpty(); i++) AppStart.idle(50);
        AppStart.idle(500);

        UserTaps.tap(main, "消息助手");
        Activity screen = AppStart.follow(main);
        AppStart.idle(1200);
        // Opening the screen sends a status update with type 1 and asks for page 1 of the
        // assistant list.
        assertEquals("1", f.sent("api/msg/status/update").get(0).param("type"));
        assertEquals("1", f.sent("api/msg/assist/list/page").get(0).param("currentPage"));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        AttendFixture.layout(list);
        // The expected strings show each row's message followed, on the next line, by its
        // category.
        String rows = AttendFixture.texts(list);
        assertTrue(rows, rows.contains("您的排班申请已通过\n勤务"));
        assertTrue(rows, rows.contains("李四邀请您加入外联通讯录\n通讯"));

        // The second record sits one past the header views; performItemClick passes that index as
        // both position and id.
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getChildAt(row), row, row);
        Activity invite = AppStart.follow(screen);
        assertTrue(invite instanceof InviteOutReachAssistantActivity);
        // The id and type from the record's bizParam arrive as extras of the invite screen's
        // intent.
        assertEquals("V1", invite.getIntent().getStringExtra("id"));
        assertEquals(101, invite.getIntent().getIntExtra("type", 0));
    }
}
