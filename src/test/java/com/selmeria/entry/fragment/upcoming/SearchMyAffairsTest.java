/*
 * Starts AffairSearchActivity directly, lets it load three pending items from the stub, and checks
 * that all three titles show. Typing a keyword into the search box narrows the visible list after
 * a short idle. The test then taps the 勤务 tab and checks that its radio button is the checked one.
 */
package com.selmeria.entry.fragment.upcoming;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The affair search lists my pending items on four tabs (事务, 任务, 勤务, 其他) and
 * narrows them to a keyword as it is typed; a tab shows its items.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMyAffairsTest {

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
    public void searchPendingItems() throws Exception {
        // Each item has a distinct title, so a keyword matching one title can be checked against
        // the other two. Two items have type 2 and one has type 1.
        f.answer("ideal-new-common/api/pending/find", "["
                + "{\"id\":\"n1\",\"bizType\":294,\"type\":2,\"msgTitle\":\"文件传阅审批\",\"sendOrgName\":\"一号单位\",\"sendUserName\":\"王五\",\"updateTime\":\"2026-01-05 10:00:00\"},"
                + "{\"id\":\"n2\",\"bizType\":280,\"type\":2,\"msgTitle\":\"经济合同审批\",\"sendOrgName\":\"一号单位\",\"sendUserName\":\"赵六\",\"updateTime\":\"2026-01-05 11:00:00\"},"
                + "{\"id\":\"n3\",\"bizType\":100,\"type\":1,\"msgTitle\":\"排班审批\",\"sendOrgName\":\"一号单位\",\"sendUserName\":\"孙七\",\"updateTime\":\"2026-01-05 12:00:00\"}]");

        // setup runs the activity through create, start and resume, which triggers the first load
        // awaited next.
        Activity screen = Robolectric.buildActivity(AffairSearchActivity.class).setup().get();
        f.waitFor("api/pending/find");
        String shown = EntryFixture.shown(screen);
        assertTrue(shown, shown.contains("文件传阅审批") && shown.contains("经济合同审批") && shown.contains("排班审批"));

        ((EditText) UserTaps.find(screen.getWindow().getDecorView(), "请输入关键字")).setText("合同");
        // The idle lets any delayed filtering run before the text is read again.
        AppStart.idle(300);
        shown = EntryFixture.shown(screen);
        assertTrue(shown, shown.contains("经济合同审批"));
        // Both other titles must be gone, so a filter that only highlights matches without hiding
        // the rest would fail here.
        assertFalse(shown, shown.contains("文件传阅审批") || shown.contains("排班审批"));

        UserTaps.tap(screen, "勤务");
        View tab = UserTaps.find(screen.getWindow().getDecorView(), "勤务");
        // The tab is a RadioButton, and its checked state is how the selected tab is observed.
        assertTrue(((RadioButton) tab).isChecked());
    }
}
