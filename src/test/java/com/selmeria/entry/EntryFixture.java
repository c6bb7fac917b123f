package com.selmeria.entry;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.CoreManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * What the entry-area tests share: a signed-in user (u1, 张三, IM id 10000101) of one organisation
 * (org-1), the stand-in server on its folder, answers written into that folder, screens opened by
 * their route as the program opens them, and the texts a screen shows.
 */
public final class EntryFixture {

    public final File data;
    public final StubServer server;

    public EntryFixture(File data) throws Exception {
        this.data = data;
        server = startServer(data);
        BaseApplication app = BaseApplication.getInstance();
        LoginInfoBean.saveInfo(app, "{\"accessToken\":\"token-abc\",\"userId\":\"u1\",\"phoneId\":\"13800000001\"}");
        UserInfoBean.saveInfo(app, "{\"userId\":\"u1\",\"userName\":\"张三\",\"name\":\"张三\",\"skUserId\":\"10000101\"}");
        OrgInfoBean.saveOrgSelect(app, "{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"name\":\"一号单位\"}", "");
        AppStart.registerRoutes();
    }

    /** Starts the stand-in on base_url's port, waiting while another test run on this machine holds it. */
    private static StubServer startServer(File data) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return StubServer.start(StubServer.DEFAULT_PORT, data);
            } catch (java.net.BindException busy) {
                if (i >= 600) throw busy;
                Thread.sleep(500);
            }
        }
    }

    /**
     * Signed in before on this phone: the saved login (u1 of org-1, named so) and the IM account,
     * as IMsdkMain.login leaves it; the launcher then opens the main screen.
     */
    public static void signedInBefore(String orgName) {
        LoginInfoBean.saveInfo(RuntimeEnvironment.getApplication(), "{\"accessToken\":\"t-1\",\"userId\":\"u1\",\"phoneId\":\"13800000001\","
                + "\"orgList\":[{\"orgId\":\"org-1\",\"name\":\"" + orgName + "\",\"bloc\":false,\"personalFlag\":false,\"topOrganization\":true}],"
                + "\"userInfo\":{\"userId\":\"u1\",\"userName\":\"张三\",\"phoneId\":\"13800000001\",\"skUserId\":\"10000101\",\"password\":\"p\",\"skAccessToken\":\"im-t\"}}");
        User im = new User();
        im.setUserId("10000101");
        im.setNickName("张三");
        im.setTelephone("13800000001");
        UserStatus session = new UserStatus();
        session.accessToken = "im-t";
        CoreManager.getInstance(RuntimeEnvironment.getApplication()).setSelf(im, session);
    }

    /** Writes the `data` the server answers for a path (e.g. "ideal-new-org/api/webCast/getLivingAndWaitList"). */
    public void answer(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests whose path ends so. */
    public List<StubServer.Request> sent(String pathEnd) {
        return server.requests(pathEnd);
    }

    /** Waits until a request whose path ends so has arrived, then lets its answer be handled. */
    public void waitFor(String pathEnd) throws Exception {
        for (int i = 0; i < 100 && server.requests(pathEnd).isEmpty(); i++) AppStart.idle(50);
        AppStart.idle(500);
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
        AppStart.idle(1500);
        return screen;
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

    /**
     * How far these words stand out from the title bar (title_view) they are shown in: the contrast
     * ratio of their colour on the bar's (1 when alike, 21 black on white; text reads from about 3
     * up); 0 when the bar shows no such words.
     */
    public static double readInTitleBar(Activity screen, String words) {
        View bar = screen.findViewById(com.selmeria.common.R.id.title_view);
        View shown = UserTaps.find(bar, words);
        if (!(shown instanceof TextView) || !(bar.getBackground() instanceof android.graphics.drawable.ColorDrawable)) return 0;
        double a = android.graphics.Color.luminance(((TextView) shown).getCurrentTextColor()) + 0.05;
        double b = android.graphics.Color.luminance(((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor()) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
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

    public void stop() {
        server.stop();
    }
}
