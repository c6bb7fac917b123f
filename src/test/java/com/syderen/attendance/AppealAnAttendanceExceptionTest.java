package com.syderen.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The pending appeal reminder (bizType 122) opens the day's exceptions; the first-visit tip is
 * closed by its 确定, and the screen then offers the reason field by its hint and 申请 in sight.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealAnAttendanceExceptionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void appealAnException() throws Exception {
        f.answer("ideal-new-attend/api/new/attend/date/own/v2/exceptionList", "{\"actualMinute\":420,\"attendDate\":\"2026-01-05\","
                + "\"overTimeMinute\":0,\"planMinute\":480,\"postExceptionScheduleLists\":[{\"isAppeal\":0,\"userInfoDTO\":{\"orgShortName\":\"一号单位\","
                + "\"departmentName\":\"巡查科\",\"postName\":\"巡查岗\"},\"exceptionScheduleLists\":[{\"scheduleId\":\"s1\",\"scheduleType\":1,"
                + "\"attendModelId\":1,\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"startLocationName\":\"一号单位\",\"middleLocationName\":[],"
                + "\"exceptionMinute\":60,\"applyMinute\":60,\"absenceMinute\":60,\"absenteeismMinute\":0,\"exceptionPointNum\":1,\"comments\":\"\","
                + "\"reason\":\"\",\"photos\":[],\"pointSelectedGroups\":[],\"status\":0,\"positionIntervalMinute\":10}]}]}");

        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/view/apply_abnormal").withString("date", "2026-01-05"));
        Dialog tip = ShadowDialog.getLatestDialog();
        UserTaps.tap(tip, "确定"); // the first-visit tip swallows back: its 确定 is the only way on
        AppStart.idle(300);
        assertFalse(tip.isShowing());
        View window = screen.getWindow().getDecorView();
        AttendFixture.layout(window);
        assertTrue(UserTaps.find(window, "请输入申诉理由") instanceof EditText);
        View title = UserTaps.find(window, "申请确认出勤时长"); // the time read beside its title
        assertEquals(title.getTop(), ((View) title.getParent()).findViewById(com.selmeria.attendance.R.id.tv_exception_duration).getTop());
        assertTrue(UserTaps.inSight(screen, "申请"));
        assertNull(UserTaps.find(window, "取消")); // no dead 取消 beside it on one's own appeal
    }
}
