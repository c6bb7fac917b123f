/*
 * Binds a list layout with a FrameLayout root that holds a PullToRefreshListView and a TextView.
 * bind finds both by ID and throws, naming the first absent one, if either is missing.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.attendance.R;

public final class GwyFragmentMyCommandListBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final PullToRefreshListView listView;

    public final TextView tvEmpty;

    private GwyFragmentMyCommandListBinding(FrameLayout rootView, PullToRefreshListView listView,
            TextView tvEmpty) {
        this.rootView = rootView;
        this.listView = listView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static GwyFragmentMyCommandListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GwyFragmentMyCommandListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that bind gets this layout's root; it is added to parent only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.gwy_fragment_my_command_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * list_view is checked before tv_empty, so if both are absent only list_view is named in the
     * exception.
     */
    public static GwyFragmentMyCommandListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.list_view;
            PullToRefreshListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root throws
            // ClassCastException.
            return new GwyFragmentMyCommandListBinding((FrameLayout) rootView, listView, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
