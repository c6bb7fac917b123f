package com.syderen.attendance;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * What the attendance tests share: a signed-in user (u1, 张三) of one organisation (org-1), the
 * stand-in server on its folder, and answers written into that folder.
 */
public final class AttendFixture {

    /** The port of base_url: the app's HTTP client keeps the first base URL it is given. */
    private static final int PORT = StubServer.DEFAULT_PORT;

    public final File data;
    public final StubServer server;

    public AttendFixture(File data) throws Exception {
        this.data = data;
        server = StubServer.start(PORT, data);
        String baseUrl = "http://127.0.0.1:" + PORT + "/";
        com.selmeria.http.HttpManager.setBaseUrl(baseUrl);
        com.selmeria.common.config.BaseConfig.initBaseUrl(baseUrl);
        BaseApplication app = BaseApplication.getInstance();
        // Each test is a fresh start of the app: the location helper of an earlier test holds a
        // client bound to that test's application.
        java.lang.reflect.Field helper = com.selmeria.common.utils.LocationHelper.class.getDeclaredField("mInstance");
        helper.setAccessible(true);
        helper.set(null, null);
        LoginInfoBean.saveInfo(app, "{\"accessToken\":\"token-abc\",\"userId\":\"u1\"}");
        UserInfoBean.saveInfo(app, "{\"userId\":\"u1\",\"userName\":\"张三\",\"name\":\"张三\"}");
        OrgInfoBean.saveOrgSelect(app, "{\"orgId\":\"org-1\",\"orgName\":\"一号单位\"}", "");
    }

    /**
     * The whole login the sign-in flow stores (with the IM account and the organisation list),
     * which background work such as location sampling and step upload requires.
     */
    public void completeLogin() {
        BaseApplication app = BaseApplication.getInstance();
        LoginInfoBean.saveInfo(app, "{\"accessToken\":\"token-abc\",\"userId\":\"u1\",\"name\":\"张三\","
                + "\"orgList\":[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\"}],\"userInfo\":{\"userId\":\"u1\",\"userName\":\"张三\","
                + "\"name\":\"张三\",\"skUserId\":\"10000101\",\"password\":\"p\",\"skAccessToken\":\"im-t\"}}");
        OrgInfoBean.saveOrgSelect(app, "{\"orgId\":\"org-1\",\"orgName\":\"一号单位\"}", "");
    }

    /** Writes the `data` the server answers for a path (e.g. "ideal-new-attend/api/app/getDayAttendList"). */
    public void answer(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests whose path ends so. */
    public java.util.List<StubServer.Request> sent(String pathEnd) {
        return server.requests(pathEnd);
    }

    /**
     * Opens the attendance home (/attend/view/detail, the 考勤 tile) on today, whose day list the
     * server answers with {@code day} (getDayAttendList), and lays the list out with its rows and
     * the entries below them.
     */
    public android.app.Activity openHome(String day) throws Exception {
        answer("ideal-new-attend/api/app/getDayAttendList", day);
        android.app.Activity home = open("/attend/view/detail");
        com.selmeria.entry.AppStart.idle(600);
        layout(home.findViewById(com.selmeria.attendance.R.id.recyclerView));
        return home;
    }

    /** Opens a screen by its ARouter path, as the app's taps do, and returns it once answers arrived. */
    public static android.app.Activity open(String path) throws Exception {
        return open(com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path));
    }

    /** Opens a screen by a built ARouter postcard (with its extras). */
    public static android.app.Activity open(com.alibaba.android.arouter.facade.Postcard card) throws Exception {
        com.selmeria.entry.AppStart.registerRoutes();
        card.navigation(org.robolectric.RuntimeEnvironment.getApplication());
        android.app.Activity screen = com.selmeria.entry.AppStart.follow(null);
        com.selmeria.entry.AppStart.idle(1200);
        return screen;
    }

    /** Opens a screen with an Intent, as the code that starts it does. */
    public static <T extends android.app.Activity> T open(Class<T> cls, android.content.Intent intent) throws Exception {
        com.selmeria.entry.AppStart.registerRoutes();
        T screen = org.robolectric.Robolectric.buildActivity(cls, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup().get();
        com.selmeria.entry.AppStart.idle(1200);
        return screen;
    }

    /** Lays a view (a list) out on a phone-sized screen, so its rows exist. */
    public static void layout(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1920));
    }

    /** The text of the last toast: a plain one, or one with a view of its own (the toasts of ToastUtils). */
    public static String toast() {
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        return texts(toast.getView()).trim();
    }

    /**
     * The view, once scrolled into its window as a user scrolls to it (the scroll view holding it
     * scrolls); fails unless it then shows whole there, with a size.
     */
    public static android.view.View seen(android.view.View view) throws Exception {
        com.selmeria.entry.AppStart.idle(100); // the window lays out what changed
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        android.graphics.Rect shown = new android.graphics.Rect();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(shown)
                || shown.width() < view.getWidth() || shown.height() < view.getHeight()) {
            throw new AssertionError(view + " is out of sight: " + shown + " of " + view.getWidth() + "x" + view.getHeight());
        }
        return view;
    }

    /** The view showing the text (see UserTaps.find) in the window, once scrolled into it (see {@link #seen(android.view.View)}). */
    public static android.view.View seen(android.view.View window, String text) throws Exception {
        android.view.View view = com.selmeria.entry.UserTaps.find(window, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        return seen(view);
    }

    /**
     * How far the words of a tag stand out from the plain shape behind them: the contrast ratio of
     * their colours (1 when alike, 21 black on white; text reads from about 3 up).
     */
    public static double contrast(android.widget.TextView tag) {
        int words = tag.getCurrentTextColor();
        int behind = ((android.graphics.drawable.GradientDrawable) tag.getBackground()).getColor().getDefaultColor();
        double a = android.graphics.Color.luminance(words) + 0.05, b = android.graphics.Color.luminance(behind) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    /** All texts shown under a view, joined by newlines. */
    public static String texts(android.view.View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(android.view.View view, StringBuilder b) {
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof android.widget.TextView) b.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void returnResult(android.app.Activity caller, android.app.Activity finished) {
        org.robolectric.shadows.ShadowActivity done = org.robolectric.Shadows.shadowOf(finished);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
    }

    /** Turns the wheels of the open hour/minute picker to a time, as a finger does, by the items they show, and taps 确定. */
    public static void pickTime(androidx.fragment.app.FragmentActivity screen, int hour, int minute) throws Exception {
        com.selmeria.entry.AppStart.idle(100);
        com.selmeria.common.fragment.HourMinPickerDialogFragment picker = null;
        for (androidx.fragment.app.Fragment fr : screen.getSupportFragmentManager().getFragments()) {
            if (fr instanceof com.selmeria.common.fragment.HourMinPickerDialogFragment) picker = (com.selmeria.common.fragment.HourMinPickerDialogFragment) fr;
        }
        android.view.View root = picker.getView();
        com.selmeria.entry.UserTaps.tap(root.findViewById(com.selmeria.attendance.R.id.np_hour_picker), String.format("%02d", hour));
        com.selmeria.entry.UserTaps.tap(root.findViewById(com.selmeria.attendance.R.id.np_minute_picker), String.format("%02d", minute));
        com.selmeria.entry.UserTaps.tap(root, "确定");
        com.selmeria.entry.AppStart.idle(100);
    }

    /** Taps row {@code index} of the drop-down list (GLPopWindow) shown last. */
    public static void pickFromPopup(int index) throws Exception {
        com.selmeria.entry.AppStart.idle(800);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView rows = popup.getContentView().findViewById(com.selmeria.attendance.R.id.list_pop);
        layout(rows);
        rows.getChildAt(index).findViewById(com.selmeria.attendance.R.id.tv_name).performClick();
        com.selmeria.entry.AppStart.idle(100);
    }

    /** Taps the cell of a day on a calendar view (laid out on a phone-wide strip first). */
    public static void tapDay(android.view.View calendar, org.joda.time.LocalDate day) throws Exception {
        calendar.measure(android.view.View.MeasureSpec.makeMeasureSpec(700, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 600);
        java.lang.reflect.Method dateAt = com.necer.calendar.BaseCalendar.class.getDeclaredMethod("dateAt", float.class, float.class);
        dateAt.setAccessible(true);
        for (int y = 10; y < 600; y += 50) {
            for (int x = 50; x < 700; x += 100) {
                if (day.equals(dateAt.invoke(calendar, (float) x, (float) y))) {
                    long t = android.os.SystemClock.uptimeMillis();
                    calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                    calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                    return;
                }
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    public void stop() {
        server.stop();
    }
}
