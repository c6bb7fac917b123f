package com.selmeria.entry.evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.TeamTab;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The team tab's 部门考评 on myself (/joint/attend/evaluateDeptNew, type 1) lists the
 * posts I evaluate departments from; picking one shows its cycle and the score rows, its
 * auxiliary data opens as a chart drawn to its scores, and "确定" sends the department's scores with my remark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EvaluateDepartmentsTest {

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
    public void departmentIsScored() throws Exception {
        f.answer("ideal-new-org/api/department/score/set/deptsBySelectPost", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\","
                + "\"userId\":\"u1\",\"userName\":\"张三\",\"children\":[{\"appraisalCycle\":1,\"data\":\"综合部 - 部长\","
                + "\"departmentId\":\"dep-1\",\"departmentName\":\"综合部\",\"departmentType\":1,\"postId\":\"post-5\","
                + "\"postName\":\"部长\",\"sendPostId\":\"post-1\"}]}]");
        f.answer("ideal-new-org/api/endScore/ifDisplayAuxiliaryDetail", "true");
        f.answer("ideal-new-org/api/endScore/getAuxiliaryDetail", "{\"departmentId\":\"dep-1\",\"endScoreDetail\":{"
                + "\"communicationSkills\":4,\"leadership\":5,\"decisiveness\":3,\"solveProblem\":4,\"employeeCare\":5},"
                + "\"suggestionList\":[\"多与属员沟通\"]}");
        f.answer("ideal-new-org/api/department/score/set/getLastScoreDetail", "{\"departmentId\":\"dep-1\",\"departmentName\":\"综合部\","
                + "\"id\":\"\",\"ifDisplay\":false,\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"scoreTime\":\"\",\"suggestion\":\"\","
                + "\"selectSets\":[1,2,3,4,5],\"scoreWay\":1}");

        // A department manager (ifDepartment 1 in his detail).
        Activity main = TeamTab.open(f.data);
        TeamTab.member(main, "张三");
        Activity screen = TeamTab.tap(main, "部门考评");
        assertTrue(f.sent("score/set/deptsBySelectPost").size() >= 1);
        // The title bar keeps the title the screen gives it for its kind.
        assertEquals("部门考评", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(EntryFixture.shown(screen), 1, java.util.Collections.frequency(EntryFixture.texts(screen), "返回"));
        assertTrue(EntryFixture.shown(screen), EntryFixture.shown(screen).contains("团队\n管理"));

        UserTaps.tap(screen, "请选择考评岗位");
        AppStart.idle(300);
        Dialog choose = ShadowDialog.getLatestDialog();
        UserTaps.tap(choose, "@drawable/c2_tree_arrow");   // 一号单位 opens
        AppStart.idle(300);
        UserTaps.tap(choose, "综合部 - 部长");
        UserTaps.tap(choose, "确定");
        f.waitFor("score/set/getLastScoreDetail");

        StubServer.Request last = f.sent("score/set/getLastScoreDetail").get(0);
        assertEquals("dep-1", last.param("departmentId"));
        assertEquals("post-5", last.param("postId"));
        String shown = EntryFixture.shown(screen);
        for (String text : new String[]{"综合部 - 部长", "考评周期   按周考评", "团队\n管理", "精神\n面貌"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // The department's auxiliary data (upward assessments) as a chart, opened by its bars.
        UserTaps.tap(screen, "@drawable/ic_bar_chart");
        Activity chart = AppStart.follow(screen);
        AppStart.idle(1000);
        StubServer.Request aux = f.sent("endScore/getAuxiliaryDetail").get(0);
        assertEquals("dep-1", aux.param("departmentId"));
        assertEquals("1", aux.param("appraisalCycle"));
        String charted = EntryFixture.shown(chart);
        for (String text : new String[]{"辅助信息", "沟通能力", "领导能力", "5分", "1. 多与属员沟通"}) {
            assertTrue(text + " in " + charted, charted.contains(text));
        }
        // The radar is drawn to the scores (out of 5): between 沟通能力 (4) and 领导能力 (5) it fills
        // 0.4 of the radius; between 决策能力 (3) and 解决问题 (4) it stops short of 0.73.
        View radar = chart.findViewById(R.id.view_chart);
        Bitmap picture = Bitmap.createBitmap(radar.getWidth(), radar.getHeight(), Bitmap.Config.ARGB_8888);
        radar.draw(new Canvas(picture));
        assertTrue(filled(picture, radar, -54, 0.4f));
        assertFalse(filled(picture, radar, 90, 0.73f));
        chart.finish();

        screen.findViewById(R.id.rg1_rb5).performClick();
        screen.findViewById(R.id.rg2_rb4).performClick();
        ((EditText) screen.findViewById(R.id.et_remark)).setText("分工清楚，配合顺畅");
        AppStart.idle(1000);
        UserTaps.tap(screen, "确定");
        AffairFixture.clickInDialog("确定");
        f.waitFor("departmentScore/saveScore");

        StubServer.Request saved = f.sent("departmentScore/saveScore").get(0);
        assertEquals("post-1", saved.param("postId"));
        assertEquals("dep-1", saved.param("departmentId"));
        assertEquals("1", saved.param("appraisalCycle"));
        String scores = saved.param("oldScore");
        assertTrue(scores, scores.contains("\"teamManagement\":5") && scores.contains("\"basicFunction\":4")
                && scores.contains("分工清楚，配合顺畅"));
        assertEquals("提交成功", UserTaps.toast());
        assertTrue(screen.isFinishing());
    }

    /**
     * Whether the chart's picture is tinted by the radar's blue area at this fraction of the
     * radius, at this angle (degrees clockwise from the right).
     */
    private static boolean filled(Bitmap picture, View radar, double degrees, float fraction) {
        float radius = Math.min(radar.getWidth(), radar.getHeight()) / 2f
                - 12 * radar.getResources().getDisplayMetrics().scaledDensity * 2.5f;
        double angle = Math.toRadians(degrees);
        int pixel = picture.getPixel((int) (radar.getWidth() / 2f + fraction * radius * Math.cos(angle)),
                (int) (radar.getHeight() / 2f + fraction * radius * Math.sin(angle)));
        return Color.alpha(pixel) > 0 && Color.blue(pixel) - Color.red(pixel) > 40;
    }
}
