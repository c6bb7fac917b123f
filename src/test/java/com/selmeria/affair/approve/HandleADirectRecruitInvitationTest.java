/*
 * Opens the direct-recruit invitation screen with bizId and bizType extras against a canned detail
 * reply. It checks that the id was sent and that the invitation text is built from the reply's
 * userName, orgName and postName. It then clicks the agree button and confirms the dialog. Once
 * the activity finishes, it checks the deal request.
 */
package com.selmeria.affair.approve;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chat card opens /affair/activity_direct_invite_detail with its bizId and bizType;
 * the invitation is shown and accepting it, confirmed, sends the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleADirectRecruitInvitationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void showsTheInvitationAndAccepts() throws Exception {
        // The detail reply: the name 张, the org 一号单位 and the post 安全员 reappear in the three text
        // checks below.
        f.answer("ideal-new-user/api/direct/recruit/invite/detail", "{\"orgName\":\"一号单位\",\"postName\":\"安全员\","
                + "\"requireVOList\":[],\"sex\":1,\"userName\":\"张\"}");

        Activity screen = f.open(f.route("/affair/activity_direct_invite_detail").withString("bizId", "inv-1")
                .withString("bizType", "31"));
        StubServer.Request detail = f.sent("api/direct/recruit/invite/detail").get(0);
        // The bizId extra must be passed on unchanged as the bizId parameter of the detail
        // request.
        assertEquals("inv-1", detail.param("bizId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("张先生/女士"));
        assertTrue(shown, shown.contains("这里是一号单位公司人力资源部"));
        assertTrue(shown, shown.contains("安全员岗位较为匹配"));

        // The agree button is clicked by its resource id, and its dialog must then be confirmed
        // with 确定 before deal is expected.
        screen.findViewById(R.id.btn_affair_agree).performClick();
        AffairFixture.clickInDialog("确定");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request deal = f.sent("api/direct/recruit/invite/deal").get(0);
        assertEquals("inv-1", deal.param("bizId"));
        // Accepting is expected to send operate 1 together with the same bizId.
        assertEquals("1", deal.param("operate"));
    }
}
