/*
 * Follows a score appeal from the pending list to the server under Robolectric. The stubbed
 * pending item carries the sender, the post and a gradeDate inside its bizParam string, and the
 * scoring screen must turn these into its info request. The stubbed info reply supplies the
 * earlier scores and the appeal remark. After 同意 the score rows appear, one option is changed, and
 * the save request is checked for the new value and the appeal status.
 */
package com.selmeria.entry.evaluate;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.gwy.R;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A subordinate's appeal against a score comes in as a pending item (bizType 123); tapping
 * it in the pending list opens the scoring screen on that day and post with the appeal's remark,
 * "同意" opens the scores, and "提交" sends the changed score.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreASubordinateTest {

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
    public void appealedScoreIsChangedFromThePendingItem() throws Exception {
        // bizParam is a JSON string nested inside the JSON, hence the escaped quotes. Its
        // gradeDate is where the info request's day comes from.
        f.answer("ideal-new-common/api/pending/find", "[{\"id\":\"p7\",\"bizType\":123,\"type\":2,\"msgTitle\":\"李四对考评提出申诉\","
                + "\"sendUserId\":\"u2\",\"sendUserName\":\"李四\",\"sendPostId\":\"post-9\",\"sendPostName\":\"巡查岗\","
                + "\"bizParam\":\"{\\\"gradeDate\\\":\\\"2026-12-14\\\"}\","
                + "\"createTime\":\"2026-12-15 09:00:00\",\"updateTime\":\"2026-12-15 09:00:00\"}]");
        // scoreOutlook starts at 2, so the change to 4 made below shows up in the save request.
        f.answer("ideal-new-attend/api/attend/gradeNew/evaluationScore/info", "{\"appealRemark\":\"当天按时到岗，请复核\","
                + "\"departmentName\":\"综合部\",\"portraitUrl\":\"\",\"postName\":\"巡查岗\",\"reason\":\"迟到\",\"scoreOutlook\":2,"
                + "\"scoreEtiquette\":3,\"scoreJob\":3,\"scoreAppearance\":3,\"scoreTask\":3,\"scoreTime\":\"2026-12-14\","
                + "\"userName\":\"李四\",\"isSure\":0,\"assessmentMode\":1,\"assessmentOption\":[1,2,3,4,5]}");

        Activity pending = f.open(f.route("/affairs/activity_need_deal_list").withString("back_title", "消息"));
        AffairFixture.click(pending, "李四对考评提出申诉");
        // AppStart.follow gives the screen that the pending list started; null means the tap
        // opened nothing.
        Activity score = AppStart.follow(pending);
        assertNotNull("the scoring screen opens", score);
        AppStart.idle(1500);

        // The post, user and day of the info request must all come from the pending item: post-9,
        // u2 and bizParam's 2026-12-14.
        StubServer.Request info = f.sent("evaluationScore/info").get(0);
        assertEquals("post-9", info.param("postId"));
        assertEquals("u2", info.param("subUserId"));
        assertEquals("2026-12-14", info.param("gradeDate"));
        String shown = EntryFixture.shown(score);
        for (String text : new String[]{"考评", "李四", "巡查岗", "2026-12-14", "当天按时到岗，请复核", "同意", "驳回"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        AffairFixture.click(score, "同意");
        shown = EntryFixture.shown(score);
        // The label is split across two lines on screen, so the check includes the newline.
        assertTrue(shown, shown.contains("精神\n面貌") && shown.contains("提交"));
        // The rg1_rb4 option is expected to make scoreOutlook 4, the value checked in the save
        // request.
        score.findViewById(R.id.rg1_rb4).performClick();
        AffairFixture.click(score, "提交");
        // Submitting first asks for confirmation in a dialog. Without 确定 no save is sent, and the
        // wait below would find nothing.
        AffairFixture.clickInDialog("确定");
        f.waitFor("evaluationScore/saveScore");

        StubServer.Request sent = f.sent("evaluationScore/saveScore").get(0);
        assertEquals("post-9", sent.param("postId"));
        assertEquals("u2", sent.param("subUserId"));
        assertEquals("2026-12-14", sent.param("date"));
        assertEquals("4", sent.param("scoreOutlook"));
        // On the 同意 path the expected appealStatus is 1.
        assertEquals("1", sent.param("appealStatus"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The screen must close itself after a successful save.
        assertTrue(score.isFinishing());
    }
}
