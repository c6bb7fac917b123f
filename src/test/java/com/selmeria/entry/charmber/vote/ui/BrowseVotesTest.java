/*
 * Checks that the vote list, opened by its route, requests getVoteList and shows each returned
 * vote: its title, its launcher, a state word, a time rewritten as month 月 day 日 hour:minute, and
 * voteNum as N人参与. Each test builds a fresh fixture over a temporary data folder and stops it
 * afterwards. The canned answer is set before the screen opens, and the request is checked
 * straight after opening.
 */
package com.selmeria.entry.charmber.vote.ui;

import android.app.Activity;

import com.selmeria.entry.EntryFixture;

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
 * The votes tile (app_0031) opens /vote/vote_main, which lists getVoteList: title,
 * launcher, state and, for finished ones, how many took part.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseVotesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        // A new folder per test keeps one test's stored data out of the next.
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void votesAreListedWithTheirState() throws Exception {
        f.answer("ideal-new-org/api/org/voteInfo/getVoteList", "[{\"voteId\":\"v1\",\"title\":\"年度先进评选\","
                + "\"launchUserName\":\"工会\",\"status\":2,\"startTime\":\"2026-12-01 08:00:00\",\"endTime\":\"2026-12-10 18:00:00\","
                + "\"voteNum\":12,\"description\":\"\",\"orgId\":\"org-1\",\"playbillName\":\"\",\"playbillUrl\":\"\",\"roomName\":\"\"},"
                + "{\"voteId\":\"v2\",\"title\":\"食堂菜品调查\",\"launchUserName\":\"后勤处\",\"status\":3,"
                + "\"startTime\":\"2026-11-01 08:00:00\",\"endTime\":\"2026-11-05 18:00:00\",\"voteNum\":40,"
                + "\"description\":\"\",\"orgId\":\"org-1\",\"playbillName\":\"\",\"playbillUrl\":\"\",\"roomName\":\"\"}]");

        Activity votes = f.open(f.route("/vote/vote_main"));

        // At least one request is required, so an extra fetch of the list does not fail the test.
        assertTrue(f.sent("api/org/voteInfo/getVoteList").size() >= 1);
        String shown = EntryFixture.shown(votes);
        // The running vote (status 2) is expected with its end time and the ended one (status 3)
        // with its start time; voteNum 12 and 40 become 12人参与 and 40人参与.
        for (String text : new String[]{"年度先进评选", "工会", "已投票", "12月10日 18:00", "12人参与",
                "食堂菜品调查", "后勤处", "已结束", "11月01日 08:00", "40人参与"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // one bar, the screen's own: one 返回
        assertEquals(shown, 1, java.util.Collections.frequency(EntryFixture.texts(votes), "返回"));
    }
}
