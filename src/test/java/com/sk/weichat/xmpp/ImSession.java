package com.sk.weichat.xmpp;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.ConfigBean;
import com.sk.weichat.bean.LoginRegisterResult;
import com.sk.weichat.helper.LoginHelper;
import com.sk.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test set-up of the IM transport against the stand-in XMPP server (prosody on 127.0.0.1:15222,
 * started by stubs/prosody/start.sh, which .ci/run runs; started here too when not listening):
 * fresh accounts, the app signed in as one of them with its CoreService running as MainActivity
 * starts it, and "another phone" as a plain XMPP client.
 */
public final class ImSession {
    public static final String PASSWORD = "e10adc3949ba59abbe56e057f20f883e";

    private ImSession() {
    }

    /**
     * Runs stubs/prosody/start.sh (as .ci/run does): it starts prosody unless it is listening and
     * makes the accounts of the stand-in server's IM logins.
     */
    public static void ensureProsody() throws Exception {
        Process p = new ProcessBuilder("stubs/prosody/start.sh").inheritIO().start();
        assertTrue("stubs/prosody/start.sh failed", p.waitFor() == 0 && listening());
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", 15222)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A new account on prosody (in-band registration); returns its user id. */
    public static String newAccount(String prefix) throws Exception {
        return register(prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
    }

    /** A new account whose id is a number, as the organisation's member lists carry IM ids. */
    public static String newNumericAccount() throws Exception {
        return register(String.valueOf(200000000 + new java.util.Random().nextInt(900000000)));
    }

    private static String register(String userId) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(config(null, null, null));
        c.connect();
        AccountManager accounts = AccountManager.getInstance(c);
        accounts.sensitiveOperationOverInsecureConnection(true);
        accounts.createAccount(Localpart.from(userId), PASSWORD);
        c.disconnect();
        return userId;
    }

    static XMPPTCPConnectionConfiguration config(String userId, String password, String resource) throws Exception {
        XMPPTCPConnectionConfiguration.Builder b = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("localhost")
                .setHostAddress(InetAddress.getByName("127.0.0.1"))
                .setPort(15222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        if (userId != null) {
            b.setUsernameAndPassword(userId, password).setResource(resource);
        }
        return b.build();
    }

    /** "Another phone": a plain XMPP client logged in as userId. */
    public static XMPPTCPConnection otherPhone(String userId) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(config(userId, PASSWORD, "phone2"));
        c.connect();
        c.login();
        return c;
    }

    /**
     * Signs the app in as userId: the IM config of the stand-in server (stubs/server/data/config.json),
     * the IM login's answer stored by LoginHelper, then CoreService started as MainActivity.login()
     * starts it. Waits until the service is logged in to prosody.
     */
    public static CoreService signIn(String userId, String nickName) throws Exception {
        return signIn(userId, nickName, null);
    }

    /**
     * Like {@link #signIn(String, String)}, with the IM API on the given stand-in server (its port
     * put into the config's addresses).
     */
    public static CoreService signIn(String userId, String nickName, StubServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.getInstance().onCreate(app);
        String json = new String(Files.readAllBytes(new File("stubs/server/data/config.json").toPath()), "UTF-8");
        if (server != null) {
            json = json.replace("127.0.0.1:8098", "127.0.0.1:" + server.port());
        }
        CoreManager.saveConfigBean(app, JSON.parseObject(json, ConfigBean.class));

        LoginRegisterResult data = new LoginRegisterResult();
        data.setUserId(userId);
        data.setNickName(nickName);
        data.setAccess_token("im-token-" + userId);
        ObjectResult<LoginRegisterResult> login = new ObjectResult<>();
        login.setResultCode(1);
        login.setData(data);
        CoreManager coreManager = CoreManager.getInstance(app);
        assertTrue(LoginHelper.setLoginUser(app, coreManager, userId, PASSWORD, login));

        ContextCompat.startForegroundService(app, CoreService.getIntent(app, userId, PASSWORD, nickName));
        Intent started = shadowOf(app).getNextStartedService();
        CoreService service = Robolectric.buildService(CoreService.class, started).create().startCommand(0, 1).get();
        waitFor("XMPP login of " + userId, coreManager::isLogin);
        return service;
    }

    /**
     * The stand-in server on a free port with the data of stubs/server/data and, over it, the
     * given files (path under the data folder, e.g. "im/room/get.json", and content).
     */
    public static StubServer server(String... pathsAndContents) throws Exception {
        File dir = Files.createTempDirectory("im-data").toFile();
        Path base = new File("stubs/server/data").getCanonicalFile().toPath();
        Files.write(new File(dir, "_base").toPath(), dir.getCanonicalFile().toPath().relativize(base).toString().getBytes("UTF-8"));
        for (int i = 0; i + 1 < pathsAndContents.length; i += 2) {
            File f = new File(dir, pathsAndContents[i]);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), pathsAndContents[i + 1].getBytes("UTF-8"));
        }
        return StubServer.start(0, dir);
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }
}
