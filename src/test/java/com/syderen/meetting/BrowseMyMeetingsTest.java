/*
 * Opens the my-meetings list by its ARouter path and checks its first page, its top bar and its
 * tab switching. The list request is answered with one upcoming meeting. Its row must show the
 * title, the status 待开始, and the organiser and host under their labels. The test then checks that
 * 返回 and both tabs sit above the pager. Tapping 已结束 must move the pager to its second page and
 * send a read request for that page.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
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
 * The Video tab opens /contacts/gwy_activity_my_metting_list, whose first page lists my
 * meetings from the server, under one bar: 返回 and the tabs 未开始 / 已结束, which turns to the
 * ended meetings.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseMyMeetingsTest {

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
    public void browseMyMeetings() throws Exception {
        // The list endpoint answers with a bare JSON array, not a paged object. Status 2 is
        // expected to read 待开始.
        f.answer("ideal-new-org/api/conference/list/conference", "["
                + "{\"id\":\"m1\",\"name\":\"项目启动会\",\"topic\":\"分工\",\"status\":2,\"dateYear\":\"2026-12-20 09:00\",\"endTime\":\"10:00\","
                + "\"organizer\":{\"name\":\"李四\",\"skUserId\":\"10002\"},\"host\":{\"name\":\"王五\",\"skUserId\":\"10003\"}}]");

        ARouter.getInstance().build("/contacts/gwy_activity_my_metting_list").navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof MeettingListActivity);
        f.settle();

        // Exactly one list request is allowed, so opening the screen must not fetch the first page
        // twice.
        assertEquals(1, f.sent("api/conference/list/conference").size());
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_title);
        assertEquals("项目启动会", title.getText().toString());
        TextView status = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_status);
        assertEquals("待开始", status.getText().toString());
        // the organiser and the host, each under its word
        assertTrue(java.util.Collections.indexOfSubList(EntryFixture.texts(screen), java.util.Arrays.asList("组织者", "李四", "主持人", "王五")) >= 0);

        // one bar above the list: 返回 and the tabs 未开始 / 已结束; 已结束 turns to the ended meetings
        assertEquals(1, java.util.Collections.frequency(EntryFixture.texts(screen), "返回"));
        View pager = screen.findViewById(R.id.vp_list);
        // Each top-bar word is located in window coordinates. Its bottom edge must be at or above
        // the pager's top, so none of them overlaps the list.
        for (String top : new String[]{"返回", "未开始", "已结束"}) {
            int[] at = new int[2], pagerAt = new int[2];
            View shown = UserTaps.find(screen.getWindow().getDecorView(), top);
            shown.getLocationInWindow(at);
            pager.getLocationInWindow(pagerAt);
            assertTrue(top, at[1] + shown.getHeight() <= pagerAt[1]);
        }
        UserTaps.tap(screen, "已结束");
        f.settle();
        assertEquals(1, ((ViewPager) pager).getCurrentItem());
        // get(1) is the second all/read request, so one must already have been sent before the tab
        // switch. The one made on switching must carry type 1.
        assertEquals("1", f.sent("api/conference/all/read").get(1).param("type"));
    }
}
