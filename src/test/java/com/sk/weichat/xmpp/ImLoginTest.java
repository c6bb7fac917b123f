/*
 * Logs the app in through IMsdkMain against a StubServer started on a free port, after rewriting
 * the bundled config's addresses to that port. It waits until CoreManager holds the returned user
 * and checks that the login request asked for xmppVersion=1. The chat service is then started from
 * the same intent the main screen uses, and the test waits until both the core and the application
 * report an authenticated XMPP session. Teardown destroys the service, winds down the host
 * activity and stops the server in finally, so later tests start clean.
 */
package com.sk.weichat.xmpp;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.ConfigBean;
import com.sk.weichat.bean.User;
import com.sk.weichat.ui.base.BaseLoginActivity;
import com.sk.weichat.ui.base.CoreManager;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM session: the IM login on the stand-in server (IMsdkMain.login with the phone and the
 * password the backend login gave) hands out user 10000101, and the chat service started as the
 * main screen starts it logs in to prosody with the account stubs/prosody/start.sh made, over TLS.
 */
@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {

    @Test
    public void imLoginReachesProsody() throws Exception {
        ImSession.ensureProsody();
        StubServer server = ImSession.server();
        Application app = RuntimeEnvironment.getApplication();
        // The application's own setup is run by hand so that its singletons exist before the
        // config is saved.
        MyApplication.getInstance().onCreate(app);
        // The config points at the default port 8098. Replacing it with the server's real port,
        // for example 8098 becoming 41233, sends every API call to this test's server.
        String json = new String(Files.readAllBytes(new File("stubs/server/data/config.json").toPath()), "UTF-8")
                .replace("127.0.0.1:8098", "127.0.0.1:" + server.port());
        CoreManager.saveConfigBean(app, JSON.parseObject(json, ConfigBean.class));
        // The login call is given a running activity as its host.
        ActivityController<BaseLoginActivity> host = Robolectric.buildActivity(BaseLoginActivity.class).setup();
        CoreService service = null;
        try {
            IMsdkMain.login(host.get(), "13800000001", ImSession.PASSWORD);
            CoreManager core = CoreManager.getInstance(app);
            // core.getSelf() stays null until the login answer has been stored, so it serves as
            // the wait condition.
            ImSession.waitFor("the IM login", () -> core.getSelf() != null);
            User self = core.getSelf();
            assertEquals("10000101", self.getUserId());
            assertTrue(server.requests("im/user/login").get(0).body.contains("xmppVersion=1"));

            // as MainActivity.login() starts the service
            ContextCompat.startForegroundService(app, CoreService.getIntent(app, self.getUserId(), self.getPassword(), self.getNickName()));
            // The started-service intent is only recorded, so the service is built and started
            // from it by hand, including its start command.
            Intent started = shadowOf(app).getNextStartedService();
            service = Robolectric.buildService(CoreService.class, started).create().startCommand(0, 1).get();
            ImSession.waitFor("the XMPP login of 10000101", () -> core.isLogin() && MyApplication.isAuthenticated);
            assertTrue(MyApplication.isAuthenticated);
            // The connection is read reflectively from the service's private field so that its
            // security state can be checked.
            XMPPTCPConnection connection = ReflectionHelpers.getField(service, "mConnection");
            assertTrue("the chat server connection is encrypted", connection.isSecureConnection());
        } finally {
            if (service != null) {
                service.onDestroy();
            }
            // Cleanup runs even after a failed assertion. The host activity is paused, stopped and
            // destroyed in the order of its lifecycle.
            host.pause().stop().destroy();
            server.stop();
        }
    }
}
