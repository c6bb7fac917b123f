/*
 * Shows a bottom dialog listing a tree of nodes through MultiCheckAdapter. On confirm, the code
 * walks the same node list to gather every checked BaseMultiNode. The adapter and the confirm
 * handler share the caller's list, so collectChecked reads the ticks made in the dialog. The
 * listener gets the gathered nodes first and then their items, in the same order.
 */
package com.selmeria.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.selmeria.common.R;
import com.selmeria.common.entity.BaseMultiNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a tree of BaseMultiNode; every selectable leaf has a checkbox. Confirm closes
 * it and reports the ticked leaves.
 */
public class MultiSelectDialog {

    /**
     * Told of the ticked leaves on confirm: onConfirm gets the nodes, onReceiveDialog their items.
     */
    public interface OnDialogListener {
        /**
         * Called after onConfirm with one getItem() result per selected node, index for index.
         */
        default void onReceiveDialog(List<Object> list) {
        }

        /**
         * Gets an empty list, not null, when nothing is ticked.
         */
        default void onConfirm(List<BaseNode> selectList) {
        }
    }

    /**
     * Shows the sheet; {@code nodes} keep their checked state between openings.
     */
    public static Dialog showDialog(Context context, String title, List<BaseNode> nodes, OnDialogListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_subject_tree_multi, null);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MultiCheckAdapter adapter = new MultiCheckAdapter();
        adapter.setList(nodes);
        recyclerView.setAdapter(adapter);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText(R.string.ios_alert_dialog_cancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.ios_dialog_default_ok);
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            List<BaseNode> selected = new ArrayList<>();
            collectChecked(nodes, selected);
            List<Object> items = new ArrayList<>();
            for (BaseNode node : selected) {
                // The cast holds because collectChecked adds only BaseMultiNode instances.
                items.add(((BaseMultiNode) node).getItem());
            }
            // Without a listener the selection is collected and dropped.
            if (listener != null) {
                listener.onConfirm(selected);
                listener.onReceiveDialog(items);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Walks the tree depth-first, parent before children. A checked node is added, and then its
     * subtree is searched whether or not the node itself was checked. Nodes that are not
     * BaseMultiNode are skipped along with their children. Example: roots A (checked, child B
     * checked) and C (unchecked, child D checked) give [A, B, D].
     */
    private static void collectChecked(List<? extends BaseNode> nodes, List<BaseNode> out) {
        // A null list adds nothing, which ends the recursion wherever a child list is null.
        if (nodes == null) {
            return;
        }
        for (BaseNode node : nodes) {
            if (node instanceof BaseMultiNode) {
                BaseMultiNode multiNode = (BaseMultiNode) node;
                if (multiNode.isChecked()) {
                    out.add(multiNode);
                }
                collectChecked(multiNode.getChildNode(), out);
            }
        }
    }
}
