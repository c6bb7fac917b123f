/*
 * Checks the settlement-sheet screen in both of its modes, chosen by the hasBlocAuth flag in the
 * rights reply. Without group rights it fetches one company's sheet by that company's orgId. With
 * group rights it shows the group table, whose cells must line up under their column heads. Each
 * test gets a fresh fixture over a new temporary folder and stops it afterwards.
 */
package com.selmeria.affair.company;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;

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
 * The tile app_0024 opens /affair/activity_settlement_sheet; a user without group rights
 * gets the sheet of his first organisation.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
public class ViewSettlementSheetsTest {

    /**
     * JUnit makes a new folder before each test and deletes it after, so no data carries over from
     * one test to the next.
     */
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
    public void sheetOfTheOrganisation() throws Exception {
        // hasBlocAuth false is what must send the screen to the single-company orgSheet call
        // rather than to blocSheet.
        f.answer("ideal-new-org/api/org/journal/getAuthOrgs", "{\"hasBlocAuth\":false,\"orgList\":[" + AffairFixture.ORG + "]}");
        f.answer("ideal-new-journal/api/journal/settlementSheet/orgSheet", "{\"itemList\":[{\"amount\":3200,\"itemId\":1,"
                + "\"itemName\":\"管理费\"}],\"totalAmount\":3200}");

        Activity screen = f.open(f.route("/affair/activity_settlement_sheet"));
        // The rights query must carry this screen's own operation code.
        assertEquals("300001012", f.sent("api/org/journal/getAuthOrgs").get(0).param("operationCode"));
        // Waits for the sheet request, because it follows the rights reply rather than the opening
        // of the screen.
        f.untilSent("api/journal/settlementSheet/orgSheet");
        assertEquals("org-1", f.sent("api/journal/settlementSheet/orgSheet").get(0).param("orgId"));
        String shown = AffairFixture.shown(screen);
        // The fixture's organisation must be named between the 公司 and 月份 labels, in that order.
        assertTrue(shown, shown.contains("公司|一号单位|月份|"));
        assertTrue(shown, shown.contains("核算类型"));
        assertTrue(shown, shown.contains("管理费"));
        assertTrue(shown, shown.contains("小计"));
        assertTrue(shown, shown.contains("3200"));

        // with group rights the group's table, its third company's column under its head once scrolled to
        f.answer("ideal-new-org/api/org/journal/getAuthOrgs", "{\"hasBlocAuth\":true,\"orgList\":[" + AffairFixture.ORG + "]}");
        // The answers are replaced before the second open, so this screen sees group rights; its
        // amounts arrive as strings such as "333".
        f.answer("ideal-new-journal/api/journal/settlementSheet/blocSheet", "{\"sheetHeadNameList\":[\"市政务服务中心\",\"二号单位\",\"三号单位\"],"
                + "\"itemList\":[{\"itemId\":\"1\",\"itemName\":\"管理费\",\"amountList\":[\"100\",\"200\",\"333\"]}]}");
        Activity group = f.open(f.route("/affair/activity_settlement_sheet"));
        f.untilSent("api/journal/settlementSheet/blocSheet");
        // "333" must read as "333.00" and share its across position with 三号单位, the third of three
        // heads.
        assertEquals(AffairFixture.across(group, "三号单位"), AffairFixture.across(group, "333.00"));
        // The longest head must show whole, not cut short.
        assertTrue(AffairFixture.whole(group, "市政务服务中心"));
    }
}
