/*
 * Drives the organisation invitation list under Robolectric. A canned userApplyList reply holds
 * one pending and one refused invitation. The test taps 申请列表 on the organisation page and checks
 * the opened list row by row. Accepting the pending row must post orgInviteDeal naming its id and
 * switch that row to its accepted label. Each test gets a fresh fixture over a temporary data
 * folder and stops it afterwards.
 */
package com.syderen.contacts.outereach.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The organisation page's 申请列表 opens my organisations' invitation list
 * (OrgApplyListActivity), which shows the invitations; the user accepts a pending one (接受).
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerOrganisationInvitationsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Fixture that answers the app's requests and records them. It is created anew for each test,
     * so no recorded request carries over between tests.
     */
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
    public void acceptAnInvitation() throws Exception {
        f.answer("ideal-new-org/api/user/org/userApplyList", "{\"pages\":1,\"userOrgApplyList\":["
                + "{\"id\":\"i1\",\"orgId\":\"org-2\",\"orgName\":\"二号单位\",\"status\":0,\"applyTime\":1765000000000},"
                + "{\"id\":\"i2\",\"orgId\":\"org-3\",\"orgName\":\"三号单位\",\"status\":2,\"applyTime\":1764000000000}]}");

        // the Mine tab's 组织信息 opens the organisation page; its 申请列表 row opens the invitations
        Activity orgInfo = OfficeFixture.laidOut(Robolectric.buildActivity(OrgInfoActivity.class).setup().get());
        UserTaps.tap(orgInfo, "申请列表");
        Activity screen = f.follow(orgInfo);
        assertTrue(screen instanceof OrgApplyListActivity);
        f.settle();

        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_apply_list)).getRefreshableView();
        // Measuring and laying out at a phone-sized 1080 by 1920 makes the ListView create its row
        // views. Without this pass, getChildAt has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row children come after the list's header views, so the first invitation sits at index
        // getHeaderViewsCount(), not at 0.
        View first = list.getChildAt(list.getHeaderViewsCount());
        View second = list.getChildAt(list.getHeaderViewsCount() + 1);
        assertEquals("二号单位", ((TextView) first.findViewById(R.id.tv_org_name)).getText().toString());
        // Invitation i1 has status 0 and must show the confirm buttons. Invitation i2 has status 2
        // and must show the refused label instead.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_need_confirm).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_refused).getVisibility());

        UserTaps.tap(first, "接受");
        f.settle();

        // The first recorded orgInviteDeal request must carry the accepted invitation's id i1 in
        // its body. The body is also the assertion message, so a failure prints it.
        String body = f.sent("api/user/org/orgInviteDeal").get(0).body;
        assertTrue(body, body.contains("i1"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_accepted).getVisibility());
    }
}
