/*
 * One Robolectric test opens the salary list with a canned yearly summary and checks the totals
 * and the month row, then taps 查看 and checks the detail request and its formatted figures. The
 * detail screen is reached by following the activity the list starts, and it loads its own data
 * only after it starts.
 */
package com.selmeria.affair.account;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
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
 * The salary tile opens /affair/activity_user_salary, which lists the year's slips; "查看"
 * of a month opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewMySalarySlipsTest {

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
    public void yearListThenMonthDetail() throws Exception {
        // One year block holding one month; userSalaryId 7 is the key the detail request must
        // send, and payableTotal 12000.5 is expected as 12,000.50.
        f.answer("ideal-new-journal/api/salary/userSalary/list", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\","
                + "\"payableTotal\":12000.5,\"totalPaid\":10000,\"year\":2026,\"userSalaryList\":[{\"ifAbsence\":true,"
                + "\"ifAbsenteeism\":false,\"ifOverwork\":false,\"ifSickLeave\":false,\"month\":11,\"paid\":5000,"
                + "\"payable\":6000,\"postName\":\"巡查岗\",\"userSalaryId\":7}]}]");
        // totalPaid 5000 shows as 5,000.00元, and the positive lastMonthDifference 200 gets an
        // explicit plus sign, +200.00元.
        f.answer("ideal-new-journal/api/salary/userSalary/detail", "{\"month\":\"2026年11月\",\"totalPaid\":5000,"
                + "\"lastMonthDifference\":200,\"payableTotal\":6000,\"baseSalary\":5500}");

        Activity list = f.open(f.route("/affair/activity_user_salary"));
        String shown = AffairFixture.shown(list);
        assertTrue(shown, shown.contains("2026年"));
        assertTrue(shown, shown.contains("合计应发：12,000.50"));
        assertTrue(shown, shown.contains("11月"));
        assertTrue(shown, shown.contains("实发：5,000.00"));

        UserTaps.tap(list, "查看");
        Activity detail = AppStart.follow(list);
        assertTrue(String.valueOf(detail), detail instanceof UserSalaryDetailActivity);
        // Gives the detail screen time to send its request and render the answer.
        AppStart.idle(1000);
        // The id travels as a member of a JSON body, read with jsonMembers rather than param, and
        // as the string "7".
        assertEquals("7", f.sent("api/salary/userSalary/detail").get(0).jsonMembers().get("id"));
        String detailShown = AffairFixture.shown(detail);
        assertTrue(detailShown, detailShown.contains("实发：5,000.00元"));
        assertTrue(detailShown, detailShown.contains("同比上月：+200.00元"));
        assertTrue(detailShown, detailShown.contains("基本工资|5,500.00元"));
    }
}
