/*
 * Gives typed access to the views of the activity_approve_freedom layout: agree and reject
 * buttons, an ImageView, a schedule RecyclerView, five text views and the LinearLayout root. Both
 * inflate overloads end in bind, which finds all nine children by ID in a fixed order before
 * calling the private constructor, so no field is ever null on a returned instance. The root is
 * reachable only through getRoot, since this layout has no field naming the root itself. A missing
 * ID or a root of another type makes bind throw instead of returning a partial binding.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityApproveFreedomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnReject;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RecyclerView rvScheduleList;

    @NonNull
    public final TextView tvAgreeTime;

    @NonNull
    public final AppCompatTextView tvApplySum;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final AppCompatTextView tvSeeFoot;

    /**
     * Only bind calls this, after every view argument has passed its null check.
     */
    private ActivityApproveFreedomBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
                                          @NonNull Button btnReject, @NonNull ImageView ivImage,
                                          @NonNull RecyclerView rvScheduleList, @NonNull TextView tvAgreeTime,
                                          @NonNull AppCompatTextView tvApplySum, @NonNull TextView tvDesc,
                                          @NonNull TextView tvName, @NonNull AppCompatTextView tvSeeFoot) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnReject = btnReject;
        this.ivImage = ivImage;
        this.rvScheduleList = rvScheduleList;
        this.tvAgreeTime = tvAgreeTime;
        this.tvApplySum = tvApplySum;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvSeeFoot = tvSeeFoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApproveFreedomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root's layout parameters are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApproveFreedomBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the returned view is the layout root rather than
        // parent. bind needs that root to search. A true attachToParent with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.activity_approve_freedom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApproveFreedomBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // The first lookup that returns null breaks out of this block. The error path below then
        // reports the ID still held in id. Lookups after the failing one never run.
        missingId:
        {
            id = R.id.btn_agree;
            Button btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btn_reject;
            Button btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.rv_schedule_list;
            RecyclerView rvScheduleList = ViewBindings.findChildViewById(rootView, id);
            if (rvScheduleList == null) {
                break missingId;
            }

            id = R.id.tv_agree_time;
            TextView tvAgreeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeTime == null) {
                break missingId;
            }

            id = R.id.tv_apply_sum;
            AppCompatTextView tvApplySum = ViewBindings.findChildViewById(rootView, id);
            if (tvApplySum == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_see_foot;
            AppCompatTextView tvSeeFoot = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeFoot == null) {
                break missingId;
            }

            // The root is cast only here, after all nine lookups succeeded. A root that is not a
            // LinearLayout therefore throws ClassCastException only once every child has been
            // found.
            return new ActivityApproveFreedomBinding((LinearLayout) rootView, btnAgree, btnReject, ivImage,
                    rvScheduleList, tvAgreeTime, tvApplySum, tvDesc, tvName, tvSeeFoot);
        }
        // The numeric ID becomes its resource name for the message. For example, a missing
        // tv_see_foot yields text ending in "id/tv_see_foot".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
