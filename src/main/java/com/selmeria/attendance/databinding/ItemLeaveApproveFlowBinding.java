/*
 * Inflates or wraps the item_leave_approve_flow layout and holds typed references to its root
 * LinearLayout and four TextViews. Both inflate overloads end in bind, which resolves the four ids
 * once so callers can read the public final fields directly. bind either returns an instance with
 * every field non-null or throws a NullPointerException naming the first id that was not found.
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

public final class ItemLeaveApproveFlowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLeaveApprovePost;

    @NonNull
    public final TextView tvLeaveApproveRemark;

    @NonNull
    public final TextView tvLeaveApproveTime;

    @NonNull
    public final TextView tvLeaveApproveTitle;

    /**
     * Only bind calls this, once all four TextViews have been found.
     */
    private ItemLeaveApproveFlowBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView tvLeaveApprovePost,
                                        @NonNull TextView tvLeaveApproveRemark,
                                        @NonNull TextView tvLeaveApproveTime,
                                        @NonNull TextView tvLeaveApproveTitle) {
        this.rootView = rootView;
        this.tvLeaveApprovePost = tvLeaveApprovePost;
        this.tvLeaveApproveRemark = tvLeaveApproveRemark;
        this.tvLeaveApproveTime = tvLeaveApproveTime;
        this.tvLeaveApproveTitle = tvLeaveApproveTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeaveApproveFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeaveApproveFlowBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. attachToRoot is false so that bind
        // gets the inflated root, and addView does the attaching, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_leave_approve_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLeaveApproveFlowBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be named in the exception.
        int id;
        // Any null lookup breaks to the throw below, with id set to the id that failed. The
        // lookups go post, remark, time, title, so with remark and title both missing the error
        // names tv_leave_approve_remark and title is never checked.
        missingId: {
            id = R.id.tv_leave_approve_post;
            TextView tvLeaveApprovePost = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveApprovePost == null) {
                break missingId;
            }

            id = R.id.tv_leave_approve_remark;
            TextView tvLeaveApproveRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveApproveRemark == null) {
                break missingId;
            }

            id = R.id.tv_leave_approve_time;
            TextView tvLeaveApproveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveApproveTime == null) {
                break missingId;
            }

            id = R.id.tv_leave_approve_title;
            TextView tvLeaveApproveTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveApproveTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout. Otherwise a
            // ClassCastException is thrown here, after every lookup has succeeded.
            return new ItemLeaveApproveFlowBinding((LinearLayout) rootView, tvLeaveApprovePost,
                    tvLeaveApproveRemark, tvLeaveApproveTime, tvLeaveApproveTitle);
        }
        // getResourceName turns the numeric id into a package:id/entry name so the message shows
        // which TextView was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
