/*
 * Gives the stub server one getUserApplication answer built from a shared JSON template. It then
 * opens the function centre by route. It checks that the corner-mark request was made and that the
 * section, group and app names appear. The data places one app in my apps and in its group, one
 * only in a group, and one in the recent list and in another group.
 */
package com.selmeria.entry.func;

import android.app.Activity;

import com.selmeria.entry.EntryFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The "more" tile of the workbench opens /application/functionCenter, which shows my
 * apps, the recently used ones and then the application groups of getUserApplication.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFunctionCentreTest {

    /**
     * Template for one application entry, filled in order with code, id, name, type id and type
     * name. An app's type id and name should match those of the group it is listed under.
     */
    private static final String APP = "{\"applicationCode\":\"%s\",\"applicationId\":%d,\"applicationName\":\"%s\","
            + "\"applicationTypeId\":%d,\"applicationTypeIndex\":0,\"applicationTypeName\":\"%s\",\"applicationUrl\":\"\",\"hidden\":false}";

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
    public void groupsAndAppsAreShown() throws Exception {
        // The same leave entry appears in my apps and in group 1, so 请假 is found whichever list
        // draws it.
        String leave = String.format(APP, "app_0002", 2, "请假", 1, "勤务");
        String footprint = String.format(APP, "app_0007", 7, "足迹", 1, "勤务");
        // The vote entry sits in the recent list and in group 2.
        String votes = String.format(APP, "app_0031", 31, "投票", 2, "党群");
        f.answer("ideal-new-user/api/user/layoutApplication/getUserApplication", "{\"myApplicationList\":[" + leave + "],"
                + "\"myHistoryList\":[" + votes + "],\"applicationTypeList\":[{\"applicationTypeId\":1,\"applicationTypeName\":\"勤务\","
                + "\"baseLayoutApplicationUserList\":[" + leave + "," + footprint + "]},{\"applicationTypeId\":2,"
                + "\"applicationTypeName\":\"党群\",\"baseLayoutApplicationUserList\":[" + votes + "]}]}");

        Activity centre = f.open(f.route("/application/functionCenter"));

        // The centre also asks for corner marks when it opens, and no answer is registered for
        // that path; the check only needs at least one such request.
        assertTrue(f.sent("api/org/voteConferenceRtc/getCornerMarkInfo").size() >= 1);
        String shown = EntryFixture.shown(centre);
        // 足迹 appears only in group 1, so finding it shows that group members are drawn, not just
        // my apps and recent ones.
        for (String text : new String[]{"我的应用", "请假", "最近使用", "投票", "勤务", "足迹"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }
}
