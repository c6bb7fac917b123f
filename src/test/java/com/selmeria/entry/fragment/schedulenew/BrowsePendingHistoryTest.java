/*
 * Drives the affair history screen under Robolectric. A plain host activity launches
 * UpcommingHistoryActivity, and the stub server answers the affair-history and attendance
 * requests. The test then lays the window out at a fixed 1080×1920 size so that view positions can
 * be compared. It checks that an affair's title and its state share a row, that after switching to
 * 勤务 the statistics label sits above the period row, and that the 任务 tab shows its not-yet-open
 * notice.
 */
package com.selmeria.entry.fragment.schedulenew;

import android.app.Activity;
import android.view.View;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;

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
 * The workbench's 历史 lists one's past affairs (事务), each with its state on its title's
 * line; 勤务 the day's periods under the day and 考勤统计; the 任务 page, not made yet, says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsePendingHistoryTest {

    /**
     * Each test gets a fresh temporary folder, so each fixture's data directory stays apart from
     * every other test's.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void pastAffairsAndAPageToCome() throws Exception {
        // Only one history item is answered, so the title text and the state text found below both
        // belong to that one row.
        f.answer("ideal-new-journal/api/journal/affair/getHistoryAffairList", "{\"list\":[{\"typeDesc\":\"报销\","
                + "\"createTime\":\"2026-12-15 09:00:00\",\"handleResult\":1,\"type\":1,\"userName\":\"张明\",\"orgName\":\"市政务服务中心\"}]}");
        // A single period is answered; its start and end times make up the 09:00 ~ 17:00 text that
        // is looked up after the 勤务 tap.
        f.answer("ideal-new-attend/api/attend/look/getCheckingAndHistoryList", "[{\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"planMinute\":480}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpcommingHistoryActivity.launch(host);
        // The history screen is the activity that launch started from the host.
        Activity history = AppStart.follow(host);
        // The request is awaited before idling, so the list is asserted only after its data was
        // asked for; the idle then lets the answer be drawn.
        f.waitFor("api/journal/affair/getHistoryAffairList");
        AppStart.idle(500);
        View decor = history.getWindow().getDecorView();
        // An exact measure and layout fixes the window at 1080×1920, so positions are set before
        // they are compared.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Equal tops mean the state text sits on the title's line rather than below it.
        assertEquals(UserTaps.find(decor, "张明的报销").getTop(), UserTaps.find(decor, "核票处理中").getTop());

        // 勤务: the day and 考勤统计 above the day's periods
        UserTaps.tap(history, "勤务");
        AppStart.idle(500);
        // The tab switch changes the content, so layout is done again before any location is read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Window locations are used here instead of getTop because the two texts may sit in
        // different parents, and getTop is relative to each parent.
        int[] pick = new int[2], period = new int[2];
        UserTaps.find(decor, "考勤统计").getLocationInWindow(pick);
        UserTaps.find(decor, "09:00 ~ 17:00").getLocationInWindow(period);
        // Index 1 is the y coordinate, so a smaller value means the statistics label is higher on
        // screen.
        assertTrue(pick[1] < period[1]);

        UserTaps.tap(history, "任务");
        AppStart.idle(300);
        assertTrue(UserTaps.inSight(history, "该功能暂未开放"));
    }
}
