/*
 * Checks NewOrgFragment hosted in a bare FragmentActivity. The contacts request is answered with
 * one company room and one department room. The test checks that the request carried the IM token
 * and that both section headings show. It also checks that the first row's arrow does not extend
 * past the second row's member icon. The list is measured and laid out by hand at 1080 by 1920 so
 * that its children exist and have real bounds before texts walks them.
 */
package com.selmeria.entry.organization;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The Messages tab's "组织" page (NewOrgFragment) lists my rooms in sections by kind
 * (company rooms, department rooms, ...) from the contacts answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseMyGroupsTest {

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

    /** Every text shown under the given view, joined. */
    private static String texts(View v) {
        // Depth-first walk that returns a TextView's text followed by "|" and recurses into every
        // ViewGroup child. Other views add nothing, and a TextView's own children are never
        // visited because it returns first.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** A room of the contacts answer. */
    private static String room(String id, String name, int category) {
        // The jid is the id with "-jid" appended, fullName repeats the name, and the category is
        // spliced in unquoted. For example, room("r1", ..., 1002) gives jid "r1-jid" and category
        // 1002.
        return "{\"id\":\"" + id + "\",\"jid\":\"" + id + "-jid\",\"name\":\"" + name + "\",\"orgName\":\"一号单位\",\"orgShortName\":\"一号\","
                + "\"fullName\":\"" + name + "\",\"category\":" + category + ",\"unReadNumber\":0,\"userNumber\":3,\"userList\":[]}";
    }

    @Test
    public void browseMyGroups() throws Exception {
        // The test expects category 1002 under the company heading and 1003 under the department
        // heading. The work-group and temporary lists are empty.
        f.answer("ideal-new-imapi/api/getContacts", "{\"orgRoomList\":[" + room("r1", "一号单位群", 1002) + "],"
                + "\"deptRoomList\":[" + room("r2", "仓储部群", 1003) + "],\"workGroupRoomList\":[],\"tempRoomList\":[]}");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewOrgFragment page = new NewOrgFragment();
        // commitNow adds the fragment synchronously, so its view and recyclerView exist before
        // layout and settle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        OfficeFixture.laidOut(host);
        f.settle();

        String body = f.sent("ideal-new-imapi/api/getContacts").get(0).body;
        assertTrue(body, body.contains("im-token"));
        RecyclerView list = page.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String shown = texts(list);
        assertTrue(shown, shown.contains("公司群") && shown.contains("部门群"));
        // a heading's arrow ends where the rooms' rows end, short of the customer-service float
        View arrow = list.getChildAt(0).findViewById(com.sk.weichat.R.id.iv_arrow);
        // Child 0 is taken as a heading and child 1 as a room row. getRight is relative to each
        // view's parent, so this compares the two edges inside their own rows.
        assertTrue(arrow.getRight() <= list.getChildAt(1).findViewById(com.sk.weichat.R.id.iv_member).getRight());
    }
}
