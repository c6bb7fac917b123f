package com.selmeria.affair.paycompany;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;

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

/**
 * Job 96: the tile app_0009 opens /affair/activity_apply_pay_company as a new application; pending
 * item 213 opens it on a step, which the approver refuses with an opinion.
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
    public void applyFormThenRefuseAStep() throws Exception {
        f.answer("ideal-new-org/api/org/journal/myPostList", "[" + AffairFixture.POST + "]");
        Activity apply = f.open(f.route("/affair/activity_apply_pay_company"));
        assertEquals(1, f.sent("api/org/journal/myPostList").size());
        String shown = AffairFixture.shown(apply);
        assertTrue(shown, shown.contains("岗位："));

        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(1, 213,
                "{\"applyAmount\":\"4500.00\",\"payeeList\":[{\"cause\":\"设备款\",\"bankPayeeName\":\"乙方公司\",\"bankName\":\"建设银行\",\"bankAccountId\":\"6217\",\"detailList\":[]}]}"));
        Activity step = f.open(f.route("/affair/activity_apply_pay_company").withString("stepId", "st-213"));
        assertEquals("st-213", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        String shown2 = AffairFixture.shown(step);
        assertTrue(shown2, shown2.contains("李四"));
        assertTrue(shown2, shown2.contains("4500.00"));
        assertTrue(shown2, shown2.contains("乙方公司"));

        AffairFixture.typeInto(step, "审批意见（200字内）", "无合同");
        Thread.sleep(600);
        AffairFixture.click(step, "拒绝");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/refuse");
        StubServer.Request refuse = f.sent("api/journal/affair/refuse").get(0);
        assertEquals("st-213", refuse.param("stepId"));
        assertEquals("无合同", refuse.param("suggestion"));
    }
}
