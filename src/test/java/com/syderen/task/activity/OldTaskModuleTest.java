package com.syderen.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 134: the old task module (MyTaskActivity) picks my post and shows an executing post's tasks
 * in progress with their status.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTaskModuleTest {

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
    public void seeMyTasksInProgress() throws Exception {
        f.answer("ideal-new-org/api/org/task/myIdentity", "[{\"postId\":\"p2\",\"postName\":\"仓管员\",\"postProperty\":2,"
                + "\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"dep-1\",\"departmentName\":\"仓储部\"}]");
        f.answer("ideal-new-task/api/task/get/assginToMe/doingTaskList", "{\"taskSimpleDTOS\":[{\"taskId\":\"t1\",\"name\":\"盘点货架\","
                + "\"type\":1,\"userId\":\"u1\",\"status\":1,\"startTime\":1765000000000,\"endTime\":1766000000000,\"manhour\":8,"
                + "\"taskTypeName\":\"基础任务\",\"taskAccept\":true}]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTaskActivity.class);
        Activity screen = OfficeFixture.laidOut(Robolectric.buildActivity(MyTaskActivity.class, intent).setup().get());
        f.settle();
        OfficeFixture.laidOut(screen);
        f.settle();

        assertEquals("仓管员-张三", ((TextView) screen.findViewById(R.id.tv_post)).getText().toString());
        String query = f.sent("api/task/get/assginToMe/doingTaskList").get(0).query;
        assertTrue(query, query.contains("postId=p2"));
        RecyclerView list = screen.findViewById(R.id.rv_task_going);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("盘点货架", ((TextView) row.findViewById(R.id.tv_task_title)).getText().toString());
        assertEquals("待接收", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }
}
