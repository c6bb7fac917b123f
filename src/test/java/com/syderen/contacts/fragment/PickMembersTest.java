/*
 * Checks that the member picker's room page, told to expand directly, keeps its single room open
 * when the same rooms are delivered a second time.
 */
package com.syderen.contacts.fragment;

import androidx.fragment.app.FragmentActivity;

import com.selmeria.http.GsonUtil;
import com.syderen.contacts.bean.ContactRoomBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The member picker's room page (ContactSelectCompanyFragment) opened on one room shows that room
 * expanded, also when its rooms come again.
 */
@RunWith(RobolectricTestRunner.class)
public class PickMembersTest {

    /**
     * Each call builds a new list, parsed from JSON with the app's Gson, holding one room with one
     * member.
     */
    private static ArrayList<ContactRoomBean> oneRoom() {
        ArrayList<ContactRoomBean> rooms = new ArrayList<>();
        rooms.add(GsonUtil.buildGson().fromJson("{\"id\":\"r1\",\"jid\":\"r1jid\",\"name\":\"一号单位群\",\"category\":1002,"
                + "\"userList\":[{\"userId\":\"10002\",\"nickname\":\"李明\"}]}", ContactRoomBean.class));
        return rooms;
    }

    @Test
    public void roomStaysExpandedWhenItsRoomsComeAgain() {
        // A plain FragmentActivity hosts the page, and commitNow attaches it synchronously so its
        // list view exists before update runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactSelectCompanyFragment page = new ContactSelectCompanyFragment(false, true);
        page.expandDirect = true;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.update(oneRoom());
        // This second update, with a new but equal list, is the case under test. Afterwards the
        // group must still be expanded, and the count must be 2: one group row plus its one member
        // row.
        page.update(oneRoom());
        assertTrue(page.listView.isGroupExpanded(0));
        assertEquals(2, page.listView.getCount());
    }
}
