package com.selmeria.entry.fragment.schedulenew;

import android.app.Activity;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The schedule calendar, opened by the workbench's month picture, reads 我的日程; its + adds
 * a schedule (新增日程), which the day lists once the page shows again; its 星座 tab shows the sign
 * beside 星座, the day's 宜 and 忌 beside their labels, then the sign's fortunes.
 */
@RunWith(RobolectricTestRunner.class)
public class StarSignTest {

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
    public void signAndTheDaysDosAndDonts() throws Exception {
        f.answer("ideal-new-user/api/user/third/getStarInfo", "{\"summary_star\":4,\"general_txt\":\"今天整体顺利。\","
                + "\"work_txt\":\"工作顺利。\",\"money_txt\":\"财运平稳。\",\"day_notice\":\"注意休息。\",\"love_txt\":\"感情和睦。\"}");
        f.answer("ideal-new-user/api/user/third/getTabooInfo", "{\"yi\":\"出行、开市\",\"ji\":\"动土\"}");
        // from the workbench's month picture; the page reads its title and its + adds a schedule
        Activity main = com.selmeria.entry.TeamTab.open(f.data);
        UserTaps.tap(main, "工作台");
        UserTaps.tap(main, "@drawable/ic_schedule_month");
        Activity screen = AppStart.follow(main);
        assertTrue(EntryFixture.shown(screen), EntryFixture.shown(screen).startsWith("返回|我的日程|备忘录|日程|星座"));
        AppStart.idle(600); // a user's second tap, past the page's 500 ms fast-click guard
        UserTaps.tap(screen, "@drawable/ic_app_add");
        Activity create = AppStart.follow(screen);
        assertTrue(create instanceof com.selmeria.entry.fragment.schedule.convert.schedule.create.CreateMScheduleActivity);
        // a schedule saved there, which the server then lists on the day: back on the page, the day lists it
        f.answer("ideal-new-attend/api/schedule/simpleDay", "{\"dailyDTOS\":[{\"name\":\"周五前交季度报表\",\"startTime\":\"10:00\",\"type\":0}]}");
        ((android.widget.TextView) UserTaps.find(create.getWindow().getDecorView(), "请输入主题")).setText("周五前交季度报表");
        UserTaps.tap(create, "请选择提醒时间");
        UserTaps.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "确定");
        UserTaps.tap(create, "保存");
        f.waitFor("api/schedule/memo/add");
        AppStart.idle(1000);
        assertTrue(EntryFixture.shown(screen), EntryFixture.shown(screen).contains("10:00|周五前交季度报表|日程"));
        UserTaps.tap(screen, "星座");
        f.waitFor("api/user/third/getStarInfo");
        AppStart.idle(500);
        String shown = EntryFixture.shown(screen);
        assertTrue(shown, shown.contains("星座|白羊座|综合评分|宜|出行   开市|忌|动土|综合运势|今天整体顺利。"));
    }
}
