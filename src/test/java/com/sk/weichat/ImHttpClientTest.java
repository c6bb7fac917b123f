/*
 * Runs the IM HTTP client end to end against a local StubServer that answers each request path
 * from a JSON file in a temporary folder. The test first posts to the config URL and saves the
 * answer through CoreManager, so the endpoint URLs built from it point at the server. It then sets
 * a signed-in user locally and fires three requests together, each callback storing its result or
 * exception in one map under its own key. waitFor polls until the expected number of entries
 * exists, and only then are the results and the server's recorded requests asserted.
 */
package com.sk.weichat;

import android.app.Application;

import com.selmeria.entry.AppStart;
import com.sk.weichat.bean.ConfigBean;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.callback.ListCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The IM HTTP client against the stand-in server: the IM config is fetched as the login screen
 * fetches it, a room comes back as an ObjectResult, the room list as an ArrayResult, and an answer
 * with resultCode other than 1 is reported as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class ImHttpClientTest {
    /**
     * TemporaryFolder gives each run an empty directory that JUnit deletes afterwards, so files
     * written by write stay within this run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private File data;

    /**
     * Stops the server even when an assertion fails; the null check covers a failure before start
     * was reached.
     */
    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Creates parent directories first so nested paths can be written; a file such as
     * im/room/get.json is what the server answers for the request path im/room/get.
     */
    private void write(String path, String json) throws Exception {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void roomAndRoomListAreParsedAndAFailedAnswerIsAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.getInstance().onCreate(app);
        data = tmp.newFolder("data");
        // Port 0 lets the server take a free port, which is read back to build the root URL every
        // later request uses.
        server = StubServer.start(0, data);
        String root = "http://127.0.0.1:" + server.port() + "/";
        AppConfig.CONFIG_URL = root + "config";
        // apiUrl is the base the saved config builds endpoints from, as the later assertion shows:
        // root plus im/ plus room/get gives ROOM_GET.
        write("config.json", "{\"apiUrl\":\"" + root + "im/\",\"xmppHost\":\"127.0.0.1\",\"isOpenCluster\":0,\"androidDisable\":\"\"}");
        write("im/room/get.json", "{\"id\":\"r1\",\"jid\":\"jid-1\",\"name\":\"Team\",\"talkTime\":0,\"showRead\":1,"
                + "\"member\":{\"userId\":\"10010\",\"role\":1},"
                + "\"members\":[{\"userId\":\"10010\",\"nickName\":\"Alice\",\"role\":1},{\"userId\":\"10020\",\"nickName\":\"Bob\",\"role\":3}]}");
        write("im/room/list/his.json", "[{\"id\":\"r1\",\"jid\":\"jid-1\",\"name\":\"Team\"},{\"id\":\"r2\",\"jid\":\"jid-2\",\"name\":\"Board\"}]");
        // The HTTP exchange succeeds, but a resultCode other than 1 makes this answer a failure,
        // with resultMsg as the text shown to the user.
        write("im/room/update.json", "{\"resultCode\":1040201,\"resultMsg\":\"没有权限\"}");

        Map<String, Object> answers = new ConcurrentHashMap<>();
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "gateway-token");
        headers.put("clientType", "Android");
        // These headers go out on the later requests; the Authorization value is checked on the
        // recorded room/get request.
        HttpUtils.setHeaders(headers);
        HttpUtils.post().url(AppConfig.getConfigUrl(app)).params(new HashMap<>()).build().execute(new BaseCallback<ConfigBean>(ConfigBean.class) {
            @Override
            public void onResponse(ObjectResult<ConfigBean> result) {
                CoreManager.saveConfigBean(app, result.getData());
                answers.put("config", result);
            }

            @Override
            public void onError(Call call, Exception e) {
                answers.put("config", e);
            }
        });
        // The config has to be saved before CoreManager's endpoint URLs are read, so this wait
        // comes before any other request.
        waitFor(answers, 1);

        CoreManager core = CoreManager.getInstance(app);
        User self = new User();
        self.setUserId("10010");
        self.setNickName("Alice");
        UserStatus status = new UserStatus();
        status.accessToken = "im-token";
        // setSelf supplies the status whose access token each later request sends, as a form
        // parameter on POST and a query parameter on GET.
        core.setSelf(self, status);
        assertEquals(root + "im/room/get", core.getConfig().ROOM_GET);

        Map<String, String> params = new HashMap<>();
        params.put("access_token", core.getSelfStatus().accessToken);
        params.put("roomId", "r1");
        HttpUtils.post().url(core.getConfig().ROOM_GET).params(params).build().execute(new BaseCallback<MucRoom>(MucRoom.class) {
            @Override
            public void onResponse(ObjectResult<MucRoom> result) {
                answers.put("room", result);
            }

            @Override
            public void onError(Call call, Exception e) {
                answers.put("room", e);
            }
        });
        Map<String, String> listParams = new HashMap<>();
        listParams.put("access_token", core.getSelfStatus().accessToken);
        listParams.put("type", "0");
        HttpUtils.get().url(core.getConfig().ROOM_LIST_HIS).params(listParams).build().execute(new ListCallback<MucRoom>(MucRoom.class) {
            @Override
            public void onResponse(ArrayResult<MucRoom> result) {
                answers.put("rooms", result);
            }

            @Override
            public void onError(Call call, Exception e) {
                answers.put("rooms", e);
            }
        });
        // Reuses params, so this request carries the same access token and roomId as room/get.
        HttpUtils.post().url(core.getConfig().ROOM_UPDATE).params(params).build().execute(new BaseCallback<Void>(Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                // checkSuccess gives false for the 1040201 answer and shows its resultMsg as a
                // toast; both are asserted below.
                answers.put("update", Result.checkSuccess(app, result));
            }

            @Override
            public void onError(Call call, Exception e) {
                answers.put("update", e);
            }
        });
        // Four entries means the config plus all three requests have answered, in any order, since
        // each callback writes its own key.
        waitFor(answers, 4);

        @SuppressWarnings("unchecked")
        ObjectResult<MucRoom> room = (ObjectResult<MucRoom>) answers.get("room");
        assertEquals(1, room.getResultCode());
        // get.json holds no resultCode or currentTime, so these values come from how the bare
        // object is wrapped before it reaches the callback.
        assertTrue(room.getCurrentTime() > 0);
        assertEquals("Team", room.getData().getName());
        assertEquals(2, room.getData().getMembers().size());
        assertEquals(3, room.getData().getMembers().get(1).getRole());
        assertEquals(1, room.getData().getMember().getRole());

        @SuppressWarnings("unchecked")
        ArrayResult<MucRoom> rooms = (ArrayResult<MucRoom>) answers.get("rooms");
        assertEquals(2, rooms.getData().size());
        assertEquals("jid-2", rooms.getData().get(1).getJid());

        assertFalse((Boolean) answers.get("update"));
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());

        // requests returns what the server recorded for a path; index 0 is the single call made to
        // it.
        StubServer.Request get = server.requests("im/room/get").get(0);
        assertEquals("POST", get.method);
        assertEquals("im-token", get.formParams().get("access_token"));
        assertEquals("gateway-token", get.header("Authorization"));
        StubServer.Request list = server.requests("im/room/list/his").get(0);
        assertEquals("GET", list.method);
        assertEquals("0", list.queryParams().get("type"));
    }

    /**
     * Checks up to 200 times, calling AppStart.idle(50) between checks, and stops early once count
     * entries exist; the final assert reports the actual size if a callback never came.
     */
    private static void waitFor(Map<String, Object> answers, int count) throws InterruptedException {
        for (int i = 0; i < 200 && answers.size() < count; i++) AppStart.idle(50);
        assertEquals(count, answers.size());
    }
}
