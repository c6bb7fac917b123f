/*
 * Builds a ScrollSelectPopWindow over a plain Activity and reads the shown popup back through
 * Robolectric's record of the latest popup. With two names, the given title must appear in
 * tv_title and rl_top must be visible. With an empty list, no popup may be recorded at all. Name
 * is a minimal ShowNameEntity whose name doubles as its label and which has no children.
 */
package com.selmeria.common.view.select.scrollselect;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.entity.ShowNameEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scroll picker shows the names of a list on its wheel, with the title it is given over it.
 */
@RunWith(RobolectricTestRunner.class)
public class PickFromAScrollWheelTest {

    static class Name extends ShowNameEntity {
        private final String name;

        Name(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public List get_childrenList() {
            return null;
        }

        @Override
        public String get_label() {
            return name;
        }
    }

    @Test
    public void theTitleShowsOverTheWheel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument is 0 and the selection callback does nothing, since only what is
        // shown is checked.
        ScrollSelectPopWindow<Name> picker = new ScrollSelectPopWindow<>(host,
                Arrays.asList(new Name("巡查岗"), new Name("综合岗")), 0, index -> { });
        picker.setTitle("选择岗位");
        picker.showPopupWindow(host.getWindow().getDecorView());

        // Robolectric keeps the popup shown last; its content view is searched for the title
        // views.
        View shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView title = shown.findViewById(R.id.tv_title);
        assertEquals("选择岗位", title.getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rl_top).getVisibility());
    }

    @Test
    public void anEmptyListOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty list is handed to the picker, so showing it must open nothing.
        ScrollSelectPopWindow<Name> picker = new ScrollSelectPopWindow<>(host, Collections.<Name>emptyList(), 0, index -> { });
        picker.setOutsideTouchable(true);
        picker.setTitle("选择岗位");
        picker.showPopupWindow(host.getWindow().getDecorView());

        // A null latest popup means no popup window was shown in this test's application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
