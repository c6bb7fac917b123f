/*
 * Drives the generic approval-form screen. The route's stepId goes to the form detail request as
 * approveRecordId, and the formId in that reply drives the seal query. The query components are
 * shown, the assist component opens the history in a new activity, and the operate component
 * carries the typed opinion into the approve request. A second test shows a leave administration
 * component taking the opinion the same way. A third binds one switch row to two sheets in turn
 * and checks that each sheet keeps its own switch state.
 */
package com.selmeria.affair.signet;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
import com.selmeria.affair.base.AffairSheetAdapter;
import com.selmeria.affair.entity.SheetType;
import com.selmeria.affair.entity.sheet.SheetSwitchButton;
import com.selmeria.entry.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Pending item 201 opens /affair/activity_deal_signet with its bizParam as stepId; the seal-use
 * application is shown, its history opens from the title bar, and "确认提交" sends the opinion.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessASealUseFormTest {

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
    public void showsTheSealUseWithItsHistoryAndConfirmsIt() throws Exception {
        // The same applicant JSON serves as both the form's startUserInfo and the history
        // record's.
        String applicant = "{\"createTime\":1765760400000,\"deptName\":\"行政部\",\"orgName\":\"一号单位\",\"postName\":\"行政岗\",\"userName\":\"王五\"}";
        f.answer("ideal-new-form/api/transaction/approve/form/detail", "{\"approveId\":\"ap-9\",\"formId\":\"form-3\","
                + "\"formName\":\"用印申请单\",\"layout\":\"\",\"mode\":0,\"orgId\":\"org-1\",\"orgnazationId\":\"org-1\","
                + "\"treatPostId\":\"post-1\",\"uid\":\"x\",\"status\":1,\"result\":0,\"startUserInfo\":" + applicant + ","
                + "\"queryComponents\":[{\"componentCode\":\"OPERATE_AFFIX_SEAL_APPLY\",\"componentName\":\"用印信息\",\"value\":\"\"}],"
                + "\"operateComponents\":[{\"componentCode\":\"OPERATE_AFFIX_SEAL_APPROVAL_REMARK\",\"componentName\":\"审批意见\",\"value\":\"\"}],"
                + "\"assistComponents\":[{\"componentCode\":\"SHOW_APPROVE_HIS\",\"componentName\":\"记录\",\"value\":\"\"}],"
                + "\"approveHis\":[{\"approveRecordId\":\"r1\",\"createTime\":1765760400000,\"formName\":\"用印申请单\","
                + "\"startUserInfo\":" + applicant + ",\"status\":0,\"values\":[]}]}");
        f.answer("ideal-new-form/api/component/query/affix/seal", "{\"userName\":\"王五\",\"postName\":\"行政岗\","
                + "\"createTime\":1765760400000,\"affixSealType\":[\"公章\"],\"purpose\":\"合同盖章\",\"appendix\":[]}");

        Activity screen = f.open(f.route("/affair/activity_deal_signet").withString("stepId", "rec-201"));
        assertEquals("rec-201", f.sent("api/transaction/approve/form/detail").get(0).param("approveRecordId"));
        // The seal query can be sent only after the detail reply, because its formId comes from
        // that reply.
        assertEquals("form-3", f.sent("api/component/query/affix/seal").get(0).param("formId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("用印申请单"));
        assertTrue(shown, shown.contains("王五"));
        assertTrue(shown, shown.contains("公章"));
        assertTrue(shown, shown.contains("合同盖章"));

        AffairFixture.click(screen, "事件处理记录");
        // The history opens as a new activity, which the test follows and lets settle for 500 ms.
        Activity history = AppStart.follow(screen);
        AppStart.idle(500);
        String rows = AffairFixture.shown(history);
        assertTrue(rows, rows.contains("发起-用印申请单"));
        // The starter line joins orgName, deptName, postName and userName with slashes.
        assertTrue(rows, rows.contains("发起人：一号单位/行政部/行政岗/王五"));

        AffairFixture.typeInto(screen, "请输入处理意见", "同意盖章");
        AffairFixture.click(screen, "确认提交");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request approve = f.sent("api/transaction/approve").get(0);
        // approveId comes from the detail reply, not from the route's stepId.
        assertEquals("ap-9", approve.param("approveId"));
        assertEquals("2", approve.param("status"));
        // components is a JSON member holding the operate component's code together with the typed
        // opinion.
        String components = approve.jsonMembers().get("components");
        assertTrue(components, components.contains("OPERATE_AFFIX_SEAL_APPROVAL_REMARK"));
        assertTrue(components, components.contains("同意盖章"));
        assertTrue(ShadowToast.showedToast("提交成功"));
    }

    @Test
    public void anAdministrationStepTakesItsOpinion() throws Exception {
        // The reply has no query or assist components, only the administration operate component.
        f.answer("ideal-new-form/api/transaction/approve/form/detail", "{\"approveId\":\"ap-7\",\"formId\":\"form-5\","
                + "\"formName\":\"离职申请单\",\"orgId\":\"org-1\",\"status\":1,\"queryComponents\":[],\"assistComponents\":[],"
                + "\"operateComponents\":[{\"componentCode\":\"OPERATE_LEAVE_ADMINISTRATION_REMARK\",\"componentName\":\"行政处理\",\"value\":\"\"}]}");

        Activity screen = f.open(f.route("/affair/activity_deal_signet").withString("stepId", "rec-202"));
        AffairFixture.typeInto(screen, "请输入处理意见", "已收回工牌");
        AffairFixture.click(screen, "确认提交");
        // Waits for the approve request itself rather than for the screen to finish.
        f.untilSent("api/transaction/approve");
        String components = f.sent("api/transaction/approve").get(0).jsonMembers().get("components");
        assertTrue(components, components.contains("OPERATE_LEAVE_ADMINISTRATION_REMARK"));
        assertTrue(components, components.contains("已收回工牌"));
    }

    /** A leave step's 竞业限制 switch row, scrolled over to another sheet's switch, keeps each sheet's choice. */
    @Test
    public void aRecycledSwitchRowLeavesTheChoiceOfTheRowItShowedBefore() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument sets the starting switch state: on for the limited sheet, off for the
        // free one.
        SheetSwitchButton limited = new SheetSwitchButton(true, "竞业限制", "竞业限制时长（月）", "请输入竞业限制时长", "6");
        SheetSwitchButton free = new SheetSwitchButton(false, "竞业限制", "竞业限制时长（月）", "请输入竞业限制时长", "");
        AffairSheetAdapter adapter = new AffairSheetAdapter(screen, null);
        adapter.setList(Arrays.asList(limited, free));
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);

        // one row view shows the limited sheet, then is scrolled over to the free one, which is then switched on
        BaseViewHolder row = adapter.createViewHolder(list, SheetType.SWITCH_BUTTON.getInt());
        adapter.bindViewHolder(row, 0);
        // Rebinding the same holder to position 1 is what happens to a row scrolled over to
        // another sheet.
        adapter.bindViewHolder(row, 1);
        // The rebind must not carry the limited sheet's on state over to the free one.
        assertTrue(limited.isCheck());
        assertFalse(free.isCheck());
        ((SwitchButton) row.getView(R.id.sb_switch)).setChecked(true);
        // Toggling the switch after the rebind updates the sheet that is now bound.
        assertTrue(free.isCheck());
    }
}
