/*
 * Accepts a location-sharing invitation from the pending list under Robolectric. A stubbed pending
 * item is tapped and the dialog it raises is read, then 确定 must send home/approve carrying the
 * item's bizId. dialogTexts and collect flatten the latest dialog's view tree into its texts, so
 * the message can be matched within one joined string.
 */
package com.selmeria.entry.fragment.jointlgs;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.EntryFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A location-sharing invitation in the pending list (bizType 108) asks whether to share
 * one's duty position with the inviter; "确定" accepts it (home/approve, type 1).
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerLocationSharingInvitationTest {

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
    public void invitationIsAccepted() throws Exception {
        // bizId look-8 is what the approval must send back as homeLookSetId.
        f.answer("ideal-new-common/api/pending/find", "[{\"id\":\"p8\",\"bizId\":\"look-8\",\"bizType\":108,\"type\":1,"
                + "\"msgTitle\":\"李四邀请你共享位置\",\"sendUserName\":\"李四\",\"createTime\":\"2026-12-16 08:30:00\","
                + "\"updateTime\":\"2026-12-16 08:30:00\"}]");
        Activity pending = f.open(f.route("/affairs/activity_need_deal_list").withString("back_title", "消息"));

        AffairFixture.click(pending, "李四邀请你共享位置");
        // The texts are joined with |, so the failure message shows every piece of the dialog.
        String dialog = String.join("|", dialogTexts());
        assertTrue(dialog, dialog.contains("李四邀请你共享勤务位置信息，请及时处理"));
        AffairFixture.clickInDialog("确定");
        f.waitFor("api/org/home/approve");

        assertEquals("look-8", f.sent("api/org/home/approve").get(0).param("homeLookSetId"));
        // type 1 is the answer sent by 确定.
        assertEquals("1", f.sent("api/org/home/approve").get(0).param("type"));
    }

    /**
     * Reads the dialog Robolectric last recorded, so a dialog must have been shown before this is
     * called.
     */
    private static java.util.List<String> dialogTexts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    /**
     * A pre-order walk: a TextView's text is added before its children are visited.
     */
    private static void collect(android.view.View v, java.util.List<String> out) {
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
