/*
 * Exercises the collection list and its detail against canned IM-server answers, with an IM
 * session installed in setUp so requests can be checked for its access token. The first test
 * selects rows by long press, toggles select-all and cancels. It then opens the bottom delete
 * confirmation and backs out, opens a row's detail, checks its menu icon's pixels, and removes the
 * item through the menu and a confirm dialog. The second test forwards one row from its swipe
 * menu, deletes the next row from its own, and checks that only that row's id is sent. The helpers
 * lay views out at a phone size and find a view by its exact text.
 */
package com.selmeria.entry.collection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's collection row opens "我的收藏" with the user's collected items
 * (api/file/collectListApp); a long press on a row chooses it and the bar's 全选 chooses all; the
 * bottom 删除 asks 删除所选收藏？ with 删除 and 取消; a row
 * opens its detail (/collect/detail), whose menu (the bar's dots) "删除" removes the item on the server
 * (api/file/collect/remove) and closes the detail.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the pictures' pixels
public class ManageMyCollectionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        // The IM account signed in (as IMsdkMain.login leaves it); its token goes with each request.
        User im = new User();
        im.setUserId("10000101");
        im.setNickName("张三");
        UserStatus session = new UserStatus();
        session.accessToken = "im-t";
        CoreManager.getInstance(RuntimeEnvironment.getApplication()).setSelf(im, session);
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void collectionIsListedOpenedAndRemoved() throws Exception {
        // A text item and a PDF item; createTime uses an ISO 'T' separator, which the detail is
        // expected to show as a space.
        f.answer("ideal-new-imapi/api/file/collectListApp", "{\"records\":["
                + "{\"messageId\":\"m-1\",\"fileType\":\"text\",\"name\":\"周五下午三点在三楼开会\",\"sendUserId\":\"10000102\","
                + "\"sendUserName\":\"李四\",\"createTime\":\"2026-12-14T09:30:00\",\"fileSize\":\"0\",\"timeLen\":\"0\",\"type\":1},"
                + "{\"messageId\":\"m-2\",\"fileType\":\"pdf\",\"name\":\"年度总结.pdf\",\"url\":\"http://127.0.0.1:8098/files/a.pdf\","
                + "\"sendUserId\":\"10000103\",\"sendUserName\":\"王五\",\"createTime\":\"2026-12-15T10:00:00\",\"fileSize\":\"20480\",\"timeLen\":\"0\",\"type\":1}]}");

        // As the Mine tab's collection row does.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        mine.startActivity(new Intent(mine, CollectionActivity.class));
        // follow returns the activity started from the launching one, here the collection list.
        Activity list = AppStart.follow(mine);
        // The list is fetched asynchronously, so its request is awaited before the screen is read.
        f.waitFor("api/file/collectListApp");
        assertEquals("im-t", f.sent("api/file/collectListApp").get(0).param("access_token"));
        String shown = EntryFixture.shown(list);
        assertTrue(shown, shown.contains("我的收藏") && shown.contains("周五下午三点在三楼开会")
                && shown.contains("来自李四") && shown.contains("年度总结.pdf"));
        // one bar: the title bar's 返回 and 我的收藏
        assertEquals(shown, 1, java.util.Collections.frequency(EntryFixture.texts(list), "返回"));

        RecyclerView rows = list.findViewById(com.sk.weichat.R.id.rv);
        // The RecyclerView may hold no child views until it is measured and laid out, so a layout
        // pass is forced when it has none.
        if (rows.getChildCount() == 0) layOut(rows);
        // a long press chooses: the bar reads 取消, the count and 全选, which chooses every row
        rows.getChildAt(0).findViewById(com.necer.R.id.content).performLongClick();
        assertTrue(EntryFixture.shown(list), EntryFixture.readInTitleBar(list, "取消") >= 3
                && EntryFixture.readInTitleBar(list, "已选择1条收藏") >= 3 && EntryFixture.readInTitleBar(list, "全选") >= 3);
        // 全选 chooses both rows, so the count becomes 2 and the button turns into 取消全选.
        UserTaps.tap(list, "全选");
        assertTrue(EntryFixture.shown(list), EntryFixture.readInTitleBar(list, "已选择2条收藏") >= 3
                && EntryFixture.readInTitleBar(list, "取消全选") >= 3);
        // 取消 leaves selection mode: the bar shows 返回 and the title again, and 全选 is gone.
        UserTaps.tap(list, "取消");
        assertTrue(EntryFixture.shown(list), EntryFixture.readInTitleBar(list, "返回") >= 3
                && EntryFixture.readInTitleBar(list, "我的收藏") >= 3 && EntryFixture.readInTitleBar(list, "全选") == 0);
        // chosen again, the bottom 删除 asks by its words before the chosen one goes; 取消 keeps it
        layOut(rows);
        rows.getChildAt(0).findViewById(com.necer.R.id.content).performLongClick();
        // Each row also holds a view with the id tv_delete (its swipe menu's), so the bottom
        // button is sought only among root_view's direct children.
        ViewGroup root = list.findViewById(com.selmeria.affair.R.id.root_view);
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i).getId() == com.selmeria.affair.R.id.tv_delete) root.getChildAt(i).performClick();
        // The list confirms with a PopupWindow, not a Dialog, so the latest popup's content is
        // searched for the prompt and its buttons.
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(UserTaps.find(confirm, "删除所选收藏？") != null && UserTaps.find(confirm, "删除") != null);
        UserTaps.tap(confirm, "取消");
        // Cancelled, so nothing may have reached the remove endpoint.
        assertTrue(f.sent("api/file/collect/remove").isEmpty());
        layOut(rows);
        rows.getChildAt(0).findViewById(com.necer.R.id.content).performClick();
        Activity detail = AppStart.follow(list);
        // The started activity must be the detail class; its string form is the failure message.
        assertTrue(String.valueOf(detail), detail instanceof CollectionDetailActivity);
        shown = EntryFixture.shown(detail);
        assertTrue(shown, shown.contains("详情") && shown.contains("周五下午三点在三楼开会")
                && shown.contains("来自李四 2026-12-14 09:30:00"));

        // the bar's more reads as white dots on it, not a bare square, and opens the menu
        android.graphics.Bitmap more = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) detail.findViewById(R.id.iv_title_right)).getDrawable()).getBitmap();
        // The icon's top-left pixel must be fully transparent and its centre pixel near white
        // (luminance above 0.9), so an opaque square fails.
        assertTrue(android.graphics.Color.alpha(more.getPixel(0, 0)) == 0 && android.graphics.Color.luminance(more.getPixel(more.getWidth() / 2, more.getHeight() / 2)) > 0.9);
        UserTaps.tap(detail, "@mipmap/ic_title_more");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        // The popup's content is measured and laid out before its items are searched, as with the
        // rows.
        layOut(menu.getContentView());
        findText(menu.getContentView(), "删除").performClick();
        // The detail asks through a Dialog, unlike the list's popup, and 确定 confirms it.
        Dialog ask = ShadowDialog.getLatestDialog();
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        f.waitFor("api/file/collect/remove");

        assertEquals("POST", f.sent("api/file/collect/remove").get(0).method);
        // messageIds is a JSON array holding only the shown item's id.
        assertEquals("[\"m-1\"]", f.sent("api/file/collect/remove").get(0).param("messageIds"));
        // The token set in setUp must go with the remove request as well.
        assertEquals("im-t", f.sent("api/file/collect/remove").get(0).param("access_token"));
        // Removed: the detail closes.
        assertTrue(detail.isFinishing());
    }

    /**
     * Forwarding the first row and then deleting the second must send only the second row's id, so
     * a forwarded row is never carried into a later deletion.
     */
    @Test
    public void aForwardedRowIsNotDeletedWithTheNextRowDeleted() throws Exception {
        f.answer("ideal-new-imapi/api/file/collectListApp", "{\"records\":["
                + "{\"messageId\":\"m-1\",\"fileType\":\"text\",\"name\":\"周五下午三点在三楼开会\",\"sendUserId\":\"10000102\","
                + "\"sendUserName\":\"李四\",\"createTime\":\"2026-12-14T09:30:00\",\"fileSize\":\"0\",\"timeLen\":\"0\",\"type\":1},"
                + "{\"messageId\":\"m-2\",\"fileType\":\"pdf\",\"name\":\"年度总结.pdf\",\"url\":\"http://127.0.0.1:8098/files/a.pdf\","
                + "\"sendUserId\":\"10000103\",\"sendUserName\":\"王五\",\"createTime\":\"2026-12-15T10:00:00\",\"fileSize\":\"20480\",\"timeLen\":\"0\",\"type\":1}]}");

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        mine.startActivity(new Intent(mine, CollectionActivity.class));
        Activity list = AppStart.follow(mine);
        f.waitFor("api/file/collectListApp");
        RecyclerView rows = list.findViewById(com.sk.weichat.R.id.rv);
        layOut(rows);
        // the first row is forwarded from its swipe menu, then the second row is deleted from its own
        rows.getChildAt(0).findViewById(R.id.tv_transfer).performClick();
        layOut(rows);
        // The row's own tv_delete, inside its swipe menu, not the list's bottom button.
        rows.getChildAt(1).findViewById(com.selmeria.affair.R.id.tv_delete).performClick();
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        UserTaps.tap(confirm, "删除");
        f.waitFor("api/file/collect/remove");

        // A lone m-2; m-1 in the array would mean the forwarded row had been deleted with it.
        assertEquals("[\"m-2\"]", f.sent("api/file/collect/remove").get(0).param("messageIds"));
    }

    /**
     * Measures to exactly 1080 px wide and at most 1920 px high, then lays the view out from the
     * origin at its measured size, so children exist and have bounds without a real window.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * contentEquals compares a styled text by its characters.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when nothing in this subtree matches, which lets the parent loop try its next
        // child.
        return null;
    }
}
