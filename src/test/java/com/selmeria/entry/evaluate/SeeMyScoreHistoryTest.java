/*
 * Checks the personal score history screen under Robolectric in a small phone window. With stubbed
 * identity and score-detail replies, it opens the screen on a date and checks that the requests
 * carry that date and the post. It then checks text, layout positions and calendar controls before
 * confirming and then appealing the score. The identity reply provides post-2, which each later
 * request is expected to carry. At the end it opens the older record screen with its own stubbed
 * reply, and findEdit locates the appeal dialog's text field by walking its views.
 */
package com.selmeria.entry.evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The score card of a chat opens my score history on its day (/joint/attend/evaluateHistoryNew
 * with the date); it shows the post that was scored and the scores with the leader's remark;
 * "确认评分" confirms the score, and "申诉" sends an appeal with its reason and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the start's phone window: the scores scroll up under the month calendar
public class SeeMyScoreHistoryTest {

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
    public void scoreIsShownConfirmedAndAppealed() throws Exception {
        // One scoring record is used three times: once in the identity reply and twice in the
        // detail reply. The first copy in the detail reply has scoreJob raised to 5, so the two
        // scorings differ.
        String score = "{\"appealRemark\":\"\",\"departmentName\":\"综合部\",\"postName\":\"巡查岗\",\"reason\":\"着装规范，巡查记录完整\","
                + "\"scoreAppearance\":4,\"scoreEtiquette\":3,\"scoreOutlook\":5,\"scoreTask\":4,\"scoreJob\":4,"
                + "\"scoreTime\":\"2026-12-14 18:00\",\"userName\":\"张三\"}";
        f.answer("ideal-new-org/api/org/attend/myIdentitys", "[{\"departmentId\":\"dep-1\",\"departmentName\":\"综合部\","
                + "\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"postId\":\"post-2\",\"postName\":\"巡查岗\",\"userId\":\"u1\","
                + "\"userName\":\"张三\",\"evaluationScoreDetailDTOS\":[" + score + "]}]");
        // ifCanAppeal and ifCanSure are both true, so both 确认评分 and 申诉 are offered.
        f.answer("ideal-new-attend/api/attend/gradeNew/evaluationScore/detail",
                "{\"ifCanAppeal\":true,\"ifCanSure\":true,\"scoreList\":[" + score.replace("\"scoreJob\":4", "\"scoreJob\":5") + "," + score + "]}");

        Activity history = f.open(f.route("/joint/attend/evaluateHistoryNew").withString("date", "2026-12-14"));

        assertEquals("2026-12-14", f.sent("attend/myIdentitys").get(0).param("date"));
        StubServer.Request detail = f.sent("evaluationScore/detail").get(0);
        assertEquals("post-2", detail.param("postId"));
        assertEquals("2026-12-14", detail.param("gradeDate"));
        String shown = EntryFixture.shown(history);
        // 优      秀 must match with its inner spaces exactly as written.
        for (String text : new String[]{"评分历史", "张三", "巡查岗", "精神面貌", "优      秀", "着装规范，巡查记录完整", "确认评分", "申诉"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // the reason under its word, the five scores one under another
        assertTrue(shown, shown.contains("评语|着装规范，巡查记录完整"));
        // getLocationInWindow fills index 0 with x and index 1 with y.
        int[] first = new int[2], second = new int[2];
        UserTaps.find(history.getWindow().getDecorView(), "精神面貌").getLocationInWindow(first);
        UserTaps.find(history.getWindow().getDecorView(), "商务礼仪").getLocationInWindow(second);
        // A larger y for 商务礼仪 means the score rows stack vertically rather than side by side.
        assertTrue(second[1] > first[1]);
        int[] word = new int[2]; // and each score's word in its row
        UserTaps.find(history.getWindow().getDecorView(), "优      秀").getLocationInWindow(word);
        // The word lies above the next row and to the right of its label, so it shares the first
        // row.
        assertTrue(word[1] < second[1] && word[0] > first[0]);

        // both scorings under the calendar, 有变化 whole; the calendar's fold and month arrows by their shapes
        assertTrue(UserTaps.inSight(history, "第一次"));
        TextView tag = (TextView) UserTaps.find(history.getWindow().getDecorView(), "有变化");
        // One line and a width at least the measured text width mean the tag is neither wrapped
        // nor clipped.
        assertTrue(tag.getLineCount() == 1 && tag.getWidth() >= tag.getPaint().measureText("有变化"));
        // These buttons carry no text, so they are found by their drawable names.
        UserTaps.tap(history, "@drawable/icon_arrow_up");
        UserTaps.tap(history, "@drawable/icon_arrow_down");
        UserTaps.tap(history, "@drawable/ic_month_next");
        // One month past December 2026 is January 2027, so the heading must show 2027年.
        assertTrue(EntryFixture.shown(history).contains("2027年"));
        // Stepping back returns to December before the score actions run.
        UserTaps.tap(history, "@drawable/ic_month_last");
        AppStart.idle(1000);

        AffairFixture.click(history, "确认评分");
        f.waitFor("gradeNew/scoreSure");
        StubServer.Request sure = f.sent("gradeNew/scoreSure").get(0);
        assertEquals("post-2", sure.param("postId"));
        assertEquals("2026-12-14", sure.param("date"));
        assertEquals("评分确认成功", UserTaps.toast());

        // Lets the confirm finish before the appeal is opened.
        AppStart.idle(1000);
        AffairFixture.click(history, "申诉");
        Dialog appeal = ShadowDialog.getLatestDialog();
        assertNotNull("the appeal dialog opens", appeal);
        // The field is found as the first EditText in the dialog's view tree.
        EditText reason = findEdit(appeal.getWindow().getDecorView());
        assertNotNull(reason);
        reason.setText("当天在外巡查，记录已补交");
        AffairFixture.clickInDialog("提交");
        f.waitFor("evaluationScore/appeal");
        StubServer.Request sent = f.sent("evaluationScore/appeal").get(0);
        assertEquals("当天在外巡查，记录已补交", sent.param("remark"));
        assertEquals("post-2", sent.param("postId"));
        assertEquals("2026-12-14", sent.param("date"));
        assertEquals("申诉提交成功", UserTaps.toast());
        // The page must finish after the appeal succeeds.
        assertTrue(history.isFinishing());

        // the older record (评分记录): a score reads its kind, post and score first
        f.answer("ideal-new-attend/api/attend/gradeNew/historyApp/myHistory", "[{\"num\":1,\"postId\":\"post-2\",\"postName\":\"巡查岗\","
                + "\"userName\":\"张三\",\"scheduleList\":[{\"actualMinute\":480,\"endTime\":\"18:00\",\"postName\":\"巡查岗\",\"reason\":\"按时到岗\","
                + "\"score\":5,\"scoreTime\":\"2026-12-14 18:30:00\",\"startTime\":\"09:00\",\"type\":1,\"userName\":\"张三\"}]}]");
        // The older record screen is opened with type 3 and the date. Its row joins kind, post and
        // score, so a score of 5 reads 5分 after 出勤 and 巡查岗.
        String record = EntryFixture.shown(f.open(f.route("/joint/attend/evaluateHistory").withInt("type", 3).withString("date", "2026-12-14")));
        assertTrue(record, record.contains("出勤|巡查岗|5分"));
    }

    /**
     * Searches depth-first in child order. It returns the view itself if it is an EditText,
     * otherwise the first match among its descendants, and null when there is none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
