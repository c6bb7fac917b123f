package com.selmeria.entry.charmber.vote.ui;

import android.app.Activity;
import android.widget.EditText;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A vote application in the pending list opens the vote form (/vote/vote_create, whose
 * injector needs the app's SerializationService): a pending approval (bizType 2103) shows the
 * application and sends the approver's opinion; a returned one (2104) shows its voters with the add and
 * delete tiles and its options under 投票配置, and is sent again as edited.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForAVoteTest {

    private static final String DETAIL = "{\"approveId\":\"ap-1\",\"description\":\"每人选一处\",\"endTime\":\"2099-12-31 18:00:00\","
            + "\"open\":true,\"openUserPeoples\":[],\"postName\":\"科员\",\"roomId\":\"room-1\",\"roomName\":\"办公室群\","
            + "\"selectionList\":[{\"ifMust\":true,\"itemList\":[{\"content\":\"西湖\",\"num\":1,\"pic\":\"\",\"selectionDetail\":\"\",\"canInput\":false},"
            + "{\"content\":\"千岛湖\",\"num\":2,\"pic\":\"\",\"selectionDetail\":\"\",\"canInput\":false}],\"limitVote\":1,\"num\":1,\"title\":\"团建地点\",\"type\":1}"
            // eight more groups than the form's window holds below its fields
            + (",{\"ifMust\":false,\"itemList\":[{\"content\":\"备选\",\"num\":1,\"pic\":\"\",\"selectionDetail\":\"\",\"canInput\":false},"
            + "{\"content\":\"再选\",\"num\":2,\"pic\":\"\",\"selectionDetail\":\"\",\"canInput\":false}],\"limitVote\":1,\"num\":2,\"title\":\"备选地点\",\"type\":1}").repeat(8) + "],"
            + "\"startTime\":\"2099-12-20 08:00:00\",\"title\":\"周末团建地点\",\"userName\":\"李四\","
            + "\"votePeoples\":[{\"portraitUrl\":\"\",\"skUserId\":\"10000102\",\"userName\":\"李四\",\"userId\":\"u2\",\"sex\":1},"
            + "{\"portraitUrl\":\"\",\"skUserId\":\"10000103\",\"userName\":\"王五\",\"userId\":\"u3\",\"sex\":1}],\"type\":0}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        f.answer("ideal-new-org/api/org/voteInfoApprove/getVoteApproveDetail", DETAIL);
    }

    @After
    public void tearDown() {
        f.stop();
    }

    private Activity openPendingItem(int bizType, String title) throws Exception {
        org.robolectric.RuntimeEnvironment.setQualifiers("h800dp"); // a tall phone's window, in which the groups start
        f.answer("ideal-new-common/api/pending/find", "[{\"id\":\"p1\",\"bizId\":\"ap-1\",\"bizType\":" + bizType + ",\"type\":1,"
                + "\"msgTitle\":\"" + title + "\",\"sendUserName\":\"李四\",\"createTime\":\"2026-12-15 09:00:00\",\"updateTime\":\"2026-12-15 09:00:00\"}]");
        Activity pending = f.open(f.route("/affairs/activity_need_deal_list").withString("back_title", "消息"));
        UserTaps.tap(pending, title);
        Activity form = AppStart.follow(pending);
        assertNotNull("the vote form opens", form);
        f.waitFor("voteInfoApprove/getVoteApproveDetail");
        assertEquals("ap-1", f.sent("voteInfoApprove/getVoteApproveDetail").get(0).param("approveId"));
        String shown = EntryFixture.shown(form);
        for (String text : new String[]{"投票申请表", "周末团建地点", "办公室群", "2099-12-20 08:00:00", "每人选一处", "已选择2人", "李四", "王五", "西湖", "千岛湖"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // every group shows in the form's own scroll, the last one under seven others
        assertEquals(shown, 8, java.util.Collections.frequency(EntryFixture.texts(form), "备选"));
        return form;
    }

    @Test
    public void pendingVoteIsApproved() throws Exception {
        Activity form = openPendingItem(2103, "李四的投票申请");
        EditText opinion = form.findViewById(R.id.et_suggestion);
        assertTrue("the opinion field shows", opinion.isShown());
        opinion.setText("同意发起");
        UserTaps.tap(form, "同意");
        f.waitFor("voteInfoApprove/handleApprove");

        StubServer.Request sent = f.sent("voteInfoApprove/handleApprove").get(0);
        assertEquals("ap-1", sent.param("approveId"));
        assertEquals("同意发起", sent.param("approveSuggestion"));
        assertEquals("1", sent.param("status"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void returnedVoteIsSentAgain() throws Exception {
        Activity form = openPendingItem(2104, "投票申请被退回");
        // the voters' row ends with the add and delete tiles: their pictures, no name of their own
        String shown = EntryFixture.shown(form);
        assertFalse(shown, shown.contains("姓名"));
        assertNotNull(UserTaps.find(form.getWindow().getDecorView(), "@drawable/add_member_icon"));
        assertNotNull(UserTaps.find(form.getWindow().getDecorView(), "@drawable/delete_member_icon"));
        // 投票配置 shows the project group with both its options; 提交 hands them back
        UserTaps.tap(form, "投票配置");
        Activity config = AppStart.follow(form);
        assertTrue(String.valueOf(config), config instanceof VotingConfigurationActivity);
        String options = EntryFixture.shown(config);
        for (String text : new String[]{"团建地点", "单选", "西湖", "千岛湖", "添加选项", "添加项目组"}) {
            assertTrue(text + " in " + options, options.contains(text));
        }
        UserTaps.tap(config, "提交");
        assertTrue(config.isFinishing());
        shadowOf(form).receiveResult(config.getIntent(), shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        Thread.sleep(1100); // taps within a second of the last are ignored (ViewUtils.isFastClick)

        EditText name = form.findViewById(R.id.tv_name);
        name.setText("部门团建地点");
        UserTaps.tap(form, "提交");
        f.waitFor("voteInfoApprove/approveStart");

        StubServer.Request sent = f.sent("voteInfoApprove/approveStart").get(0);
        assertEquals("ap-1", sent.param("approveId"));
        assertEquals("[\"u2\",\"u3\"]", sent.jsonMembers().get("rangeUserIds"));
        assertEquals("room-1", sent.param("roomId"));
        String vote = sent.jsonMembers().get("voteInfo");
        assertTrue(vote, vote.contains("\"title\":\"部门团建地点\"") && vote.contains("\"content\":\"西湖\"") && vote.contains("\"content\":\"千岛湖\""));
        assertTrue(form.isFinishing());
    }
}
