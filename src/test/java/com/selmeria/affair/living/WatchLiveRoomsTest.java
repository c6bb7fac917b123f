/*
 * Drives the workbench tile, the live-room list, its history list with search and filter, and a
 * recording page with its rating dialog, all under Robolectric with native graphics and a fixture
 * that serves canned JSON for request paths. The main test answers each screen before the tap that
 * opens it, and follows each started activity from the previous one. Further tests open the
 * history screen directly to check the filter dialog when the screen is held sideways, after a
 * reset and across a recreate. Two more build the workbench fragment inside a bare activity. The
 * helpers read icon bitmaps, background colours, visible views and positions relative to the title
 * bar.
 */
package com.selmeria.affair.living;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.widget.SearchFilterDialogFragment;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.fragment.schedulenew.SimScheduleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The workbench, with the stand-in server's corner marks (stubs/server/data), shows the
 * tile app_0034 with its count of live rooms; the tile opens /affair/activity_live_room, which
 * lists the rooms live now; its
 * history picture (unlike the apply one) opens the history list, searched by what is typed in its field
 * hinted 搜索 and filtered by a live type and a tag chosen by their words, whose row with a recording opens
 * the recording: on a phone's window its title and ratings are read, and a 4-star rating is sent with its words.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchLiveRoomsTest {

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
    public void currentRoomsHistoryAndARecording() throws Exception {
        // The current-room answer holds one room; the checks below look for its name, topic and
        // host label.
        f.answer("ideal-new-rtc/api/rtc/getCurrentList", "[{\"name\":\"安全生产讲座\",\"topic\":\"冬季防火\",\"hostPostName\":\"安全员\","
                + "\"hostUserName\":\"王五\",\"liveTime\":\"2026-12-16 10:00\",\"viewPeopleSize\":12,\"liveStatus\":1,\"liveMode\":1}]");

        // the stand-in server's data under the test's answers
        Files.write(new File(f.data, "_base").toPath(), new File("stubs/server/data").getCanonicalPath().getBytes("UTF-8"));
        // The layout answer holds a single application, app_0034, so the workbench shows that one
        // tile.
        f.answer("ideal-new-user/api/user/layoutApplication/getUserApplication", "{\"myApplicationList\":[{\"applicationCode\":\"app_0034\","
                + "\"applicationId\":34,\"applicationName\":\"直播间\",\"applicationTypeId\":1,\"applicationTypeIndex\":0,"
                + "\"applicationTypeName\":\"办公\",\"applicationUrl\":\"\",\"hidden\":false}]}");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The workbench fragment is added synchronously with commitNow so that its request starts
        // before the wait below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SimScheduleFragment.newInstance(main)).commitNow();
        f.untilSent("api/user/layoutApplication/getUserApplication");
        String workbench = AffairFixture.shown(main);
        // The count 1 is expected to appear right before the tile's name, joined by a bar.
        assertTrue(workbench, workbench.contains("1|直播间"));
        UserTaps.tap(main, "直播间");
        // follow returns the activity that the tap started, which here is the live-room list.
        Activity rooms = AppStart.follow(main);
        AppStart.idle(2000);
        // After two seconds of idling exactly one current-list request has been made, so opening
        // the list does not fetch it twice.
        assertEquals(1, f.sent("api/rtc/getCurrentList").size());
        String shown = AffairFixture.shown(rooms);
        assertTrue(shown, shown.contains("安全生产讲座"));
        assertTrue(shown, shown.contains("冬季防火"));
        assertTrue(shown, shown.contains("安全员-王五"));
        assertTrue(belowTheBar(rooms, "安全生产讲座"));
        // With native graphics mode the mipmaps decode to real pixels, so sameAs compares picture
        // content, and the apply and history icons must differ.
        Bitmap apply = picture(rooms, "@mipmap/icon_living_add"), past = picture(rooms, "@mipmap/icon_living_history");
        assertFalse(apply.sameAs(past));

        // The history and grade answers are set before the taps that open those screens, because
        // each screen asks as soon as it opens.
        f.answer("ideal-new-rtc/api/rtc/getHistoryPageList", "{\"records\":[{\"roomId\":5,\"name\":\"消防演练回放\","
                + "\"topic\":\"灭火器使用\",\"hostPostName\":\"安全员\",\"hostUserName\":\"王五\",\"liveMode\":1,"
                + "\"recordFileUrl\":\"http://127.0.0.1:8098/files/fire.mp4\"}]}");
        f.answer("ideal-new-rtc/api/rtc/getGradeList", "{\"list\":[{\"userName\":\"钱七\",\"grade\":5,"
                + "\"content\":\"讲得清楚\",\"yearMonthDay\":\"2026-12-14\"},{\"userName\":\"孙八\",\"grade\":3,"
                + "\"content\":\"声音有点小\",\"yearMonthDay\":\"2026-12-15\"}]}");
        UserTaps.tap(rooms, "@mipmap/icon_living_history");
        Activity history = AppStart.follow(rooms);
        assertTrue(String.valueOf(history), history instanceof LivingHistoryActivity);
        f.untilSent("api/rtc/getHistoryPageList");
        assertEquals(1, f.sent("api/rtc/getHistoryPageList").size());
        assertTrue(AffairFixture.shown(history), AffairFixture.shown(history).contains("消防演练回放"));
        assertTrue(belowTheBar(history, "消防演练回放"));
        // Typing in the search field sends a second history request, and the typed text becomes
        // its searchKey.
        AffairFixture.typeInto(history, "搜索", "消防");
        AffairFixture.until(() -> f.sent("api/rtc/getHistoryPageList").size() == 2);
        assertEquals("消防", f.sent("api/rtc/getHistoryPageList").get(1).param("searchKey"));
        Bitmap filterPicture = picture(history, "@mipmap/icon_living_search");
        // The filter icon must differ from both the apply icon and the history icon.
        assertFalse(filterPicture.sameAs(apply) || filterPicture.sameAs(past));

        // The filter offers these two tags; the test then chooses the first one by its word.
        f.answer("ideal-new-org/api/liveRoomTag/getTagList", "[{\"id\":\"t1\",\"tagName\":\"安全\"},{\"id\":\"t2\",\"tagName\":\"消防\"}]");
        UserTaps.tap(history, "@mipmap/icon_living_search");
        f.untilSent("api/liveRoomTag/getTagList");
        // The filter dialog is found through the fragment tag DeviceSelect under which the screen
        // shows it.
        Dialog filter = ((DialogFragment) ((AppCompatActivity) history).getSupportFragmentManager().findFragmentByTag("DeviceSelect")).getDialog();
        UserTaps.tap(filter, "大会");
        UserTaps.tap(filter, "安全");
        // After 大会 is chosen its background colour must no longer match that of 全部.
        assertNotEquals(fill(filter, "大会"), fill(filter, "全部"));
        UserTaps.tap(filter, "确定");
        AffairFixture.until(() -> f.sent("api/rtc/getHistoryPageList").size() == 3);
        StubServer.Request filtered = f.sent("api/rtc/getHistoryPageList").get(2);
        // Confirming sends a third request, where the type labelled 大会 goes out as 3 and the
        // chosen tag goes out as its id t1.
        assertEquals("3", filtered.param("liveType"));
        assertEquals("t1", filtered.param("tagIds"));

        RuntimeEnvironment.setQualifiers("h470dp"); // a phone's window, which the recording's page runs past
        // A 600 ms pause comes before the row click, as tap() does in the application test.
        Thread.sleep(600);
        AffairFixture.click(history, "消防演练回放");
        Activity record = AppStart.follow(history);
        f.untilSent("api/rtc/getGradeList");
        // The grade list is requested with roomId 5, which is the roomId of the clicked history
        // record.
        assertEquals("5", f.sent("api/rtc/getGradeList").get(0).param("roomId"));
        String recording = AffairFixture.shown(record);
        assertTrue(recording, recording.contains("安全员-王五"));
        // 评价(2) counts the two grades answered, and both of their comments must be in sight in the
        // short window.
        for (String text : new String[] {"直播标题：消防演练回放", "评价(2)", "讲得清楚", "声音有点小"}) {
            assertTrue(text, UserTaps.inSight(record, text));
        }

        UserTaps.tap(record, "我要评价");
        Dialog rating = ShadowDialog.getLatestDialog();
        // The rating dialog starts with five unchecked star images.
        List<View> stars = showing(rating.getWindow().getDecorView(), "@mipmap/icon_grade_start_unchecked", new ArrayList<>());
        assertEquals(5, stars.size());
        // Clicking the fourth star, index 3, leaves four checked star images, and the grade is
        // then sent as 4.0.
        stars.get(3).performClick();
        assertEquals(4, showing(rating.getWindow().getDecorView(), "@mipmap/icon_grade_start", new ArrayList<>()).size());
        ((EditText) UserTaps.find(rating.getWindow().getDecorView(), "请输入评价")).setText("演示很实用");
        UserTaps.tap(rating, "发送");
        f.untilSent("api/rtc/grade");
        StubServer.Request grade = f.sent("api/rtc/grade").get(0);
        assertEquals("4.0", grade.param("grade"));
        assertEquals("演示很实用", grade.param("content"));
        // The rating carries the same roomId as the grade list.
        assertEquals("5", grade.param("roomId"));
    }

    @Test
    public void theFilterOpensOnAScreenHeldSideways() throws Exception {
        f.answer("ideal-new-rtc/api/rtc/getHistoryPageList", "{\"records\":[]}");
        f.answer("ideal-new-org/api/liveRoomTag/getTagList", "[{\"id\":\"t1\",\"tagName\":\"安全\"}]");
        AppCompatActivity history = (AppCompatActivity) f.open(f.route("/affair/activity_live_room_history"));
        // The filter is built directly for landscape with a listener that does nothing, because
        // only its showing is checked.
        SearchFilterDialogFragment filter = new SearchFilterDialogFragment(history, Configuration.ORIENTATION_LANDSCAPE, null,
                (type, tags) -> { });
        filter.show(history.getSupportFragmentManager(), Configuration.ORIENTATION_LANDSCAPE);
        f.untilSent("api/liveRoomTag/getTagList");

        assertTrue(filter.getDialog().isShowing());
        // The sideways dialog still holds its confirm button.
        assertTrue(UserTaps.find(filter.getDialog().getWindow().getDecorView(), "确定") != null);
    }

    /** After a live type is chosen, 重置 shows 全部 chosen again, as it sends. */
    @Test
    public void resetShowsAllChosenAgain() throws Exception {
        f.answer("ideal-new-rtc/api/rtc/getHistoryPageList", "{\"records\":[]}");
        f.answer("ideal-new-org/api/liveRoomTag/getTagList", "[]");
        AppCompatActivity history = (AppCompatActivity) f.open(f.route("/affair/activity_live_room_history"));
        UserTaps.tap(history, "@mipmap/icon_living_search");
        f.untilSent("api/liveRoomTag/getTagList");
        Dialog filter = ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("DeviceSelect")).getDialog();
        // The starting fills are read before any tap, so the test compares against them rather
        // than against fixed colours.
        int chosen = fill(filter, "全部"), other = fill(filter, "大会");

        UserTaps.tap(filter, "大会");
        UserTaps.tap(filter, "重置");
        // Reset must give both the default choice and 大会 their starting colours back.
        assertEquals(chosen, fill(filter, "全部"));
        assertEquals(other, fill(filter, "大会"));
    }

    /** With the filter open the phone is turned: the screen and its filter are made again and still work. */
    @Test
    public void theFilterTurnedWithThePhone() throws Exception {
        f.answer("ideal-new-rtc/api/rtc/getHistoryPageList", "{\"records\":[]}");
        f.answer("ideal-new-org/api/liveRoomTag/getTagList", "[{\"id\":\"t1\",\"tagName\":\"安全\"}]");
        // A controller is kept so that the activity can be recreated with its filter open.
        ActivityController<LivingHistoryActivity> controller = Robolectric.buildActivity(LivingHistoryActivity.class).setup();
        AppStart.idle(1200);
        UserTaps.tap(controller.get(), "@mipmap/icon_living_search");
        f.untilSent("api/liveRoomTag/getTagList");

        controller.recreate();
        // The recreated filter asks for its tags again, so the test waits for the second tag
        // request before using it.
        AffairFixture.until(() -> f.sent("api/liveRoomTag/getTagList").size() == 2);
        Dialog filter = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("DeviceSelect")).getDialog();
        UserTaps.tap(filter, "大会");
        assertNotEquals(fill(filter, "大会"), fill(filter, "全部"));
        // The tag from the answer is shown in the remade filter.
        assertTrue(UserTaps.find(filter.getWindow().getDecorView(), "安全") != null);
    }

    @Test
    public void aWorkbenchWithoutApps() throws Exception {
        // As in the first test, the data folder's _base file holds the canonical path of
        // stubs/server/data.
        Files.write(new File(f.data, "_base").toPath(), new File("stubs/server/data").getCanonicalPath().getBytes("UTF-8"));
        // The answer has an empty type list and no application list at all.
        f.answer("ideal-new-user/api/user/layoutApplication/getUserApplication", "{\"applicationTypeList\":[]}");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SimScheduleFragment.newInstance(main)).commitNow();
        f.untilSent("api/user/layoutApplication/getUserApplication");
        // only the "more" tile
        assertTrue(UserTaps.inSight(main, "更多"));
    }

    @Test
    public void aRecreatedWorkbenchOpensItsTile() throws Exception {
        Files.write(new File(f.data, "_base").toPath(), new File("stubs/server/data").getCanonicalPath().getBytes("UTF-8"));
        f.answer("ideal-new-user/api/user/layoutApplication/getUserApplication", "{\"myApplicationList\":[{\"applicationCode\":\"app_0034\","
                + "\"applicationId\":34,\"applicationName\":\"直播间\",\"applicationTypeId\":1,\"applicationTypeIndex\":0,"
                + "\"applicationTypeName\":\"办公\",\"applicationUrl\":\"\",\"hidden\":false}]}");
        ActivityController<AppCompatActivity> shell = Robolectric.buildActivity(AppCompatActivity.class).setup();
        shell.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, SimScheduleFragment.newInstance(shell.get())).commitNow();
        // the system makes the workbench again, as after a turn of the phone
        AppCompatActivity main = shell.recreate().get();
        // The recreated workbench is given a second to load its applications before its tile is
        // tapped.
        AppStart.idle(1000);
        UserTaps.tap(main, "直播间");
        Activity rooms = AppStart.follow(main);
        // The tile in the remade fragment must still open the live-room list.
        assertTrue(String.valueOf(rooms), rooms instanceof LivingRoomActivity);
    }

    /** The picture of the image showing this (e.g. "@mipmap/NAME"). */
    private static Bitmap picture(Activity screen, String what) {
        // The image must hold a BitmapDrawable, or the cast fails with ClassCastException.
        return ((BitmapDrawable) ((ImageView) UserTaps.find(screen.getWindow().getDecorView(), what)).getDrawable()).getBitmap();
    }

    /** The colour of the background of the view showing this text. */
    private static int fill(Dialog dialog, String text) {
        // The background must be a GradientDrawable, and the colour taken is the default colour of
        // its colour state list.
        return ((GradientDrawable) UserTaps.find(dialog.getWindow().getDecorView(), text).getBackground()).getColor().getDefaultColor();
    }

    /** The shown views showing this, in layout order. */
    private static List<View> showing(View view, String what, List<View> into) {
        // A view that is not visible is skipped along with its whole subtree, so hidden star
        // images are never counted.
        if (view.getVisibility() != View.VISIBLE) return into;
        if (UserTaps.shows(view, what)) into.add(view);
        // Each parent is visited before its children, which gives depth-first layout order, so
        // index 3 is the fourth star as laid out.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) showing(((ViewGroup) view).getChildAt(i), what, into);
        }
        return into;
    }

    /** Whether the view showing the text stands below the screen's title bar, where nothing covers it. */
    static boolean belowTheBar(Activity screen, String text) {
        int[] bar = new int[2], shown = new int[2];
        View title = screen.findViewById(com.selmeria.common.R.id.title_view);
        title.getLocationInWindow(bar);
        UserTaps.find(screen.getWindow().getDecorView(), text).getLocationInWindow(shown);
        // The view's top must be at or below the bar's bottom; for example, with the bar at y 0
        // and 48 px high, a text view at y 48 passes and one at y 40 does not.
        return shown[1] >= bar[1] + title.getHeight();
    }
}
