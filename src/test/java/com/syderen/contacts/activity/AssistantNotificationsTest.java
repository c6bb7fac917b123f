package com.syderen.contacts.activity;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sk.weichat.R;
import com.syderen.attendance.AttendFixture;
import com.syderen.contacts.fragment.outreach.InviteOutReachAssistantActivity;
import com.selmeria.entry.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 78: /contacts/gwy_activity_assistant marks the assistant messages read, lists them, and a
 * contact-invite message opens the invite screen.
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
        f.answer("ideal-new-org/api/msg/assist/list/page", "{\"current\":1,\"records\":["
                + "{\"assistType\":4,\"date\":1767571200000,\"msg\":\"您的排班申请已通过\",\"bizParam\":\"{}\"},"
                + "{\"assistType\":10,\"date\":1767574800000,\"msg\":\"李四邀请您加入外联通讯录\",\"bizParam\":\"{\\\"id\\\":\\\"V1\\\",\\\"type\\\":101}\"}]}");

        Activity screen = AttendFixture.open(ARouter.getInstance().build("/contacts/gwy_activity_assistant"));
        assertEquals("1", f.sent("api/msg/status/update").get(0).param("type"));
        assertEquals("1", f.sent("api/msg/assist/list/page").get(0).param("currentPage"));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        AttendFixture.layout(list);
        String rows = AttendFixture.texts(list);
        assertTrue(rows, rows.contains("您的排班申请已通过\n勤务"));
        assertTrue(rows, rows.contains("李四邀请您加入外联通讯录\n通讯"));

        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getChildAt(row), row, row);
        Activity invite = AppStart.follow(screen);
        assertTrue(invite instanceof InviteOutReachAssistantActivity);
        assertEquals("V1", invite.getIntent().getStringExtra("id"));
        assertEquals(101, invite.getIntent().getIntExtra("type", 0));
    }
}
