/*
 * Inflates or wraps the item_identity_info layout and holds typed references to its root
 * RelativeLayout, two ImageViews and a TextView. The root is exposed twice, through getRoot and as
 * the public field rlRootDialogIdentity, and both hold the same object. inflate always ends in
 * bind, which looks up the three child ids and throws on the first one missing instead of
 * returning a partial instance.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemIdentityInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivChooseInfo;

    @NonNull
    public final ImageView ivDialogHead;

    /**
     * Filled by bind with the root view itself rather than by an id lookup, so it is the same
     * object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlRootDialogIdentity;

    @NonNull
    public final TextView tvIdentityName;

    private ItemIdentityInfoBinding(@NonNull RelativeLayout rootView,
                                    @NonNull ImageView ivChooseInfo,
                                    @NonNull ImageView ivDialogHead,
                                    @NonNull RelativeLayout rlRootDialogIdentity,
                                    @NonNull TextView tvIdentityName) {
        this.rootView = rootView;
        this.ivChooseInfo = ivChooseInfo;
        this.ivDialogHead = ivDialogHead;
        this.rlRootDialogIdentity = rlRootDialogIdentity;
        this.tvIdentityName = tvIdentityName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdentityInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdentityInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated RelativeLayout and not the
        // parent. When attachToParent is true, addView attaches it, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_identity_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdentityInfoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block to the throw below, with id left at the failing
        // id. The order is iv_choose_info, iv_dialog_head, tv_identity_name, so if both image
        // views are missing only iv_choose_info is named.
        missingId: {
            id = R.id.iv_choose_info;
            ImageView ivChooseInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivChooseInfo == null) {
                break missingId;
            }

            id = R.id.iv_dialog_head;
            ImageView ivDialogHead = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogHead == null) {
                break missingId;
            }

            // findChildViewById searches below the given view and never matches the view itself,
            // so the root is cast rather than looked up. A root that is not a RelativeLayout
            // throws ClassCastException here, before tv_identity_name is checked.
            RelativeLayout rlRootDialogIdentity = (RelativeLayout) rootView;

            id = R.id.tv_identity_name;
            TextView tvIdentityName = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentityName == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter, so the same object fills
            // both rootView and rlRootDialogIdentity.
            return new ItemIdentityInfoBinding((RelativeLayout) rootView, ivChooseInfo, ivDialogHead,
                    rlRootDialogIdentity, tvIdentityName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
