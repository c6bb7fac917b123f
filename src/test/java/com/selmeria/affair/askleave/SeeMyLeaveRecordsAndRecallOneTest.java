/*
 * Drives the leave-record list through two kinds of rows. An affairType 9 row with status 1 shows
 * as 待审核, and tapping it opens a history detail that can be recalled. An affairType 10 row with
 * status 2 is instead expected to request handleDetail for its own stepId. Each tap is followed
 * with AppStart.follow to get the opened activity.
 */
package com.selmeria.affair.askleave;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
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
 * /affair/activity_ask_leave_main lists my leave and leave-back requests; a pending one
 * opens its detail, from which "撤回", confirmed, recalls it.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeMyLeaveRecordsAndRecallOneTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void listDetailAndRecall() throws Exception {
        // One pending leave row; affairId is a string here, while the detail reply below gives it
        // as a number.
        f.answer("ideal-new-journal/api/journal/leave/leaveApplyList", "[{\"affairId\":\"61\",\"affairType\":9,\"days\":1,"
                + "\"startDate\":\"2026-12-21\",\"endDate\":\"2026-12-21\",\"startTime\":\"09:00\",\"endTime\":\"18:00\","
                + "\"leaveName\":\"事假\",\"postId\":\"post-1\",\"status\":1,\"stepId\":\"s61\",\"type\":1}]");
        // ifCanRecall is true, as the detail must show 撤回 for the test to tap it.
        f.answer("ideal-new-journal/api/journal/affair/historyDetail", "{\"affairId\":61,\"createTime\":\"2026-12-15 10:00\","
                + "\"data\":\"{}\",\"departmentName\":\"综合部\",\"handleResult\":0,\"ifCanRecall\":true,\"ifPresident\":false,"
                + "\"number\":\"QJ-61\",\"orgName\":\"一号单位\",\"portraitUrl\":\"\",\"postName\":\"巡查岗\",\"userName\":\"张三\"}");

        Activity list = f.open(f.route("/affair/activity_ask_leave_main"));
        // The list requests leaveApplyList once when it opens.
        assertEquals(1, f.sent("api/journal/leave/leaveApplyList").size());
        String shown = AffairFixture.shown(list);
        assertTrue(shown, shown.contains("请假申请"));
        assertTrue(shown, shown.contains("请假类型：事假"));
        assertTrue(shown, shown.contains("待审核"));

        // The row is tapped by its label text, and follow returns the detail it opened.
        AffairFixture.click(list, "请假类型：事假");
        Activity detail = AppStart.follow(list);
        f.untilSent("api/journal/affair/historyDetail");
        // The row's affairId 61 is passed on to historyDetail.
        assertEquals("61", f.sent("api/journal/affair/historyDetail").get(0).param("affairId"));
        String shown2 = AffairFixture.shown(detail);
        // Department and post from the detail reply are shown joined by a slash.
        assertTrue(shown2, shown2.contains("综合部/巡查岗"));

        Thread.sleep(600);
        AffairFixture.click(detail, "撤回");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/recall");
        // Recall is sent for the same affairId once 撤回 is confirmed.
        assertEquals("61", f.sent("api/journal/affair/recall").get(0).param("affairId"));
    }

    @Test
    public void aReturnedLeaveBackReopensItsStep() throws Exception {
        // A leave-back row (affairType 10) with status 2; no other reply is set, since only the
        // outgoing request is checked.
        f.answer("ideal-new-journal/api/journal/leave/leaveApplyList", "[{\"affairId\":\"62\",\"affairType\":10,\"days\":1,"
                + "\"startDate\":\"2026-12-21\",\"endDate\":\"2026-12-21\",\"startTime\":\"09:00\",\"endTime\":\"18:00\","
                + "\"leaveName\":\"事假\",\"postId\":\"post-1\",\"status\":2,\"stepId\":\"s62\",\"type\":1}]");

        Activity list = f.open(f.route("/affair/activity_ask_leave_main"));
        AffairFixture.click(list, "请假类型：事假");
        AppStart.follow(list);
        f.untilSent("api/journal/affair/handleDetail");
        // This row opens the approval step rather than the history detail: its stepId s62 goes to
        // handleDetail.
        assertEquals("s62", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
    }
}
