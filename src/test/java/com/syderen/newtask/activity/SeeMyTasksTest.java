package com.syderen.newtask.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.TeamTab;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 126: on the team tab, my own 任务管理 opens /gwyattend/activity_task_my_task_list, which (for a
 * user who manages no post) lists the tasks I received with the columns the task configuration turns on.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeMyTasksTest {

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

    @Test
    public void seeReceivedTasks() throws Exception {
        f.answer("ideal-new-task/api/task/get/getTaskConfig", "{\"type\":2,\"taskConfigSortList\":[],"
                + "\"myReceiveTaskConfig\":{\"name\":1,\"status\":1,\"orgName\":1,\"receivePostName\":1,\"cycleTask\":1,\"endTime\":1}}");
        f.answer("ideal-new-task/api/task/myReceiveSearchParam", "{}");
        f.answer("ideal-new-task/api/task/myReceivePageNew", "{\"records\":["
                + "{\"taskId\":\"t1\",\"name\":\"巡查一号仓库\",\"status\":2,\"orgName\":\"一号单位\",\"departmentName\":\"安保部\","
                + "\"postName\":\"巡查岗\",\"userName\":\"张三\",\"issueUserName\":\"李四\",\"issuePostName\":\"主管\",\"cycleTask\":0}]}");

        f.answer("ideal-new-org/api/org/attend/getMyAllManagePostList", "[]");
        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "张三");
        Activity screen = TeamTab.tap(main, "任务管理");
        assertTrue(screen instanceof TaskManagementActivity);
        f.settle();

        assertEquals(1, f.sent("api/task/myReceivePageNew").size());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("巡查一号仓库", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("公司名称:一号单位", ((TextView) row.findViewById(R.id.tv_use_org)).getText().toString());
    }
}
