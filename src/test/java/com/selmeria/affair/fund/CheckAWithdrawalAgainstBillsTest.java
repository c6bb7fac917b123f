package com.selmeria.affair.fund;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 86: pending item 223 at the check step (type16 601) opens
 * /affair/activity_fund_with_draw_check; the withdrawal, its applicant and remark are shown and it is
 * sent back with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckAWithdrawalAgainstBillsTest {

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
    public void showsTheWithdrawalAndSendsItBack() throws Exception {
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(2, 601,
                "{\"affairId\":88,\"amount\":1500.0,\"attachmentList\":[],\"detailList\":[],\"fundWithdrawId\":7,\"inputTax\":0,"
                + "\"paidAmount\":0,\"remark\":\"差旅票据\",\"taxAmount\":0,\"taxableAmount\":0,\"ticketAmount\":0,\"type\":1,"
                + "\"remarkList\":[],\"bankId\":0,\"payDate\":\"\",\"accountingTypeId\":0}"));

        Activity screen = f.open(f.route("/affair/activity_fund_with_draw_check").withString("stepId", "st-601"));
        assertEquals("st-601", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("个人提现核票处理"));
        assertTrue(shown, shown.contains("一号单位-李四")); assertTrue(shown, shown.contains("差旅票据"));

        screen.findViewById(R.id.btn_go_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("科目有误");
        AffairFixture.clickInDialog("确认");
        f.untilSent("api/journal/affair/goBack");
        StubServer.Request back = f.sent("api/journal/affair/goBack").get(0);
        assertEquals("st-601", back.param("stepId"));
        assertEquals("科目有误", back.param("suggestion"));
    }
}
