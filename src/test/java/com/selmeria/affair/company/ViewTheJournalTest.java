/*
 * Checks the day-book screen. The rights list picks the first company, whose orgId drives both the
 * page request and the statistics request. The shown text must put the company picker and the
 * opening and day totals ahead of the table, with each cell under its head. Tapping 查询 must send
 * the page request a second time.
 */
package com.selmeria.affair.company;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.UserTaps;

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
 * The tile app_0025 opens /affair/activity_journal_table; the first authorised company's
 * day book page and its totals are shown, the company picker and the totals above the table.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
public class ViewTheJournalTest {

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
    public void dayBookOfTheCompany() throws Exception {
        // The rights list here is a bare array, unlike the getAuthOrgs object that carries
        // hasBlocAuth.
        f.answer("ideal-new-org/api/org/journal/getAuthOrgList", "[" + AffairFixture.ORG + "]");
        f.answer("ideal-new-journal/api/journal/dayBook/page", "{\"pageNum\":1,\"pageSize\":20,\"total\":1,\"isLastPage\":true,"
                + "\"list\":[{\"accountingType\":\"\",\"balance\":\"100\",\"bank\":\"华夏银行\",\"bankAccountId\":\"6393\","
                + "\"code\":\"JZ-0001\",\"company\":\"市印务有限公司\",\"dayBookId\":\"b1\",\"departmentId\":\"\",\"departmentName\":\"\","
                + "\"expenseType\":\"\",\"income\":\"500.00\",\"orgId\":\"org-1\",\"pay\":\"\",\"payDate\":\"2026-12-03\",\"remark\":\"服务费\"}]}");
        // Worked total: an opening balance of 1000 plus the row's income of 500.00 gives the day
        // balance of 1500.
        f.answer("ideal-new-journal/api/journal/dayBook/statistics", "{\"initialBalance\":\"1000\",\"totalBalance\":\"1500\"}");

        Activity screen = f.open(f.route("/affair/activity_journal_table"));
        assertEquals("300001001", f.sent("api/org/journal/getAuthOrgList").get(0).param("operationCode"));
        // The statistics call is the one waited on, so the page request and the company name are
        // expected in place by the time it is sent.
        f.untilSent("api/journal/dayBook/statistics");
        assertEquals("org-1", f.sent("api/journal/dayBook/page").get(0).param("orgId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("一号单位"));
        assertTrue(shown, shown.contains("JZ-0001"));
        // The bank name and bankAccountId 6393 are expected joined with nothing between them.
        assertTrue(shown, shown.contains("华夏银行6393"));
        assertTrue(shown, shown.contains("期初合计余额：1000   当日合计余额：1500"));
        // the company is named beside 公司, and the pickers and totals come before the table
        assertTrue(shown, shown.contains("公司|一号单位") && shown.indexOf("当日合计余额") < shown.indexOf("凭证号"));
        // the cells read whole, each under its head; 查询 searches again
        for (String cell : new String[]{"所属银行及账户", "华夏银行6393", "市印务有限公司"}) assertTrue(cell, AffairFixture.whole(screen, cell));
        // across must give the same result for the head and the cell, so the joined bank text
        // stands in its head's column.
        assertEquals(AffairFixture.across(screen, "所属银行及账户"), AffairFixture.across(screen, "华夏银行6393"));
        UserTaps.tap(screen, "查询");
        // until waits for the second page request; the assertEquals that follows also fails if a
        // third has been sent by then.
        AffairFixture.until(() -> f.sent("api/journal/dayBook/page").size() == 2);
        assertEquals(2, f.sent("api/journal/dayBook/page").size());
    }
}
