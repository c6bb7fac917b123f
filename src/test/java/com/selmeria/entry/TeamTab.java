package com.selmeria.entry;

import android.app.Activity;

import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.http.GsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The way into the team tab (团队) for the tests of its jobs, as the user goes: the main screen of the
 * signed-in user (u1, 张三), a tap on 团队. The team is the user and two subordinates, 李四 (u2) and
 * 王五 (u3), at their positions on the map; the user manages a post. A test that wants other answers
 * writes them first.
 */
public final class TeamTab {

    private TeamTab() {
    }

    /** Opens the main screen, taps 团队 and returns the main screen showing the tab. */
    public static Activity open(File data) throws Exception {
        answer(data, "ideal-new-attend/api/attend/home/subUserList", "[{\"userId\":\"u2\",\"userName\":\"李四\",\"skUserId\":\"10000102\","
                + "\"type\":3,\"postId\":\"p2\",\"ifAttend\":true,\"sameDepartmentId\":\"d1\"},{\"userId\":\"u3\",\"userName\":\"王五\","
                + "\"skUserId\":\"10000103\",\"type\":3,\"postId\":\"p3\",\"ifAttend\":true,\"sameDepartmentId\":\"d1\"}]");
        answer(data, "ideal-new-attend/api/attend/home/map", "[{\"userId\":\"u2\",\"userName\":\"李四\",\"skUserId\":\"10000102\","
                + "\"latitude\":\"30.2741\",\"longitude\":\"120.1551\",\"address\":\"环城北路18号\",\"dutyStatus\":0},{\"userId\":\"u3\","
                + "\"userName\":\"王五\",\"skUserId\":\"10000103\",\"latitude\":\"30.2790\",\"longitude\":\"120.1620\",\"address\":\"体育场路6号\","
                + "\"dutyStatus\":0}]");
        // One answer serves every member's detail: it allows every action.
        answer(data, "ideal-new-attend/api/attend/home/userDetailForAPP", "{\"userId\":\"u2\",\"userName\":\"李四\",\"skUserId\":\"10000102\","
                + "\"departmentId\":\"d1\",\"score\":88,\"ifGrade\":true,\"ifInstruction\":true,\"ifTask\":true,\"ifChat\":true,"
                + "\"ifDispatch\":true,\"ifDepartment\":1,\"scheduleList\":[{\"scheduleId\":\"s1\",\"type\":0,\"attendModelId\":1,"
                + "\"startTime\":\"08:30\",\"endTime\":\"17:30\"}]}");
        answer(data, "ideal-new-org/api/org/attend/getMyAllManagePostList", "[{}]");
        AppStart.registerRoutes();
        // The login as the sign-in stores it: the user inside it, with the phone and password the main
        // screen signs in to the IM server with (when that fails it signs the user out).
        UserInfoBean user = UserInfoBean.getInstance();
        user.setPhoneId("13800000001");
        user.setPassword("p");
        answer(data, "im/user/login", "{\"userId\":\"" + user.getSkUserId() + "\",\"nickName\":\"" + user.getUserName()
                + "\",\"access_token\":\"im-t\",\"payPassword\":\"\",\"settings\":{\"multipleDevices\":0}}");
        LoginInfoBean login = LoginInfoBean.getInstance();
        login.setUserInfo(user);
        LoginInfoBean.saveInfo(RuntimeEnvironment.getApplication(), GsonUtil.buildGson().toJson(login));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.idle(1000);
        UserTaps.tap(main, "团队");
        AppStart.idle(1500);
        return main;
    }

    /** Taps a member of the tab's grid; the member's detail comes up. */
    public static void member(Activity main, String name) throws Exception {
        UserTaps.tap(main, name);
        AppStart.idle(1500);
    }

    /** Taps an entry of the tab or of the member's detail; returns the screen it opens, its first answers in. */
    public static Activity tap(Activity main, String entry) throws Exception {
        UserTaps.tap(main, entry);
        AppStart.idle(1000);
        Activity next = AppStart.follow(main);
        AppStart.idle(1200);
        return next;
    }

    private static void answer(File data, String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        if (file.exists()) return;
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
