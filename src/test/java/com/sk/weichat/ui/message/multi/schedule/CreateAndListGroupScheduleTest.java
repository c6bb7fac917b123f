/*
 * Drives the group-schedule flow through real screens under Robolectric. A route opens the room's
 * schedule list, the title bar's add icon leads to the create screen, and there the topic, the
 * remind time and one picked member are filled in before saving. GroupFixture answers each request
 * with a canned reply and records what was sent. The search first returns nothing, and before the
 * save it is re-answered with the schedule the test expects to create, built from the time the
 * picker displayed. After the save, the add request is checked field by field, and resuming the
 * list must show exactly that one row.
 */
package com.sk.weichat.ui.message.multi.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.R;
import com.sk.weichat.ui.message.GroupFixture;
import com.sk.weichat.ui.message.multi.schedule.create.CreateGroupScheduleActivity;
import com.syderen.contacts.activity.GroupMemberAddActivity;
import com.syderen.contacts.bean.MemberBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: create a group schedule and see it listed. The owner opens the day's schedules
 * (/group/schedule/list, role 1), taps "+" (/group/schedule/create), writes the topic, picks the
 * remind time, adds 李华 through the member picker and saves; the server gets the schedule and the
 * list, read again, shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAndListGroupScheduleTest {
    /**
     * Gives each run its own empty directory for the fixture's data, and removes it when the test
     * ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        // f stays null if the test failed before the fixture was built, so stop() is skipped
        // rather than throwing over the real failure.
        if (f != null) f.stop();
    }

    @Test
    public void createAScheduleAndSeeItInTheList() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        // The first search must come back as an empty array so that the list shows its empty view.
        f.answer("im/room/schedule/search", "[]");

        // ARouter has to be initialised and the app's routes registered before the path can be
        // resolved. Navigation here only records the start intent, so the test takes it back and
        // builds the activity itself.
        ARouter.init(RuntimeEnvironment.getApplication());
        AppStart.registerRoutes();
        ARouter.getInstance().build("/group/schedule/list")
                .withString(GroupScheduleListActivity.KEY_ROOM_ID, GroupFixture.ROOM_ID)
                .withInt(GroupScheduleListActivity.KEY_ROOM_ROLE, 1)
                .navigation(RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<GroupScheduleListActivity> screen = Robolectric.buildActivity(GroupScheduleListActivity.class, opened).setup();
        Activity list = screen.get();
        AppStart.idle(1000);
        // The first recorded search must carry the room id that was passed in through the route
        // extra.
        assertEquals(GroupFixture.ROOM_ID, f.sent("im/room/schedule/search").get(0).param("roomId"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyview).getVisibility());

        // the bar's + stands clear of 返回
        View plus = list.findViewById(R.id.iv_title_right);
        assertTrue(UserTaps.inSight(list, "@drawable/icon_member_add"));
        // A left edge at or beyond the back button's right edge means the two controls cannot
        // overlap.
        assertTrue(plus.getLeft() >= list.findViewById(R.id.tv_back).getRight());
        UserTaps.tap(plus, "@drawable/icon_member_add");
        Activity create = AppStart.follow(list);
        assertTrue(create instanceof CreateGroupScheduleActivity);

        // the topic and the time are found by their hints, the time set by the picker's 确定
        ((EditText) UserTaps.find(create.getWindow().getDecorView(), "请添加主题")).setText("季度工作复盘");
        assertTrue(UserTaps.inSight(create, "请选择时间"));
        UserTaps.tap(create, "请选择时间");
        // The latest dialog is the time picker opened by the tap just before. Tapping 确定 commits
        // its preselected value into the remind-time label.
        Dialog picker = ShadowDialog.getLatestDialog();
        UserTaps.tap(picker, "确定");
        // The displayed time is captured and reused, with ":00" appended, as the expected
        // startTime, so the test holds whatever the picker's default turns out to be.
        String remind = ((TextView) create.findViewById(R.id.tv_sel_remind_time)).getText().toString();

        GridView members = create.findViewById(R.id.gv_meet_member);
        // The member-adding cell sits second from the end of the grid, at position count - 2. For
        // example, with 3 cells the click lands on position 1. The next assertion confirms that
        // this click opened the picker.
        members.performItemClick(null, members.getAdapter().getCount() - 2, 0);
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(GroupMemberAddActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<MemberBean> chosen = new ArrayList<>();
        chosen.add(new MemberBean("10002", "u2", "李华", 0, false));
        // The result must go back with the same intent that was started for result. The picked
        // members travel under "list_data", and the counter then reads one person.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list_data", chosen));
        assertEquals("已选择1人", ((TextView) create.findViewById(R.id.tv_already_choose_num)).getText().toString());

        String topic = "季度工作复盘";
        // The search is re-answered before the save click, because the list re-reads after the
        // create screen closes. The reply reuses the same topic and time, so the row it renders
        // can be compared with what was typed.
        f.answer("im/room/schedule/search", "[{\"id\":\"s1\",\"roomId\":\"" + GroupFixture.ROOM_ID + "\",\"topic\":\"" + topic
                + "\",\"startTime\":\"" + remind + ":00\",\"status\":1,\"members\":[{\"name\":\"李华\",\"skUserId\":\"10002\",\"userId\":\"u2\"}]}]");
        create.findViewById(R.id.tv_title_right).performClick();
        AppStart.idle(1000);

        StubServer.Request add = f.sent("im/room/schedule/add").get(0);
        assertEquals(GroupFixture.ROOM_ID, add.param("roomId"));
        assertEquals(topic, add.param("topic"));
        assertEquals(remind + ":00", add.param("startTime"));
        // members arrives as a JSON text, so a substring check finds the picked user id; the
        // message argument prints the whole value if the check fails.
        assertTrue(add.param("members"), add.param("members").contains("\"skUserId\":\"10002\""));
        assertTrue(create.isFinishing());

        // back from the create screen the list is read again
        screen.pause().resume();
        AppStart.idle(1000);
        ListView days = list.findViewById(R.id.lv_group_schedule);
        assertEquals(1, days.getAdapter().getCount());
        // Inflating position 0 with no recycled view lets the row's topic be read without laying
        // the list out.
        View row = days.getAdapter().getView(0, null, days);
        assertEquals(topic, ((TextView) row.findViewById(R.id.tv_schedule_topic)).getText().toString());
    }
}
