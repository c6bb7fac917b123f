package com.selmeria.entry.evaluate;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.common.AppCodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The workbench tile app_0017 (劳动效能评估) opens the subordinates' score history: the
 * first department I manage with its members, the first member's scores of the day; tapping
 * another member shows that member's scores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the start's phone window: the scores scroll up under the month calendar
public class BrowseSubordinatesScoreHistoryTest {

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

    private static String user(String id, String name, int skUserId) {
        return "{\"userId\":\"" + id + "\",\"userName\":\"" + name + "\",\"birthday\":\"\",\"phoneId\":\"\",\"portraitUrl\":\"\","
                + "\"sex\":1,\"skAccessToken\":\"\",\"skUserId\":" + skUserId + ",\"sortStatus\":1}";
    }

    private static String detail(String name, String reason) {
        return "[{\"departmentName\":\"综合部\",\"postName\":\"巡查岗\",\"userName\":\"" + name + "\",\"portraitUrl\":\"\","
                + "\"ifCanAppeal\":false,\"ifCanSure\":false,\"scoreList\":[{\"appealRemark\":\"\",\"departmentName\":\"综合部\","
                + "\"postName\":\"巡查岗\",\"reason\":\"" + reason + "\",\"scoreAppearance\":4,\"scoreEtiquette\":4,"
                + "\"scoreOutlook\":5,\"scoreTask\":3,\"scoreJob\":4,\"scoreTime\":\"2026-12-14 18:00\",\"userName\":\"" + name + "\"}]}]";
    }

    @Test
    public void membersAndTheirScoresAreShown() throws Exception {
        f.answer("ideal-new-attend/api/attend/gradeNew/history/historyDeptUserList", "[{\"departmentId\":\"dep-1\","
                + "\"departmentName\":\"综合部\",\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"userList\":["
                + user("u2", "李四", 10000102) + "," + user("u3", "王五", 10000103) + "]}]");
        f.answer("ideal-new-attend/api/attend/gradeNew/history/historyDeptUserDetail", detail("李四", "巡查记录完整"));

        AppCompatActivity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCodeUtils.INSTANCE.transAppCodeToDo(workbench, "app_0017");
        Activity history = AppStart.follow(workbench);
        AppStart.idle(1500);

        List<StubServer.Request> asked = f.sent("history/historyDeptUserDetail");
        // the opening ask with no member goes out beside the member list's, so it may come in after the first member's
        assertTrue(asked.stream().anyMatch(r -> "dep-1".equals(r.param("departmentId")) && "u2".equals(r.param("subUserId"))));
        String shown = EntryFixture.shown(history);
        for (String text : new String[]{"属员考评历史", "一号单位 - 综合部", "李四", "王五", "李四 - 巡查岗", "巡查记录完整"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // the latest scoring marked 最新 beside its time, its reason under its word
        assertTrue(shown, shown.contains("2026-12-14 18:00|最新") && shown.contains("评语|巡查记录完整"));

        f.answer("ideal-new-attend/api/attend/gradeNew/history/historyDeptUserDetail", detail("王五", "有一次迟到"));
        AppStart.idle(1000);
        AffairFixture.click(history, "王五");
        AppStart.idle(1000);
        asked = f.sent("history/historyDeptUserDetail");
        assertEquals("u3", asked.get(asked.size() - 1).param("subUserId"));
        shown = EntryFixture.shown(history);
        assertTrue(shown, shown.contains("王五 - 巡查岗") && shown.contains("有一次迟到"));

        // the scores in sight under the calendar; its fold and month arrows found by their shapes
        assertTrue(UserTaps.inSight(history, "有一次迟到"));
        UserTaps.tap(history, "@drawable/icon_arrow_up");
        assertTrue(UserTaps.find(history.getWindow().getDecorView(), "@drawable/icon_arrow_down") != null);
        String day = asked.get(asked.size() - 1).param("gradeDate");
        UserTaps.tap(history, "@drawable/ic_month_last");
        AppStart.idle(1000);
        asked = f.sent("history/historyDeptUserDetail");
        assertTrue(asked.get(asked.size() - 1).param("gradeDate").compareTo(day) < 0);
    }
}
