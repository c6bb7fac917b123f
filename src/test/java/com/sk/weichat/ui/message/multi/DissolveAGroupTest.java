/*
 * Drives the dissolve screen the way a user would and checks what reaches the stub server.
 * GroupFixture answers the dissolution-time read, and AppStart.follow picks up the screen that the
 * launcher started. The test lays the option list out at a fixed 1080x1920 size and compares the
 * drawn pixels of each row's mark to find which option is chosen. It then confirms through the
 * title bar and the dialog, and reads the update request the fixture recorded. Each step depends
 * on the one before it, so the order of calls matters.
 */
package com.sk.weichat.ui.message.multi;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.AppStart;
import com.sk.weichat.R;
import com.sk.weichat.ui.message.GroupFixture;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: dissolve a meeting's group. The screen opens as the meeting detail opens it
 * (launchWithConferenceId); it reads the planned dissolution time, offers "立即解散" first, and
 * after the confirmation the server is told to dissolve the group now. The tapped option's mark
 * looks unlike the others' (drawn as the screen draws it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DissolveAGroupTest {
    /**
     * Gives GroupFixture a fresh data folder for each test; JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        // f is still null if the test fails before the fixture is built, so the check stops a
        // NullPointerException being added to that failure.
        if (f != null) f.stop();
    }

    /**
     * Searches depth first and returns the first visible TextView whose text equals the given text
     * exactly. Matches that are invisible or gone are skipped, and it returns null when nothing
     * matches.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The chosen mark of the list's row at this position, as drawn. */
    private static Bitmap mark(RecyclerView list, int position) {
        // The list is measured and laid out again on every call, so rows re-bound after a click
        // have views and sizes before they are drawn. An unsized mark would give createBitmap a
        // width of zero, which throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // getChildAt counts only the laid-out children, so position names a row among those on
        // screen.
        ImageView check = list.getChildAt(position).findViewById(R.id.iv_check);
        Bitmap drawn = Bitmap.createBitmap(check.getWidth(), check.getHeight(), Bitmap.Config.ARGB_8888);
        // The mark is drawn into a bitmap of its own size, so Bitmap.sameAs compares exactly what
        // the screen would show.
        check.draw(new Canvas(drawn));
        return drawn;
    }

    @Test
    public void dissolveTheMeetingGroupNow() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        // The test expects the dissolutionTime value to come back on the custom row without its
        // seconds, as 2030-01-01 10:00.
        f.answer("ideal-new-org/api/conference/group/dissolutionTime/get",
                "{\"conferenceEndFlag\":false,\"dissolutionTime\":\"2030-01-01 10:00:00\",\"lastDissolutionTime\":\"2030-01-02 10:00:00\"}");

        FragmentActivity meeting = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DissolveGroupActivity.launchWithConferenceId(meeting, "conf-1", 0);
        Activity screen = AppStart.follow(meeting);
        assertTrue(screen instanceof DissolveGroupActivity);
        // Lets the dissolution-time request be answered before its parameters and the rows are
        // checked.
        AppStart.idle(1500);
        assertEquals("conf-1", f.sent("api/conference/group/dissolutionTime/get").get(0).param("conferenceId"));

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        View now = list.getChildAt(0);
        assertEquals("立即解散", ((TextView) now.findViewById(R.id.tv_title)).getText().toString());
        // Rows 0 and 1 both draw the unchosen mark, so row 1 is the reference for "not chosen",
        // while row 3 starts out chosen.
        assertTrue(mark(list, 0).sameAs(mark(list, 1)));
        assertFalse(mark(list, 3).sameAs(mark(list, 1))); // 24小时后, chosen when the screen opens
        now.performClick();
        // One tap moves the choice: row 0 now differs from the reference, and row 3 matches it
        // again.
        assertFalse(mark(list, 0).sameAs(mark(list, 1)));
        assertTrue(mark(list, 3).sameAs(mark(list, 1)));
        // 自定义 with its time on its line, after it
        TextView custom = list.getChildAt(4).findViewById(R.id.tv_title), time = list.getChildAt(4).findViewById(R.id.tv_time);
        assertEquals("自定义", custom.getText().toString());
        assertEquals("2030-01-01 10:00", time.getText().toString());
        // The time starts at or right of the title's right edge, and their vertical spans overlap,
        // so both sit on one line.
        assertTrue(time.getLeft() >= custom.getRight() && time.getTop() < custom.getBottom() && time.getBottom() > custom.getTop());

        // "确定" on the title bar (its right-hand area takes the tap)
        assertTrue(findText(screen.findViewById(R.id.title_view), "确定") != null);
        // The tap goes to the title bar's right-hand layout, not to the 确定 text itself.
        screen.findViewById(R.id.layout_right).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        AppStart.idle(1500);

        StubServer.Request update = f.sent("api/conference/group/dissolutionTime/update").get(0);
        assertEquals("conf-1", update.param("conferenceId"));
        // The tapped 立即解散 row is sent as immediateDissolution=true, with sendFlag=false.
        assertEquals("true", update.param("immediateDissolution"));
        assertEquals("false", update.param("sendFlag"));
        assertTrue(screen.isFinishing());
    }
}
