package com.syderen.contacts;

import android.app.Activity;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.entry.AppStart;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

/**
 * What the contacts, organisation, task and meeting tests share: a signed-in user (u1, 张三, IM id
 * 10001) of one organisation (org-1), the stand-in server on its folder, answers written into that
 * folder, and the route tables registered.
 */
public final class OfficeFixture {

    public final File data;
    public final StubServer server;

    public OfficeFixture(File data) throws Exception {
        this.data = data;
        server = startServer(data);
        BaseApplication app = BaseApplication.getInstance();
        LoginInfoBean.saveInfo(app, "{\"accessToken\":\"token-abc\",\"userId\":\"u1\"}");
        UserInfoBean.saveInfo(app, "{\"userId\":\"u1\",\"userName\":\"张三\",\"name\":\"张三\",\"skUserId\":\"10001\"}");
        OrgInfoBean.saveOrgSelect(app, "{\"orgId\":\"org-1\",\"orgName\":\"一号单位\"}", "");
        com.sk.weichat.bean.User self = new com.sk.weichat.bean.User();
        self.setUserId("10001");
        self.setNickName("张三");
        com.sk.weichat.bean.UserStatus status = new com.sk.weichat.bean.UserStatus();
        status.accessToken = "im-token";
        com.sk.weichat.ui.base.CoreManager.getInstance(app).setSelf(self, status);
        AppStart.registerRoutes();
    }

    /** Starts the stand-in server, waiting while another run still holds its port. */
    private static StubServer startServer(File data) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return StubServer.start(StubServer.DEFAULT_PORT, data);
            } catch (java.net.BindException e) {
                if (i >= 300) throw e;
                Thread.sleep(500);
            }
        }
    }

    /** Writes the `data` the server answers for a path (e.g. "ideal-new-org/api/conference/type"). */
    public void answer(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests whose path ends so. */
    public List<StubServer.Request> sent(String pathEnd) {
        return server.requests(pathEnd);
    }

    /** Starts the screen the app (or the given screen) started last and lets its answers arrive. */
    public Activity follow(Activity from) throws Exception {
        Activity next = AppStart.follow(from);
        if (next != null) {
            laidOut(next);
        }
        AppStart.idle(1200);
        return next;
    }

    /** Lays the screen out at once, as a phone does before any answer of the network arrives. */
    public static Activity laidOut(Activity screen) {
        android.view.View decor = screen.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return screen;
    }

    /** Runs the main looper on for two seconds of its clock (delayed posts, animations, refreshes). */
    public void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            AppStart.idle(200);
        }
    }

    public void stop() {
        server.stop();
    }
}
