/*
 * Gives the stub server three pending items, then opens the pending list by its route with a back
 * title, as the messages screen would. It checks that the list was requested. It also checks that
 * the screen's joined text holds the title, the tabs with their counts, the item titles and a time
 * shortened to month-day and hour-minute.
 */
package com.selmeria.entry.fragment.schedulenew;

import android.app.Activity;

import com.selmeria.entry.EntryFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The pending list (/upcoming/main, also the messages' "待办" entry) shows the items of
 * pending/find with who sent them and when, under the 全部/事务/勤务/任务/其他 tabs, each tab with
 * the count of its items.
 */
@RunWith(RobolectricTestRunner.class)
public class SeePendingItemsTest {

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
    public void pendingItemsAreListed() throws Exception {
        // The three items differ in bizType and type; the assertions below expect two of them
        // counted under 勤务 and one under 其他.
        f.answer("ideal-new-common/api/pending/find", "[{\"id\":\"p1\",\"bizType\":104,\"type\":1,\"msgTitle\":\"李四的请假申请\","
                + "\"sendUserName\":\"李四\",\"createTime\":\"2026-12-15 09:00:00\",\"updateTime\":\"2026-12-15 09:00:00\"},"
                + "{\"id\":\"p2\",\"bizType\":100,\"type\":1,\"msgTitle\":\"王五的排班申请\",\"sendUserName\":\"王五\","
                + "\"createTime\":\"2026-12-15 10:30:00\",\"updateTime\":\"2026-12-15 10:30:00\"},"
                + "{\"id\":\"p3\",\"bizType\":701,\"type\":4,\"msgTitle\":\"东湖水质监测检测任务\",\"sendUserName\":\"赵六\","
                + "\"createTime\":\"2026-12-15 11:00:00\",\"updateTime\":\"2026-12-15 11:00:00\"}]");

        // The route carries back_title as a string extra; the screen's own 待办 title is still
        // expected below.
        Activity pending = f.open(f.route("/affairs/activity_need_deal_list").withString("back_title", "消息"));

        // The check is at least one rather than exactly one, so a repeated load of the list does
        // not fail the test.
        assertTrue(f.sent("api/pending/find").size() >= 1);
        String shown = EntryFixture.shown(pending);
        // In the shown text, adjacent view texts are separated by |, so 勤务|2 means the count
        // directly follows the tab label. The time check expects createTime without its year and
        // seconds.
        for (String text : new String[]{"待办", "全部", "勤务|2", "其他|1", "李四的请假申请", "王五的排班申请", "12-15 09:00"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }
}
