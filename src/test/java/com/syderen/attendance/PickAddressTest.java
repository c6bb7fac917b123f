package com.syderen.attendance;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selmeria.attendance.MapSelectActivity;
import com.selmeria.attendance.R;
import com.selmeria.entry.AppStart;
import com.selmeria.map.MapHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 63: pick an address on the map (/attendance/activity_map_select): the place where the
 * location stand-in puts the user is offered and returned with its position.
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
    public void pickTheCurrentPlace() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivityForResult(new Intent(caller, MapSelectActivity.class), 3);
        MapSelectActivity screen = Robolectric.buildActivity(MapSelectActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        AppStart.idle(1200);

        ListView places = screen.findViewById(R.id.map_list);
        AttendFixture.layout(places);
        assertEquals("武汉市洪山区珞喻路1号", places.getAdapter().getItem(0));
        places.performItemClick(places.getChildAt(0), 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("武汉市洪山区珞喻路1号", result.getStringExtra("address"));
        MapHelper.LatLng latLng = result.getParcelableExtra("lat_lng");
        assertEquals(30.52, latLng.latitude, 1e-6);
    }
}
