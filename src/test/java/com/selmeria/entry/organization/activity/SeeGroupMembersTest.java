/*
 * Starts OrgListInfoActivity through jumpToOrgListActivity from a bare activity for room room-3.
 * The member request is answered with three members out of pinyin order. The test checks the
 * request, the sorted order and the first letter header. It then taps "搜索", follows the member
 * search screen, and checks that each bar item has been laid out and lies fully above the results
 * list.
 */
package com.selmeria.entry.organization.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.gwy.R;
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
 * A group of the organisation page opens OrgListInfoActivity (jumpToOrgListActivity),
 * which lists the group's members sorted by the pinyin of their names under letter headers.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeGroupMembersTest {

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

    /**
     * Returns the view's top in window coordinates, taking only y from getLocationInWindow. Unlike
     * getTop, this can be compared across views with different parents.
     */
    private static int at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[1];
    }

    @Test
    public void seeGroupMembers() throws Exception {
        // The members arrive out of order, so any ordering on screen must come from sorting. By
        // pinyin they sort as L, W, Z, so the L name comes first and the Z name last.
        f.answer("ideal-new-imapi/api/getMember", "["
                + "{\"gwyUserId\":\"u5\",\"nickname\":\"王五\",\"phone\":\"13800000005\",\"skUserId\":10005,\"sex\":1},"
                + "{\"gwyUserId\":\"u4\",\"nickname\":\"李四\",\"phone\":\"13800000004\",\"skUserId\":10004,\"sex\":1},"
                + "{\"gwyUserId\":\"u1\",\"nickname\":\"张三\",\"phone\":\"13800000001\",\"skUserId\":10001,\"sex\":1}]");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OrgListInfoActivity.jumpToOrgListActivity(home, "安保部", 1003, "room-3", false);
        Activity screen = f.follow(home);
        assertTrue(screen instanceof OrgListInfoActivity);
        f.settle();

        String body = f.sent("ideal-new-imapi/api/getMember").get(0).body;
        assertTrue(body, body.contains("room-3") && body.contains("im-token"));
        RecyclerView list = screen.findViewById(R.id.rv_org_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Three members give three adapter items, so the letter headers are parts of the rows, not
        // items of their own.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The header text is the letter followed by one space.
        assertEquals("L ", ((TextView) list.getChildAt(0).findViewById(R.id.tv_py)).getText().toString());
        // Child 2 is the third row, which holds the name sorted last under Z.
        assertEquals("张三", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());

        // 搜索 opens the member search: its bar (返回, 群成员, the field and 取消) stands above the results
        com.selmeria.entry.UserTaps.tap(screen, "搜索");
        Activity search = f.follow(screen);
        View results = search.findViewById(R.id.rv_search_list);
        for (String top : new String[]{"返回", "群成员", "请输入", "取消"}) {
            View shown = com.selmeria.entry.UserTaps.find(search.getWindow().getDecorView(), top);
            // getBottom above 0 shows the view has been laid out. For a view at window top 100
            // with height 48 and results starting at 160, the check is 148 ≤ 160, which passes.
            assertTrue(top, shown.getBottom() > 0 && shown.getHeight() + at(shown) <= at(results));
        }
    }
}
