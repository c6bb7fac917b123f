/*
 * Opens the people-nearby list from a team-tab member under Robolectric. It checks that the
 * request carries the member's id and the coordinates held in PeopleAroundPresenter's static
 * fields. It also checks that each stubbed colleague shows as one row of name, post, time and
 * address.
 */
package com.selmeria.entry.fragment.jointlgs.paround;

import android.app.Activity;

import com.selmeria.entry.EntryFixture;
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
 * 周边的人 of a member on the team tab opens /joint/paround with the member's user id;
 * the colleagues near the map's last fix are listed with post, address and time.
 */
@RunWith(RobolectricTestRunner.class)
public class SeePeopleAroundTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void colleaguesNearTheMemberAreListed() throws Exception {
        f.answer("ideal-new-attend/api/attend/home/getPeopleNearBy", "[{\"userId\":\"u7\",\"userName\":\"王五\","
                + "\"postName\":\"巡逻岗\",\"address\":\"人民路12号\",\"pointTime\":\"09:30\"},{\"userId\":\"u8\","
                + "\"userName\":\"赵六\",\"postName\":\"值班岗\",\"address\":\"解放路3号\",\"pointTime\":\"09:42\"}]");
        // The team map wrote its last fix here (JointLgsPresenter).
        PeopleAroundPresenter.latitude = "30.25";
        // Set before the screen opens, because the request is expected to carry them, as the
        // latitude check below shows.
        PeopleAroundPresenter.longitude = "120.16";

        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "李四");
        Activity around = TeamTab.tap(main, "周边的人");

        // u2 is expected to be 李四's user id in the team tab's data.
        assertEquals("u2", f.sent("api/attend/home/getPeopleNearBy").get(0).param("userId"));
        assertEquals("30.25", f.sent("api/attend/home/getPeopleNearBy").get(0).param("latitude"));
        String shown = EntryFixture.shown(around);
        assertTrue(shown, shown.contains("周边的人"));
        // The shown text joins views with |, so each row reads name, post, time, then address.
        assertTrue(shown, shown.contains("王五|巡逻岗|09:30|人民路12号"));
        assertTrue(shown, shown.contains("赵六|值班岗|09:42|解放路3号"));
    }
}
