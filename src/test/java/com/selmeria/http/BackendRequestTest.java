/*
 * Starts the local server on the test's data folder and saves a login with token-abc before each
 * test, so every request made through HttpManager carries that token. The first test writes answer
 * files and sends one GET and one JSON POST. It waits until both callbacks have landed in a shared
 * map, then checks the callback results and the requests the server recorded. The second test
 * feeds an HTML 502 response straight into HttpResultCallback.onResponse, with no network, to
 * check which of its three hooks is called.
 */
package com.selmeria.http;

import android.app.Activity;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.entry.AppStart;
import com.selmeria.http.callback.HttpResultCallback;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A screen's request through HttpManager reaches the backend (the stand-in on base_url) with the
 * login token and the tID/mID headers, and the screen's callback gets the answer's data.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("data");
        server = StubServer.start(StubServer.DEFAULT_PORT, data);
        LoginInfoBean.saveInfo(BaseApplication.getInstance(), "{\"accessToken\":\"token-abc\",\"userId\":\"u1\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getAndPostReachTheServerWithTheLoginHeaders() throws Exception {
        // Answer files sit under the data folder at the request path plus .json; the GET answers
        // with the JSON string "1", which comes back as data "1".
        write("ideal-new-user/api/user/map/resource.json", "\"1\"");
        write("ideal-new-org/api/orgSelect/choose.json", "{\"orgId\":\"org-7\"}");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A concurrent map, since the two callbacks and the waiting loop all touch it.
        Map<String, RxResult> answers = new ConcurrentHashMap<>();

        Map<String, Object> query = new HashMap<>();
        query.put("type", "2");
        HttpManager.doGet("ideal-new-user/api/user/map/resource", query, callback(screen, "get", answers));
        Map<String, Object> body = new HashMap<>();
        body.put("personalFlag", false);
        HttpManager.doPostJson("ideal-new-org/api/orgSelect/choose", body, callback(screen, "post", answers));
        // Up to 100 rounds of 50 ms, about 5 seconds, ending early once both keys are in the map.
        for (int i = 0; i < 100 && answers.size() < 2; i++) AppStart.idle(50);

        assertEquals(1, answers.get("get").code);
        assertEquals("1", answers.get("get").data);
        assertEquals("org-7", answers.get("post").getData(Map.class).get("orgId"));

        StubServer.Request get = server.requests("api/user/map/resource").get(0);
        assertEquals("GET", get.method);
        assertEquals("2", get.queryParams().get("type"));
        assertEquals("token-abc", get.header("Authorization"));
        assertEquals("Android", get.header("clientType"));
        assertNotNull(get.header("tID"));
        // mID is checked only for its shape: 32 lowercase hex digits.
        assertTrue(get.header("mID").matches("[0-9a-f]{32}"));

        StubServer.Request post = server.requests("api/orgSelect/choose").get(0);
        assertEquals("POST", post.method);
        // The body must be exactly this JSON, so a serializer that adds fields or spaces fails
        // here.
        assertEquals("{\"personalFlag\":false}", post.body);
        assertEquals("token-abc", post.header("Authorization"));
        assertTrue(post.header("Content-Type").startsWith("application/json"));
        List<StubServer.Request> all = server.requests();
        // Exactly two requests, so a retry or an extra call makes this fail.
        assertEquals(2, all.size());
    }

    @Test
    public void anErrorPageThatIsNoJsonStillReachesTheErrorCallback() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The call argument is null and the body is HTML, so the callback must turn a 502 with an
        // unreadable body into onRxError alone, with neither success nor failure.
        new HttpResultCallback<RxResult>(screen, null, false) {
            @Override
            public void onRxResponse(Call<RxResult> call, RxResult body) {
                events.add("success");
            }

            @Override
            public void onRxError(Call<RxResult> call, int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onRxFailure(Call<RxResult> call, Throwable t) {
                events.add("failure");
            }
        }.onResponse(null, Response.error(502, ResponseBody.create(MediaType.parse("text/html"), "<html>502 Bad Gateway</html>")));
        assertEquals("[error 502]", events.toString());
    }

    /**
     * onError stores an RxResult carrying the error code and message under the same key, so a
     * failed request still ends the wait loop and shows up in the asserts as a wrong code rather
     * than as a timeout.
     */
    private RxCallback callback(Activity screen, String key, Map<String, RxResult> answers) {
        return new RxCallback(screen, false) {
            @Override
            public void onSuccess(RxResult response) {
                answers.put(key, response);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                RxResult failed = new RxResult();
                failed.code = errorCode;
                failed.message = errorMsg;
                answers.put(key, failed);
            }
        };
    }

    /**
     * Creates the parent folders first, since answer paths are nested several levels deep.
     */
    private void write(String path, String text) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
