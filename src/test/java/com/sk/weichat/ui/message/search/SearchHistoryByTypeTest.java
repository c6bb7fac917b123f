package com.sk.weichat.ui.message.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selmeria.entry.AppStart;
import com.sk.weichat.R;
import com.sk.weichat.ui.message.GroupFixture;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: search a chat's history by type. The search opens as the chat settings open it (extras
 * isSearchSingle and the other user's id); all messages are listed, then the "文件" tab asks the
 * server for files only and lists them with name and size.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryByTypeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        if (f != null) f.stop();
    }

    private static String text(String words) {
        return "{\"contentType\":1,\"content\":\"" + words + "\",\"timeSend\":1700000000,"
                + "\"body\":\"{\\\"fromUserId\\\":\\\"10002\\\",\\\"fromUserName\\\":\\\"李华\\\",\\\"type\\\":1,\\\"content\\\":\\\"" + words + "\\\"}\"}";
    }

    private static final String FILE = "{\"contentType\":9,\"content\":\"http://127.0.0.1:8098/files/周报.docx\",\"timeSend\":1700000100,"
            + "\"body\":\"{\\\"fromUserId\\\":\\\"10002\\\",\\\"fromUserName\\\":\\\"李华\\\",\\\"type\\\":9,\\\"fileName\\\":\\\"周报.docx\\\",\\\"fileSize\\\":2048}\"}";

    private static RecyclerView laidOut(Activity a) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listAllThenOnlyFiles() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        f.answer("ideal-new-imapi/api/tigase/shiku_msgs_type", "[" + text("明天的周报发我") + "," + FILE + "]");

        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = new Intent(settings, SearchChatHistoryForAllActivity.class);
        intent.putExtra("isSearchSingle", true);
        intent.putExtra("userId", "10002");
        settings.startActivity(intent);
        Activity screen = AppStart.follow(settings);
        assertTrue(screen instanceof SearchChatHistoryForAllActivity);
        AppStart.idle(1500);

        List<StubServer.Request> asked = f.sent("api/tigase/shiku_msgs_type");
        assertEquals("10002", asked.get(0).param("receiver"));
        assertEquals("0", asked.get(0).param("type"));
        assertEquals(2, laidOut(screen).getAdapter().getItemCount());

        f.answer("ideal-new-imapi/api/tigase/shiku_msgs_type", "[" + FILE + "]");
        TabLayout tabs = screen.findViewById(R.id.cta_tablayout);
        tabs.getTabAt(1).select();
        AppStart.idle(1500);
        asked = f.sent("api/tigase/shiku_msgs_type");
        assertEquals("1", asked.get(asked.size() - 1).param("type"));
        RecyclerView list = laidOut(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("李华", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("2KB", ((TextView) row.findViewById(R.id.abstract_bottom_tv)).getText().toString());
    }
}
