/*
 * Inflates or wraps the item_head_task_node layout and holds typed references to its root
 * LinearLayout, a RadioGroup, three RadioButtons and a TextView. inflate always delegates to bind,
 * which looks up all five child ids once and returns an instance only when every one is found.
 * Callers then read the public final fields directly.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemHeadTaskNodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup rgRepeat;

    /**
     * The three RadioButtons are stored apart from rgRepeat, so callers can reach each button
     * without searching the group.
     */
    @NonNull
    public final RadioButton rgRepeatRb0;

    @NonNull
    public final RadioButton rgRepeatRb1;

    @NonNull
    public final RadioButton rgRepeatRb2;

    @NonNull
    public final TextView tvTitle;

    private ItemHeadTaskNodeBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgRepeat,
                                    @NonNull RadioButton rgRepeatRb0, @NonNull RadioButton rgRepeatRb1,
                                    @NonNull RadioButton rgRepeatRb2, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rgRepeat = rgRepeat;
        this.rgRepeatRb0 = rgRepeatRb0;
        this.rgRepeatRb1 = rgRepeatRb1;
        this.rgRepeatRb2 = rgRepeatRb2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeadTaskNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeadTaskNodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is left to addView so that bind
        // always gets the inflated root, and it needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_head_task_node, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeadTaskNodeBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be named in the exception.
        int id;
        // Any null lookup breaks out to the throw after this block, with id left at the failing
        // id. The order is group, then buttons 0, 1 and 2, then title, so a layout missing both
        // rg_repeat_rb_1 and tv_title reports rg_repeat_rb_1.
        missingId: {
            id = R.id.rg_repeat;
            RadioGroup rgRepeat = ViewBindings.findChildViewById(rootView, id);
            if (rgRepeat == null) {
                break missingId;
            }

            id = R.id.rg_repeat_rb_0;
            // Each button is found by its own id anywhere under the root. bind does not check that
            // the button sits inside rgRepeat.
            RadioButton rgRepeatRb0 = ViewBindings.findChildViewById(rootView, id);
            if (rgRepeatRb0 == null) {
                break missingId;
            }

            id = R.id.rg_repeat_rb_1;
            RadioButton rgRepeatRb1 = ViewBindings.findChildViewById(rootView, id);
            if (rgRepeatRb1 == null) {
                break missingId;
            }

            id = R.id.rg_repeat_rb_2;
            RadioButton rgRepeatRb2 = ViewBindings.findChildViewById(rootView, id);
            if (rgRepeatRb2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other class throws ClassCastException at
            // this point.
            return new ItemHeadTaskNodeBinding((LinearLayout) rootView, rgRepeat, rgRepeatRb0,
                    rgRepeatRb1, rgRepeatRb2, tvTitle);
        }
        // The failing id is turned into a name of the form package:id/entry for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
