/*
 * Opens the check-detail route twice with different rights replies. With hasBlocAuth true, the
 * group sheet is shown in place. With it false, the screen finishes at once and starts the company
 * sheet, which must fetch by the organisation's id. One item definition feeds both sheets.
 */
package com.selmeria.affair.form;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.form.checkdetail.CompanyCheckDetailActivity;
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
 * The tile app_0027 opens /affair/activity_check_detail; with group rights the group's
 * accounting sheet is shown, without them the company sheet opens instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewTheCheckListTest {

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
    public void groupSheetThenCompanySheet() throws Exception {
        // amountList values 120 and 80 add to 200, the figure under the 合计 head; the item's amount
        // of 200 is what the company sheet shows.
        String item = "{\"amountList\":[\"120\",\"80\",\"200\"],\"amount\":\"200\",\"itemId\":\"1\",\"itemName\":\"办公费\"}";
        f.answer("ideal-new-org/api/org/journal/getAuthOrgs", "{\"hasBlocAuth\":true,\"orgList\":[" + AffairFixture.ORG + "]}");
        f.answer("ideal-new-journal/api/journal/accountingSheet/blocSheet", "{\"itemList\":[" + item + "],\"sheetHeadNameList\":[\"一号单位\",\"二号单位\",\"合计\"]}");

        Activity group = f.open(f.route("/affair/activity_check_detail"));
        // The rights query must carry this screen's operation code.
        assertEquals("300001009", f.sent("api/org/journal/getAuthOrgs").get(0).param("operationCode"));
        f.untilSent("api/journal/accountingSheet/blocSheet");
        String shown = AffairFixture.shown(group);
        assertTrue(shown, shown.contains("核算类型"));
        assertTrue(shown, shown.contains("一号单位"));
        assertTrue(shown, shown.contains("办公费"));
        // "200" must share its across position with 合计, which needs the table scrolled to that
        // column.
        assertEquals(AffairFixture.across(group, "合计"), AffairFixture.across(group, "200")); // scrolled to, under its head

        // The replies are replaced before the second open, so only the rights flag and the sheet
        // endpoint differ.
        f.answer("ideal-new-org/api/org/journal/getAuthOrgs", "{\"hasBlocAuth\":false,\"orgList\":[" + AffairFixture.ORG + "]}");
        // The company sheet's reply is a bare array of items, not the object the group sheet gets.
        f.answer("ideal-new-journal/api/journal/accountingSheet/orgSheet", "[" + item + "]");
        Activity redirect = f.open(f.route("/affair/activity_check_detail"));
        // The redirecting screen is already finishing right after it opens.
        assertTrue(redirect.isFinishing());
        // follow gives the screen that the redirect started, checked by its type below.
        Activity company = AppStart.follow(redirect);
        assertTrue(String.valueOf(company), company instanceof CompanyCheckDetailActivity);
        f.untilSent("api/journal/accountingSheet/orgSheet");
        assertEquals("org-1", f.sent("api/journal/accountingSheet/orgSheet").get(0).param("orgId"));
        // Gives the company list time to show its rows before its text is read.
        AppStart.idle(500);
        String rows = AffairFixture.shown(company);
        // Expects the two heads followed by row 1's number, item name and amount, adjacent and in
        // that order.
        assertTrue(rows, rows.contains("核算类型|金额|1|办公费|200"));
    }
}
