/*
 * Builds the dialog on a plain activity with two items, checks the second and submits, then
 * inspects what the listener was handed: first the full list, then the selected items.
 */
package com.selmeria.widget.select.multipleselect;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The multiple-select dialog shows the items it is given as check boxes and, on submit, hands
 * back the list with the user's checks and the items checked.
 */
@RunWith(RobolectricTestRunner.class)
public class PickSeveralFromAListTest {

    @Test
    public void submitHandsBackTheItemsCheckedInTheListShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<BaseItemBean> items = new ArrayList<>(Arrays.asList(new MultipleItemBean("甲"), new MultipleItemBean("乙")));
        List<List<BaseItemBean>> handed = new ArrayList<>();
        MultipleSelectDialog dialog = new MultipleSelectDialog(host, items, (newList, select) -> {
            handed.add(newList);
            handed.add(select);
        });
        dialog.showDialog(items);
        // Idles the main looper, so any work posted while the dialog was shown runs before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // The RecyclerView gets an explicit 1080 by 1920 measure and layout, because it creates
        // its item rows only on layout and getChildAt(1) would otherwise find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_name)).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();

        // Two entries means the listener ran once, adding newList and then select.
        assertEquals(2, handed.size());
        assertFalse(handed.get(0).get(0).isSelect());
        assertTrue(handed.get(0).get(1).isSelect());
        // Only 乙 was checked, so select holds one item.
        assertEquals(1, handed.get(1).size());
        assertTrue(handed.get(1).get(0).isSelect());
    }
}
