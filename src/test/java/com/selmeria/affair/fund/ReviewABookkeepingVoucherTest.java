/*
 * Drives the voucher review screen, opened from a pending step, through both outcomes. The first
 * test sends the voucher back with a reason typed into the dialog. The second queues three voucher
 * lines and an accounting-type list, picks the type and fills in the missing summary. It then
 * checks the JSON sent with agree. Every screen call is answered by replies queued on the fixture
 * before the screen opens.
 */
package com.selmeria.affair.fund;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pending item 223 at the voucher step (type16 602) opens
 * /affair/activity_affair_reversion_doc; the voucher's company and applicant are shown and it is
 * sent back by 退回 with a reason, or agreed by 提交 once its 核算类型 is picked by that row, with the
 * 摘要 of its third voucher, in the page's scroll, typed in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewABookkeepingVoucherTest {

    /**
     * Gives each test its own folder, which the fixture uses as its data directory.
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
    public void showsTheVoucherAndSendsItBack() throws Exception {
        // The voucher body is wrapped by AffairFixture.handleDetail; its empty detail and remark
        // lists keep the screen's optional sections empty.
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(2, 602,
                "{\"affairId\":88,\"amount\":1500.0,\"attachmentList\":[],\"detailList\":[],\"fundWithdrawId\":7,\"inputTax\":0,"
                + "\"paidAmount\":0,\"remark\":\"\",\"taxAmount\":0,\"taxableAmount\":0,\"ticketAmount\":0,\"type\":1,"
                + "\"remarkList\":[],\"bankId\":0,\"payDate\":\"\",\"accountingTypeId\":0}"));

        Activity screen = f.open(f.route("/affair/activity_affair_reversion_doc").withString("stepId", "st-602"));
        // Unlike the receipt screens, this screen sends the step id as the request parameter
        // stepId.
        assertEquals("st-602", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("记账凭证复核"));
        assertTrue(shown, shown.contains("一号单位-李四"));

        UserTaps.tap(screen, "退回");
        // The return reason is entered in the most recent dialog, and its field is found by its
        // hint text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) UserTaps.find(dialog.getWindow().getDecorView(), "请填写退回原因")).setText("科目有误");
        AffairFixture.clickInDialog("确认");
        f.untilSent("api/journal/affair/goBack");
        StubServer.Request back = f.sent("api/journal/affair/goBack").get(0);
        assertEquals("st-602", back.param("stepId"));
        // The typed reason travels as the suggestion parameter of goBack.
        assertEquals("科目有误", back.param("suggestion"));
    }

    @Test
    public void picksTheAccountingTypeAndAgrees() throws Exception {
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(2, 602,
                "{\"affairId\":88,\"amount\":1500.0,\"attachmentList\":[],\"detailList\":[],\"fundWithdrawId\":7,\"inputTax\":0,"
                + "\"paidAmount\":1500.0,\"remark\":\"\",\"taxAmount\":0,\"taxableAmount\":0,\"ticketAmount\":0,\"type\":1,"
                + "\"remarkList\":[],\"bankId\":0,\"payDate\":\"\",\"accountingTypeId\":0}").replace("\"voucherDetailList\":[]",
                "\"voucherDetailList\":[" + voucher(1, "管理费用", "摘要一") + "," + voucher(2, "银行存款", "摘要二") + "," + voucher(3, "其他应收款", "") + "]"));
        // The single accounting type has id 1 but itemId 5; the agree data below must carry 5, so
        // the screen sends itemId.
        f.answer("ideal-new-journal/api/journal/accountingType/getChosenList", "[{\"accountingType\":\"个人提现\",\"id\":1,"
                + "\"ifModify\":0,\"itemId\":5,\"orgId\":\"org-1\",\"status\":1}]");

        // A phone's height: the third voucher stands beyond the first window, in the page's scroll.
        RuntimeEnvironment.setQualifiers("+h470dp");
        Activity screen = f.open(f.route("/affair/activity_affair_reversion_doc").withString("stepId", "st-602"));
        // Waits for the type list so the popup has its entry before the tap.
        f.untilSent("api/journal/accountingType/getChosenList");
        UserTaps.tap(screen, "请选择核算类型");
        AffairFixture.clickInPopup("个人提现");
        assertTrue(AffairFixture.shown(screen), AffairFixture.shown(screen).contains("核算类型|个人提现"));
        // The third voucher's subject must pass UserTaps.inSight before its summary is typed.
        assertTrue(UserTaps.inSight(screen, "其他应收款"));
        // The data check below expects this text on voucher 3, the one whose summary was empty,
        // while voucher 2 keeps its own.
        AffairFixture.typeInto(screen, "请输入摘要", "核对无误");
        UserTaps.tap(screen, "提交");
        f.untilSent("api/journal/affair/agree");
        String data = f.sent("api/journal/affair/agree").get(0).param("data");
        // The chosen type is sent as accountingTypeId 5, taken from itemId rather than id.
        assertTrue(data, data.contains("\"accountingTypeId\":5"));
        assertTrue(data, data.contains("\"id\":2,\"remark\":\"摘要二\"") && data.contains("\"id\":3,\"remark\":\"核对无误\""));
    }

    /**
     * Builds one voucher line whose amount is id times 100; for example voucher(2, ...) gives
     * amount 200.0 and id 2. Subject and remark are inserted without escaping.
     */
    private static String voucher(int id, String subject, String remark) {
        return "{\"amount\":" + id * 100 + ".0,\"amountType\":1,\"corporatePayPayeeId\":\"\",\"id\":" + id + ",\"remark\":\"" + remark
                + "\",\"subjectName\":\"" + subject + "\"}";
    }
}
