/*
 * Checks clock-in from the attendance detail screen. The stub server answers the day list, the
 * day's time list and the sign call, the detail screen is opened by route, and the first
 * schedule's sign-in button sends a point. setUp sets the stub.location system property from which
 * the position comes. tearDown clears it and resets the map type to BAIDU, so a map type set by
 * one test cannot leak into the next. Both tests run the same clockIn steps; the second uses the
 * TENCENT map type.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.AttendDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.selmeria.map.MapConfig;
import com.selmeria.map.MapType;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The attendance tile opens /attend/view/detail, which shows today's schedule; the user
 * starts sampling (clock-in) at the position the location stand-in gives, and the point reaches
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        // Latitude, longitude and address, comma-separated; the sign body must echo the latitude
        // 30.5 and this address.
        System.setProperty("stub.location", "30.5,114.3,武汉市洪山区珞喻路1号");
    }

    @After
    public void tearDown() {
        f.stop();
        System.clearProperty("stub.location");
        MapConfig.INSTANCE.setMapType(MapType.BAIDU);
    }

    @Test
    public void clockInAtTodaysSchedule() throws Exception {
        clockIn();
    }

    /** With the Tencent map the fix carries Tencent's own location type, which is a fix too. */
    @Test
    public void clockInWithTheTencentMap() throws Exception {
        MapConfig.INSTANCE.setMapType(MapType.TENCENT);
        clockIn();
    }

    private void clockIn() throws Exception {
        Date now = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now);
        // The period starts at the current minute and ends at 23:59, so the moment of the tap lies
        // inside it.
        String start = new SimpleDateFormat("HH:mm", Locale.CHINA).format(now);
        String period = "\"scheduleId\":\"s1\",\"applyScheduleId\":\"a1\",\"attendDate\":\"" + today + "\","
                + "\"startTime\":\"" + start + "\",\"endTime\":\"23:59\",\"attendModelId\":1,\"scheduleType\":1,"
                + "\"signStatus\":1,\"isCanStartSign\":1,\"status\":0,\"signTimeBeforeRange\":60,\"signTimeAfterRange\":60,"
                + "\"startLocationName\":\"一号单位\",\"startLocationLatitude\":\"30.5\",\"startLocationLongitude\":\"114.3\","
                + "\"validRange\":500,\"planMinute\":480";
        f.answer("ideal-new-attend/api/app/getDayAttendList", "{\"attendDateTimeDTOList\":[{" + period
                + ",\"userInfo\":{\"orgName\":\"一号单位\",\"postName\":\"巡查岗\",\"postId\":\"p1\"}}],\"point\":true}");
        f.answer("ideal-new-attend/api/app/getDayAttendanceTimeList", "[{" + period + "}]");
        f.answer("ideal-new-attend/api/app/attendSchedulePointSign", "{\"flag\":\"2\"}");

        // Routes must be registered before ARouter can navigate by path.
        AppStart.registerRoutes();
        ARouter.getInstance().build("/attend/view/detail").navigation(RuntimeEnvironment.getApplication());
        // There is no calling activity, so follow(null) picks up the activity that the navigation
        // started.
        Activity screen = AppStart.follow(null);
        assertTrue(screen instanceof AttendDetailActivity);
        AppStart.idle(1500);

        TextView tips = screen.findViewById(R.id.tv_attend_tips);
        // The tips end with the plan length: planMinute 480 is 480 / 60 = 8 hours, shown as 8小时.
        assertTrue(tips.getText().toString(), tips.getText().toString().endsWith("排班 | 8小时"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Measures and lays the list out at 1080 by 1920 so that row 0 exists to search.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View signIn = list.getChildAt(0).findViewById(R.id.btn_control_sign_in);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        signIn.performClick();
        AppStart.idle(1500);

        StubServer.Request sign = f.sent("api/app/attendSchedulePointSign").get(0);
        // The latitude is sent as a JSON number, not a string.
        assertTrue(sign.body, sign.body.contains("\"latitude\":30.5"));
        assertTrue(sign.body, sign.body.contains("\"scheduleId\":\"s1\""));
        assertTrue(sign.body, sign.body.contains("武汉市洪山区珞喻路1号"));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
    }
}
