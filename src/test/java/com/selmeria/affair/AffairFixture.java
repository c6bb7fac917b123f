package com.selmeria.affair;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * What the affair tests share: a signed-in user (u1, 张三) of one organisation (org-1), the
 * stand-in server on its folder, answers written into that folder, screens opened by their route,
 * and the texts a screen shows.
 */
public final class AffairFixture {

    /** The user's post as the journal post lists give it (一号单位 / 综合部 / 巡查岗). */
    public static final String POST = "{\"departmentId\":\"dep-1\",\"departmentName\":\"综合部\",\"orgId\":\"org-1\","
            + "\"orgName\":\"一号单位\",\"parentDepartmentId\":\"\",\"parentDepartmentName\":\"\",\"parentOrgId\":\"\","
            + "\"parentOrgName\":\"\",\"parentPostId\":\"\",\"parentPostName\":\"\",\"parentUserId\":\"\",\"parentUserName\":\"\","
            + "\"portraitUrl\":\"\",\"postId\":\"post-1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\"}";

    /** The organisation as the journal org lists give it. */
    public static final String ORG = "{\"admin\":true,\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"orgNature\":1,"
            + "\"orgShortName\":\"一号\",\"rowNum\":1,\"type\":1,\"upOrgId\":\"\"}";

    public final File data;
    public final StubServer server;

    public AffairFixture(File data) throws Exception {
        this.data = data;
        server = startServer(data);
        BaseApplication app = BaseApplication.getInstance();
        LoginInfoBean.saveInfo(app, "{\"accessToken\":\"token-abc\",\"userId\":\"u1\"}");
        UserInfoBean.saveInfo(app, "{\"userId\":\"u1\",\"userName\":\"张三\",\"name\":\"张三\"}");
        OrgInfoBean.saveOrgSelect(app, "{\"orgId\":\"org-1\",\"orgName\":\"一号单位\"}", "");
        AppStart.registerRoutes();
        // ARouter keeps the application of its first init; routes opened without a context
        // (navigation()) must start from this test's application.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // A tall phone, so that a form's rows are all laid out without scrolling.
        RuntimeEnvironment.setQualifiers("+h3000dp");
    }

    /** The stand-in on the port of base_url; waits while another run on this machine holds it. */
    private static StubServer startServer(File data) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return StubServer.start(StubServer.DEFAULT_PORT, data);
            } catch (java.net.BindException busy) {
                if (i == 600) throw busy;
                Thread.sleep(200);
            }
        }
    }

    /** Writes the `data` the server answers for a path (e.g. "ideal-new-journal/api/journal/affair/handleDetail"). */
    public void answer(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests whose path ends so. */
    public List<StubServer.Request> sent(String pathEnd) {
        return server.requests(pathEnd);
    }

    /** The route as the program builds it; extras are added by the caller. */
    public Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }

    /** Navigates as the program does, then starts the screen and lets the first answers arrive. */
    public Activity open(Postcard postcard) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        postcard.navigation(app);
        Activity screen = AppStart.follow(null);
        AppStart.idle(2000);
        return screen;
    }

    /** Lets answers arrive until the condition holds (at most 8 s). */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        do {
            AppStart.idle(100);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Lets answers arrive until a request with this path end has been answered. */
    public void untilSent(String pathEnd) throws InterruptedException {
        until(() -> !sent(pathEnd).isEmpty());
        AppStart.idle(300);
    }

    /** Every text shown in the screen's window, in layout order. */
    public static List<String> texts(Activity screen) {
        List<String> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), out);
        return out;
    }

    /** All texts joined by "|", for contains-checks. */
    public static String shown(Activity screen) {
        return String.join("|", texts(screen));
    }

    /** Scrolls the list holding the text down a screen at a time to its end, then back to its top, as the start does. */
    public static void scrollDownAndBack(Activity screen, String text) throws InterruptedException {
        View list = UserTaps.find(screen.getWindow().getDecorView(), text);
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        for (int direction : new int[] {1, -1}) {
            while (list.canScrollVertically(direction)) list.scrollBy(0, direction * list.getHeight());
            AppStart.idle(500);
        }
    }

    /** Clicks the shown view whose text is exactly this, in the given root; fails when none. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        // A tap on a text reaches the nearest view that listens (e.g. the list row holding it).
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Clicks a text of the screen. */
    public static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    /**
     * The `data` of journal/affair/handleDetail: a step of 李四 (一号单位/综合部/巡查岗) at the given
     * step type, whose own data is the given JSON object (sent back as a string).
     */
    public static String handleDetail(int stepType, int type, String dataJson) {
        return "{\"affairId\":88,\"createTime\":\"2026-12-10 09:00\",\"data\":" + quote(dataJson)
                + ",\"departmentId\":\"dep-1\",\"departmentName\":\"综合部\",\"handleResult\":0,\"ifCanRecall\":false,"
                + "\"number\":\"SW-0088\",\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"postId\":\"post-2\",\"postName\":\"巡查岗\","
                + "\"stepDepartmentId\":\"dep-1\",\"stepDetailList\":[],\"stepType\":" + stepType + ",\"type\":" + type
                + ",\"userId\":\"u2\",\"userName\":\"李四\",\"voucherDetailList\":[]}";
    }

    private static String quote(String s) {
        return new com.google.gson.Gson().toJson(s);
    }

    /** Types into the shown empty edit field whose hint is this (e.g. a form's opinion row), as a user sees the hint. */
    public static void typeInto(Activity screen, String hint, String text) {
        android.widget.EditText e = findByHint(screen.getWindow().getDecorView(), hint);
        if (e == null) throw new AssertionError("no field \"" + hint + "\" shown");
        // Some forms start listening to a field when it gets the focus, as a tap gives it.
        e.requestFocus();
        e.setText(text);
    }

    private static android.widget.EditText findByHint(View v, String hint) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.EditText && ((android.widget.EditText) v).getHint() != null
                && hint.contentEquals(((android.widget.EditText) v).getHint())
                && ((android.widget.EditText) v).getText().length() == 0) return (android.widget.EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.EditText found = findByHint(g.getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks a text of the dialog shown last (e.g. "确定" of a confirmation). */
    public static void clickInDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null) throw new AssertionError("no dialog shown");
        click(d.getWindow().getDecorView(), text);
    }

    /** Clicks a text of the popup shown last (e.g. a row of a drop-down list). */
    public static void clickInPopup(String text) throws InterruptedException {
        AppStart.idle(300);
        android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null) throw new AssertionError("no popup shown");
        click(p.getContentView(), text);
    }

    /** Every text of the popup shown last. */
    public static List<String> shownInPopup() throws InterruptedException {
        AppStart.idle(300);
        android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> out = new ArrayList<>();
        if (p != null) collect(p.getContentView(), out);
        return out;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * Where across the screen the middle of the view showing the text stands, once a finger has
     * scrolled it into sight (a table's far column, say); fails when it cannot be seen.
     */
    public static int across(Activity screen, String text) {
        if (!UserTaps.inSight(screen, text)) throw new AssertionError("\"" + text + "\" not in sight");
        View v = UserTaps.find(screen.getWindow().getDecorView(), text);
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return xy[0] + v.getWidth() / 2;
    }

    /** Whether the view showing the text holds it whole on one line (a table's cell, say). */
    public static boolean whole(Activity screen, String text) {
        android.widget.TextView v = (android.widget.TextView) UserTaps.find(screen.getWindow().getDecorView(), text);
        return v.getPaint().measureText(text) <= v.getWidth() - v.getTotalPaddingLeft() - v.getTotalPaddingRight();
    }

    public void stop() {
        server.stop();
    }
}
