/*
 * Opens the meeting history screen through ARouter and checks what it shows from the server's
 * first page. The canned reply holds two records: a full one with topic, organizer and host, and a
 * sparse one with only name, status, date and time. The test checks that the request asked for
 * page 1 and that both records reach the adapter. It also checks the first row's title and the
 * second row's status label.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.entry.gwy.R;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Video tab's "history" opens /meet/meetHistory, which lists the past meetings the
 * server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseMeetingHistoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void browseMeetingHistory() throws Exception {
        // Record m2 omits topic, organizer and host, so its row must render without them. Its
        // status 5 is expected to read 已取消.
        f.answer("ideal-new-org/api/conference/list/history/new", "{\"current\":1,\"records\":["
                + "{\"id\":\"m1\",\"name\":\"周例会\",\"topic\":\"安全生产\",\"status\":6,\"date\":\"12-01\",\"startTime\":\"09:00\","
                + "\"organizer\":{\"name\":\"李四\",\"skUserId\":\"10002\"},\"host\":{\"name\":\"王五\",\"skUserId\":\"10003\"}},"
                + "{\"id\":\"m2\",\"name\":\"月度总结\",\"status\":5,\"date\":\"12-02\",\"startTime\":\"14:00\"}]}");

        // ARouter resolves the screen from the path alone, so this step also checks that
        // MeetingHistoryActivity is reachable under /meet/meetHistory.
        ARouter.getInstance().build("/meet/meetHistory").navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof MeetingHistoryActivity);

        String query = f.sent("api/conference/list/history/new").get(0).query;
        assertTrue(query, query.contains("currentPage=1"));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Checked before layout: the adapter must hold both records, however many rows would fit
        // on screen.
        assertEquals(2, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("周例会", title.getText().toString());
        TextView status = list.getChildAt(1).findViewById(R.id.tv_status);
        assertEquals("已取消", status.getText().toString());
    }
}
