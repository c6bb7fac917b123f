package com.sk.weichat.ui.message.multi;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.AppStart;
import com.sk.weichat.R;
import com.sk.weichat.ui.message.GroupFixture;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: read a group notice and confirm it (the read receipt), then see who has read it. The notice
 * opens as the notice list opens it (NoticeDetailActivity.gotoActivity with notice and room): its
 * status is checked, the text shows, "确定" sends the receipt and, read again, the notice counts
 * oneself as a reader; the read list shows readers and non-readers.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadANoticeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        if (f != null) f.stop();
    }

    private static String notice(String notRead, String read) {
        return "{\"id\":\"n1\",\"text\":\"周五下午三点开项目例会\",\"noticeType\":2,\"noticeForm\":1,"
                + "\"notReadNoticeUserList\":[" + notRead + "],\"readNoticeUserList\":[" + read + "]}";
    }

    @Test
    public void readAndConfirmANotice() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        String me = "{\"userId\":\"" + GroupFixture.ME + "\",\"userName\":\"张明\"}";
        String li = "{\"userId\":\"10002\",\"userName\":\"李华\"}";
        f.answer("im/room/notice/status", "1");
        f.answer("im/room/notice/detail", notice(me + "," + li, ""));

        // the notice list (a screen of the group) opens the notice
        Activity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoticeDetailActivity.gotoActivity(list, "n1", GroupFixture.ROOM_ID);
        Activity screen = AppStart.follow(list);
        assertTrue(screen instanceof NoticeDetailActivity);
        AppStart.idle(1500);

        assertEquals("n1", f.sent("im/room/notice/status").get(0).param("noticeId"));
        assertEquals("周五下午三点开项目例会", ((TextView) screen.findViewById(R.id.et_proclamation)).getText().toString());
        assertEquals("重要公告", ((TextView) screen.findViewById(R.id.tv_title_center)).getText().toString());
        Button confirm = screen.findViewById(R.id.btn_confirm);
        assertTrue(confirm.isEnabled());

        f.answer("im/room/notice/detail", notice(li, me));
        confirm.performClick();
        AppStart.idle(1500);
        assertEquals("n1", f.sent("im/room/notice/read").get(0).param("noticeId"));
        assertEquals(2, f.sent("im/room/notice/detail").size());
        assertFalse(confirm.isEnabled());

        NoticeReadDetailActivity.launch(screen, "n1");
        Activity readers = AppStart.follow(screen);
        assertTrue(readers instanceof NoticeReadDetailActivity);
        AppStart.idle(1500);
        RecyclerView grid = readers.findViewById(R.id.recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("李华", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("张明", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
