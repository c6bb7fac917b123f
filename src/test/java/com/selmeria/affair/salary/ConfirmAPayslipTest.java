/*
 * Opens both payslip screens. A single slip sends its id to the detail request as dataId and shows
 * its headers and values, and 确认 then sends the confirm request. A summary sends its list of slip
 * ids to the list request as a JSON array and lays its rows out in a wide table.
 */
package com.selmeria.affair.salary;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chat card of a payslip opens /affair/activity_salary_sheet with its id; the slip's
 * items are shown and "确认" confirms it. The chat card of a payslip summary (122) opens
 * /affair/activity_salary_sum_sheet with its slip ids, which shows every slip as a table row.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAPayslipTest {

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
    public void showsTheSlipAndConfirms() throws Exception {
        // headList gives the column titles, and each dataList entry gives one row in the same
        // column order.
        f.answer("ideal-new-datasource/api/app/payslip/detail", "{\"confirmPStatus\":false,"
                + "\"headList\":[\"姓名\",\"基本工资\",\"实发\"],\"dataList\":[[\"张三\",\"5000\",\"4800\"]]}");

        // The title extra is shown on the screen as given.
        Activity screen = f.open(f.route("/affair/activity_salary_sheet").withString("id", "slip-11")
                .withString("title", "11月工资条"));
        assertEquals("slip-11", f.sent("api/app/payslip/detail").get(0).param("dataId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("11月工资条"));
        assertTrue(shown, shown.contains("基本工资"));
        assertTrue(shown, shown.contains("4800"));

        com.selmeria.entry.UserTaps.tap(screen, "确认");
        // The confirm request follows the tap, so the test waits until it is recorded.
        f.untilSent("api/app/payslip/confirm");
        StubServer.Request confirm = f.sent("api/app/payslip/confirm").get(0);
        assertEquals("slip-11", confirm.param("dataId"));
    }

    @Test
    public void summaryShowsEverySlip() throws Exception {
        f.answer("ideal-new-datasource/api/app/payslip/list", "{\"headList\":[\"姓名\",\"基本工资\",\"绩效\",\"补贴\",\"扣款\",\"实发\"],\"dataList\":"
                + "[[\"张三\",\"5000.00\",\"800.00\",\"300.00\",\"200.00\",\"5900.00\"],[\"李四\",\"5200.00\",\"900.00\",\"300.00\",\"100.00\",\"6300.00\"]]}");

        Activity screen = f.open(f.route("/affair/activity_salary_sum_sheet")
                .withStringArrayList("id", new java.util.ArrayList<>(java.util.Arrays.asList("slip-11", "slip-12")))
                .withString("title", "11月工资汇总"));
        // The ids arrive as a JSON array member named dataIdList, in the order given.
        assertEquals("[\"slip-11\",\"slip-12\"]", f.sent("api/app/payslip/list").get(0).jsonMembers().get("dataIdList"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("李四"));
        assertTrue(shown, shown.contains("5200.00"));
        // 实发 is the sixth and last column, so its header and the second row's 6300.00 must give
        // the same result from across.
        assertEquals(AffairFixture.across(screen, "实发"), AffairFixture.across(screen, "6300.00")); // the far column, scrolled to
    }
}
