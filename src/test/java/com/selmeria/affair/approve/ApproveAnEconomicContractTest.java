/*
 * Robolectric tests open the economic contract approval screen by route, with the contract id as
 * stepId. They check the contract request, the label-then-value order of the fields, that tapping
 * the contract file starts the web view with the file's url, and that agreeing sends status 1 with
 * the opinion and closes the screen. A second test shows that a contract with no file and no
 * opinion is still approved.
 */
package com.selmeria.affair.approve;

import android.app.Activity;
import android.content.Intent;

import com.selmeria.affair.AffairFixture;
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
 * Pending item 280 opens /affair/activity_economic_contract_approve; the contract is
 * shown, its file opens in the web view, and "同意" with an opinion approves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveAnEconomicContractTest {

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
    public void showsTheContractAndAgrees() throws Exception {
        // newContractAmount 50000 is expected as 50000元, with no grouping and no decimals.
        f.answer("ideal-new-user/api/businessContract/info", "{\"contractId\":\"c1\",\"name\":\"园区保洁合同\",\"contractNo\":\"HT-2026-01\","
                + "\"bizTypeText\":\"服务\",\"bizNameText\":\"保洁\",\"businessDepartmentName\":\"综合部\",\"bizUserName\":\"张三\","
                + "\"contractType\":1,\"newContractAmount\":50000,\"ifSubContract\":0,\"contractUrl\":\"http://127.0.0.1:8098/files/ht.pdf\"}");

        Activity screen = f.open(f.route("/affair/activity_economic_contract_approve").withString("stepId", "c1"));
        // The stepId from the route is sent as contractId.
        assertEquals("c1", f.sent("api/businessContract/info").get(0).param("contractId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("园区保洁合同"));
        assertTrue(shown, shown.contains("HT-2026-01"));
        assertTrue(shown, shown.contains("50000元"));
        assertTrue(shown, shown.contains("/files/ht.pdf"));

        java.util.List<String> texts = AffairFixture.texts(screen);
        // texts lists the shown strings in order, so a field's value is the entry right after its
        // label.
        assertEquals("园区保洁合同", texts.get(texts.indexOf("合同名称") + 1));
        assertEquals("50000元", texts.get(texts.indexOf("新签合同额") + 1));
        UserTaps.tap(screen, "合同文件");
        // getNextStartedActivity returns the intent the tap started; its url extra must equal
        // contractUrl unchanged.
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8098/files/ht.pdf", preview.getStringExtra("url"));

        AffairFixture.typeInto(screen, "请填写审批意见", "同意签订");
        Thread.sleep(600);
        UserTaps.tap(screen, "同意");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request approve = f.sent("api/businessContract/approve").get(0);
        assertEquals("c1", approve.param("contractId"));
        // Agreeing sends status 1, with the opinion as suggestion.
        assertEquals("1", approve.param("status"));
        assertEquals("同意签订", approve.param("suggestion"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aContractWithNoFileIsApproved() throws Exception {
        // No contractUrl here, and no opinion is typed, so approval must need neither.
        f.answer("ideal-new-user/api/businessContract/info", "{\"contractId\":\"c2\",\"name\":\"园区绿化合同\",\"contractType\":1,"
                + "\"newContractAmount\":20000,\"ifSubContract\":0}");

        Activity screen = f.open(f.route("/affair/activity_economic_contract_approve").withString("stepId", "c2"));
        assertTrue(AffairFixture.shown(screen), AffairFixture.shown(screen).contains("20000元"));
        Thread.sleep(600);
        UserTaps.tap(screen, "同意");
        AffairFixture.until(screen::isFinishing);
        assertEquals("c2", f.sent("api/businessContract/approve").get(0).param("contractId"));
    }
}
