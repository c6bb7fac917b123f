package com.syderen.attendance;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.selmeria.attendance.AttendanceEditMapActivity;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.common.AppCodeUtils;
import com.syderen.attendance.activity.ScheduleApplyActivity;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 32: the schedule tile (app_0001) opens /gwyattend/activity_attend_schedule_apply; the user
 * ticks today, sets a period, takes the place where the location stand-in puts the phone as the
 * attendance address, and the schedule request reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyScheduleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        System.setProperty("stub.location", "30.52,114.36,武汉市洪山区珞喻路1号");
    }

    @After
    public void tearDown() {
        f.stop();
        System.clearProperty("stub.location");
    }

    @Test
    public void applyForTodaysSchedule() throws Exception {
        f.answer("ideal-new-org/api/org/attend/myIdentity", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"d1\","
                + "\"departmentName\":\"巡查科\",\"postId\":\"p1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\",\"defaultFlag\":true}]");
        f.answer("ideal-new-attend/api/app/getUserMonthAttend", "{\"userMonthAttendStatisticsDTO\":{\"remainingPlanMinute\":4800}}");
        f.answer("ideal-new-attend/api/app/getAttendCalendar", "[]");
        f.answer("ideal-new-attend/api/attendSet/getAttendGroupSetByPostId", "{\"types\":[1],\"radius\":300,\"restTimes\":[]}");

        AppStart.registerRoutes();
        AppCompatActivity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCodeUtils.INSTANCE.transAppCodeToDo(workbench, "app_0001");
        FragmentActivity screen = (FragmentActivity) AppStart.follow(workbench);
        assertTrue(String.valueOf(screen), screen instanceof ScheduleApplyActivity);
        AppStart.idle(1200);
        assertTrue(((TextView) screen.findViewById(R.id.tv_post_name)).getText().toString().contains("巡查岗"));
        assertTrue(((TextView) screen.findViewById(R.id.time_duty)).getText().toString().contains("剩余可排班80小时"));

        AttendFixture.tapDay(screen.findViewById(R.id.calendar), LocalDate.now());
        screen.findViewById(R.id.tv_time_start).performClick();
        AttendFixture.pickTime(screen, 9, 0);
        screen.findViewById(R.id.tv_time_end).performClick();
        AttendFixture.pickTime(screen, 17, 0);
        AppStart.idle(600);
        assertTrue(f.sent("api/attend/schedule/attendApplyUI/calValidMinutes").size() > 0);

        screen.findViewById(R.id.tv_address).performClick();
        Activity map = AppStart.follow(screen);
        assertTrue(map instanceof AttendanceEditMapActivity);
        AppStart.idle(600);
        assertEquals("武汉市洪山区珞喻路1号", ((TextView) map.findViewById(R.id.tip_text)).getText().toString());
        map.findViewById(R.id.setbtn).performClick();
        AttendFixture.returnResult(screen, map);
        assertEquals("武汉市洪山区珞喻路1号", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_remark)).setText("春节值守");
        screen.findViewById(R.id.btn_submit).performClick();
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/attend/schedule/attendApplyUI").get(0);
        assertTrue(sent.body, sent.body.contains("\"startDate\":\"" + LocalDate.now().toString("yyyy-MM-dd") + "\""));
        assertTrue(sent.body, sent.body.contains("\"startTime\":\"09:00\"") && sent.body.contains("\"endTime\":\"17:00\""));
        assertTrue(sent.body, sent.body.contains("武汉市洪山区珞喻路1号") && sent.body.contains("30.52"));
        assertEquals("成功", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }
}
