/*
 * Checks the meeting list twice in one test: first with an empty answer, where the screen shows
 * 暂无数据, then with one notice whose row shows the meeting name and host and whose 同意参加 button sends
 * a confirm request naming the meeting. Each pass writes the conferenceMsgList answer before
 * building a fresh activity, so each screen's request gets that pass's answer. The fixture's
 * server records the confirm request, and its body is checked after settle.
 */
package com.syderen.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.UserTaps;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The old "my meetings" list (MyMettingListActivity) says 暂无数据 while there is no
 * notice, else shows meeting notices; the user agrees to attend a meeting not yet answered.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerMeetingInvitationsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void agreeToAttend() throws Exception {
        f.answer("ideal-new-org/api/conference/list/conferenceMsgList", "{\"current\":1,\"records\":[]}");
        Activity none = OfficeFixture.laidOut(Robolectric.buildActivity(MyMettingListActivity.class).setup().get());
        f.settle();
        // The screen is laid out again after settle, since the empty text arrives with the answer,
        // after the first layout.
        assertTrue(UserTaps.inSight(OfficeFixture.laidOut(none), "暂无数据"));

        // Overwrites the same answer file, so the second screen gets one record, the one the row
        // asserts below expect to offer 同意参加.
        f.answer("ideal-new-org/api/conference/list/conferenceMsgList", "{\"current\":1,\"records\":[{\"id\":\"c1\","
                + "\"msgTitle\":\"会议邀请\",\"name\":\"安全例会\",\"createTime\":\"2026-12-15 10:00\",\"startTime\":\"2026-12-18 09:00\","
                + "\"status\":0,\"msgStatus\":0,\"msgType\":1,\"organizer\":{\"name\":\"李四\"},\"host\":{\"name\":\"王五\"}}]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMettingListActivity.class);
        Activity screen = OfficeFixture.laidOut(Robolectric.buildActivity(MyMettingListActivity.class, intent).setup().get());
        f.settle();

        // The pull-to-refresh wrapper holds the actual ListView; measuring and laying it out at
        // full-screen size turns its rows into children, and the first row sits after any header
        // views.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("安全例会", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The host line puts 主持人： before the name from host, not from organizer.
        assertEquals("主持人：王五", ((TextView) row.findViewById(R.id.tv_name2)).getText().toString());
        TextView agree = row.findViewById(R.id.tv_btn_submit);
        assertEquals("同意参加", agree.getText().toString());
        agree.performClick();
        f.settle();

        // get(0) throws if the click sent no confirm request, so the test also fails when nothing
        // was sent.
        String body = f.sent("api/conference/confirm").get(0).body;
        assertTrue(body, body.contains("c1"));
    }
}
