package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;
import com.syderen.contacts.OfficeFixture;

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

/**
 * The external-contacts library (OutReachActivity, opened with the library's id) lists
 * its inside members; 添加 adds the organisation's posts, all chosen by the picker's 全选; a
 * manager's delete action opens the member picker; the picker of members to
 * add chooses them all by its bar's 全选.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageExternalContactsTest {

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

    /** Opens the library lib-1 as its manager. */
    private Activity openLibrary() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutReachActivity.class);
        intent.putExtra("extcontactLibId", "lib-1");
        intent.putExtra("type", 1);
        // The screen is laid out (its pages made) before it resumes and asks the server, as on a phone.
        org.robolectric.android.controller.ActivityController<OutReachActivity> controller =
                Robolectric.buildActivity(OutReachActivity.class, intent).create().start().postCreate(null).visible();
        Activity screen = OfficeFixture.laidOut(controller.get());
        controller.resume();
        f.settle();
        return screen;
    }

    @Test
    public void seeTheLibrary() throws Exception {
        f.answer("ideal-new-org/api/extcontact/lib/member", "{\"extcontactLibId\":\"lib-1\",\"orgId\":\"org-1\",\"name\":\"外展库\",\"manage\":true,"
                + "\"insideMembers\":[{\"name\":\"李四\",\"userId\":\"u4\",\"skUserId\":\"10004\",\"postName\":\"主管\"}],"
                + "\"outsideMembers\":[{\"name\":\"钱七\",\"userId\":\"u7\",\"skUserId\":\"10007\"}]}");

        Activity screen = openLibrary();

        String query = f.sent("api/extcontact/lib/member").get(0).query;
        assertTrue(query, query.contains("extcontactLibId=lib-1"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_delete).getVisibility());
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.user_name_tv);
        assertEquals("李四", name.getText().toString());

        // 添加 on the inside page offers the organisation's posts; 全选 in the picker's bar chooses both
        f.answer("ideal-new-org/api/extcontact/lib/getPostByOrgId", "{\"departmentName\":\"一号单位\",\"departmentList\":[],"
                + "\"postList\":[{\"postId\":\"p1\",\"postName\":\"主管\"},{\"postId\":\"p2\",\"postName\":\"仓管员\"}]}");
        UserTaps.tap(screen, "添加");
        f.settle();
        View pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        UserTaps.tap(pop, "全选");
        assertTrue(UserTaps.find(pop, "已选择:(2)") != null && UserTaps.find(pop, "取消全选") != null);
        UserTaps.tap(pop, "确定");
        f.settle();
        String ids = f.sent("api/extcontact/lib/addInside").get(0).body;
        assertTrue(ids, ids.contains("p1") && ids.contains("p2"));

        // the delete action opens the member picker under one bar: one 返回
        UserTaps.tap(screen, "删除人员");
        Activity picker = f.follow(screen);
        assertTrue(String.valueOf(picker), picker instanceof OutreachMemberDeleteActivity);
        assertTrue(EntryFixture.shown(picker), EntryFixture.shown(picker).contains("选择属员"));
        assertEquals(EntryFixture.shown(picker), 1, java.util.Collections.frequency(EntryFixture.texts(picker), "返回"));

        // the picker of members to add offers 全选 in its bar, which chooses them all
        java.util.ArrayList<com.syderen.contacts.bean.OutreachMembersBean> members = new java.util.ArrayList<>();
        for (String[] m : new String[][]{{"李四", "u4", "10004"}, {"钱七", "u7", "10007"}}) {
            com.syderen.contacts.bean.OutreachMembersBean member = new com.syderen.contacts.bean.OutreachMembersBean();
            member.setName(m[0]);
            member.setUserId(m[1]);
            member.setSkUserId(m[2]);
            members.add(member);
        }
        OutreachMemberAddActivity.gotoActivity(screen, "lib-1", OutreachMemberAddActivity.type_inside, members);
        Activity add = f.follow(screen);
        assertTrue(EntryFixture.shown(add), EntryFixture.readInTitleBar(add, "选择属员") >= 3 && EntryFixture.readInTitleBar(add, "全选") >= 3);
        UserTaps.tap(add, "全选");
        assertTrue(EntryFixture.shown(add), EntryFixture.shown(add).contains("已选择（2）"));
    }

    @Test
    public void deleteOnAnOutsidePageWithNoList() throws Exception {
        // the library's answer lists only inside members
        f.answer("ideal-new-org/api/extcontact/lib/member", "{\"extcontactLibId\":\"lib-1\",\"orgId\":\"org-1\",\"name\":\"外展库\",\"manage\":true,"
                + "\"insideMembers\":[{\"name\":\"李四\",\"userId\":\"u4\",\"skUserId\":\"10004\",\"postName\":\"主管\"}]}");

        Activity screen = openLibrary();

        // the outside page's delete opens the (empty) member picker
        screen.findViewById(R.id.rb_tab_2).performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        Activity picker = f.follow(screen);
        assertTrue(String.valueOf(picker), picker instanceof OutreachMemberDeleteActivity);
    }
}
