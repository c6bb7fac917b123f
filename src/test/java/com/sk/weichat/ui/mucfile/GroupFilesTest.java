/*
 * Exercises the group-files screens for a room owner: opening them from the room info page,
 * listing the shared file, the upload toast, downloading through the details screen, and the
 * delete confirmation. A second test checks that pulling up the own-files tab requests the next
 * page. GroupFixture serves the canned replies, including the file body at a URL built from its
 * own port, and records the requests for the assertions. Robolectric does not lay views out by
 * itself here, so layOut is applied before any position or list child is read. findText locates
 * popup entries by their exact text.
 */
package com.sk.weichat.ui.mucfile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.sk.weichat.R;
import com.sk.weichat.ui.message.GroupFixture;
import com.sk.weichat.ui.message.multi.RoomInfoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: list, upload and download group files. The group's files open from the group's info page
 * (room id, one's role); the documents page lists what the server shares; "+" (upload) sends the
 * user to the computer; "下载" from a file's menu opens its details, where the download saves the
 * file.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupFilesTest {
    /**
     * Gives each run its own empty directory for the fixture's data, and removes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GroupFixture f;

    @After
    public void stop() {
        // The null check covers a test that failed before the fixture existed.
        if (f != null) f.stop();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given string, or null if there is none. contentEquals compares the characters of any
     * CharSequence, styled text included.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void layOut(View v) {
        // Width is fixed at 1080 and height is capped at 1920. Laying out at the measured height
        // afterwards gives every child real coordinates, and gives a ListView its visible rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    @Test
    public void listUploadAndDownloadGroupFiles() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        // The file's URL points at this fixture's own port, so the later download is answered by
        // the "files/plan" reply just below.
        String url = "http://127.0.0.1:" + f.server.port() + "/files/plan";
        f.answer("files/plan", "\"项目计划第一版\"");
        // size 20480 is the byte count behind the "20KB" checked on the row: 20480 / 1024 = 20.
        f.answer("ideal-new-imapi/api/share/find", "[{\"shareId\":\"f1\",\"userId\":\"10002\",\"nickname\":\"李华\",\"name\":\"项目计划.docx\","
                + "\"url\":\"" + url + "\",\"size\":20480,\"type\":6,\"time\":1700000000}]");

        f.answer("im/room/get", GroupFixture.room(0, ""));
        // The room is both answered by the fixture and stored locally before the info page opens,
        // so the page has it either way.
        GroupFixture.storeRoom("");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomInfoActivity.class);
        open.putExtra(RoomInfoActivity.EXTRA_ROOM_JID, GroupFixture.ROOM_JID);
        Activity room = Robolectric.buildActivity(RoomInfoActivity.class, open).setup().get();
        AppStart.idle(1000);
        room.findViewById(R.id.room_file_tv).performClick();
        Activity files = AppStart.follow(room);
        assertTrue(files instanceof RoomFileListActivity);
        // The default of 3 makes a missing role extra fail the check instead of passing silently.
        assertEquals(1, files.getIntent().getIntExtra("role", 3));
        // a title bar (返回 and 群文件 in one row) over a search field that says so
        View decor = files.getWindow().getDecorView();
        layOut(decor);
        // Equal tops after layout mean the back button and the title share one row.
        assertEquals(UserTaps.find(decor, "返回").getTop(), UserTaps.find(decor, "群文件").getTop());
        assertTrue(UserTaps.find(decor, "搜索") instanceof android.widget.EditText);
        AppStart.idle(1500);

        StubServer.Request find = f.sent("api/share/find").get(0);
        assertEquals(GroupFixture.ROOM_ID, find.param("roomId"));
        // The pull-to-refresh widget wraps the real ListView. Its rows are read from the inner
        // view.
        ListView list = ((PullToRefreshListView) files.findViewById(R.id.list_view)).getRefreshableView();
        layOut(list);
        // Header views come first among the children, so the first data row sits at index
        // getHeaderViewsCount().
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("项目计划.docx", ((TextView) row.findViewById(R.id.item_file_name)).getText().toString());
        assertEquals("20KB", ((TextView) row.findViewById(R.id.item_file_size)).getText().toString());

        UserTaps.tap(files, "@drawable/ic_app_add");
        assertEquals("请前往电脑端添加", ShadowToast.getTextOfLatestToast());

        UserTaps.tap(row, "@drawable/ic_more_dots");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        layOut(menu.getContentView());
        // If the entry is missing, findText returns null and the click throws, failing the test at
        // this point.
        findText(menu.getContentView(), "下载").performClick();
        Activity details = AppStart.follow(files);
        assertTrue(details instanceof MucFileDetails);
        details.findViewById(R.id.btn_download).performClick();
        AppStart.idle(2000);

        TextView state = details.findViewById(R.id.tv_state);
        assertTrue(state.getText().toString(), state.getText().toString().startsWith("已保存到 "));
        // The state text is the prefix followed by the saved path. Cutting off the prefix leaves a
        // path that must name a non-empty file.
        File saved = new File(state.getText().toString().substring("已保存到 ".length()));
        assertTrue(saved.exists() && saved.length() > 0);
        assertEquals("已下载", ((TextView) details.findViewById(R.id.btn_download)).getText().toString());
        // 删除 from the menu asks first: its question over 取消 | 确定, side by side
        row.findViewById(R.id.iv_more).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        layOut(menu.getContentView());
        findText(menu.getContentView(), "删除").performClick();
        View ask = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layOut(ask);
        assertEquals(UserTaps.find(ask, "取消").getTop(), UserTaps.find(ask, "确定").getTop());
    }

    @Test
    public void pullingUpOwnFilesAsksForTheNextPage() throws Exception {
        f = new GroupFixture(tmp.newFolder("data"));
        StringBuilder page = new StringBuilder("[");
        // Ten entries, with a comma before every entry except the first, make one full first page
        // of own files.
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":\"s").append(i).append("\",\"name\":\"笔记").append(i)
                    .append(".txt\",\"type\":8,\"size\":100,\"createTime\":\"2024-01-02 03:04:05\"}");
        }
        f.answer("ideal-new-user/api/selfFolder/getSelfFolderList", page + "]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomFileListActivity.class);
        open.putExtra("roomId", GroupFixture.ROOM_ID);
        RoomFileListActivity files = Robolectric.buildActivity(RoomFileListActivity.class, open).setup().get();
        // The fourth tab switches the list to the user's own files, which triggers the first page
        // request.
        files.findViewById(R.id.rb_tab_4).performClick();
        AppStart.idle(1500);

        // a first page of ten own files, then the user pulls up for more
        RoomSelfFileListFragment own = files.selfFileFragment;
        // The pull-up callback is called directly on the fragment instead of simulating the
        // gesture.
        own.onPullUpToRefresh((PullToRefreshListView) own.getView().findViewById(R.id.list_view));
        AppStart.idle(1500);
        java.util.List<StubServer.Request> asked = f.sent("selfFolder/getSelfFolderList");
        // Only the latest request counts, and its query must ask for page index 1, the page after
        // the ten already shown.
        assertEquals("1", asked.get(asked.size() - 1).queryParams().get("pageIndex"));
    }
}
