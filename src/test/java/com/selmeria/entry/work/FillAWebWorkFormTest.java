/*
 * Opens the pending list on a canned answer holding one item of bizType 701, taps that item and
 * checks the screen it reaches. The first test follows the page's start: the form must load the
 * packaged index.html, the page must call the three handlers, and a fromMobile call must be
 * answered through the bridge's reply function with the item's data. The second test opens the
 * same form and answers the page's position prompt directly through the web view's chrome client.
 */
package com.selmeria.entry.work;

import android.app.Activity;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pending item of bizType 701 (监测检测任务) opens the web work form, which loads the
 * app's page (file:///android_asset/index.html); the page asks the app (fromMobile) for its start
 * data and gets the item it was opened for, and offers jumpTo and goBack.
 */
@RunWith(RobolectricTestRunner.class)
public class FillAWebWorkFormTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void aMonitoringTaskOpensItsForm() throws Exception {
        f.answer("ideal-new-common/api/pending/find", "[{\"id\":\"p1\",\"bizId\":\"b1\",\"bizType\":701,\"type\":4,"
                + "\"msgTitle\":\"东湖水质监测检测任务\",\"sendUserName\":\"赵六\",\"createTime\":\"2026-12-15 11:00:00\","
                + "\"updateTime\":\"2026-12-15 11:00:00\"}]");
        // The pending list reads its items from pending/find, so that answer must be set before
        // this open.
        Activity pending = f.open(f.route("/affairs/activity_need_deal_list").withString("back_title", "消息"));

        UserTaps.tap(pending, "东湖水质监测检测任务");
        Activity form = AppStart.follow(pending);
        assertTrue(String.valueOf(form), form instanceof WorkWebActivity);
        assertTrue(EntryFixture.shown(form), EntryFixture.shown(form).contains("监测检测任务"));
        // Exactly one 返回 on the form; a second back label anywhere in its views fails this.
        assertEquals(EntryFixture.shown(form), 1, java.util.Collections.frequency(EntryFixture.texts(form), "返回"));
        BridgeWebView web = form.findViewById(R.id.webview);
        assertEquals("file:///android_asset/index.html", shadowOf((WebView) web).getLastLoadedUrl());
        String page;
        // The asset is read through the form's own assets, so the check sees the same index.html
        // the web view loads.
        try (InputStream in = form.getAssets().open("index.html")) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Each handler name is looked for with its quotes, so the page must name it as a string
        // literal, as in callHandler('fromMobile', ...).
        for (String handler : new String[]{"'fromMobile'", "'jumpTo'", "'goBack'"}) {
            assertTrue(handler, page.contains("callHandler") && page.contains(handler));
        }

        // the page's first call: its start data, with the item it was opened for
        web.new NativeSide().send("fromMobile", "", "cb_1");
        // The test idles 300 ms before reading the evaluated script, so the answer has been sent
        // back to the page.
        AppStart.idle(300);
        String reply = shadowOf((WebView) web).getLastEvaluatedJavascript();
        // The reply must use the same callback id, cb_1, that the call used, and it must carry
        // both the item's title and a construction field.
        assertTrue(reply, reply.startsWith("WebViewJavascriptBridge._reply(\"cb_1\"") && reply.contains("东湖水质监测检测任务")
                && reply.contains("construction"));
    }

    @Test
    public void thePageGetsThePositionWithoutKeepingTheGrant() throws Exception {
        f.answer("ideal-new-common/api/pending/find", "[{\"id\":\"p1\",\"bizId\":\"b1\",\"bizType\":701,\"type\":4,"
                + "\"msgTitle\":\"东湖水质监测检测任务\",\"sendUserName\":\"赵六\",\"createTime\":\"2026-12-15 11:00:00\","
                + "\"updateTime\":\"2026-12-15 11:00:00\"}]");
        Activity pending = f.open(f.route("/affairs/activity_need_deal_list").withString("back_title", "消息"));
        UserTaps.tap(pending, "东湖水质监测检测任务");
        Activity form = AppStart.follow(pending);
        BridgeWebView web = form.findViewById(R.id.webview);

        // the page asks for the position: it gets it for this request, and the grant is not kept for its origin
        boolean[] allowRetain = new boolean[2];
        shadowOf((WebView) web).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://",
                (origin, allow, retain) -> { allowRetain[0] = allow; allowRetain[1] = retain; });
        assertTrue(allowRetain[0]);
        assertFalse(allowRetain[1]);
    }
}
