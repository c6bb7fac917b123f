/*
 * Opens meeting details through the router and checks what the detail screen shows and what it
 * sends. The first test gives different people as organiser, chairman and recorder. It checks the
 * id in the detail query, the title, the topic, three labelled rows, that the status badge's text
 * colour differs from its fill, and a read-status report. The second test gives a meeting with
 * duration 0 and no host, chairman, recorder or topic. The screen must still show the title and
 * send exactly one read-status report.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A meeting of the lists opens /meet/meetDetail with its id; the detail shows the
 * meeting with its duration, chairman and recorder, its status badge in words that stand out from
 * the badge, and tells the server it was read.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewMeetingDetailsTest {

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
    public void viewMeetingDetails() throws Exception {
        String person = "{\"name\":\"李四\",\"userId\":\"u4\",\"skUserId\":\"10004\"}";
        // The chairman and recorder differ from the host, so a row check cannot pass on the host's
        // name.
        String chair = "{\"name\":\"王五\",\"userId\":\"u5\",\"skUserId\":\"10005\"}";
        String clerk = "{\"name\":\"赵六\",\"userId\":\"u6\",\"skUserId\":\"10006\"}";
        f.answer("ideal-new-org/api/conference/detail", "{\"id\":\"m1\",\"name\":\"项目启动会\",\"topic\":\"分工与排期\","
                + "\"conferenceType\":\"工作会议\",\"duration\":1,\"status\":2,\"statusSpecial\":1,\"conferenceForm\":1,\"startTime\":\"2026-12-18 09:00\","
                + "\"endTime\":\"10:00\",\"ifNextDay\":false,\"host\":" + person + ",\"organizer\":" + person + ",\"chairMan\":" + chair + ","
                + "\"chronicler\":" + clerk + ",\"mustMember\":[" + person + "],\"confirmMember\":[],\"denyMember\":[],"
                + "\"unConfirmMember\":[" + person + "],\"unViewMember\":[],\"leaveMember\":[],\"material\":[],\"conferenceAbstract\":[],\"conferenceAbstractCheck\":false}");

        ARouter.getInstance().build("/meet/meetDetail").withString("data", "m1").navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof MeetingDetailActivity);
        f.settle();

        // The detail request carries id=m1 in its query, the id given to the router as data.
        assertTrue(f.sent("api/conference/detail").get(0).query.contains("id=m1"));
        assertEquals("项目启动会", ((TextView) screen.findViewById(R.id.tv_meet_title)).getText().toString());
        assertEquals("分工与排期", ((TextView) screen.findViewById(R.id.tv_meet_topic)).getText().toString());
        // each row reads its label and its value: the duration code 1 is an hour
        View page = screen.getWindow().getDecorView();
        for (String[] row : new String[][]{{"预计时长", "1小时"}, {"主席", "王五"}, {"记录人", "赵六"}}) {
            View value = UserTaps.find(page, row[1]);
            // The value's view and the label's view must share a parent, which ties each value to
            // its own label and not to the same text elsewhere on the page.
            assertTrue(row[0], value != null && value.getParent() == UserTaps.find(page, row[0]).getParent());
        }
        // The badge is found by its text, and the cast requires its background to be a
        // GradientDrawable. The text colour must differ from the fill colour so the words stay
        // readable.
        TextView badge = (TextView) UserTaps.find(screen.getWindow().getDecorView(), "待确认");
        assertNotEquals(badge.getCurrentTextColor(), ((GradientDrawable) badge.getBackground()).getColor().getDefaultColor());
        String read = f.sent("api/conference/setReadStatus").get(0).body;
        assertTrue(read, read.contains("m1"));
    }

    @Test
    public void viewAnOfflineMeetingWithoutHost() throws Exception {
        String person = "{\"name\":\"李四\",\"userId\":\"u4\",\"skUserId\":\"10004\"}";
        f.answer("ideal-new-org/api/conference/detail", "{\"id\":\"m2\",\"name\":\"库房例会\",\"conferenceType\":\"工作会议\","
                + "\"duration\":0,\"status\":4,\"conferenceForm\":0,\"showEnterConference\":true,\"startTime\":\"2026-12-18 09:00\","
                + "\"endTime\":\"09:30\",\"ifNextDay\":false,\"organizer\":" + person + ",\"mustMember\":[" + person + "],"
                + "\"confirmMember\":[],\"denyMember\":[],\"unConfirmMember\":[],\"unViewMember\":[],\"leaveMember\":[],"
                + "\"material\":[],\"conferenceAbstract\":[],\"conferenceAbstractCheck\":false}");

        ARouter.getInstance().build("/meet/meetDetail").withString("data", "m2").navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        f.settle();

        assertEquals("库房例会", ((TextView) screen.findViewById(R.id.tv_meet_title)).getText().toString());
        // A size of exactly 1 requires a single report, even for a meeting with no host, chairman
        // or recorder.
        assertEquals(1, f.sent("api/conference/setReadStatus").size());
    }
}
