/*
 * A single Robolectric test approves two bonus requests in turn: a loss rollover and a
 * non-operating income. Each screen is opened by route with its stepId, loads its detail with that
 * id as approveId, shows coded fields as labels and asks for confirmation before approving with
 * status 2. The support-org list answers the rollover screen's lookup of supportOrgIds, and the
 * income detail's files string becomes attachment views that open the web view. Both screens share
 * one fixture, so the second answer is registered after the first approval is done.
 */
package com.selmeria.affair.approve;

import android.app.Activity;
import android.content.Intent;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.ui.tool.WebViewActivity;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * Pending items 2401 / 2402 open /affair/activity_loss_rollover_approve and
 * /affair/activity_none_operating_income_approve; each shows the request (the income one with its
 * attachment in the web view) and "同意", confirmed, approves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveLossRolloverAndNonOperatingIncomeTest {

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
    public void approveBoth() throws Exception {
        // supportOrgIds [3] is shown as the name of the entry with id 3 in this list.
        f.answer("ideal-new-journal/api/journal/bonus/support/proOrgList", "[{\"id\":3,\"name\":\"董事会\"}]");
        // content 1 is expected to show as 展期至当年以前的年度亏损.
        f.answer("ideal-new-journal/api/journal/bonus/support/approve/approveDetail", "{\"amount\":12000,\"calculationMethod\":\"按季度\","
                + "\"content\":1,\"launchDeptName\":\"综合部\",\"launchOrgName\":\"一号单位\",\"launchPostName\":\"巡查岗\","
                + "\"launchUserName\":\"张三\",\"source\":1,\"supportOrgIds\":[3]}");

        Activity loss = f.open(f.route("/affair/activity_loss_rollover_approve").withString("stepId", "L1"));
        f.untilSent("api/journal/bonus/support/approve/approveDetail");
        assertEquals("L1", f.sent("api/journal/bonus/support/approve/approveDetail").get(0).param("approveId"));
        String shown = AffairFixture.shown(loss);
        assertTrue(shown, shown.contains("张三"));
        assertTrue(shown, shown.contains("展期至当年以前的年度亏损"));
        java.util.List<String> texts = AffairFixture.texts(loss);
        // texts keeps screen order, so the value follows its label.
        assertEquals("董事会", texts.get(texts.indexOf("扶持单位") + 1));
        AffairFixture.typeInto(loss, "请填写审批意见", "同意展期");
        UserTaps.tap(loss, "同意");
        AffairFixture.clickInDialog("确定");
        AffairFixture.until(loss::isFinishing);
        StubServer.Request approve = f.sent("api/journal/bonus/support/approve").get(0);
        assertEquals("L1", approve.param("approveId"));
        // Agreeing sends status 2 here, with the opinion as suggestion.
        assertEquals("2", approve.param("status"));
        assertEquals("同意展期", approve.param("suggestion"));

        // files is a JSON array inside a string, hence the doubly escaped quotes; sourceType 2 is
        // expected to read 政策性收入分成.
        f.answer("ideal-new-journal/api/journal/bonus/income/approve/approveDetail", "{\"amount\":800,\"calculationMethod\":\"一次性\","
                + "\"files\":\"[{\\\"name\\\":\\\"凭证.pdf\\\",\\\"url\\\":\\\"http://127.0.0.1:8098/files/pz.pdf\\\"}]\","
                + "\"launchDeptName\":\"综合部\",\"launchOrgName\":\"一号单位\",\"launchPostName\":\"巡查岗\",\"launchUserName\":\"李四\",\"sourceType\":2}");
        Thread.sleep(600);
        // The second screen is opened fresh by route after the first has finished.
        Activity income = f.open(f.route("/affair/activity_none_operating_income_approve").withString("stepId", "N1"));
        f.untilSent("api/journal/bonus/income/approve/approveDetail");
        assertEquals("N1", f.sent("api/journal/bonus/income/approve/approveDetail").get(0).param("approveId"));
        String shown2 = AffairFixture.shown(income);
        assertTrue(shown2, shown2.contains("李四"));
        java.util.List<String> texts2 = AffairFixture.texts(income);
        assertEquals("政策性收入分成", texts2.get(texts2.indexOf("收入来源") + 1));
        ((android.view.ViewGroup) income.findViewById(R.id.fl_image)).getChildAt(0).performClick();
        Intent preview = shadowOf(income).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8098/files/pz.pdf", preview.getStringExtra("url"));
        AffairFixture.typeInto(income, "请填写审批意见", "可以");
        Thread.sleep(600);
        UserTaps.tap(income, "同意");
        AffairFixture.clickInDialog("确定");
        AffairFixture.until(income::isFinishing);
        StubServer.Request approve2 = f.sent("api/journal/bonus/income/approve").get(0);
        assertEquals("N1", approve2.param("approveId"));
        // Only approveId and status are checked for the income approval.
        assertEquals("2", approve2.param("status"));
    }
}
