/*
 * Three tests open the search screen by its ARouter path, type "李" into its field, let the fixture
 * settle and read the joined texts of the content area. They cover people and groups from
 * searchAll, outside contacts with the results area shown and the empty view gone, and a person
 * without a phone whose row must not show "null". Each test answers the meeting search with an
 * empty list, so only searchAll's answer fills the page.
 */
package com.selmeria.entry.organization.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.MyApplication;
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
 * The Messages tab's search (/gwymsg/activity_org_search_result) searches people, rooms
 * and meetings for the typed word and shows the people found under "联系人" and the groups under "群".
 */
@RunWith(RobolectricTestRunner.class)
public class SearchEverythingTest {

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
        // Depth-first walk that appends each TextView's text followed by "|". Adjacent labels can
        // then be matched as one string, such as a heading, a name and a count. TextViews are not
        // descended into.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void searchPeople() throws Exception {
        f.answer("ideal-new-imapi/api/searchAll", "{\"userList\":[{\"userId\":\"10003\",\"gwyUserId\":\"u3\",\"userName\":\"李华\","
                + "\"phone\":\"13800000003\",\"type\":0}],\"roomList\":[{\"jid\":\"j1\",\"name\":\"李华的项目组\",\"userNumber\":5},"
                + "{\"jid\":\"j2\",\"name\":\"李华的读书会\",\"userNumber\":8}]}");
        f.answer("ideal-new-org/api/conference/list/conference/search", "[]");

        ARouter.getInstance().build("/gwymsg/activity_org_search_result").navigation(RuntimeEnvironment.getApplication());
        // Navigation uses the Application as context, so there is no parent activity, and
        // f.follow(null) takes the screen that started.
        Activity screen = f.follow(null);
        assertTrue(screen instanceof OrgSearchResultActivity);

        ((EditText) screen.findViewById(R.id.et_input_search_result)).setText("李");
        // The test types and settles with no submit action, so the search must start from the text
        // change alone.
        f.settle();

        String body = f.sent("ideal-new-imapi/api/searchAll").get(0).body;
        // The request body must carry both the typed word and the IM token.
        assertTrue(body, body.contains("李") && body.contains("im-token"));
        LinearLayout content = screen.findViewById(R.id.lin_layout_content);
        String shown = texts(content);
        // The trailing "|" makes "联系人" match only a whole text view, not part of a longer label.
        assertTrue(shown, shown.contains("联系人|") && shown.contains("李华"));
        // the groups found show under "群"
        assertTrue(shown, shown.contains("群|李华的项目组|(5人)") && shown.contains("李华的读书会|(8人)"));
    }

    @Test
    public void outsideContactsFound() throws Exception {
        // Only outsides, with no userList or roomList, so the page must still not count as empty.
        f.answer("ideal-new-imapi/api/searchAll", "{\"outsides\":[{\"jid\":\"j9\",\"name\":\"李氏商会\",\"roomId\":\"r9\","
                + "\"category\":1}]}");
        f.answer("ideal-new-org/api/conference/list/conference/search", "[]");
        // signed in to the chat server too, whose local chat history is searched as well
        MyApplication.getInstance().setIMUserID("10001");

        ARouter.getInstance().build("/gwymsg/activity_org_search_result").navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);

        ((EditText) screen.findViewById(R.id.et_input_search_result)).setText("李");
        f.settle();

        // the outside contacts found show under their own heading, not the empty page
        String shown = texts(screen.findViewById(R.id.lin_layout_content));
        // "(r9)" is the roomId of the outside entry, shown in brackets after its name.
        assertTrue(shown, shown.contains("外部联系人|") && shown.contains("李氏商会|(r9)"));
        // Both visibilities are checked, so the results area and the empty page cannot show
        // together.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_search_result).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_search_empty).getVisibility());
    }

    @Test
    public void aPersonWithoutAPhone() throws Exception {
        // The person has no phone field at all.
        f.answer("ideal-new-imapi/api/searchAll", "{\"userList\":[{\"userId\":\"10004\",\"gwyUserId\":\"u4\",\"userName\":\"李明\","
                + "\"type\":0}]}");
        f.answer("ideal-new-org/api/conference/list/conference/search", "[]");

        ARouter.getInstance().build("/gwymsg/activity_org_search_result").navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);

        ((EditText) screen.findViewById(R.id.et_input_search_result)).setText("李");
        f.settle();

        String shown = texts(screen.findViewById(R.id.lin_layout_content));
        assertTrue(shown, shown.contains("联系人|") && shown.contains("李明"));
        // A missing phone must not be rendered as the literal text "null".
        assertTrue(shown, !shown.contains("null"));
    }
}
