/*
 * Serves one group detail with two members, opens the group's page by route with id g1, checks
 * what it shows, and asks to leave through the reason dialog. Listing u1 in canExitMemberUserIds
 * with creator false is the setup under which the leave button is expected.
 */
package com.selmeria.entry.charmber.interest.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A group's page (/interest/interest_detail) shows the group and its members; a member who
 * may leave asks to leave with a reason, which is sent as a leave request (type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveAnInterestGroupTest {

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
    public void memberAsksToLeave() throws Exception {
        // A member template: String.format fills the record id suffix, skUserId as a bare number,
        // userId and userName, in that order.
        String member = "{\"avatarUrl\":\"\",\"deptName\":\"\",\"exitTime\":\"\",\"id\":\"m%s\",\"joinTime\":\"2026-11-02\","
                + "\"loginTimes\":0,\"orgShortName\":\"\",\"postId\":\"\",\"postName\":\"\",\"skUserId\":%s,\"userId\":\"%s\",\"userName\":\"%s\"}";
        // Two members are built from the template, so the page's counts read 2 in both the title
        // and the member heading.
        f.answer("ideal-new-org/api/interestGroup/detail", "{\"audit\":0,\"canExitMemberUserIds\":[\"u1\"],\"coverUrl\":\"\","
                + "\"createTime\":\"2026-11-01\",\"creator\":false,\"groupDesc\":\"周末外拍\",\"groupMember\":["
                + String.format(member, "1", "10000101", "u1", "张三") + "," + String.format(member, "2", "10000102", "u2", "李四")
                + "],\"groupTypeName\":\"文体\",\"hot\":3,\"id\":\"g1\",\"level\":1,\"name\":\"摄影小组\",\"roomId\":\"room-1\",\"roomJid\":\"jid-room-1\"}");

        Activity group = f.open(f.route("/interest/interest_detail").withString("id", "g1"));
        f.waitFor("api/interestGroup/detail");

        assertEquals("g1", f.sent("api/interestGroup/detail").get(0).param("groupId"));
        String shown = EntryFixture.shown(group);
        // The title adds the member count in brackets, and the member heading reads 2/2 for the
        // two members.
        for (String text : new String[]{"摄影小组(2)", "热点：3", "创建时间  2026-11-01", "小组类型  文体", "周末外拍",
                "小组成员(2/2)", "张三", "李四", "退出小组"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // 退出小组 opens the same common reason dialog used for joining; the reason goes into
        // et_message and 退出 sends it.
        UserTaps.tap(group, "退出小组");
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(com.selmeria.common.R.id.et_message)).setText("工作调动");
        UserTaps.tap(reason, "退出");
        f.waitFor("api/interestGroup/commitGroupApprove");

        StubServer.Request sent = f.sent("api/interestGroup/commitGroupApprove").get(0);
        assertEquals("g1", sent.param("groupId"));
        // type 2 marks a leave, where AskToJoinAnInterestGroupTest sends 1 for a join; the group
        // id comes from the route.
        assertEquals("2", sent.param("type"));
        assertEquals("工作调动", sent.param("reason"));
        assertEquals("申请成功", UserTaps.toast());
        assertTrue(group.isFinishing());
    }
}
