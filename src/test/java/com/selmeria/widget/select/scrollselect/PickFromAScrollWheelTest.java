/*
 * Drives ScrollSelectPopWindow inside a Robolectric activity and reads what it shows through the
 * shadow application's latest popup window. One test checks the title text and that the top bar is
 * visible. One clicks the right-hand button and checks the index passed to the callback. One
 * checks that an empty item array leaves no popup registered at all.
 */
package com.selmeria.widget.select.scrollselect;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selmeria.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scroll picker shows its items on a wheel, with the title it is given over it, and hands back
 * the item chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class PickFromAScrollWheelTest {

    @Test
    public void theTitleShowsOverTheWheel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback ignores its argument because this test only checks what is displayed, not
        // what gets chosen.
        ScrollSelectPopWindow picker = new ScrollSelectPopWindow(host, new String[]{"男", "女"}, 0, item -> { });
        picker.setTitle("性别");
        picker.showPopupWindow(host.getWindow().getDecorView());

        // getLatestPopupWindow returns the most recent popup shown in this application, so the
        // lookups below read the picker's own content view.
        View shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView title = shown.findViewById(R.id.tv_title);
        assertEquals("性别", title.getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rl_top).getVisibility());
    }

    @Test
    public void okHandsBackTheItemOnTheWheel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> chosen = new ArrayList<>();
        // The 1 given here comes back through the callback when tv_right is clicked with no
        // scrolling, so it sets the wheel's starting item.
        ScrollSelectPopWindow picker = new ScrollSelectPopWindow(host, new String[]{"男", "女"}, 1, chosen::add);
        picker.showPopupWindow(host.getWindow().getDecorView());

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_right).performClick();
        // One click adds one entry, so the list prints exactly [1]; a second callback or a
        // different index would change the string.
        assertEquals("[1]", chosen.toString());
    }

    @Test
    public void anEmptyListOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollSelectPopWindow picker = new ScrollSelectPopWindow(host, new String[0], 0, item -> { });
        picker.setTitle("性别");
        picker.showPopupWindow(host.getWindow().getDecorView());

        // Null means showPopupWindow showed nothing for zero items, even though setTitle was
        // called before it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
