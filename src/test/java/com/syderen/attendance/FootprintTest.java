/*
 * Drives the day-footprint screen, opened through its ARouter path with a date, a user id and a
 * name. setUp sets the system property stub.location and tearDown clears it, so every test sees
 * the same current position. The first test checks the day's summary figures and step count, and
 * that with no points the map centres on that position. The second reloads the day with a
 * different point and expects one overlay, not two. The third checks that a point lacking times is
 * still listed. The find helper searches the view tree depth first for the map view.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.TextureMapView;
import com.selmeria.attendance.FootprintActivity;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The attendance overview of a day (tile app_0007, approval footprint links) shows the
 * day's minutes and steps; with no points that day the map goes to where the location stand-in
 * says the user is.
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        // Set before any screen opens, in the form latitude, longitude, place; the first test
        // expects the map centre to match these coordinates.
        System.setProperty("stub.location", "30.52,114.31,武汉市洪山区珞喻路1号");
    }

    @After
    public void tearDown() {
        f.stop();
        // Cleared so the property does not carry over to other test classes running in the same
        // JVM.
        System.clearProperty("stub.location");
    }

    @Test
    public void overviewOfADay() throws Exception {
        // 480 and 420 minutes are expected to read as 8小时 and 7小时, whole hours; exceptionCount 2
        // is the error-point figure; the empty pointList is what leaves the map to centre on the
        // set position.
        f.answer("ideal-new-attend/api/attend/date/attendPonitList", "{\"attendDate\":\"2026-01-05\",\"planMinute\":480,\"actualMinute\":420,"
                + "\"exceptionMinute\":60,\"absenteeismMinute\":0,\"absenceMinute\":60,\"exceptionCount\":2,\"pointList\":[],\"attendDatePointDTOList\":[]}");
        // attendanceNum 3500 must appear after the 出勤步数： label.
        f.answer("ideal-new-attend/api/attend/trajectory/getRunData", "{\"attendanceNum\":3500}");

        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/activity_footprint")
                .withString("date_or_time", "2026-01-05").withString("where_from_footpoint", "from_day_attendance")
                .withString("user_id", "u1").withString("name", "张三"));
        AppStart.idle(800);

        // The date travels as a query parameter, not in a body.
        assertEquals("2026-01-05", f.sent("api/attend/date/attendPonitList").get(0).queryParams().get("attendDate"));
        assertEquals("8小时", ((TextView) screen.findViewById(R.id.tv_attendance_plan)).getText().toString());
        assertEquals("7小时", ((TextView) screen.findViewById(R.id.tv_attendance_actual)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_attendance_error_point)).getText().toString());
        assertEquals("出勤步数：3500", ((TextView) screen.findViewById(R.id.tv_attend_step)).getText().toString());
        TextureMapView map = find(screen.getWindow().getDecorView());
        assertNotNull(map);
        // Within 1e-6 the map target must equal the latitude and longitude given in stub.location.
        assertEquals(30.52, map.getMap().getMapStatus().target.latitude, 1e-6);
        assertEquals(114.31, map.getMap().getMapStatus().target.longitude, 1e-6);
    }

    @Test
    public void reloadedPointsReplaceTheMarkers() throws Exception {
        // %s is filled with the address, so the two loads differ only in it.
        String day = "{\"attendDate\":\"2026-01-05\",\"pointList\":[{\"address\":\"%s\",\"latitude\":30.5,\"longitude\":114.3,"
                + "\"appPointTimeList\":[\"2026-01-05 09:00\"]}],\"attendDatePointDTOList\":[]}";
        f.answer("ideal-new-attend/api/attend/date/attendPonitList", String.format(day, "珞喻路1号"));
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/activity_footprint")
                .withString("date_or_time", "2026-01-05").withString("user_id", "u1").withString("name", "张三"));
        AppStart.idle(800);
        // The second reply replaces the first for the same path before the reload asks again.
        f.answer("ideal-new-attend/api/attend/date/attendPonitList", String.format(day, "珞喻路2号"));
        ((FootprintActivity) screen).loadFootprint();
        AppStart.idle(800);

        // After two loads of one point each, a single overlay shows the earlier marker was removed
        // rather than kept beside the new one.
        assertEquals(1, find(screen.getWindow().getDecorView()).getMap().getOverlays().size());
    }

    /** A point the server sends without its times still shows in the day's list. */
    @Test
    public void aPointWithoutTimes() throws Exception {
        // The point has no appPointTimeList; its row must still show its address and 打卡.
        f.answer("ideal-new-attend/api/attend/date/attendPonitList", "{\"attendDate\":\"2026-01-05\",\"pointList\":[{\"address\":\"珞喻路1号\","
                + "\"latitude\":30.5,\"longitude\":114.3,\"attendModelId\":\"1\"}],\"attendDatePointDTOList\":[]}");
        Activity screen = AttendFixture.open(ARouter.getInstance().build("/attendance/activity_footprint")
                .withString("date_or_time", "2026-01-05").withString("user_id", "u1").withString("name", "张三"));
        AppStart.idle(800);

        View list = screen.findViewById(R.id.rv_attend_pre);
        AttendFixture.layout(list);
        String rows = AttendFixture.texts(list);
        assertTrue(rows, rows.contains("珞喻路1号") && rows.contains("打卡"));
    }

    /**
     * Depth-first search that checks a view before its children and returns the first
     * TextureMapView met, or null when the tree holds none.
     */
    private static TextureMapView find(View view) {
        if (view instanceof TextureMapView) return (TextureMapView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextureMapView m = find(((ViewGroup) view).getChildAt(i));
                // A match in an earlier child ends the search, so later children are never
                // visited.
                if (m != null) return m;
            }
        }
        return null;
    }
}
