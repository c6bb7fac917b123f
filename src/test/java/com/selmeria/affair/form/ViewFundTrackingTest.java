/*
 * Checks the fund-tracking screen. The first authorised company's orgId must reach the
 * account-list request. Each account row must line up under its column head and beside its row
 * number. at reduces a view to the screen centre of its bounds so that positions can be compared.
 */
package com.selmeria.affair.form;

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
 * The tile app_0028 opens /affair/activity_fund_tracking; the first authorised company's
 * accounts are tracked for the day.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewFundTrackingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own fixture, built over the fresh temporary folder.
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void accountsOfTheCompany() throws Exception {
        f.answer("ideal-new-org/api/org/journal/getAuthOrgList", "[" + AffairFixture.ORG + "]");
        // Worked figures: a last balance of 1000 plus income of 60 minus pay of 10 gives the
        // current balance of 1050, a change of 50.
        f.answer("ideal-new-journal/api/journal/fund/orgList", "[{\"changeAmount\":\"50\",\"currentFundBalance\":\"1050\","
                + "\"id\":\"1\",\"income\":\"60\",\"lastFundBalance\":\"1000\",\"name\":\"基本户\",\"pay\":\"10\"}]");

        Activity screen = f.open(f.route("/affair/activity_fund_tracking"));
        assertEquals("300001007", f.sent("api/org/journal/getAuthOrgList").get(0).param("operationCode"));
        f.untilSent("api/journal/fund/orgList");
        assertEquals("org-1", f.sent("api/journal/fund/orgList").get(0).param("orgId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("账户名称"));
        assertTrue(shown, shown.contains("基本户"));
        assertTrue(shown, shown.contains("1000"));
        // each account reads under its column's header and beside its row number
        android.view.View root = screen.getWindow().getDecorView();
        // at finds the first view showing the given text, so "1" is expected to be the row number.
        int[] header = at(root, "账户名称"), cell = at(root, "基本户"), number = at(root, "1");
        // Equal x centres put the cell under its header; equal y centres, checked next, put it
        // beside its row number.
        assertEquals(header[0], cell[0]);
        assertEquals(number[1], cell[1]);
        // "1050" must share its across position with 当天余额, which needs the table scrolled to that
        // far column.
        assertEquals(AffairFixture.across(screen, "当天余额"), AffairFixture.across(screen, "1050")); // the far column, scrolled to
    }

    private static int[] at(android.view.View root, String text) {
        android.view.View v = com.selmeria.entry.UserTaps.find(root, text);
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        // Centre is the top-left corner on screen plus half the size: a view at (40, 100) that is
        // 80 wide and 20 high gives (80, 110).
        return new int[] {xy[0] + v.getWidth() / 2, xy[1] + v.getHeight() / 2};
    }
}
