/*
 * Manages the user's signatures. The list request loads two entries, and tapping the title bar's
 * right layout starts the signature drawing activity. Delete, with the dialog confirmed, sends
 * every listed id to delSign in one request. The list is then requested a second time and is
 * served an empty reply.
 */
package com.selmeria.affair.signature;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
import com.selmeria.entry.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tile app_0035 opens /affair/activity_personal_signature; the user's signatures are
 * listed, "+" opens the drawing pad and delete, confirmed, removes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageMyElectronicSignaturesTest {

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
    public void listDrawAndDelete() throws Exception {
        f.answer("ideal-new-user/api/user/getUserSignList", "[{\"id\":\"sg1\",\"signUrl\":\"http://127.0.0.1:8098/files/sign1.png\"},"
                + "{\"id\":\"sg2\",\"signUrl\":\"http://127.0.0.1:8098/files/sign2.png\"}]");

        Activity screen = f.open(f.route("/affair/activity_personal_signature"));
        // The test never sets a userId, so u1 comes from the fixture.
        assertEquals("u1", f.sent("api/user/getUserSignList").get(0).param("userId"));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());

        screen.findViewById(R.id.layout_right).performClick();
        // Robolectric records the started activity instead of launching it, so only its component
        // class is checked.
        Intent draw = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignatureDrawActivity.class.getName(), draw.getComponent().getClassName());

        // Replaced before the delete, so the reload after it is answered with an empty list.
        f.answer("ideal-new-user/api/user/getUserSignList", "[]");
        Thread.sleep(600);
        screen.findViewById(R.id.btn_delete).performClick();
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/user/delSign");
        String body = f.sent("api/user/delSign").get(0).body;
        // Both ids go in one request as a JSON array, in list order.
        assertTrue(body, body.contains("\"ids\":[\"sg1\",\"sg2\"]"));
        // The list is asked for again and is now empty.
        AffairFixture.until(() -> f.sent("api/user/getUserSignList").size() == 2);
        AppStart.idle(500);
        // There are exactly two list requests: the first load and the one after the delete.
        assertEquals(2, f.sent("api/user/getUserSignList").size());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
