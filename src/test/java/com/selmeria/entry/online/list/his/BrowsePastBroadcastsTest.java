/*
 * Checks that the history icon on the live list opens a screen showing each kind's heading with
 * its broadcasts' names, organizers and view counts. The test opens the list, taps the icon,
 * follows the screen that starts, waits for the history request and then reads all shown text. A
 * fresh fixture is built in a temporary folder before each test and stopped after it, so its
 * canned answers last for that test only.
 */
package com.selmeria.entry.online.list.his;

import android.app.Activity;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * The history icon of the live list opens /online/list/his, which shows the past
 * broadcasts of getHistoryForType under a heading per kind.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsePastBroadcastsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        // A tall phone, so that every row of the grid is laid out.
        RuntimeEnvironment.setQualifiers("+h3000dp");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void pastBroadcastsAreShownByKind() throws Exception {
        f.answer("ideal-new-org/api/webCast/getNoticeNum", "\"0\"");
        // Two groups, kind 0 and kind 3, each with one broadcast. Their view counts, 52 and 17,
        // are matched below as plain text.
        f.answer("ideal-new-org/api/webCast/getHistoryForType", "[{\"type\":0,\"typeName\":\"行政\",\"webCastHistoryList\":["
                + "{\"id\":\"w5\",\"name\":\"年终述职\",\"typeName\":\"行政\",\"status\":1,\"totalViewSum\":52,"
                + "\"organizer\":{\"userId\":\"u9\",\"skUserId\":\"10000109\",\"name\":\"周主任\"}}]},"
                + "{\"type\":3,\"typeName\":\"生活艺术\",\"webCastHistoryList\":["
                + "{\"id\":\"w6\",\"name\":\"书法入门\",\"typeName\":\"生活艺术\",\"status\":1,\"totalViewSum\":17,"
                + "\"organizer\":{\"userId\":\"u8\",\"skUserId\":\"10000108\",\"name\":\"钱科长\"}}]}]");
        Activity list = f.open(f.route("/online/list"));

        UserTaps.tap(list, "@drawable/attend_ic_history");
        Activity history = AppStart.follow(list);
        // Waiting for the history request keeps the text check from running before that answer has
        // been applied to the screen.
        f.waitFor("api/webCast/getHistoryForType");

        String shown = EntryFixture.shown(history);
        // Each string is checked with contains, so the order on screen is not tested. A failure
        // message names the missing string followed by the whole shown text.
        for (String text : new String[]{"历史直播", "行政", "年终述职", "周主任", "52", "生活艺术", "书法入门", "钱科长", "17"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }
}
