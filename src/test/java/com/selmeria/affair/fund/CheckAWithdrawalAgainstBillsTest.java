/*
 * Covers the bill-check step of a withdrawal in four tests. The first sends the withdrawal back
 * with a reason through goBack. The second rebuilds the 辅助 screen after a configuration change.
 * The third checks the amount left after tax is typed. The fourth fills three bill rows whose
 * expense type, subject and amount must all reach the agree request. The first, third and fourth
 * open the route with stepId st-601 against the same detail, and the fourth adds an attachment to
 * it.
 */
package com.selmeria.affair.fund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.account.WithdrawalApprovalActivity;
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
 * Pending item 223 at the check step (type16 601) opens
 * /affair/activity_fund_with_draw_check; the withdrawal, its applicant and remark are shown and it is
 * sent back by 退回 with a reason; with a bill picture, two bill rows are filled by their pickers and
 * amount fields (添加 adds the others, under the list in the page's scroll) and 提交 agrees with all three.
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
        // The applicant line must join the organisation and the user's name with a dash.
        assertTrue(shown, shown.contains("一号单位-李四")); assertTrue(shown, shown.contains("差旅票据"));

        UserTaps.tap(screen, "退回");
        // The reason dialog is the latest one shown after tapping 退回.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) UserTaps.find(dialog.getWindow().getDecorView(), "请填写退回原因")).setText("科目有误");
        // This dialog's button is 确认, not 确定.
        AffairFixture.clickInDialog("确认");
        f.untilSent("api/journal/affair/goBack");
        StubServer.Request back = f.sent("api/journal/affair/goBack").get(0);
        assertEquals("st-601", back.param("stepId"));
        // The typed reason must travel as the suggestion parameter, beside the same stepId.
        assertEquals("科目有误", back.param("suggestion"));
    }

    /** The 辅助 screen's two pages, made again as on turning the phone, still load for the applicant. */
    @Test
    public void auxiliaryInformationTurnedWithThePhone() throws Exception {
        // Only the expense call is answered; the account-change request below is checked just for
        // its userId.
        f.answer("ideal-new-journal/api/journal/assist/assist/userExpense", "[{\"expenseType\":\"差旅费\",\"amount\":300}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalApprovalActivity.class).putExtra("userId", "u2")
                .putExtra("orgId", "org-1").putExtra("departmentId", "dep-1").putExtra("postId", "post-2");
        ActivityController<WithdrawalApprovalActivity> controller = Robolectric.buildActivity(WithdrawalApprovalActivity.class, intent).setup();
        AppStart.idle(1200);

        controller.recreate();
        AppStart.idle(1200);
        // Both lists are read after recreation, and their latest entries must still carry the
        // userId from the intent.
        List<StubServer.Request> expenses = f.sent("api/journal/assist/assist/userExpense"), changes = f.sent("api/journal/privateAccount/page");
        assertEquals("u2", expenses.get(expenses.size() - 1).param("userId"));
        assertEquals("u2", changes.get(changes.size() - 1).param("userId"));
        // The answered expense type must still show on the rebuilt screen.
        assertTrue(AffairFixture.shown(controller.get()).contains("差旅费"));
    }

    @Test
    public void taxTypedOnAWithdrawalOfThousandsLeavesTheRest() throws Exception {
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(2, 601,
                "{\"affairId\":88,\"amount\":1500.0,\"attachmentList\":[],\"detailList\":[],\"fundWithdrawId\":7,\"inputTax\":0,"
                + "\"paidAmount\":0,\"remark\":\"差旅票据\",\"taxAmount\":0,\"taxableAmount\":0,\"ticketAmount\":0,\"type\":1,"
                + "\"remarkList\":[],\"bankId\":0,\"payDate\":\"\",\"accountingTypeId\":0}"));

        Activity screen = f.open(f.route("/affair/activity_fund_with_draw_check").withString("stepId", "st-601"));
        ((EditText) screen.findViewById(com.selmeria.affair.R.id.et_tax_income)).setText("100");
        // Worked figure: an amount of 1500 minus a tax of 100 leaves 1400, expected with a
        // grouping comma and two decimals as 1,400.00.
        assertTrue(AffairFixture.shown(screen), AffairFixture.shown(screen).contains("1,400.00"));
    }

    @Test
    public void checksTwoBillsAndAgrees() throws Exception {
        // A bill picture in attachmentList is the one change from the other tests' detail.
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(2, 601,
                "{\"affairId\":88,\"amount\":1500.0,\"attachmentList\":[{\"fileName\":\"票据.jpg\",\"fileUrl\":\"http://127.0.0.1:8098/p.jpg\"}],"
                + "\"detailList\":[],\"fundWithdrawId\":7,\"inputTax\":0,\"paidAmount\":0,\"remark\":\"差旅票据\",\"taxAmount\":0,"
                + "\"taxableAmount\":0,\"ticketAmount\":0,\"type\":1,\"remarkList\":[],\"bankId\":0,\"payDate\":\"\",\"accountingTypeId\":0}"));
        // The ids 1 to 3 are the expenseTypeId values the agree data must carry.
        f.answer("ideal-new-journal/api/journal/expenseType/getChosenList", "[{\"id\":1,\"expenseType\":\"差旅费\"},{\"id\":2,\"expenseType\":\"办公费\"},"
                + "{\"id\":3,\"expenseType\":\"会议费\"}]");
        // The node values 21, 31 and 41 are the subjectId values the agree data must carry; no
        // node has children, so one tap picks it.
        f.answer("ideal-new-journal/api/journal/subject/getSubjectTree", "[{\"value\":21,\"title\":\"管理费用\",\"children\":[]},"
                + "{\"value\":31,\"title\":\"销售费用\",\"children\":[]},{\"value\":41,\"title\":\"财务费用\",\"children\":[]}]");
        // A phone's height: the three bills and 添加 under them stand beyond the first window, in the page's scroll.
        RuntimeEnvironment.setQualifiers("+h640dp");

        // The height qualifier was set before this open, so the screen is laid out at that height.
        Activity screen = f.open(f.route("/affair/activity_fund_with_draw_check").withString("stepId", "st-601"));
        // The subject tree is waited for because its dialog is opened for every bill.
        f.untilSent("api/journal/subject/getSubjectTree");
        // Each row holds an expense type, a subject title and an amount, in the same order as the
        // ids expected in the agree data.
        String[][] bills = {{"差旅费", "管理费用", "300"}, {"办公费", "销售费用", "200"}, {"会议费", "财务费用", "100"}};
        for (String[] bill : bills) {
            // The first row is already on the page; each later one is added with 添加, and the first
            // row is told apart by reference.
            if (bill != bills[0]) UserTaps.tap(screen, "添加");
            AppStart.idle(300);
            UserTaps.tap(screen, "请选择费用类型");
            // Expense types are picked from a popup list; subjects, below, are picked from a
            // dialog.
            AffairFixture.clickInPopup(bill[0]);
            UserTaps.tap(screen, "请选择记账科目");
            // Gives the subject dialog time to appear before it is taken as the latest dialog.
            AppStart.idle(300);
            UserTaps.tap(ShadowDialog.getLatestDialog(), bill[1]);
            AffairFixture.typeInto(screen, "请输入核票金额", bill[2]);
            // After each row, both that row's type and the 添加 button must be in view, so the page
            // must scroll as rows are added.
            assertTrue(bill[0], UserTaps.inSight(screen, bill[0]) && UserTaps.inSight(screen, "添加"));
        }
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("费用类型|差旅费|记账科目|管理费用|核票金额|300") && shown.contains("办公费|记账科目|销售费用"));
        // Worked figure: 1500 minus the bills' 300 + 200 + 100 = 600 leaves a taxable amount of
        // 900.00.
        assertTrue(shown, shown.contains("应税金额|900.00"));

        UserTaps.tap(screen, "提交");
        // 提交 asks for confirmation with 确认 before the agree request goes out.
        AffairFixture.clickInDialog("确认");
        f.untilSent("api/journal/affair/agree");
        String data = f.sent("api/journal/affair/agree").get(0).param("data");
        // Amounts typed as 300 come back as doubles such as 300.0; each row is checked for its own
        // three values.
        assertTrue(data, data.contains("\"expenseTypeId\":1") && data.contains("\"subjectId\":21") && data.contains("\"ticketAmount\":300.0"));
        assertTrue(data, data.contains("\"expenseTypeId\":2") && data.contains("\"subjectId\":31") && data.contains("\"ticketAmount\":200.0"));
        assertTrue(data, data.contains("\"expenseTypeId\":3") && data.contains("\"subjectId\":41") && data.contains("\"ticketAmount\":100.0"));
    }
}
