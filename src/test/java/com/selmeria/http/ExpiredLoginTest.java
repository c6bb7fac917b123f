/*
 * Checks both ways a lost login is signalled: an answer file for pending/find set to status 401,
 * and one for getOtherClient with resultCode 4002. A receiver on the app's common action filter
 * records every logout broadcast together with its isTokenException flag. Each request's callback
 * records its outcome in the same list, so the order of events is checked too. The login saved in
 * setUp uses token-old, which the last assertion finds on the request.
 */
package com.selmeria.http;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.entry.AppStart;
import com.selmeria.http.callback.RxCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * When the backend answers HTTP 401 (or an envelope with code 4002) the login is gone: the app
 * broadcasts the token exception that sends the user back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiredLoginTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("data");
        server = StubServer.start(StubServer.DEFAULT_PORT, data);
        LoginInfoBean.saveInfo(BaseApplication.getInstance(), "{\"accessToken\":\"token-old\",\"userId\":\"u1\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void http401AndCode4002LogOut() throws Exception {
        write("ideal-new-common/api/pending/find.json", "{\"httpStatus\":401,\"resultCode\":0,\"resultMsg\":\"token expired\"}");
        write("ideal-new-org/api/orgSelect/getOtherClient.json", "{\"resultCode\":4002,\"resultMsg\":\"logged in elsewhere\"}");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new CopyOnWriteArrayList<>();
        // The receiver is registered before any request, so no broadcast is missed;
        // getBooleanExtra defaults to false, so a broadcast without the flag shows as logout
        // false.
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add("logout " + intent.getBooleanExtra("isTokenException", false));
            }
        }, BaseApplication.getCommonActionFilter());

        HttpManager.doGet("ideal-new-common/api/pending/find", new HashMap<>(), new RxCallback(screen, false) {
            @Override
            public void onSuccess(RxResult response) {
                events.add("success");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                events.add("error " + errorCode + " " + errorMsg);
            }
        });
        // Waits for two events, the error callback and the broadcast, for at most about 5 seconds.
        for (int i = 0; i < 100 && events.size() < 2; i++) AppStart.idle(50);
        // Order matters: the callback gets 401 with the message 登录失效 before the logout broadcast
        // arrives.
        assertEquals("[error 401 登录失效, logout true]", events.toString());

        events.clear();
        HttpManager.doGet("ideal-new-org/api/orgSelect/getOtherClient", new HashMap<>(), new RxCallback(screen, false) {
            @Override
            public void onSuccess(RxResult response) {
                events.add("success");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                events.add("error " + errorCode + " " + errorMsg);
            }
        });
        // For 4002 only the broadcast is expected, so the loop stops at the first event, and the
        // extra 200 ms idle gives a late onError or success time to show up and fail the check.
        for (int i = 0; i < 100 && events.isEmpty(); i++) AppStart.idle(50);
        AppStart.idle(200);
        assertEquals("[logout true]", events.toString());
        // The rejected request still carried the saved token in Authorization.
        assertEquals("token-old", server.requests("api/pending/find").get(0).header("Authorization"));
    }

    private void write(String path, String text) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
