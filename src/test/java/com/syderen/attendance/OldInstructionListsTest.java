/*
 * Opens the instruction list screen with both receive and send rights granted by the stub, then
 * moves between its two tabs. It checks the requests that moving back to the received tab leads
 * to. The single received record is tapped to open its pop-up, which is confirmed there. The
 * receive request, the toast and the closing of the pop-up are checked in turn.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.activity.command.MyCommandActivity;
import com.syderen.attendance.activity.command.MyCommandListActivity;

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
 * The old "my instructions" lists. With both rights the screen shows the received and
 * sent tabs, 我收到的 and 我发送的; a received instruction waiting to be received opens its pop-up, where the user
 * receives it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldInstructionListsTest {

    /**
     * JUnit supplies a new empty folder for each test's fixture.
     */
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
    public void receiveAnInstructionFromTheReceivedList() throws Exception {
        // Both rights true, so the screen builds both tabs; with one false the 我发送的 tap below
        // would have nothing to hit.
        f.answer("ideal-new-org/api/instruction/typeAuth", "{\"ifRecevieAuth\":true,\"ifSendAuth\":true}");
        // One record with status 0, expected to read as 待接收, sent by 李四, which the pop-up's title
        // later uses.
        f.answer("ideal-new-org/api/instruction/page", "{\"current\":1,\"records\":[{\"instructionId\":\"I7\",\"number\":\"N007\",\"type\":2,"
                + "\"status\":0,\"overdue\":0,\"content\":\"明早七点巡查南门\",\"endTime\":\"2026-01-06 07:00:00\",\"sendUserId\":\"u2\","
                + "\"sendUserName\":\"李四\",\"receiveUserId\":\"u1\",\"receiveUserName\":\"张三\"}]}");

        Activity screen = AttendFixture.open(MyCommandListActivity.class, new Intent());
        // the tabs read their lists' names and turn the pager
        UserTaps.tap(screen, "我发送的");
        // Page index 1 is the sent list, so the tab tap must have turned the pager.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.vp_list)).getCurrentItem());
        UserTaps.tap(screen, "我收到的");
        // Coming back to the received tab posts a message-status update whose type parameter is 0.
        assertEquals("0", f.sent("api/msg/status/update").get(0).param("type"));
        // By now the page endpoint has been called twice.
        assertEquals(2, f.sent("api/instruction/page").size());
        // Searched inside the pager, where the first view with the list_view id is taken as the
        // received list.
        PullToRefreshListView received = (PullToRefreshListView) screen.findViewById(R.id.vp_list).findViewById(R.id.list_view);
        ListView list = received.getRefreshableView();
        AttendFixture.layout(list);
        String row = AttendFixture.texts(list);
        assertTrue(row, row.contains("明早七点巡查南门") && row.contains("李四") && row.contains("待接收"));

        // ListView positions count header views before data rows, so the first record sits at the
        // header count.
        int row0 = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row0), row0, row0);
        Activity popup = AppStart.follow(screen);
        assertTrue(popup instanceof MyCommandActivity);
        AppStart.idle(300);
        // The title is built from sendUserName.
        assertEquals("来自李四的指令", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        UserTaps.tap(popup, "确定");
        AppStart.idle(1200);
        // Receiving posts the record's instructionId, I7.
        assertEquals("I7", f.sent("api/instruction/receive").get(0).param("instructionId"));
        assertEquals("接收成功", AttendFixture.toast());
        assertTrue(popup.isFinishing());
    }
}
