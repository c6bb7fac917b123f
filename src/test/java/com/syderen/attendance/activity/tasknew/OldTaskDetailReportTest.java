package com.syderen.attendance.activity.tasknew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.entry.UserTaps;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old task form (TaskDetailNewActivity, opened with a task id) shows the task and the
 * actions it allows; its "汇报" opens TaskReportActivity, whose text comes back as the task's report.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTaskDetailReportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** Opens task t1's detail, laid out, with the given report and review flags in its answer. */
    private Activity openDetail(String flags) throws Exception {
        f.answer("ideal-new-task/api/task/getTaskDetail", "{\"taskId\":\"t1\",\"name\":\"月度设备巡检\"," + flags
                + ",\"attachment\":[],\"taskNodes\":[],\"postUsers\":[{\"postName\":\"运维员\",\"userName\":\"李四\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailNewActivity.class);
        intent.putExtra("taskId", "t1");
        Activity detail = OfficeFixture.laidOut(Robolectric.buildActivity(TaskDetailNewActivity.class, intent).setup().get());
        f.settle();
        OfficeFixture.laidOut(detail);
        return detail;
    }

    @Test
    public void reportOnATask() throws Exception {
        f.answer("ideal-new-task/api/task/getTaskDetail", "{\"taskId\":\"t1\",\"name\":\"月度设备巡检\",\"remark\":\"检查配电房\","
                + "\"taskTypeName\":\"日常任务\",\"toPostUserType\":0,\"manhour\":8,\"endTime\":1766000000000,\"taskReport\":true,"
                + "\"difficultyCoefficientId\":\"d1\",\"attachment\":[],\"taskNodes\":[],"
                + "\"postUsers\":[{\"postName\":\"运维员\",\"userName\":\"李四\"}]}");
        f.answer("ideal-new-task/api/task/getDifficultyCoefficient", "[{\"id\":\"d1\",\"name\":\"一般\"}]");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailNewActivity.class);
        intent.putExtra("taskId", "t1");
        intent.putExtra("type", 1);
        Activity detail = Robolectric.buildActivity(TaskDetailNewActivity.class, intent).setup().get();
        f.settle();

        String query = f.sent("api/task/getTaskDetail").get(0).query;
        assertTrue(query, query.contains("taskId=t1") && query.contains("userId=u1"));
        assertEquals("月度设备巡检", ((TextView) detail.findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("运维员/李四", ((TextView) detail.findViewById(R.id.tv_post_select)).getText().toString());
        // each value beside its label
        assertEquals(UserTaps.find(detail.getWindow().getDecorView(), "任务名称").getParent(), detail.findViewById(R.id.tv_task_name).getParent());
        ViewGroup actions = detail.findViewById(R.id.ll_bottom);
        TextView report = (TextView) actions.getChildAt(0);
        assertEquals("汇报", report.getText().toString());
        report.performClick();

        Intent ask = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(TaskReportActivity.class, ask).setup().get();
        ((EditText) UserTaps.find(form.getWindow().getDecorView(), "请输入汇报内容")).setText("配电房正常");
        UserTaps.tap(form, "提交");
        assertTrue(form.isFinishing());
        shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        f.settle();

        String body = f.sent("api/task/reportTask").get(0).body;
        assertTrue(body, body.contains("\"taskId\":\"t1\"") && body.contains("配电房正常"));
        assertTrue(detail.isFinishing());
    }

    /** Both the task and its node await a report: 汇报 opens one report form, not two. */
    @Test
    public void reportOpensOneForm() throws Exception {
        Activity detail = openDetail("\"taskReport\":true,\"taskNodeReport\":true");
        UserTaps.tap(detail, "汇报");

        assertNotNull(shadowOf(detail).getNextStartedActivityForResult());
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
    }

    /**
     * The task's report awaits approval: the detail shows its tabs 任务动态 and 任务节点 and 审批, which
     * opens the score pop-up, where + raises the score and 通过 sends it.
     */
    @Test
    public void approveAReport() throws Exception {
        Activity detail = openDetail("\"taskComplete\":true");
        assertTrue(UserTaps.inSight(detail, "任务动态") && UserTaps.inSight(detail, "任务节点") && UserTaps.inSight(detail, "审批"));
        UserTaps.tap(detail, "审批");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        UserTaps.tap(popup, "+");
        UserTaps.tap(popup, "通过");
        f.settle();

        String body = f.sent("api/task/evaluate").get(0).body;
        assertTrue(body, body.contains("\"taskId\":\"t1\"") && body.contains("\"grade\":81"));
    }

    /** The reviewer clears the score and sends the report back with a remark; the task goes back. */
    @Test
    public void returnAReportWithTheScoreCleared() throws Exception {
        Activity detail = openDetail("\"taskReturn\":true");
        UserTaps.tap(detail, "审批");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) UserTaps.find(popup, "80")).setText("");
        ((EditText) UserTaps.find(popup, "请输入备注")).setText("缺少配电房照片");
        UserTaps.tap(popup, "退回");
        UserTaps.tap(ShadowDialog.getLatestDialog(), "确定");
        f.settle();

        String body = f.sent("api/task/return").get(0).body;
        assertTrue(body, body.contains("t1") && body.contains("缺少配电房照片"));
    }

    /** The old new-task form reads its fields and pickers by their words; 提交 asks first for the name. */
    @Test
    public void newTaskFormReadsItsWords() throws Exception {
        Activity form = OfficeFixture.laidOut(Robolectric.buildActivity(TaskCreateNewActivity.class, new Intent()).setup().get());
        for (String words : new String[]{"任务名称", "请输入任务名称", "请选择岗位", "请选择任务类型", "请输入任务工时", "请选择最终汇报时间", "提交"})
            assertTrue(words, UserTaps.inSight(form, words));
        UserTaps.tap(form, "提交");
        assertEquals("请输入任务名称", UserTaps.toast());
    }
}
