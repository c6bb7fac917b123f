package com.sk.weichat.ui.message;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.ConfigBean;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.LoginRegisterResult;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.LoginHelper;
import com.sk.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * What the group-screen tests share: the stand-in server on a port of its own with a data folder of
 * the test (the IM config of stubs/server/data/config.json in it, pointed at that port), and a signed-in user (IM id
 * 10001, 张明) of the backend and of the IM, as after the app's login.
 */
public final class GroupFixture {
    public static final String ME = "10001";
    public static final String ROOM_ID = "room-1";
    public static final String ROOM_JID = "5f3a9c0d1e2b4a6c8d7e9f0a1b2c3d4e";

    /** The port of base_url: the app's HTTP client keeps the first base URL it is given. */
    private static final int PORT = StubServer.DEFAULT_PORT;

    public final File data;
    public final StubServer server;

    public GroupFixture(File data) throws Exception {
        this.data = data;
        String config = new String(Files.readAllBytes(new File("stubs/server/data/config.json").toPath()), StandardCharsets.UTF_8)
                .replace("127.0.0.1:" + StubServer.DEFAULT_PORT, "127.0.0.1:" + PORT);
        Files.write(new File(data, "config.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(PORT, data);
        String baseUrl = "http://127.0.0.1:" + PORT + "/";
        com.selmeria.http.HttpManager.setBaseUrl(baseUrl);
        com.selmeria.common.config.BaseConfig.initBaseUrl(baseUrl);
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.getInstance().onCreate(app);
        LoginInfoBean.saveInfo(BaseApplication.getInstance(), "{\"accessToken\":\"token-abc\",\"userId\":\"u1\"}");
        UserInfoBean.saveInfo(BaseApplication.getInstance(), "{\"userId\":\"u1\",\"userName\":\"张明\",\"name\":\"张明\",\"skUserId\":\"" + ME + "\"}");
        CoreManager.saveConfigBean(app, JSON.parseObject(config, ConfigBean.class));
        LoginRegisterResult user = new LoginRegisterResult();
        user.setUserId(ME);
        user.setNickName("张明");
        user.setAccess_token("im-token-" + ME);
        ObjectResult<LoginRegisterResult> login = new ObjectResult<>();
        login.setResultCode(1);
        login.setData(user);
        assertTrue(LoginHelper.setLoginUser(app, CoreManager.getInstance(app), "13800000001", "e10adc3949ba59abbe56e057f20f883e", login));
    }

    /** Writes the `data` the server answers for a path (e.g. "im/room/get"). */
    public void answer(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests whose path ends so. */
    public List<StubServer.Request> sent(String pathEnd) {
        return server.requests(pathEnd);
    }

    /** ROOM_GET's answer: the room with oneself as owner, 李华 (member) and 王芳 (manager). */
    public static String room(long talkTime, String extra) {
        return "{\"id\":\"" + ROOM_ID + "\",\"jid\":\"" + ROOM_JID + "\",\"name\":\"项目组\",\"talkTime\":" + talkTime + extra + ","
                + "\"member\":{\"userId\":\"" + ME + "\",\"nickName\":\"张明\",\"role\":1,\"talkTime\":0},"
                + "\"members\":[{\"userId\":\"" + ME + "\",\"nickName\":\"张明\",\"role\":1,\"roleName\":\"群主\",\"talkTime\":0},"
                + "{\"userId\":\"10002\",\"nickName\":\"李华\",\"role\":3,\"talkTime\":0},"
                + "{\"userId\":\"10003\",\"nickName\":\"王芳\",\"role\":2,\"roleName\":\"管理员\",\"talkTime\":0}]}";
    }

    /** The room as the room list stores it for the user. */
    public static void storeRoom(String description) {
        Friend row = new Friend();
        row.setOwnerId(ME);
        row.setUserId(ROOM_JID);
        row.setNickName("项目组");
        row.setRoomId(ROOM_ID);
        row.setRoomFlag(1);
        row.setStatus(2);
        row.setDescription(description);
        FriendDao.getInstance().createOrUpdateFriend(row);
    }

    public void stop() {
        server.stop();
    }
}
