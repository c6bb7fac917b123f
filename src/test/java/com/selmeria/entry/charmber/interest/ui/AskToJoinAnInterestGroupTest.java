/*
 * Opens the join screen straight from its route with a parcelled suggestion, checks the group's
 * details and their order, then submits a reason through the dialog. The group id inside the
 * parcel is what reaches the join request.
 */
package com.selmeria.entry.charmber.interest.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.entity.GuessYouLikeItemVO;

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
 * A suggested group opens /interest/interest_join with the group (as InterestLikeAdapter
 * does); the user gives a reason and the join request (type 1) is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AskToJoinAnInterestGroupTest {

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
    public void userAsksToJoinWithAReason() throws Exception {
        // These arguments feed the texts checked below: the time shown under 创建时间, the
        // description, the name, the type, a hot value of 8 and the id g3.
        GuessYouLikeItemVO suggested = new GuessYouLikeItemVO("", "2026-10-01", "一起读书", "读书会", "学习", 8, "g3", 1, 12);

        // The suggestion travels as a Parcelable extra named data.
        Activity join = f.open(f.route("/interest/interest_join").withParcelable("data", suggested));

        String shown = EntryFixture.shown(join);
        for (String text : new String[]{"欢迎加入我们", "读书会", "热点：8", "创建时间  2026-10-01", "小组类型  学习", "一起读书"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // the group's name first and 提交 under what it joins
        java.util.List<String> read = EntryFixture.texts(join);
        // The loop above has already shown all three texts are present, so indexOf compares real
        // positions in reading order.
        assertTrue(read.toString(), read.indexOf("读书会") < read.indexOf("一起读书") && read.indexOf("一起读书") < read.indexOf("提交"));
        UserTaps.tap(join, "提交");
        // 提交 opens a reason dialog from the common module, and the reason goes into its et_message
        // field.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(com.selmeria.common.R.id.et_message)).setText("喜欢读书");
        UserTaps.tap(reason, "加入");
        f.waitFor("api/interestGroup/commitGroupApprove");

        StubServer.Request sent = f.sent("api/interestGroup/commitGroupApprove").get(0);
        // g3 comes from the parcelled suggestion, and type 1 marks a join, against the 2 that
        // LeaveAnInterestGroupTest expects for leaving.
        assertEquals("g3", sent.param("groupId"));
        assertEquals("1", sent.param("type"));
        assertEquals("喜欢读书", sent.param("reason"));
        assertEquals("申请成功", UserTaps.toast());
        assertTrue(join.isFinishing());
    }
}
