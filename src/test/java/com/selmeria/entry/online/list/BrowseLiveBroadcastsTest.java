/*
 * Two tests cover the live list. The first answers one live and one coming broadcast and opens the
 * list by route. It checks that page 1 is requested and that each item's name, kind and organiser
 * appear, with the view count of one and the start time of the other. The second builds the list,
 * drives it through destroy and waits for its notice request. It then raises the shared notice
 * helper's count and checks that the destroyed list does not show it.
 */
package com.selmeria.entry.online.list;

import android.app.Activity;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The messages "+" menu's live item opens /online/list, which shows the live and coming
 * broadcasts of getLivingAndWaitList (name, kind, organiser; views of a live one, start time of a
 * coming one).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseLiveBroadcastsTest {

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
    public void liveAndComingBroadcastsAreShown() throws Exception {
        f.answer("ideal-new-org/api/webCast/getNoticeNum", "\"0\"");
        // The first record has a view total and no start time, the second a start time and no view
        // total; the texts expected below take 36 from one and the start time from the other.
        f.answer("ideal-new-org/api/webCast/getLivingAndWaitList", "{\"current\":1,\"records\":["
                + "{\"id\":\"w1\",\"webCastId\":\"w1\",\"name\":\"安全生产培训\",\"typeName\":\"培训\",\"status\":0,"
                + "\"totalViewSum\":36,\"organizer\":{\"userId\":\"u9\",\"skUserId\":\"10000109\",\"name\":\"周主任\"}},"
                + "{\"id\":\"w2\",\"webCastId\":\"w2\",\"name\":\"季度总结会\",\"typeName\":\"会议\",\"status\":-1,"
                + "\"applyBeginTime\":\"2026-12-20 09:00\",\"organizer\":{\"userId\":\"u8\",\"skUserId\":\"10000108\",\"name\":\"钱科长\"}}]}");

        Activity list = f.open(f.route("/online/list"));

        // The first load asks for page 1 through currentPage.
        assertEquals("1", f.sent("api/webCast/getLivingAndWaitList").get(0).param("currentPage"));
        String shown = EntryFixture.shown(list);
        for (String text : new String[]{"安全生产培训", "培训", "周主任", "36", "季度总结会", "会议", "钱科长", "2026-12-20 09:00"}) {
            assertTrue(shown, shown.contains(text));
        }
    }

    /** A closed list no longer takes the notice count. */
    @Test
    public void aClosedListTakesNoCount() throws Exception {
        f.answer("ideal-new-org/api/webCast/getNoticeNum", "\"0\"");
        // The activity goes through create, start, resume, pause, stop and destroy at once, so any
        // count listener it added should be gone by the end.
        Activity list = Robolectric.buildActivity(OnlineListActivity.class).setup().pause().stop().destroy().get();
        // Waiting for the notice request and idling lets its answer land first, so only the later
        // notify could put 7 on screen.
        f.waitFor("api/webCast/getNoticeNum");
        AppStart.idle(500);
        // OnlineNotificationHelper is a single shared instance, so notifying it after destroy
        // shows whether the list still listens.
        OnlineNotificationHelper.getInstance().notifyNumChanged(7);
        // No answer carries 7, so finding it could only come from the notify above.
        assertFalse(EntryFixture.texts(list).contains("7"));
    }
}
