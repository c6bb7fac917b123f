/*
 * Follows sharing a meeting from its detail screen, through the member picker and a group's member
 * page, to the share request. The detail reply sets showShare to true, and the contacts reply
 * holds one group with two members. The test builds each activity that is opened for a result by
 * hand with Robolectric from the intent the previous screen started, and it hands each result back
 * with receiveResult, because Robolectric does not return results by itself. The selected count
 * must read two on the group page, in the picker and on the share screen. The final request must
 * carry the meeting id and both members.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sk.weichat.R;
import com.syderen.contacts.OfficeFixture;
import com.syderen.contacts.activity.ContractSelectMemberDetailActivity;
import com.syderen.contacts.activity.NewContractSelectActivity;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail of a meeting that may be shared shows 分享, which opens /meet/share;
 * its add cell opens the member picker
 * (/contact/new_contract_select), where the user opens a group of the organisation tab, ticks its
 * two members by 选择 beside their names and confirms; the meeting is then shared with them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAMeetingTest {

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

    /** Ticks 选择 in the row of the member whose name the group's page shows (with room to read it). */
    private static void pick(Activity group, String name) {
        View shown = UserTaps.find(group.getWindow().getDecorView(), name);
        // A width above zero makes a name that was found but not laid out fail here, instead of
        // failing later on the tap.
        assertTrue(name + " shows", shown != null && shown.getWidth() > 0);
        // The tap looks for 选择 only inside the name's parent, so it ticks that member's row and
        // not another row's button.
        UserTaps.tap((View) shown.getParent(), "选择");
    }

    @Test
    public void shareWithAGroupsMembers() throws Exception {
        // Only the bloc organisation list holds a group and every other list is empty, so the
        // organisation tab shows exactly one row.
        f.answer("ideal-new-imapi/api/getContacts", "{\"blocOrganizationRoomList\":[{\"id\":\"room-1\",\"jid\":\"jid-1\","
                + "\"name\":\"一号单位全员群\",\"category\":1,\"userNumber\":2,\"unReadNumber\":0,\"userList\":["
                + "{\"roomId\":\"room-1\",\"userId\":\"10005\",\"nickname\":\"赵六\",\"gwyUserId\":\"u5\"},"
                + "{\"roomId\":\"room-1\",\"userId\":\"10006\",\"nickname\":\"孙七\",\"gwyUserId\":\"u6\"}]}],"
                + "\"orgRoomList\":[],\"deptRoomList\":[],\"workGroupRoomList\":[],\"multipleDeptRoomList\":[]}");
        String person = "{\"name\":\"李四\",\"userId\":\"u4\",\"skUserId\":\"10004\"}";
        f.answer("ideal-new-org/api/conference/detail", "{\"id\":\"m1\",\"name\":\"项目启动会\",\"topic\":\"分工与排期\","
                + "\"conferenceType\":\"工作会议\",\"duration\":1,\"status\":2,\"conferenceForm\":1,\"startTime\":\"2026-12-18 09:00\","
                + "\"endTime\":\"10:00\",\"ifNextDay\":false,\"host\":" + person + ",\"organizer\":" + person + ",\"chairMan\":" + person + ","
                + "\"chronicler\":" + person + ",\"mustMember\":[" + person + "],\"confirmMember\":[" + person + "],\"denyMember\":[],"
                + "\"unConfirmMember\":[],\"unViewMember\":[],\"leaveMember\":[],\"material\":[],\"conferenceAbstract\":[],"
                + "\"conferenceAbstractCheck\":false,\"showShare\":true}");

        ARouter.getInstance().build("/meet/meetDetail").withString("data", "m1").navigation(RuntimeEnvironment.getApplication());
        Activity detail = f.follow(null);
        f.settle();
        UserTaps.tap(detail, "分享");
        Activity share = f.follow(detail);
        assertTrue(String.valueOf(share), share instanceof MeetingShareActivity);

        GridView members = share.findViewById(R.id.gv_member);
        // The add cell is the grid's last item, at position count minus one, and clicking it
        // starts the picker for a result.
        members.performItemClick(null, members.getAdapter().getCount() - 1, 0);
        Intent pick = shadowOf(share).getNextStartedActivityForResult().intent;
        // The picker is built from the intent the share screen started, so it gets the same
        // extras; that same intent is later handed back with the picker's result.
        Activity picker = OfficeFixture.laidOut(Robolectric.buildActivity(NewContractSelectActivity.class, pick).setup().get());
        f.settle();
        // The first recorded contacts request must carry im-token in its body.
        assertTrue(f.sent("ideal-new-imapi/api/getContacts").get(0).body.contains("im-token"));
        RecyclerView rooms = picker.findViewById(R.id.rv_org);
        OfficeFixture.laidOut(picker);
        assertEquals("一号单位全员群", ((TextView) rooms.getChildAt(0).findViewById(R.id.group_name)).getText().toString());
        Thread.sleep(1100);
        rooms.getChildAt(0).performClick();

        Intent open = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity group = OfficeFixture.laidOut(Robolectric.buildActivity(ContractSelectMemberDetailActivity.class, open).setup().get());
        pick(group, "赵六");
        pick(group, "孙七");
        // The three screens format the count differently: full-width brackets here, half-width
        // brackets in the picker, and full-width brackets with 人 on the share screen. Each assert
        // matches its text exactly.
        assertEquals("已选择（2）", ((TextView) group.findViewById(R.id.tv_select_count)).getText().toString());
        UserTaps.tap(group, "确定");
        // The group page's result goes to the picker under the intent that opened the group page,
        // and that is how the picker learns the two choices.
        shadowOf(picker).receiveResult(open, Activity.RESULT_OK, shadowOf(group).getResultIntent());
        assertEquals("已选择(2)人", ((TextView) picker.findViewById(R.id.tv_select_count)).getText().toString());

        picker.findViewById(R.id.tv_submit).performClick();
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("已选择（2）人", ((TextView) share.findViewById(R.id.tv_num)).getText().toString());

        Thread.sleep(1100);
        share.findViewById(R.id.btn_confirm).performClick();
        f.settle();
        // The body must name the meeting in its conferenceId field and must carry a nickname, a
        // userId and a gwyUserId from the picked members, so names and both kinds of id are
        // checked.
        String body = f.sent("api/conference/shae/auth").get(0).body;
        assertTrue(body, body.contains("\"conferenceId\":\"m1\"") && body.contains("赵六") && body.contains("10006")
                && body.contains("u5"));
        // isFinishing shows that the share screen closes itself after the request is sent.
        assertTrue(share.isFinishing());
    }
}
