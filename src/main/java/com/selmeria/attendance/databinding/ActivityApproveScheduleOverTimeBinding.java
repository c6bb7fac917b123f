/*
 * Gives typed access to the views of the activity_approve_schedule_over_time layout. Its fields,
 * their types and the lookup order match ActivityApproveScheduleBinding; only the inflated layout
 * resource differs. The two inflate overloads lead into bind, which finds eight children by ID
 * under a LinearLayout root and then calls the private constructor, so a returned instance never
 * holds a null field. The root is exposed only through getRoot. If any looked-up ID is absent,
 * bind throws an exception naming it and no binding is returned.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.sk.weichat.view.HeadView;

public final class ActivityApproveScheduleOverTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnReject;

    @NonNull
    public final EditText etApproveRemark;

    @NonNull
    public final HeadView ivAvatar;

    @NonNull
    public final RecyclerView rvScheduleChangeBefore;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvOrg;

    @NonNull
    public final AppCompatTextView tvTipsTag;

    /**
     * Callable only from bind, after each view argument has been confirmed non-null.
     */
    private ActivityApproveScheduleOverTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
                                                   @NonNull Button btnReject, @NonNull EditText etApproveRemark,
                                                   @NonNull HeadView ivAvatar,
                                                   @NonNull RecyclerView rvScheduleChangeBefore,
                                                   @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOrg,
                                                   @NonNull AppCompatTextView tvTipsTag) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnReject = btnReject;
        this.etApproveRemark = etApproveRemark;
        this.ivAvatar = ivAvatar;
        this.rvScheduleChangeBefore = rvScheduleChangeBefore;
        this.tvName = tvName;
        this.tvOrg = tvOrg;
        this.tvTipsTag = tvTipsTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApproveScheduleOverTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone: no container supplies layout parameters and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApproveScheduleOverTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than parent, which bind needs in order
        // to search the right tree. Attaching is done afterwards by addView, which throws if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_approve_schedule_over_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApproveScheduleOverTimeBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // The first null lookup breaks out of this block. Later lookups are skipped, and the error
        // path reads the failing ID from id.
        missingId:
        {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_reject;
            Button btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }

            id = R.id.et_approveRemark;
            EditText etApproveRemark = ViewBindings.findChildViewById(rootView, id);
            if (etApproveRemark == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            HeadView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.rv_schedule_change_before;
            RecyclerView rvScheduleChangeBefore = ViewBindings.findChildViewById(rootView, id);
            if (rvScheduleChangeBefore == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_org;
            AppCompatTextView tvOrg = ViewBindings.findChildViewById(rootView, id);
            if (tvOrg == null) {
                break missingId;
            }

            id = R.id.tv_tips_tag;
            AppCompatTextView tvTipsTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsTag == null) {
                break missingId;
            }

            // Runs only after all eight lookups succeed. The cast then requires the root to be a
            // LinearLayout, or it throws ClassCastException.
            return new ActivityApproveScheduleOverTimeBinding((LinearLayout) rootView, btnConfirm, btnReject,
                    etApproveRemark, ivAvatar, rvScheduleChangeBefore, tvName, tvOrg, tvTipsTag);
        }
        // For example, a missing tv_tips_tag produces a message ending in "id/tv_tips_tag".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
