/*
 * Covers the payment step of a withdrawal in two tests. The first loads the step's detail by
 * stepId and opens the 辅助 screen from it. It then picks a bank and a payment date and checks that
 * the agree request carries both. The second builds the 辅助 screen directly from extras and
 * recreates it as on a configuration change. It checks that the screen still shows the withdrawal
 * and asks for bank balances of the given organisation.
 */
package com.selmeria.affair.fund;

import android.app.Activity;
import android.content.Intent;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.account.FinancialDisbursementsActivity;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pending item 223 at the payment step (type16 603) opens /affair/activity_financial_payment;
 * the withdrawal is shown (辅助 lists its amounts by their labels), the paying bank is picked by 出款方式 from the banks with their amounts,
 * the 出款日期 by its picker, and 提交 agrees with both.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveAFinancialPaymentTest {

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
    public void showsTheWithdrawalAndPicksTheBank() throws Exception {
        // The detail has bankId 0 and an empty payDate, so both must be chosen before 提交.
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(3, 603,
                "{\"affairId\":88,\"amount\":1500.0,\"attachmentList\":[],\"detailList\":[],\"fundWithdrawId\":7,\"inputTax\":0,"
                + "\"paidAmount\":0,\"remark\":\"季度奖\",\"taxAmount\":0,\"taxableAmount\":0,\"ticketAmount\":0,\"type\":1,"
                + "\"remarkList\":[],\"bankId\":0,\"payDate\":\"\",\"accountingTypeId\":0}"));
        f.answer("ideal-new-journal/api/journal/bank/getBankListHasAmount", "[{\"amount\":99000.0,\"bankAccountId\":\"6222\","
                + "\"bankName\":\"工商银行\",\"id\":2}]");

        Activity screen = f.open(f.route("/affair/activity_financial_payment").withString("stepId", "st-603"));
        assertEquals("st-603", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        // The bank list with amounts is waited for before the screen is read.
        f.untilSent("api/journal/bank/getBankListHasAmount");
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("季度奖"));
        assertTrue(shown, shown.contains("1500.0"));
        UserTaps.tap(screen, "辅助");
        Activity info = AppStart.follow(screen);
        AppStart.idle(500);
        assertTrue(AffairFixture.shown(info), AffairFixture.shown(info).contains("提现金额|1500.0|发票/凭证金额|0.0"));
        // The 辅助 screen is closed so the taps below reach the payment screen.
        info.finish();

        UserTaps.tap(screen, "请选择出款方式");
        // A popup entry holds more than the bank's name, so the first entry starting with 工商银行 is
        // taken rather than an exact match.
        AffairFixture.clickInPopup(AffairFixture.shownInPopup().stream().filter(t -> t.startsWith("工商银行")).findFirst().get());
        String shown2 = AffairFixture.shown(screen);
        // An amount of 99000.0 must read as 99,000.00, with grouping and two decimals.
        assertTrue(shown2, shown2.contains("出款方式|工商银行|可用余额(元) 99,000.00"));

        UserTaps.tap(screen, "请选择出款日期");
        // Confirming the picker without changing it keeps its starting date, which is expected to
        // be today.
        UserTaps.tap(ShadowDialog.getLatestDialog(), "确定");
        // Today's date, in the same yyyy-MM-dd form the screen and the agree data are checked for.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(AffairFixture.shown(screen), AffairFixture.shown(screen).contains("出款日期|" + today));
        UserTaps.tap(screen, "提交");
        f.untilSent("api/journal/affair/agree");
        String data = f.sent("api/journal/affair/agree").get(0).param("data");
        // bankId 2 is the bank's id from the list, not its account number 6222.
        assertTrue(data, data.contains(today) && data.contains("\"bankId\":2"));
    }

    /** The 辅助 screen's two pages, made again as on turning the phone, still show the withdrawal and load the organisation's balances. */
    @Test
    public void auxiliaryInformationTurnedWithThePhone() throws Exception {
        // The extras are doubles holding the same amounts as the first test's detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancialDisbursementsActivity.class).putExtra("orgId", "org-1")
                .putExtra("amount", 1500.0).putExtra("ticketAmount", 0.0).putExtra("taxableAmount", 0.0).putExtra("inputTax", 0.0)
                .putExtra("taxAmount", 0.0).putExtra("paidAmount", 0.0);
        // setup drives the screen through create, start and resume before the first wait.
        ActivityController<FinancialDisbursementsActivity> controller = Robolectric.buildActivity(FinancialDisbursementsActivity.class, intent).setup();
        AppStart.idle(1200);

        // recreate destroys and rebuilds the activity with the same intent, as turning the phone
        // does.
        controller.recreate();
        AppStart.idle(1200);
        assertTrue(AffairFixture.shown(controller.get()), AffairFixture.shown(controller.get()).contains("提现金额|1500.0|发票/凭证金额|0.0"));
        List<StubServer.Request> balances = f.sent("api/journal/assist/assist/bankAmount");
        // Only the latest balance request is checked, so the request sent last must carry org-1;
        // with no request sent at all, get(-1) throws.
        assertEquals("org-1", balances.get(balances.size() - 1).param("orgId"));
    }
}
