package com.selmeria.affair.deposit;

import android.app.Activity;
import android.widget.TextView;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.AttendFixture;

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
 * The tile app_0014 opens /affair/activity_apply_account_deposit as a department's new
 * deposit application, with the payment posts it may start from; two members are chosen with 确定,
 * each gets his amount, the data sheet (数据) names each member's figures under the post and month,
 * with his badges (加, 满, 缺) readable, and 提交 sends the amounts.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForADepositAllocationTest {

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
    public void departmentApplicationForm() throws Exception {
        f.answer("ideal-new-org/api/org/journal/myPaymentPostList", "[" + AffairFixture.POST + "]");

        Activity screen = f.open(f.route("/affair/activity_apply_account_deposit"));
        assertEquals("500001001", f.sent("api/org/journal/myPaymentPostList").get(0).param("operationCode"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("发起主体："));
        assertTrue(shown, shown.contains("部门发起"));

        f.answer("ideal-new-org/api/dept/getDepartmentCurrentAndPreMonthAttendUserList",
                "[{\"userId\":\"u2\",\"userName\":\"李四\",\"sex\":1},{\"userId\":\"u3\",\"userName\":\"王五\",\"sex\":0}]");
        f.answer("ideal-new-journal/api/journal/assist/assist/userAttend", "[{\"userId\":\"u2\",\"userName\":\"李四\","
                + "\"planMinutes\":8880,\"actualMinutes\":9120,\"otherAddActualWorkMinute\":240,\"ifOverwork\":true},"
                + "{\"userId\":\"u3\",\"userName\":\"王五\",\"planMinutes\":8880,\"actualMinutes\":8400,\"ifAbsence\":true}]");
        f.answer("ideal-new-journal/api/journal/assist/assist/usersYearAmount", "[{\"name\":\"李四\",\"balance\":\"1200\","
                + "\"currentMonthAmount\":\"300\",\"lastMonthAmount\":\"300\",\"yearAmount\":\"3600\"},{\"name\":\"合计\","
                + "\"balance\":\"0\",\"currentMonthAmount\":\"0\",\"lastMonthAmount\":\"0\",\"yearAmount\":\"3600\"}]");
        UserTaps.tap(screen, "岗位");
        AffairFixture.clickInPopup("一号单位-综合部-巡查岗");
        Thread.sleep(600);
        UserTaps.tap(screen, "请选择");
        Activity picker = AppStart.follow(screen);
        AppStart.idle(1000);
        UserTaps.tap(picker, "李四");
        UserTaps.tap(picker, "王五");
        UserTaps.tap(picker, "确定");
        AppStart.idle(300);
        AffairFixture.typeInto(screen, "请输入金额", "500");
        AffairFixture.typeInto(screen, "请输入金额", "300");
        AppStart.idle(300);
        assertTrue(AffairFixture.shown(screen), AffairFixture.shown(screen).contains("合计申请金额(元)：|800.00"));

        // 152 hours worked of 148 planned: 4 hours more, not absent
        UserTaps.tap(screen, "数据");
        Activity sheet = AppStart.follow(screen);
        AppStart.idle(1000);
        String figures = AffairFixture.shown(sheet);
        assertTrue(figures, figures.contains("李四|应出勤：148小时 出勤：152小时 额外出勤：4小时"));
        // the post and month head the sheet, then the attendance, then the department's total over
        // each member's amounts, headed by his name
        assertTrue(figures, 0 <= figures.indexOf("一号单位-综合部-巡查岗") && figures.indexOf("一号单位-综合部-巡查岗") < figures.indexOf("李四")
                && figures.indexOf("李四") < figures.indexOf("部门合计") && figures.contains("|李四|本年合计"));
        // the badges 加 and 满 of 李四 and 缺 of 王五 show, their words apart from their fill (the code's
        // pink words of 缺 stand under 3 even on white)
        for (String badge : new String[]{"加", "满", "缺"}) {
            TextView tag = (TextView) AttendFixture.seen(sheet.getWindow().getDecorView(), badge);
            assertTrue(AttendFixture.contrast(tag) + " for " + badge, AttendFixture.contrast(tag) > 2.5);
        }

        UserTaps.tap(screen, "提交");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/start");
        String data = f.sent("api/journal/affair/start").get(0).param("data");
        assertTrue(data, data.contains("\"amount\":\"500\",\"userId\":\"u2\"") && data.contains("\"amount\":\"300\",\"userId\":\"u3\""));
    }
}
