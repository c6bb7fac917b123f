/*
 * Exercises the request to create a group from an external-contacts library, from two directions.
 * applyForAGroup follows the whole path: the library's title menu leads to the member picker,
 * where one outside member is ticked and submitted. The create screen then gets its name through a
 * rename result and a typed reason, and the test checks the createGroup request and the toast.
 * onlyInsideStaffChosenAgainIsRefused opens the create screen directly with inside members,
 * re-picks only an inside one, and expects a refusal toast and no createGroup request. Each test
 * has its own OfficeFixture, which scripts the server and records what was sent.
 */
package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sk.weichat.R;
import com.syderen.contacts.OfficeFixture;
import com.syderen.contacts.bean.OutreachMembersBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The external-contacts library's "发起群聊" lets the user tick members of the library
 * (OutReachSelectMemberActivity), then name the group and give a reason (OutReachRoomCreateActivity);
 * the group is applied for.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAGroupFromExternalContactsTest {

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

    @Test
    public void applyForAGroup() throws Exception {
        // The library answer has one inside member and one outside member, so the picker shows an
        // inside group followed by an outside group.
        f.answer("ideal-new-org/api/extcontact/lib/member", "{\"extcontactLibId\":\"lib-1\",\"name\":\"外展库\",\"manage\":true,"
                + "\"insideMembers\":[{\"name\":\"李四\",\"userId\":\"u4\",\"skUserId\":\"10004\",\"postName\":\"主管\",\"orgId\":\"org-1\","
                + "\"postId\":\"p4\"}],\"outsideMembers\":[{\"name\":\"钱七\",\"userId\":\"u7\",\"skUserId\":\"10007\"}]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutReachActivity.class);
        intent.putExtra("extcontactLibId", "lib-1");
        intent.putExtra("type", 1);
        // The activity is driven step by step so it is laid out before resume; settle then lets
        // the scripted library answer arrive.
        ActivityController<OutReachActivity> controller =
                Robolectric.buildActivity(OutReachActivity.class, intent).create().start().postCreate(null).visible();
        Activity library = OfficeFixture.laidOut(controller.get());
        controller.resume();
        f.settle();

        // The title's right icon opens a popup menu. That menu is the application's latest popup,
        // and its first item is clicked by position with no view.
        library.findViewById(R.id.iv_title_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.list_view);
        items.performItemClick(null, 0, 0);
        Activity select = f.follow(library);
        assertTrue(select instanceof OutReachSelectMemberActivity);

        ExpandableListView groups = select.findViewById(R.id.list_view);
        // The outside members are the second group; 钱七 is ticked.
        View row = groups.getExpandableListAdapter().getChildView(1, 0, true, null, groups);
        assertEquals("钱七", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Clicking the row content ticks 钱七, which turns the count label to 1.
        row.findViewById(R.id.layout_item_content).performClick();
        assertEquals("已选择：(1)", ((TextView) select.findViewById(R.id.tv_select_count)).getText().toString());
        // Submit passes the ticked members on to the create screen that follow picks up.
        select.findViewById(R.id.tv_submit).performClick();

        Activity create = f.follow(select);
        assertTrue(create instanceof OutReachRoomCreateActivity);
        // The name is not typed in. Tapping the group name starts a screen for result, and the
        // test answers it with RESULT_OK and the name 外展联络群.
        create.findViewById(R.id.group_name).performClick();
        Intent rename = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(rename, Activity.RESULT_OK, new Intent().putExtra("name", "外展联络群"));
        ((EditText) create.findViewById(R.id.et_input)).setText("项目对接");
        create.findViewById(R.id.btn_submit).performClick();
        f.settle();

        // The body must contain the name, the reason, the library id, the outside member's IM id
        // 10007, and also 10001, which is not among the scripted library members.
        String body = f.sent("api/extcontact/lib/createGroup").get(0).body;
        assertTrue(body, body.contains("\"groupName\":\"外展联络群\"") && body.contains("\"reason\":\"项目对接\"")
                && body.contains("\"extcontactLibId\":\"lib-1\"") && body.contains("10007") && body.contains("10001"));
        assertEquals("已申请群聊", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyInsideStaffChosenAgainIsRefused() throws Exception {
        // Two inside members are built by hand and passed as inside_list, so the create screen
        // opens without going through the library screen.
        ArrayList<OutreachMembersBean> inside = new ArrayList<>();
        for (String[] m : new String[][]{{"张三", "u1", "10001", "p1"}, {"李四", "u4", "10004", "p4"}}) {
            OutreachMembersBean member = new OutreachMembersBean();
            member.setName(m[0]);
            member.setUserId(m[1]);
            member.setSkUserId(m[2]);
            member.setOrgId("org-1");
            member.setPostId(m[3]);
            inside.add(member);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutReachRoomCreateActivity.class);
        intent.putParcelableArrayListExtra("inside_list", inside);
        intent.putExtra("extcontactLibId", "lib-1");
        Activity create = OfficeFixture.laidOut(Robolectric.buildActivity(OutReachRoomCreateActivity.class, intent).setup().get());

        // the picker (the grid's add cell) comes back with 李四 of the inside staff only
        GridView grid = create.findViewById(R.id.group_member_grid);
        // The add cell is clicked by position, count minus 2, so exactly one grid cell follows it.
        grid.performItemClick(null, grid.getAdapter().getCount() - 2, 0);
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        ArrayList<OutreachMembersBean> chosen = new ArrayList<>();
        // The picker's result under list_data holds only 李四, an inside member, so no outside
        // member is chosen.
        chosen.add(inside.get(1));
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list_data", chosen));
        create.findViewById(R.id.group_name).performClick();
        Intent rename = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(rename, Activity.RESULT_OK, new Intent().putExtra("name", "内部群"));
        ((EditText) create.findViewById(R.id.et_input)).setText("项目对接");
        // A name and a reason are both given, so a refusal can only come from the member rule.
        create.findViewById(R.id.btn_submit).performClick();
        f.settle();

        // The toast asks for at least one outside person, and no createGroup request was recorded.
        assertEquals("请至少选择一个外部人员", ShadowToast.getTextOfLatestToast());
        assertTrue(f.sent("api/extcontact/lib/createGroup").isEmpty());
    }
}
