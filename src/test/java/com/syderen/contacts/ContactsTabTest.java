/*
 * Checks that the contacts tab turns the getContacts answer into room groups on its company page,
 * and also stores each room as a group friend of the signed-in IM user. The IM user id is set in
 * setUp after the fixture is built, and the lookup at the end is keyed by that id. The fragment is
 * added to a bare FragmentActivity with commitNow, laid out, and the looper settled before the
 * list is read.
 */
package com.syderen.contacts;

import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.db.dao.FriendDao;
import com.syderen.contacts.bean.ContactRoomBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The contacts tab (ContactsFragment) in the default layout lists the rooms of the contacts
 * answer on its pages and keeps them as rooms for the chats.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
        // The stored room is looked up under this same id at the end of the test.
        MyApplication.getInstance().setIMUserID("10001");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void defaultLayoutShowsAndStoresTheRooms() throws Exception {
        f.answer("ideal-new-imapi/api/getContacts", "{\"orgRoomList\":[{\"id\":\"r1\",\"jid\":\"r1jid\",\"name\":\"一号单位群\","
                + "\"category\":1002,\"userList\":[]}],\"privateRoomList\":[],\"insideList\":[]}");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactsFragment tab = ContactsFragment.newInstance();
        // commitNow attaches the fragment at once, so its view exists before the layout and settle
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        OfficeFixture.laidOut(host);
        f.settle();

        ExpandableListView rooms = tab.contactCompanyFragment.getView().findViewById(R.id.list_view);
        assertEquals(1, rooms.getExpandableListAdapter().getGroupCount());
        assertEquals("一号单位群", ((ContactRoomBean) rooms.getExpandableListAdapter().getGroup(0)).getName());
        // The stored room may appear only after the list does, so this polls up to 50 times, 100
        // ms apart, about five seconds at most, and stops as soon as the room is found.
        for (int i = 0; i < 50 && FriendDao.getInstance().getMucFriendByUserId("10001", "r1jid") == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(FriendDao.getInstance().getMucFriendByUserId("10001", "r1jid"));
    }
}
