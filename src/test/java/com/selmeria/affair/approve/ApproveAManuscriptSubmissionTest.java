/*
 * Robolectric tests open the manuscript submission screen by route with a step id, a manuscript id
 * and a business type, each with a canned view answer. They check that the view request uses the
 * manuscript id, that the numeric plate and classification codes are shown as labels, and that
 * approving sends those codes back unchanged with operate 3. With flag 1 a confirmation dialog
 * stands before the approval; with flag 0 the submit button sends at once. The last test checks
 * that back simply closes the screen.
 */
package com.selmeria.affair.approve;

import android.app.Activity;
import android.widget.EditText;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pending item 2090 opens /affair/activity_submission with its manuscriptId; the
 * manuscript with its picture is shown and "同意" sends the approval with plate, classification and
 * picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveAManuscriptSubmissionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void showsTheManuscriptAndApproves() throws Exception {
        // flag 0 means no warning dialog; plate 1 and classification 101 must come back in the
        // approve request as "1" and "101".
        f.answer("ideal-new-journal/api/manuscript/view", "{\"content\":\"http://127.0.0.1:8098/files/gao.docx\","
                + "\"suggestion\":\"\",\"classification\":101,\"plate\":1,\"img\":\"cover.png\","
                + "\"imgUrl\":\"http://127.0.0.1:8098/files/cover.png\",\"fileType\":1,\"isBelow70\":1,\"status\":0,"
                + "\"typeStatus\":0,\"applyUserName\":\"王五\",\"applyPost\":\"一号单位/宣传岗\",\"flag\":0}");

        Activity screen = f.open(f.route("/affair/activity_submission").withString("stepId", "m-step")
                .withInt("manuscriptId", 55).withInt("bizType", 2090));
        // The int extra 55 is sent as the string id "55".
        assertEquals("55", f.sent("api/manuscript/view").get(0).param("id"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("王五"));
        assertTrue(shown, shown.contains("一号单位/宣传岗"));
        // These two labels are not in the answer, so they are what the screen shows for plate 1
        // and classification 101.
        assertTrue(shown, shown.contains("星河设计"));
        assertTrue(shown, shown.contains("业务快讯"));

        ((EditText) screen.findViewById(R.id.et_input_tip)).setText("好稿");
        screen.findViewById(R.id.btn_submit).performClick();
        // Waits until the screen finishes, which follows a successful approval.
        AffairFixture.until(screen::isFinishing);
        StubServer.Request approve = f.sent("api/manuscript/approve").get(0);
        // bizId carries the route's stepId, while imgUrl is copied from the view answer.
        assertEquals("m-step", approve.param("bizId"));
        assertEquals("3", approve.param("operate"));
        assertEquals("1", approve.param("plate"));
        assertEquals("101", approve.param("classification"));
        assertEquals("好稿", approve.param("suggestion"));
        assertEquals("http://127.0.0.1:8098/files/cover.png", approve.param("imgUrl"));
        // ShadowToast.showedToast is true if any toast with exactly this text was shown during the
        // test.
        assertTrue(ShadowToast.showedToast("同意成功！"));
    }

    @Test
    public void approvesPastTheDailyCountWarning() throws Exception {
        // flag 1 with another plate and classification; the dialog's 同意 must be tapped before the
        // request goes out.
        f.answer("ideal-new-journal/api/manuscript/view", "{\"content\":\"http://127.0.0.1:8098/files/gao.docx\","
                + "\"suggestion\":\"\",\"classification\":207,\"plate\":2,\"img\":\"cover.png\","
                + "\"imgUrl\":\"http://127.0.0.1:8098/files/cover.png\",\"fileType\":1,\"isBelow70\":1,\"status\":0,"
                + "\"typeStatus\":0,\"applyUserName\":\"王五\",\"applyPost\":\"一号单位/宣传岗\",\"flag\":1}");

        Activity screen = f.open(f.route("/affair/activity_submission").withString("stepId", "m-step")
                .withInt("manuscriptId", 55).withInt("bizType", 2090));
        assertTrue(AffairFixture.shown(screen), AffairFixture.shown(screen).contains("行业资讯"));

        screen.findViewById(R.id.btn_submit).performClick();
        AffairFixture.clickInDialog("同意");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request approve = f.sent("api/manuscript/approve").get(0);
        assertEquals("3", approve.param("operate"));
        assertEquals("2", approve.param("plate"));
        assertEquals("207", approve.param("classification"));
    }

    @Test
    public void backLeavesTheManuscript() throws Exception {
        // A minimal answer without image or suggestion fields; the screen must still render it.
        f.answer("ideal-new-journal/api/manuscript/view", "{\"content\":\"http://127.0.0.1:8098/files/gao.docx\","
                + "\"classification\":101,\"plate\":1,\"fileType\":1,\"applyUserName\":\"王五\",\"flag\":0}");

        Activity screen = f.open(f.route("/affair/activity_submission").withString("stepId", "m-step")
                .withInt("manuscriptId", 55).withInt("bizType", 2090));
        assertTrue(AffairFixture.shown(screen), AffairFixture.shown(screen).contains("王五"));
        // Back is handled by finishing the screen, which is checked right after the call.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
