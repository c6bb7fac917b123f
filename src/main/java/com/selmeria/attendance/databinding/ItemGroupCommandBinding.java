/*
 * Inflates or wraps the item_group_command layout and holds typed references to its root
 * LinearLayout, two TextViews and one plain View. Both inflate overloads end in bind, which
 * resolves the three ids once and either returns an instance with every field set or throws naming
 * the first id it could not find.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemGroupCommandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    /**
     * Typed as View, so any widget class carrying the view_line id satisfies the lookup in bind.
     */
    @NonNull
    public final View viewLine;

    private ItemGroupCommandBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
                                    @NonNull TextView tvState, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvState = tvState;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupCommandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupCommandBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that bind receives the inflated root rather than the
        // parent. A true attachToParent makes addView attach it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_group_command, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupCommandBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be named in the exception.
        int id;
        // A missing view breaks out of this block to the throw below, with id holding the id that
        // failed. Checks run in the order tv_name, tv_state, view_line, so with tv_state and
        // view_line both absent the error names tv_state.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Casting the root means a layout whose root is not a LinearLayout ends in a
            // ClassCastException here, even after all lookups succeed.
            return new ItemGroupCommandBinding((LinearLayout) rootView, tvName, tvState, viewLine);
        }
        // getResourceName yields a name such as package:id/tv_state, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
