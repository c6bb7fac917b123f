package com.syderen.attendance;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.attendance.AttendanceEditMapActivity;
import com.selmeria.attendance.MapSelectActivity;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.selmeria.map.MapHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the map (/attendance/activity_attendance_edit_map) the search field above it opens the
 * place search (/attendance/activity_map_select): the place where the location stand-in puts the
 * user is offered, the relocate picture offers where he has moved to, the field hinted 搜索 keeps
 * those holding what is typed; the picked place shows back on the map as its address, and 确定
 * returns it with its position.
 */
@RunWith(RobolectricTestRunner.class)
public class PickAddressTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        System.setProperty("stub.location", "30.52,114.31,武汉市洪山区珞喻路1号");
    }

    @After
    public void tearDown() {
        f.stop();
        System.clearProperty("stub.location");
    }

    @Test
    public void pickASearchedPlace() throws Exception {
        Activity map = AttendFixture.open("/attendance/activity_attendance_edit_map");
        assertEquals("武汉市洪山区珞喻路1号", ((TextView) map.findViewById(R.id.tip_text)).getText().toString());
        UserTaps.tap(map, "武汉市洪山区珞喻路1号"); // the search field, holding the address found
        Activity screen = AppStart.follow(map);
        assertTrue(String.valueOf(screen), screen instanceof MapSelectActivity);
        AppStart.idle(1200);

        ListView places = screen.findViewById(R.id.map_list);
        AttendFixture.layout(places);
        assertEquals("武汉市洪山区珞喻路1号", places.getAdapter().getItem(0));

        // the user has moved: the relocate picture locates again and offers the new place first
        System.setProperty("stub.location", "30.60,114.30,武汉市江岸区沿江大道2号");
        AttendFixture.seen(screen.findViewById(R.id.iv_point));
        UserTaps.tap(screen, "@drawable/attend_ic_refresh");
        AppStart.idle(1200);
        AttendFixture.layout(places);
        assertEquals("武汉市江岸区沿江大道2号", places.getAdapter().getItem(0));
        // the field hinted 搜索 keeps the places holding what is typed, and one is picked
        ((EditText) UserTaps.find(screen.getWindow().getDecorView(), "搜索")).setText("江岸");
        AttendFixture.layout(places);
        assertEquals(1, places.getAdapter().getCount());
        UserTaps.tap(places, "武汉市江岸区沿江大道2号");

        // the map shows the picked place as its address, and 确定 hands it back with its position
        AttendFixture.returnResult(map, screen);
        assertEquals("武汉市江岸区沿江大道2号", ((TextView) map.findViewById(R.id.tip_text)).getText().toString());
        UserTaps.tap(map, "确定");
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("武汉市江岸区沿江大道2号", result.getStringExtra("address"));
        MapHelper.LatLng latLng = result.getParcelableExtra("lat_lng");
        assertEquals(30.60, latLng.latitude, 1e-6);
    }

    @Test
    public void reopenAPickedPlace() throws Exception {
        // the map opened on a place picked before centres on it and keeps its address
        Intent intent = new Intent();
        intent.putExtra("lat_lng", new MapHelper.LatLng(30.60, 114.30));
        intent.putExtra("address", "武汉市江岸区沿江大道2号");
        Activity map = AttendFixture.open(AttendanceEditMapActivity.class, intent);
        assertEquals("武汉市江岸区沿江大道2号", ((TextView) map.findViewById(R.id.tip_text)).getText().toString());
        UserTaps.tap(map, "确定");
        assertEquals("武汉市江岸区沿江大道2号", shadowOf(map).getResultIntent().getStringExtra("address"));
    }
}
