package com.selmeria.affair.approve;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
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
 * Job 119: pending items 2401 / 2402 open /affair/activity_loss_rollover_approve and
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
        f.answer("ideal-new-journal/api/journal/bonus/support/proOrgList", "[{\"id\":3,\"name\":\"董事会\"}]");
        f.answer("ideal-new-journal/api/journal/bonus/support/approve/approveDetail", "{\"amount\":12000,\"calculationMethod\":\"按季度\","
                + "\"content\":1,\"launchDeptName\":\"综合部\",\"launchOrgName\":\"一号单位\",\"launchPostName\":\"巡查岗\","
                + "\"launchUserName\":\"张三\",\"source\":1,\"supportOrgIds\":[3]}");

        Activity loss = f.open(f.route("/affair/activity_loss_rollover_approve").withString("stepId", "L1"));
        f.untilSent("api/journal/bonus/support/approve/approveDetail");
        assertEquals("L1", f.sent("api/journal/bonus/support/approve/approveDetail").get(0).param("approveId"));
        String shown = AffairFixture.shown(loss);
        assertTrue(shown, shown.contains("张三"));
        assertTrue(shown, shown.contains("展期至当年以前的年度亏损"));
        assertTrue(shown, shown.contains("董事会"));
        ((EditText) loss.findViewById(R.id.et_suggestion)).setText("同意展期");
        loss.findViewById(R.id.btn_affair_agree).performClick();
        AffairFixture.clickInDialog("确定");
        AffairFixture.until(loss::isFinishing);
        StubServer.Request approve = f.sent("api/journal/bonus/support/approve").get(0);
        assertEquals("L1", approve.param("approveId"));
        assertEquals("2", approve.param("status"));
        assertEquals("同意展期", approve.param("suggestion"));

        f.answer("ideal-new-journal/api/journal/bonus/income/approve/approveDetail", "{\"amount\":800,\"calculationMethod\":\"一次性\","
                + "\"files\":\"[{\\\"name\\\":\\\"凭证.pdf\\\",\\\"url\\\":\\\"http://127.0.0.1:8098/files/pz.pdf\\\"}]\","
                + "\"launchDeptName\":\"综合部\",\"launchOrgName\":\"一号单位\",\"launchPostName\":\"巡查岗\",\"launchUserName\":\"李四\",\"sourceType\":2}");
        Thread.sleep(600);
        Activity income = f.open(f.route("/affair/activity_none_operating_income_approve").withString("stepId", "N1"));
        f.untilSent("api/journal/bonus/income/approve/approveDetail");
        assertEquals("N1", f.sent("api/journal/bonus/income/approve/approveDetail").get(0).param("approveId"));
        String shown2 = AffairFixture.shown(income);
        assertTrue(shown2, shown2.contains("李四"));
        assertTrue(shown2, shown2.contains("政策性收入分成"));
        ((android.view.ViewGroup) income.findViewById(R.id.fl_image)).getChildAt(0).performClick();
        Intent preview = shadowOf(income).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8098/files/pz.pdf", preview.getStringExtra("url"));
        ((EditText) income.findViewById(R.id.et_suggestion)).setText("可以");
        Thread.sleep(600);
        income.findViewById(R.id.btn_affair_agree).performClick();
        AffairFixture.clickInDialog("确定");
        AffairFixture.until(income::isFinishing);
        StubServer.Request approve2 = f.sent("api/journal/bonus/income/approve").get(0);
        assertEquals("N1", approve2.param("approveId"));
        assertEquals("2", approve2.param("status"));
    }
}
