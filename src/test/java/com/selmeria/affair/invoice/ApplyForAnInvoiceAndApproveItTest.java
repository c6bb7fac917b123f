/*
 * Covers the invoice screen in two modes. Opened without a stepId, it is a new application form:
 * the receive mode changes which fields show, and the contract number is picked from a search
 * screen. Opened with a stepId, it shows the step's invoice and sends agree with the typed
 * opinion. The second test binds one bill row to two bills and checks that a later edit reaches
 * only the bill bound last.
 */
package com.selmeria.affair.invoice;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.R;
import com.selmeria.affair.base.AffairSheetAdapter;
import com.selmeria.affair.entity.SheetType;
import com.selmeria.affair.entity.sheet.SheetBillDetail;

import com.selmeria.affair.AffairFixture;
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

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tile app_0012 opens /affair/activity_apply_invoice as a new application, whose receive
 * type 邮寄 asks for the address and whose contract is searched by its number; pending item 215 opens it on a step, whose invoice request the
 * approver agrees to with an opinion.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForAnInvoiceAndApproveItTest {

    /**
     * Fresh data folder per test for the fixture.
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
    public void applyFormThenAgreeAStep() throws Exception {
        // The form loads the user's posts as it opens, so the reply is queued first.
        f.answer("ideal-new-org/api/org/journal/myPostList", "[" + AffairFixture.POST + "]");
        Activity apply = f.open(f.route("/affair/activity_apply_invoice"));
        assertEquals(1, f.sent("api/org/journal/myPostList").size());
        String shown = AffairFixture.shown(apply);
        assertTrue(shown, shown.contains("发票类型："));
        AffairFixture.typeInto(apply, "请输入开票单位", "华安公司");
        shown = AffairFixture.shown(apply);
        // The typed unit must show right after its label and before the required mark of the
        // amount row.
        assertTrue(shown, shown.contains("开票单位：|华安公司|*|开票金额(元)："));
        UserTaps.tap(apply, "请选择领取方式");
        AffairFixture.clickInPopup("邮寄");
        AffairFixture.typeInto(apply, "请输入地址", "滨江路1号");
        shown = AffairFixture.shown(apply);
        // Choosing 邮寄 adds address and recipient rows and keeps the email row hidden.
        assertTrue(shown, shown.contains("领取方式：|邮寄|地址：|滨江路1号|收件人：") && !shown.contains("邮箱："));
        // 合同编号 opens the contract search, where the number is typed by the field's hint
        f.answer("ideal-new-journal/api/journal/project/contract/getListByNumber", "[{\"id\":\"c1\",\"contractNumber\":\"HT-001\","
                + "\"mandator\":\"甲方公司\",\"performDepartmentName\":\"综合部\",\"projectName\":\"园区保洁\"}]");
        Thread.sleep(600);
        UserTaps.tap(apply, "请选择");
        // A post is chosen before the contract search is opened.
        AffairFixture.clickInPopup("一号单位-综合部-巡查岗");
        Thread.sleep(600);
        UserTaps.tap(apply, "合同编号：");
        Activity contracts = AppStart.follow(apply);
        AppStart.idle(500);
        AffairFixture.typeInto(contracts, "请输入合同编号", "HT");
        f.untilSent("api/journal/project/contract/getListByNumber");
        // The typed prefix is sent as the contractNumber parameter.
        assertEquals("HT", f.sent("api/journal/project/contract/getListByNumber").get(0).param("contractNumber"));
        UserTaps.tap(contracts, "HT-001");
        AppStart.idle(300);
        shown = AffairFixture.shown(apply);
        // Picking a row closes the search and fills the number into the form.
        assertTrue(shown, shown.contains("合同编号：|HT-001"));

        String invoice = "{\"billingType\":1,\"billingOrg\":\"甲方公司\",\"billingAmount\":\"20000.00\",\"serviceTypeId\":\"s1\","
                + "\"contractId\":\"c1\",\"contractNo\":\"HT-001\",\"projectName\":\"园区保洁\",\"taxpayerNo\":\"9144\",\"bank\":\"工行\","
                + "\"orgName\":\"一号单位\",\"departmentId\":\"dep-1\",\"departmentName\":\"综合部\",\"remark\":\"\",\"receiveMode\":1,"
                + "\"address\":\"\",\"phone\":\"\",\"consignee\":\"\",\"email\":\"\",\"attachmentList\":[],\"serviceType\":\"技术服务\"}";
        // The invoice body is wrapped by AffairFixture.handleDetail, and the same route then opens
        // in step mode because a stepId is given.
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(1, 215, invoice));
        Activity step = f.open(f.route("/affair/activity_apply_invoice").withString("stepId", "st-215"));
        assertEquals("st-215", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        String shown2 = AffairFixture.shown(step);
        assertTrue(shown2, shown2.contains("李四"));
        assertTrue(shown2, shown2.contains("甲方公司"));
        assertTrue(shown2, shown2.contains("HT-001"));

        // The opinion field is found by its hint, which includes the 200-character limit.
        AffairFixture.typeInto(step, "审批意见（200字内）", "同意开票");
        Thread.sleep(600);
        AffairFixture.click(step, "同意");
        // Agreeing asks for confirmation first; nothing is sent until 确定 is clicked.
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/agree");
        StubServer.Request agree = f.sent("api/journal/affair/agree").get(0);
        assertEquals("st-215", agree.param("stepId"));
        assertEquals("同意开票", agree.param("suggestion"));
        // The data parameter carries the invoice back, so it still contains the billing unit from
        // the reply.
        assertTrue(agree.param("data"), agree.param("data").contains("甲方公司"));
    }

    @Test
    public void aRecycledBillRowLeavesTheBillItShowedBefore() {
        // A bare Activity is enough here, because it only serves as the context for the adapter
        // and the list.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SheetBillDetail first = new SheetBillDetail("No.1", "100", "", "", false);
        SheetBillDetail second = new SheetBillDetail("No.2", "200", "", "", false);
        // The adapter gets a null second argument; only the bill rows are used in this test.
        AffairSheetAdapter adapter = new AffairSheetAdapter(screen, null);
        adapter.setList(Arrays.asList(first, second));
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);

        // one row view shows the first bill, then is scrolled over to the second
        BaseViewHolder row = adapter.createViewHolder(list, SheetType.BILL_DETAIL.getInt());
        adapter.bindViewHolder(row, 0);
        // Rebinding the same holder to the second bill stands in for a scroll that reuses the row.
        adapter.bindViewHolder(row, 1);
        ((EditText) row.getView(R.id.et_bill_amount)).setText("250");

        // The first bill must keep 100; a text listener left from the first bind would overwrite
        // it with 250.
        assertEquals("100", first.getAmountBill());
        assertEquals("250", second.getAmountBill());
    }
}
