package com.syderen.attendance;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * What the attendance tests share: a signed-in user (u1, 张三) of one organisation (org-1), the
 * stand-in server on its folder, and answers written into that folder.
 */
public final class AttendFixture {

    public final File data;
    public final StubServer server;

    public AttendFixture(File data) throws Exception {
        this.data = data;
        server = StubServer.start(StubServer.DEFAULT_PORT, data);
        BaseApplication app = BaseApplication.getInstance();
        LoginInfoBean.saveInfo(app, "{\"accessToken\":\"token-abc\",\"userId\":\"u1\"}");
        UserInfoBean.saveInfo(app, "{\"userId\":\"u1\",\"userName\":\"张三\",\"name\":\"张三\"}");
        OrgInfoBean.saveOrgSelect(app, "{\"orgId\":\"org-1\",\"orgName\":\"一号单位\"}", "");
    }

    /** Writes the `data` the server answers for a path (e.g. "ideal-new-attend/api/app/getDayAttendList"). */
    public void answer(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests whose path ends so. */
    public java.util.List<StubServer.Request> sent(String pathEnd) {
        return server.requests(pathEnd);
    }

    public void stop() {
        server.stop();
    }
}
