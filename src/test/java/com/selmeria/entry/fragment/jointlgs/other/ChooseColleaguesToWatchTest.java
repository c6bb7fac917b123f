/*
 * Picks a colleague to watch from the organisation tree under Robolectric. A stubbed home/getAll
 * reply gives one department with two people and one colleague already set, and the screen is
 * reached from the team tab. The home/set request must add only the new pick and remove nobody.
 */
package com.selmeria.entry.fragment.jointlgs.other;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.TeamTab;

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
 * "查看其他同事" of the team map opens /joint/other, the organisation tree of home/getAll
 * with the colleagues already watched counted; a colleague picked in a department is added by
 * "提交" (home/set).
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseColleaguesToWatchTest {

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
    public void pickedColleagueIsAdded() throws Exception {
        // setList holds u9, who is already watched, so the count starts at 1.
        f.answer("ideal-new-org/api/org/home/getAll", "{\"subList\":[{\"id\":\"dep-1\",\"name\":\"综合部\",\"type\":2,\"children\":["
                + "{\"id\":\"u7\",\"name\":\"王五\",\"type\":1},{\"id\":\"u8\",\"name\":\"赵六\",\"type\":1}]}],"
                + "\"setList\":[{\"userId\":\"u9\",\"userName\":\"周主任\",\"checkStatus\":2}]}");

        Activity other = TeamTab.tap(TeamTab.open(f.data), "查看其他同事");
        String shown = EntryFixture.shown(other);
        for (String text : new String[]{"查看其他同事", "全部", "综合部", "已选择：(1人)"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // Opening the department lists its people. Picking 王五 raises the count from 1 to 2, while
        // 赵六 stays unpicked.
        AffairFixture.click(other, "综合部");
        AppStart.idle(300);
        AffairFixture.click(other, "王五");
        AppStart.idle(300);
        shown = EntryFixture.shown(other);
        for (String text : new String[]{"王五", "赵六", "已选择：(2人)"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        AffairFixture.click(other, "提交");
        f.waitFor("api/org/home/set");

        StubServer.Request set = f.sent("api/org/home/set").get(0);
        // Spaces are stripped so the check holds however the array is spaced. Only u7 is new; u9,
        // already set, is not sent again.
        assertEquals("[\"u7\"]", set.jsonMembers().get("addList").replace(" ", ""));
        // Nothing was unpicked, so delList must be empty.
        assertEquals("[]", set.jsonMembers().get("delList").replace(" ", ""));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The screen must close after the save succeeds.
        assertTrue(other.isFinishing());
    }
}
