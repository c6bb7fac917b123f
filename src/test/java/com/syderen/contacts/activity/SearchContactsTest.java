/*
 * Checks the contacts search screen against one getContacts answer holding a frequent contact, an
 * inside contact and two outside ones, then types 李 and reads the names the list shows. The screen
 * is reached by its route through ARouter and picked up by the fixture's follow, and the first
 * recorded getContacts request is checked for the IM token the fixture stored. Finally one found
 * row is checked for its layout: the avatar's right edge lies at or left of the name, and the name
 * starts above the avatar's bottom.
 */
package com.syderen.contacts.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.gwy.R;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The contacts search (/contacts/activity_contact_search) loads the contacts once and
 * filters inside and outside contacts and frequent contacts by the typed word.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchContactsTest {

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
    public void searchContacts() throws Exception {
        // Three of the four names, one in each list, contain 李 and the fourth does not, so the
        // filter must cover all three lists and drop the non-match.
        f.answer("ideal-new-imapi/api/getContacts", "{"
                + "\"frequentlyContactsList\":[{\"userName\":\"李明\",\"userId\":\"10002\",\"gwyUserId\":\"u2\",\"type\":0}],"
                + "\"orgRoomList\":[],\"privateRoomList\":[],"
                + "\"insideList\":[{\"name\":\"内部联系人\",\"outsides\":[{\"type\":0,\"userName\":\"李华\",\"userId\":\"10003\",\"gwyUserId\":\"u3\"}]}],"
                + "\"outsideOrgList\":[{\"orgName\":\"二号单位\",\"outsideList\":[{\"type\":0,\"userName\":\"王李\",\"userId\":\"10004\",\"gwyUserId\":\"u4\"},"
                + "{\"type\":0,\"userName\":\"赵六\",\"userId\":\"10005\",\"gwyUserId\":\"u5\"}]}]}");

        ARouter.getInstance().build("/contacts/activity_contact_search").navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof ContactsSearchActivity);
        String body = f.sent("ideal-new-imapi/api/getContacts").get(0).body;
        // The request body carries the IM access token the fixture set for the signed-in user.
        assertTrue(body, body.contains("im-token"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("李");
        // settle lets the filtering that follows the text change reach the list.
        f.settle();

        ListView list = screen.findViewById(R.id.list_view);
        StringBuilder names = new StringBuilder();
        // Unspecified measure specs let the list size itself; the full-screen layout then turns
        // its rows into children that can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
        }
        assertTrue(names.toString(), names.toString().contains("李明") && names.toString().contains("李华")
                && names.toString().contains("王李") && !names.toString().contains("赵六"));

        // a person found reads the name beside the picture
        View name = com.selmeria.entry.UserTaps.find(list, "李华");
        // The avatar is looked up from the name's grandparent, the row view that holds both.
        View picture = ((View) name.getParent().getParent()).findViewById(R.id.iv_avatar);
        int[] at = new int[2], picAt = new int[2];
        name.getLocationInWindow(at);
        picture.getLocationInWindow(picAt);
        // The message shows both x positions on failure; the name must start at or past the
        // avatar's right edge, and its top must lie above the avatar's bottom, so the two share a
        // line.
        assertTrue(picAt[0] + " / " + at[0], picAt[0] + picture.getWidth() <= at[0] && at[1] < picAt[1] + picture.getHeight());
    }
}
