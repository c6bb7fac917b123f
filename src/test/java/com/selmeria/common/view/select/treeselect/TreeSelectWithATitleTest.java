/*
 * Opens a TreeSelectPopWindow over a plain Activity with a root name and one item, sets a title
 * and shows it. It then reads the popup that Robolectric recorded last to check the title text in
 * tv_title and that rl_top is visible.
 */
package com.selmeria.common.view.select.treeselect;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.view.select.multipleselect.DefaultMultipleItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tree picker given a title shows it over its path and list.
 */
@RunWith(RobolectricTestRunner.class)
public class TreeSelectWithATitleTest {

    @Test
    public void theTitleShowsOverTheTree() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The item list is wrapped in a new ArrayList so the picker gets a modifiable list; the
        // callback ignores the chosen items.
        TreeSelectPopWindow picker = new TreeSelectPopWindow(host, "一号单位",
                new ArrayList<>(Arrays.asList(new DefaultMultipleItemBean("巡查岗", 1))), list -> { });
        picker.setTitle("添加成员");
        picker.showPopupWindow(host.getWindow().getDecorView());

        View shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView title = shown.findViewById(R.id.tv_title);
        assertEquals("添加成员", title.getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rl_top).getVisibility());
    }
}
