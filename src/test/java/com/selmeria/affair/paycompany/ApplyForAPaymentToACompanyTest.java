/*
 * Exercises the company-payment form in two roles. As a new application, picking a post triggers
 * the expense-type request, and a payment row then takes a type and an amount. On an approval
 * step, the rows are read back from handleDetail, and the approver enters an approved amount for
 * each row before agreeing. A third pass reopens a final step with eight rows on a short screen
 * and scrolls it. A separate test binds one pay row in a bare activity and shows that its picture
 * fragment is set up only after the row is attached and the main looper runs.
 */
package com.selmeria.affair.paycompany;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
import com.selmeria.affair.base.AffairSheetAdapter;
import com.selmeria.affair.entity.SheetType;
import com.selmeria.affair.entity.sheet.SheetPayDetail;
import com.selmeria.affair.entity.sheet.SheetPayDetailStatus;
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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The tile app_0009 opens /affair/activity_apply_pay_company as a new application, whose
 * payment row takes its expense type and amount; pending item 213 opens it on a step, whose rows
 * read back under their labels with no 添加, and the approver agrees with an approved amount for each row.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForAPaymentToACompanyTest {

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
    public void applyFormThenAgreeAStep() throws Exception {
        // The post list is served as a one-element array of the fixture's POST, and opening the
        // screen must request it exactly once.
        f.answer("ideal-new-org/api/org/journal/myPostList", "[" + AffairFixture.POST + "]");
        f.answer("ideal-new-journal/api/journal/expenseType/getChosenList", "[{\"expenseType\":\"设备费\",\"id\":1,\"itemId\":11}]");
        Activity apply = f.open(f.route("/affair/activity_apply_pay_company"));
        assertEquals(1, f.sent("api/org/journal/myPostList").size());
        String shown = AffairFixture.shown(apply);
        assertTrue(shown, shown.contains("岗位：") && shown.contains("+ 新增付款明细"));
        // The post picker is found by its 请选择 hint, and the post is chosen in the popup by its
        // full unit-department-post label.
        UserTaps.tap(apply, "请选择");
        AffairFixture.clickInPopup("一号单位-综合部-巡查岗");
        // Expense types load only after a post is chosen, so the test waits for that request
        // before opening the type picker.
        f.untilSent("api/journal/expenseType/getChosenList");
        UserTaps.tap(apply, "请选择费用类型");
        AffairFixture.clickInPopup("设备费");
        AffairFixture.typeInto(apply, "请输入申请金额", "3000");
        shown = AffairFixture.shown(apply);
        // The shown text lists the visible texts separated by |, so this checks that the row's
        // labels and values appear in order.
        assertTrue(shown, shown.contains("费用类型|设备费|申请金额|3000"));

        // Row template for the step reply; the other rows are made from it by string replacement.
        String row = "{\"attachmentList\":[],\"expenseTypeId\":11,\"expenseType\":\"设备费\",\"applyAmount\":\"3000\",\"ticketAmount\":\"3000\"}";
        // The second row swaps the expense type, turns both 3000 amounts into 1500 and fills the
        // empty attachment list with one picture. The two rows therefore total 3000 + 1500 = 4500,
        // the header's applyAmount.
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(1, 213,
                "{\"applyAmount\":\"4500.00\",\"payeeList\":[{\"cause\":\"设备款\",\"bankPayeeName\":\"乙方公司\",\"bankName\":\"建设银行\",\"bankAccountId\":\"6217\",\"detailList\":["
                        + row + "," + row.replace("设备费", "差旅费").replace("3000", "1500")
                        .replace("[]", "[{\"fileName\":\"发票.jpg\",\"fileUrl\":\"http://127.0.0.1:8098/files/1.jpg\",\"fileSize\":2048}]") + "]}]}"));
        Activity step = f.open(f.route("/affair/activity_apply_pay_company").withString("stepId", "st-213"));
        assertEquals("st-213", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        String shown2 = AffairFixture.shown(step);
        assertTrue(shown2, shown2.contains("李四"));
        assertTrue(shown2, shown2.contains("4500.00"));
        assertTrue(shown2, shown2.contains("乙方公司"));
        AppStart.idle(500); // the approval's rows take their pictures a moment after they show
        // shown2 was read before the pause, so the picture name is checked on a fresh read.
        assertTrue(AffairFixture.shown(step), AffairFixture.shown(step).contains("核准金额|发票.jpg"));
        // Each row shows its applied and ticket amounts followed by an empty 核准金额 field, in row
        // order.
        assertTrue(shown2, shown2.contains("费用类型|设备费|申请金额|3000|核票金额|3000|核准金额|费用类型|差旅费|申请金额|1500|核票金额|1500|核准金额"));
        // the approval adds no rows: no dead 添加
        assertFalse(shown2, AffairFixture.texts(step).contains("添加"));

        // Two typings under the same hint enter 3000 and then 1200, and the agree request must
        // pair 1200 with the 1500 row.
        AffairFixture.typeInto(step, "请输入核准金额", "3000");
        AffairFixture.typeInto(step, "请输入核准金额", "1200");
        Thread.sleep(600);
        AffairFixture.click(step, "同意");
        AffairFixture.clickInDialog("确定");
        // Waits for the agree request itself, not for the screen to finish.
        f.untilSent("api/journal/affair/agree");
        StubServer.Request agree = f.sent("api/journal/affair/agree").get(0);
        assertEquals("st-213", agree.param("stepId"));
        assertTrue(agree.param("data"), agree.param("data").contains("\"applyAmount\":\"1500\",\"examinedAmount\":\"1200\""));

        // the final step of eight rows, on a phone's height, scrolled a screen at a time to 同意 and back as the start does
        RuntimeEnvironment.setQualifiers("h640dp");
        // Eight copies of the template, each with examinedAmount 3000 inserted ahead of
        // ticketAmount; 8 × 3000 = 24000 matches the header amount.
        String rows = String.join(",", Collections.nCopies(8, row.replace("\"ticketAmount\"", "\"examinedAmount\":\"3000\",\"ticketAmount\"")));
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(3, 213, "{\"applyAmount\":\"24000.00\","
                + "\"payeeList\":[{\"cause\":\"设备款\",\"bankPayeeName\":\"乙方公司\",\"bankName\":\"建设银行\",\"bankAccountId\":\"6217\",\"detailList\":[" + rows + "]}]}"));
        Activity again = f.open(f.route("/affair/activity_apply_pay_company").withString("stepId", "st-213"));
        // After scrolling down and back, the header with 申请人： followed by 李四 must be shown again.
        AffairFixture.scrollDownAndBack(again, "申请人：");
        shown2 = AffairFixture.shown(again);
        assertTrue(shown2, shown2.contains("申请人：|李四"));
    }

    /** An approval's pay row, shown, sets up its pictures on the screen's own thread once its short wait is over. */
    @Test
    public void anApprovalPayRowSetsUpItsPicturesOnTheScreensThread() throws Exception {
        // A bare FragmentActivity gives the adapter a fragment manager without any app screen.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SheetPayDetail pay = new SheetPayDetail(new ArrayList<>(), "附件", 1, null, "", "3000", SheetPayDetailStatus.CHECK_BILL.getInt(), false);
        AffairSheetAdapter adapter = new AffairSheetAdapter(screen, screen.getSupportFragmentManager());
        adapter.setList(Collections.singletonList(pay));
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        // Creates the pay-detail row directly, without a layout pass, and holds its picture
        // container before binding.
        BaseViewHolder row = adapter.createViewHolder(list, SheetType.PAY_DETAIL.getInt());
        FrameLayout pictures = row.getView(R.id.attachment_layout);
        adapter.bindViewHolder(row, 0);

        // the wait is over, but the screen's thread has not run since: the row's views are as they were
        Thread.sleep(400);
        // Binding alone leaves the container's id unchanged while the row is detached.
        assertEquals(R.id.attachment_layout, pictures.getId());
        // Attaching the row to the window and idling the main looper lets the delayed setup run.
        screen.setContentView(row.itemView);
        AppStart.idle(300);
        // The container gets a new id, and the fragment placed there is the pay row's own.
        assertNotEquals(R.id.attachment_layout, pictures.getId());
        assertSame(pay.getFragment(), screen.getSupportFragmentManager().findFragmentById(pictures.getId()));
    }
}
