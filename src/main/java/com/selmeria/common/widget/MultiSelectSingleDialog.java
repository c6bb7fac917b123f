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

import java.util.List;

/**
 * Bottom sheet with a tree of BaseMultiNode from which one selectable leaf is picked. Confirm closes
 * it and reports the picked node's item (null if none).
 */
public class MultiSelectSingleDialog {

    /**
     * Told of the picked item on confirm.
     */
    public interface DialogListener {
        void callBack(Object object);
    }

    /**
     * @param selectId title of the leaf shown as picked at first, or null
     */
    public static Dialog showDialog(Context context, String title, List<BaseNode> nodes, DialogListener listener, String selectId) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_subject_tree_multi, null);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MultiSingleAdapter adapter = new MultiSingleAdapter();
        adapter.setSelectId(selectId);
        adapter.setList(nodes);
        recyclerView.setAdapter(adapter);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText(R.string.ios_alert_dialog_cancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.ios_dialog_default_ok);
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.callBack(adapter.getSelectBean());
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
}
