package com.selmeria.entry.signature;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.fragment.MineFragment;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Mine tab's signature row (个性签名) opens /mine/signature with the past signatures;
 * the delete mark beside one deletes it (autograph/deleteHistory); picking one fills the field,
 * "保存" sends it (autograph/save) and the screen closes; back on the tab, it shows. The tab
 * reads the head and name first.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSignatureTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void pickedSignatureIsSaved() throws Exception {
        f.answer("ideal-new-user/api/user/autograph/getHistory", "[{\"id\":3,\"autograph\":\"今日事今日毕\"},"
                + "{\"id\":4,\"autograph\":\"为人民服务\"}]");
        f.answer("ideal-new-org/api/group/member/info", "{\"name\":\"张三\",\"skUserId\":\"10000101\",\"autograph\":\"\"}");
        EntryFixture.signedInBefore("一号单位"); // the login as saved, which the save writes back
        AppCompatActivity main = AppStart.open(AppCompatActivity.class, null);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        // the tab reads my head and name first, beside each other, above the signature and the entries
        f.waitFor("api/group/member/info");
        int[] head = new int[2], name = new int[2], sign = new int[2];
        main.findViewById(R.id.iv_avatar).getLocationInWindow(head);
        UserTaps.find(main.getWindow().getDecorView(), "张三").getLocationInWindow(name);
        UserTaps.find(main.getWindow().getDecorView(), "个性签名").getLocationInWindow(sign);
        assertTrue(name[1] + " above " + sign[1], head[0] < name[0] && name[1] < sign[1]);

        UserTaps.tap(main, "个性签名");
        Activity screen = AppStart.follow(main);
        f.waitFor("api/user/autograph/getHistory");
        String shown = EntryFixture.shown(screen);
        assertTrue(shown, shown.contains("个性签名") && shown.contains("今日事今日毕") && shown.contains("为人民服务"));

        View delete = UserTaps.find(screen.getWindow().getDecorView(), "@drawable/ic_dot_delete");
        assertEquals("今日事今日毕", ((TextView) ((View) delete.getParent()).findViewById(R.id.tv_signature)).getText().toString());
        UserTaps.tap(screen, "@drawable/ic_dot_delete");
        f.waitFor("api/user/autograph/deleteHistory");
        assertEquals("3", f.sent("api/user/autograph/deleteHistory").get(0).param("historyId"));

        UserTaps.tap(screen, "为人民服务");
        assertEquals("为人民服务", ((EditText) screen.findViewById(R.id.et_signature)).getText().toString());
        // the server keeps the saved signature
        f.answer("ideal-new-org/api/group/member/info", "{\"name\":\"张三\",\"skUserId\":\"10000101\",\"autograph\":\"为人民服务\"}");
        UserTaps.tap(screen, "保存");
        f.waitFor("api/user/autograph/save");

        assertEquals("为人民服务", f.sent("api/user/autograph/save").get(0).param("autograph"));
        assertTrue(screen.isFinishing());
        // back on the tab, it reads my profile again and shows the new signature
        AppStart.idle(1000);
        assertEquals("为人民服务", ((TextView) main.findViewById(R.id.et_signature)).getText().toString());
    }
}
