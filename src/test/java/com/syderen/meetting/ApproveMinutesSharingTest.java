/*
 * Follows a pending approval item into the minutes-sharing approval screen and approves it. A
 * NeedDealItem with bizType 1500, bizId ap-1 and approveStepType 1 is handed to
 * UpcomingUtils.doUpcoming from a bare AppCompatActivity, which must start
 * MeetingShareDetailActivity. That screen fetches the approval detail by approveId and shows the
 * applicant, the meeting and the share targets. The agree button posts the typed remark to the
 * chairMan endpoint and closes the screen.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.fragment.model.NeedDealItem;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming.UpcomingUtils;
import com.sk.weichat.R;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A pending item of bizType 1500 (approve step 1, the chairman's) opens
 * /meet/meetFileShare with the approval's id; it shows who asks to share which meeting's minutes
 * with whom, and the chairman agrees with an opinion.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveMinutesSharingTest {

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
    public void agreeToShare() throws Exception {
        // The canned detail names one file, no rooms and one user to share with, so the member
        // list should hold a single row, 赵六.
        f.answer("ideal-new-org/api/conference/conferenceAbstract/share/approve/detail", "{\"approveId\":\"ap-1\","
                + "\"conferenceId\":\"m1\",\"conferenceName\":\"项目启动会\",\"conferenceSubject\":\"分工与排期\",\"operateUser\":\"李四\","
                + "\"startTime\":\"2026-12-18 09:00\",\"conferenceAbstract\":[{\"id\":\"f1\",\"name\":\"纪要.docx\",\"size\":2048,"
                + "\"url\":\"http://127.0.0.1:8098/files/jiyao.docx\"}],\"shareRooms\":[],"
                + "\"shareUsers\":[{\"skUserId\":\"10005\",\"userId\":\"u5\",\"userName\":\"赵六\"}]}");

        // A plain activity gives doUpcoming a context to start the approval screen from.
        AppCompatActivity pending = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NeedDealItem item = new NeedDealItem();
        item.setBizType(1500);
        item.setBizId("ap-1");
        // bizParam is itself a JSON string. Its approveStepType of 1 leads to the chairman's step,
        // whose agree button posts to the chairMan endpoint checked below.
        item.setBizParam("{\"approveStepType\":1}");
        Thread.sleep(1100);
        UpcomingUtils.doUpcoming(pending, item);
        Activity screen = f.follow(pending);
        assertTrue(screen instanceof MeetingShareDetailActivity);
        f.settle();

        assertTrue(f.sent("api/conference/conferenceAbstract/share/approve/detail").get(0).query.contains("approveId=ap-1"));
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tv_apply_name)).getText().toString());
        assertEquals("项目启动会", ((TextView) screen.findViewById(R.id.tv_meet_name)).getText().toString());
        RecyclerView users = screen.findViewById(R.id.rv_member);
        // A RecyclerView only has child rows after a layout pass, so the screen is laid out before
        // the first row is read.
        OfficeFixture.laidOut(screen);
        assertEquals("赵六", ((TextView) users.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_remark)).setText("同意分享");
        screen.findViewById(R.id.btn_agree).performClick();
        f.settle();
        String body = f.sent("api/conference/conferenceAbstract/share/approve/chairMan").get(0).body;
        // The body must carry the approval id, the typed opinion and approveResult 1 for agreeing.
        assertTrue(body, body.contains("\"approveId\":\"ap-1\"") && body.contains("同意分享") && body.contains("\"approveResult\":1"));
        assertTrue(screen.isFinishing());
    }
}
