/*
 * Checks that the application started by Robolectric is EntryApplication and that it set the main
 * and IM base URLs from its string resources. It then starts StubServer on the default port,
 * initialises HttpManager and sends one GET through it. The callback stores its response in a
 * one-element array that the test polls. The assertions cover the path the server saw and the code
 * of the reply.
 */
package com.selmeria.entry;

import android.app.Application;

import com.selmeria.common.config.BaseConfig;
import com.selmeria.entry.gwy.R;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.AppConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EntryApplicationTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;

    @After
    public void stop() {
        // server stays null when the test fails before start, so the guard avoids a second
        // exception in teardown.
        if (server != null) server.stop();
    }

    @Test
    public void startHandsTheServerUrlsToTheClients() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof EntryApplication);
        assertEquals(app.getString(R.string.base_url), BaseConfig.getBaseUrl());
        assertEquals(app.getString(R.string.im_base_url), AppConfig.CONFIG_URL);

        server = StubServer.start(StubServer.DEFAULT_PORT, data.getRoot());
        HttpManager.init();
        // An array slot lets the anonymous callback hand its result back, since a local captured
        // by the callback cannot be reassigned.
        final RxResult[] answer = new RxResult[1];
        HttpManager.doGet("ideal-new-user/api/public/getPublicKey", new HashMap<>(), new RxCallback(app) {
            @Override
            public void onSuccess(RxResult response) {
                answer[0] = response;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        // At most 100 rounds of 50 ms, about 5 s; the loop stops early once onSuccess has filled
        // the slot.
        for (int i = 0; i < 100 && answer[0] == null; i++) AppStart.idle(50);
        // The relative path given to doGet reaches the server with a leading slash added.
        assertEquals("/ideal-new-user/api/public/getPublicKey", server.requests().get(0).path);
        assertEquals(1, answer[0].getCode());
    }
}
