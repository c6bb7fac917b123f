/*
 * Opens the instruction read list the way the instruction card does and checks what it shows from
 * a stubbed answer. GroupFixture answers the userList request with two receivers and one
 * non-receiver. The screen is started from a bare FragmentActivity, followed with AppStart.follow
 * and given idle time; then its request and both lists are checked.
 */
package com.sk.weichat.ui.message;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.AppStart;
import com.sk.weichat.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: see who has received an instruction sent in a group. The read list opens as the
 * instruction card opens it (CommandReadListActivity.gotoActivity with the instruction's number);
 * it asks the server for the number's receivers and shows both lists with their counts.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandReadListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    /**
     * Stops the fixture after each test; f stays null if the test failed before creating it.
     */
    @After
    public void stop() {
        if (f != null) f.stop();
    }

    @Test
    public void receiversAndNonReceiversOfAnInstruction() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        // The answer is a JSON array with one entry: receiveUserList has two users and
        // notReceiveUserList has one, which gives the counts 2 and 1 checked below.
        f.answer("ideal-new-org/api/instruction/userList", "[{\"receiveUserList\":[{\"skUserId\":\"10002\",\"userName\":\"李华\"},"
                + "{\"skUserId\":\"10003\",\"userName\":\"王芳\"}],\"notReceiveUserList\":[{\"skUserId\":\"10004\",\"userName\":\"赵强\"}]}]");

        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommandReadListActivity.gotoActivity(chat, "ins-20231114-001");
        Activity screen = AppStart.follow(chat);
        assertTrue(screen instanceof CommandReadListActivity);
        AppStart.idle(1500);

        // The number goes out as a JSON array string holding the one instruction number.
        assertEquals("[\"ins-20231114-001\"]", f.sent("api/instruction/userList").get(0).param("numbers"));
        assertEquals("(2人)", ((TextView) screen.findViewById(R.id.tv_receive_num)).getText().toString());
        assertEquals("(1人)", ((TextView) screen.findViewById(R.id.tv_un_receive_num)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_receive)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_un_receive)).getAdapter().getItemCount());
    }
}
