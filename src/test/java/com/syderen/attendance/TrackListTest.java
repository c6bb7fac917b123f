/*
 * Follows a leader's view of a member's tracks. A canned track answer is registered, and the team
 * tab opens on the fixture's data. A member is chosen, and 轨迹 opens the track list, whose request
 * and row texts are checked. Clicking the first row then opens the detail screen, whose duration
 * and distance texts are checked.
 */
package com.syderen.attendance;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.attendance.track.detail.TrackDetailActivity;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.TeamTab;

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
 * From a team member on the team tab (轨迹) the leader opens the member's tracks of the day
 * and one track's detail (its 时长 and 距离 in 公里, each beside its label).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackListTest {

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
    public void membersTracksOfTheDay() throws Exception {
        // distanceTime 3723 s is 1 h 2 min 3 s, shown as 01:02:03. trajectoryDistance 2500 appears
        // as 2.5公里, that is, divided by 1000.
        f.answer("ideal-new-attend/api/attend/trajectory/getTrajectoryInfo", "[{\"baiduServiceId\":\"200001\",\"clientType\":\"2\","
                + "\"distanceTime\":3723,\"trajectoryDate\":\"2026-01-05\",\"trajectoryDistance\":2500,"
                + "\"trajectoryStartTime\":\"2026-01-05 09:00:00\",\"trajectoryEndTime\":\"2026-01-05 10:02:03\"}]");

        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "李四");
        Activity list = TeamTab.tap(main, "轨迹");
        // The list asks for the chosen member's tracks with userId u2 as a query parameter.
        assertEquals("u2", f.sent("api/attend/trajectory/getTrajectoryInfo").get(0).queryParams().get("userId"));
        ListView tracks = list.findViewById(R.id.lv_track_list);
        AttendFixture.layout(tracks);
        assertTrue(AttendFixture.texts(tracks), AttendFixture.texts(tracks).contains("2.5公里"));
        assertTrue(AttendFixture.texts(tracks), AttendFixture.texts(tracks).contains("里程："));
        // performItemClick needs a laid-out first row, so it comes after the layout pass.
        tracks.performItemClick(tracks.getChildAt(0), 0, 0);

        Activity detail = AppStart.follow(list);
        assertTrue(detail instanceof TrackDetailActivity);
        String shown = AttendFixture.texts(detail.getWindow().getDecorView());
        // each value beside its label, the distance in 公里
        assertTrue(shown, shown.contains("时长 \n01:02:03"));
        assertTrue(shown, shown.contains("距离 \n2.5\n 公里"));
    }
}
