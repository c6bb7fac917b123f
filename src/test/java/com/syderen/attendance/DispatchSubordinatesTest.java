/*
 * Drives the dispatch screen reached from a member's 派班 on the team tab. Canned replies supply one
 * managed post in department d1 of org-1, two executing members and the organisation's attendance
 * settings with its office location. The test adds a second member in the picker and reads the
 * tick colours, ticks today on the calendar and picks 08:30 to 12:00. It then types a remark and
 * checks the JSON sent to applyUI, the success toast and that the screen closes. The private tick
 * helper climbs from a member's name to the row holding cb_select and reads the colour of its
 * current drawable.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.TeamTab;
import com.selmeria.entry.UserTaps;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * On the team tab, a member's 派班 opens /gwyattend/activity_attend_dispatch for the member
 * of a managed department; the member is preselected, the manager ticks a second member in the member
 * picker (both ticks seen as chosen), ticks today, sets a period at the department's office and the
 * dispatch for both reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchSubordinatesTest {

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
    public void dispatchAMemberForToday() throws Exception {
        // The one managed post has departmentId d1 and orgId org-1, which are the values the next
        // two requests must carry.
        f.answer("ideal-new-org/api/org/attend/getMyAllManagePostListByOrgId", "[{\"id\":\"p1\",\"name\":\"科长\",\"orgId\":\"org-1\","
                + "\"orgName\":\"一号单位\",\"orgType\":1,\"departmentId\":\"d1\",\"departmentName\":\"巡查科\",\"deptProperty\":2,"
                + "\"userId\":\"u1\",\"userName\":\"张三\"}]");
        // Two members are returned; 李四 arrives preselected from the team tab, so 王五 is the one
        // added in the picker.
        f.answer("ideal-new-org/api/common/getDepartmentExecuteList", "[{\"userId\":\"u2\",\"userName\":\"李四\",\"orgId\":\"org-1\","
                + "\"departmentId\":\"d1\",\"departmentName\":\"巡查科\",\"postId\":\"p2\",\"postName\":\"巡查员\"},{\"userId\":\"u3\","
                + "\"userName\":\"王五\",\"orgId\":\"org-1\",\"departmentId\":\"d1\",\"postId\":\"p2\",\"postName\":\"巡查员\"}]");
        // The office's startLocationName is the place name the dispatch body must later contain.
        f.answer("ideal-new-attend/api/attendSet/getAttendGroupSetByOrgId", "{\"types\":[1],\"radius\":300,\"positionIntervalMinute\":5,"
                + "\"restTimes\":[],\"attendOfficeLocation\":{\"startLocationName\":\"一号单位大院\",\"startLocationLatitude\":30.5,"
                + "\"startLocationLongitude\":114.3}}");

        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "李四");
        FragmentActivity screen = (FragmentActivity) TeamTab.tap(main, "派班");
        // Opening the screen asks for the members of the post's department and for the settings of
        // its organisation.
        assertEquals("d1", f.sent("api/common/getDepartmentExecuteList").get(0).param("departmentId"));
        assertEquals("org-1", f.sent("api/attendSet/getAttendGroupSetByOrgId").get(0).param("orgId"));
        // Only the member tapped on the team tab counts at first, so the label reads 已选择1人.
        assertNotNull(UserTaps.find(screen.getWindow().getDecorView(), "已选择1人"));

        // the member picker: 王五 ticked beside 李四, each tick seen as chosen (blue, unticked grey)
        UserTaps.tap(screen, "@drawable/ic_add_user");
        Activity picker = AppStart.follow(screen);
        AppStart.idle(600);
        View members = picker.getWindow().getDecorView();
        // This is read before any tap, so 王五's tick still shows the unticked grey.
        assertEquals(0xFFBEBEBE, tick(members, "王五"));
        UserTaps.tap(picker, "王五");
        AppStart.idle(300);
        // 李四 keeps his preselected tick while 王五 gains one, so both must read the same chosen
        // colour.
        assertEquals(0xFF4D7BFF, tick(members, "李四"));
        assertEquals(0xFF4D7BFF, tick(members, "王五"));
        UserTaps.tap(picker, "确定");
        // The picker's result has to be delivered to screen before the count can change to 已选择2人.
        AttendFixture.returnResult(screen, picker);
        assertNotNull(UserTaps.find(screen.getWindow().getDecorView(), "已选择2人"));

        // Tapping today is why startDate in the body must equal today's date in yyyy-MM-dd form.
        AttendFixture.tapDay(screen.findViewById(R.id.calendar), LocalDate.now());
        UserTaps.tap(screen, "开始时间");
        // Hour 8 and minute 30 are expected in the body as the zero-padded 08:30; likewise 12 and
        // 0 give 12:00.
        AttendFixture.pickTime(screen, 8, 30);
        UserTaps.tap(screen, "结束时间");
        AttendFixture.pickTime(screen, 12, 0);
        ((EditText) UserTaps.find(screen.getWindow().getDecorView(), "请输入备注(选填)")).setText("节日安保");
        UserTaps.tap(screen, "提交");
        AppStart.idle(1200);

        StubServer.Request sent = f.sent("api/attend/dispatch/applyUI").get(0);
        // scheduleType goes out as the string "3", not a number.
        assertTrue(sent.body, sent.body.contains("\"scheduleType\":\"3\""));
        // Both the preselected u2 and the picked u3 must be in the single request.
        assertTrue(sent.body, sent.body.contains("\"userId\":\"u2\"") && sent.body.contains("\"userId\":\"u3\""));
        assertTrue(sent.body, sent.body.contains("\"startTime\":\"08:30\"") && sent.body.contains("\"endTime\":\"12:00\""));
        assertTrue(sent.body, sent.body.contains("一号单位大院") && sent.body.contains("\"reMark\":\"节日安保\""));
        assertTrue(sent.body, sent.body.contains("\"startDate\":\"" + LocalDate.now().toString("yyyy-MM-dd") + "\""));
        assertEquals("成功", AttendFixture.toast());
        // After a successful submit the screen closes itself.
        assertTrue(screen.isFinishing());
    }

    /** The colour of the tick shown in the member's row of the picker, once seen in the window. */
    private static int tick(View members, String name) throws Exception {
        // If no view shows the name, row is null and the loop below fails at once.
        View row = UserTaps.find(members, name);
        while (row.findViewById(R.id.cb_select) == null) row = (View) row.getParent();
        ImageView tick = (ImageView) AttendFixture.seen(row.findViewById(R.id.cb_select));
        // getCurrent returns the drawable for the view's present state, which must be a
        // GradientDrawable; its default colour is the value the assertions compare.
        return ((GradientDrawable) tick.getDrawable().getCurrent()).getColor().getDefaultColor();
    }
}
