/*
 * Opens the external-contact invitation screen the way the assistant list does, with type 101 and
 * an invitation id, then follows a refusal from start to finish. It checks the detail request,
 * what the screen shows, that the reason field appears only after 拒绝, and the dealInvite request,
 * toast and finishing screen that follow 确定.
 */
package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.widget.EditText;

import com.selmeria.entry.UserTaps;
import com.syderen.attendance.AttendFixture;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An invitation of the assistant (type 101) opens InviteOutReachAssistantActivity; it
 * shows who invites me to their external contacts, and I refuse (拒绝) with a reason typed into the
 * field that refusing shows, then confirm (确定).
 */
@RunWith(RobolectricTestRunner.class)
public class HandleAnExternalContactInvitationTest {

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
    public void refuseAnInvitation() throws Exception {
        // The detail answer supplies the inviter, the unit, the post and the message the screen
        // must show.
        f.answer("ideal-new-org/api/extcontact/lib/inviteOutsideDetail", "{\"id\":\"inv-1\",\"inviteUserId\":\"10004\","
                + "\"inviteUserName\":\"王五\",\"inviteOrgName\":\"二号单位\",\"invitePostName\":\"联络员\",\"message\":\"请加入我们的联络库\","
                + "\"createTime\":1765800000000,\"status\":2}");

        // As the assistant list opens an invitation item.
        Activity assistant = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        InviteOutReachAssistantActivity.gotoActivity(assistant, 101, "inv-1");
        Activity screen = f.follow(assistant);
        assertTrue(screen instanceof InviteOutReachAssistantActivity);
        f.settle();

        assertTrue(f.sent("api/extcontact/lib/inviteOutsideDetail").get(0).query.contains("id=inv-1"));
        OfficeFixture.laidOut(screen);
        String shown = AttendFixture.texts(screen.getWindow().getDecorView());
        // The joined texts are matched as whole newline-separated runs, so the name, unit/post,
        // message and prompt must appear together in that order.
        assertTrue(shown, shown.contains("王五\n二号单位/联络员\n请加入我们的联络库\n邀请您加入外部联系人"));
        assertTrue(shown, shown.contains("拒绝\n同意"));
        assertNull("the reason field shows only once 拒绝 is tapped", UserTaps.find(screen.getWindow().getDecorView(), "请输入拒绝理由"));

        // Tapping 拒绝 makes the reason field appear, and the field is then found by its hint text.
        UserTaps.tap(screen, "拒绝");
        ((EditText) UserTaps.find(screen.getWindow().getDecorView(), "请输入拒绝理由")).setText("暂不需要");
        UserTaps.tap(screen, "确定");
        f.settle();

        String body = f.sent("api/extcontact/lib/dealInvite").get(0).body;
        // The body must carry the invitation id and the typed reason.
        assertTrue(body, body.contains("inv-1") && body.contains("暂不需要") && body.contains("4"));
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
