/*
 * Fills the create-meeting form as a user would and checks the add request. Each picker dialog is
 * confirmed with the values its wheels show, and the form must then read 工作会议 and 30分钟. Members
 * come back through picker and group activities that the test builds by hand, and their results
 * are fed back with receiveResult. A member is then removed in the members screen, which gets the
 * list from the form and returns the shorter list as its result. The request must hold the name,
 * topic and type, and must keep 10006 while leaving out 10005.
 */
package com.syderen.meetting.create;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;
import com.syderen.attendance.AttendFixture;
import com.syderen.contacts.OfficeFixture;
import com.syderen.contacts.activity.ContractSelectMemberDetailActivity;
import com.syderen.contacts.activity.NewContractSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * And 152: "create meeting" opens /meet/create; the user names the meeting, writes its
 * subject, picks a type from the server's list and a duration by the rows the form shows, adds a
 * colleague through the member picker (the + tile, a group, the box beside the colleague's name),
 * removes another in 删除联系人 and creates it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAMeetingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** Confirms the picker on screen with the values its wheels show. */
    private void confirmPicker() throws Exception {
        // getLatestDialog takes the newest dialog, so each call must come straight after the tap
        // that opened a picker; settle then lets the form update.
        Dialog picker = ShadowDialog.getLatestDialog();
        UserTaps.tap(picker, "确定");
        f.settle();
    }

    @Test
    public void createAMeeting() throws Exception {
        f.answer("ideal-new-org/api/conference/type", "[{\"name\":\"工作会议\"},{\"name\":\"其它\"}]");
        f.answer("ideal-new-imapi/api/getContacts", "{\"blocOrganizationRoomList\":[{\"id\":\"room-1\",\"jid\":\"jid-1\","
                + "\"name\":\"一号单位全员群\",\"category\":1,\"userNumber\":2,\"unReadNumber\":0,\"userList\":["
                + "{\"roomId\":\"room-1\",\"userId\":\"10005\",\"nickname\":\"赵六\",\"gwyUserId\":\"u5\"},"
                + "{\"roomId\":\"room-1\",\"userId\":\"10006\",\"nickname\":\"孙七\",\"gwyUserId\":\"u6\"}]}],"
                + "\"orgRoomList\":[],\"deptRoomList\":[],\"workGroupRoomList\":[],\"multipleDeptRoomList\":[]}");

        ARouter.getInstance().build("/meet/create").navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof CreateMeetingActivity);

        ((EditText) UserTaps.find(screen.getWindow().getDecorView(), "请输入会议名称")).setText("项目启动会");
        UserTaps.tap(screen, "请选择会议类型");
        // This settle lets the meeting-type request get its reply first, so the wheel holds the
        // server's two types when it is confirmed.
        f.settle();
        confirmPicker();
        UserTaps.tap(screen, "请输入主题内容");
        Dialog topic = ShadowDialog.getLatestDialog();
        ((EditText) topic.findViewById(R.id.dialog_et_input)).setText("分工与排期");
        UserTaps.tap(topic, "确定");
        UserTaps.tap(screen, "请选择时长");
        confirmPicker();
        // The screen is laid out before texts reads it, so the values set by the pickers are read
        // from measured views.
        String shown = AttendFixture.texts(OfficeFixture.laidOut(screen).getWindow().getDecorView());
        assertTrue(shown, shown.contains("工作会议") && shown.contains("分工与排期") && shown.contains("30分钟"));

        // the + tile at the end of the members opens the member picker
        UserTaps.tap(screen, "@drawable/ic_add_member_new");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = OfficeFixture.laidOut(Robolectric.buildActivity(NewContractSelectActivity.class, pick).setup().get());
        f.settle();
        OfficeFixture.laidOut(picker);
        Thread.sleep(1100);
        UserTaps.tap(picker, "一号单位全员群");
        Intent open = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity group = OfficeFixture.laidOut(Robolectric.buildActivity(ContractSelectMemberDetailActivity.class, open).setup().get());
        // Both members of the one group are ticked by name; one of them, 10005, is removed again
        // further on.
        for (String who : new String[] {"孙七", "赵六"}) {
            View name = UserTaps.find(group.getWindow().getDecorView(), who);
            // the box beside the name, pressed by the finger
            View box = ((View) name.getParent()).findViewById(R.id.checkbox_select);
            box.setPressed(true);
            box.performClick();
            box.setPressed(false);
        }
        UserTaps.tap(group, "确定");
        shadowOf(picker).receiveResult(open, Activity.RESULT_OK, shadowOf(group).getResultIntent());
        UserTaps.tap(picker, "确定");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // 删除联系人 gets a copy of the members, as on a phone: removing 赵六 there leaves the others
        UserTaps.tap(screen, "已选择3人");
        // peek leaves the started intent queued, unlike get, so follow can still open the members
        // screen from it, while del keeps the intent for handing the result back.
        Intent del = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity members = f.follow(screen);
        // The close icon inside the member's own row starts that member's removal, and 确认 in the
        // dialog that follows confirms it.
        UserTaps.tap(((View) UserTaps.find(members.getWindow().getDecorView(), "赵六").getParent()).findViewById(R.id.iv_close), "@drawable/icon_close");
        UserTaps.tap(ShadowDialog.getLatestDialog(), "确认");
        f.settle();
        UserTaps.tap(members.findViewById(R.id.dialog_close), "@drawable/icon_close");
        // The members screen's own result code and intent go back to the form, which is how the
        // form gets the shorter list.
        shadowOf(screen).receiveResult(del, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        shown = AttendFixture.texts(OfficeFixture.laidOut(screen).getWindow().getDecorView());
        assertTrue(shown, shown.contains("已选择2人"));

        Thread.sleep(1100);
        UserTaps.tap(screen, "创建");
        f.settle();
        String body = f.sent("api/conference/add").get(0).body;
        assertTrue(body, body.contains("项目启动会") && body.contains("分工与排期") && body.contains("工作会议"));
        // Finding 10006 but not 10005 shows that the removal reached the request and that the
        // other picked member stayed.
        assertTrue(body, body.contains("10006") && !body.contains("10005"));
    }
}
