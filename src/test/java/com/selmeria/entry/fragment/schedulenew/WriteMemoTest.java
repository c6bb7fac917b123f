/*
 * Opens the memo editor by its route, types into the single row its list starts with, and presses
 * submit. The stub answers the save, and the test checks that the typed content was sent and that
 * the screen is finishing.
 */
package com.selmeria.entry.fragment.schedulenew;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.AppStart;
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
 * "+" → memo on the schedule screen opens /upcoming/createMemo with one empty memo; the
 * typed memo is saved (memoNew/save) and the screen closes with "已保存".
 */
@RunWith(RobolectricTestRunner.class)
public class WriteMemoTest {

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
    public void typedMemoIsSaved() throws Exception {
        // The save reply is a bare JSON string; the test reads back what was sent, not what was
        // returned.
        f.answer("ideal-new-attend/api/schedule/memoNew/save", "\"group-7\"");

        Activity memo = f.open(f.route("/upcoming/createMemo"));
        RecyclerView list = memo.findViewById(R.id.rv_memo_group);
        // One row at start means the editor begins with a single empty memo to type into.
        assertEquals(1, list.getAdapter().getItemCount());
        // The EditText lives in the row's view, not in the adapter, so the child at position 0 is
        // searched.
        EditText content = list.getChildAt(0).findViewById(R.id.et_memo_content);
        content.setText("周五前交季度报表");
        memo.findViewById(R.id.btn_submit).performClick();
        // The click sends the save asynchronously, so the request is awaited before its parameters
        // are read.
        f.waitFor("api/schedule/memoNew/save");

        assertEquals("周五前交季度报表", f.sent("api/schedule/memoNew/save").get(0).param("content"));
        // isFinishing shows that the screen asked to close after saving.
        assertTrue(memo.isFinishing());
    }
}
