/*
 * Opens a department evaluation through its route with an id, as a chat card does. It checks that
 * the detail is requested with that id and shows the department, status, cycle, time, evaluator,
 * score rows, remark and both buttons. The test then appeals: it types a reason into the appeal
 * dialog and submits. It expects a checkInformation request with the id, type 2 and the reason, a
 * success toast, and the page finishing.
 */
package com.selmeria.entry.evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A department-evaluation card of a chat opens the evaluation (/joint/attend/evaluateDeptDetail
 * with its id); it shows the department, the cycle, who evaluated, the scores and the remark, and
 * "申诉" sends an appeal with its reason and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrAppealADepartmentEvaluationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void evaluationIsShownAndAppealed() throws Exception {
        // acceptStatus 1 and appraisalCycle 1 are expected to read 待确认 and 按周考评; the five scores
        // in oldScore feed the score rows.
        f.answer("ideal-new-org/api/departmentScore/getEvaluateDetail", "{\"acceptStatus\":1,\"appraisalCycle\":1,"
                + "\"createTime\":\"2026-12-14 17:30\",\"departmentId\":\"dep-1\",\"departmentPostName\":\"一号单位 - 副主任\","
                + "\"id\":\"ds-3\",\"orgDepartmentName\":\"一号单位 - 综合部\",\"orgId\":\"org-1\",\"oldScore\":{\"basicFunction\":4,"
                + "\"cooperationInside\":3,\"cultureConstruction\":4,\"mentalOutlook\":5,\"teamManagement\":3,"
                + "\"suggestion\":\"交接班记录要及时\"}}");

        // As the chat card (message types 60/63) opens it.
        Activity detail = f.open(f.route("/joint/attend/evaluateDeptDetail").withString("id", "ds-3"));

        assertEquals("ds-3", f.sent("departmentScore/getEvaluateDetail").get(0).param("id"));
        String shown = EntryFixture.shown(detail);
        // The runs of spaces in 考评周期, 考评人员 and 优      秀 are part of the expected text, so a change
        // to the screen's spacing of these labels breaks the match.
        for (String text : new String[]{"考评详情", "一号单位 - 综合部", "待确认", "考评周期  按周考评", "考评时间：2026-12-14 17:30",
                "考评人员  一号单位 - 副主任", "团队管理", "精神面貌", "优      秀", "交接班记录要及时", "申诉", "确认"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        AppStart.idle(1000);
        UserTaps.tap(detail, "申诉");
        Dialog appeal = ShadowDialog.getLatestDialog();
        assertNotNull("the appeal dialog opens", appeal);
        // The dialog's first EditText, found from its decor view, takes the reason.
        findEdit(appeal.getWindow().getDecorView()).setText("当周部门人手不足，请复核");
        UserTaps.tap(appeal, "提交");
        // The appeal goes out asynchronously, so its request is awaited before it is read.
        f.waitFor("departmentScore/checkInformation");

        StubServer.Request sent = f.sent("departmentScore/checkInformation").get(0);
        assertEquals("ds-3", sent.param("id"));
        // The appeal goes to checkInformation as type 2, with its reason in grievanceSuggestion.
        assertEquals("2", sent.param("type"));
        assertEquals("当周部门人手不足，请复核", sent.param("grievanceSuggestion"));
        assertEquals("提交成功", UserTaps.toast());
        assertTrue(detail.isFinishing());
    }

    /**
     * Depth-first search for the first EditText in a view tree; it returns null when there is
     * none, and the caller's setText would then throw.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
