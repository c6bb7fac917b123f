package com.selmeria.entry.signature;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.selmeria.entry.EntryFixture;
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
 * Job 225: the Mine tab's signature row opens /mine/signature with the past signatures; picking
 * one fills the field, "保存" sends it (autograph/save) and the screen closes.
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

        Activity screen = f.open(f.route("/mine/signature"));
        String shown = EntryFixture.shown(screen);
        assertTrue(shown, shown.contains("个性签名") && shown.contains("今日事今日毕") && shown.contains("为人民服务"));

        ListView history = screen.findViewById(R.id.lv_signature_history);
        history.performItemClick(history.getChildAt(1), 1, 1);
        assertEquals("为人民服务", ((EditText) screen.findViewById(R.id.et_signature)).getText().toString());
        screen.findViewById(R.id.tv_title_right).performClick();
        f.waitFor("api/user/autograph/save");

        assertEquals("为人民服务", f.sent("api/user/autograph/save").get(0).param("autograph"));
        assertTrue(screen.isFinishing());
    }
}
