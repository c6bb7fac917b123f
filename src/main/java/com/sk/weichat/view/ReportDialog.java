/*
 * Builds a report dialog from the shared select-list layout with a plain-text list of reason
 * strings from a resource array. A parallel list of Report objects is kept at the same indexes. A
 * tap on a row closes the dialog and passes the Report at that position to the listener. The title
 * shows whether a group or a user is being reported.
 */
package com.sk.weichat.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.Report;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of report reasons for a user (or a group). Picking one closes the dialog and hands the
 * reason to the listener.
 */
public class ReportDialog extends Dialog {

    public ReportDialog(Context context, boolean isGroup, OnReportListItemClickListener listener) {
        super(context, R.style.IMDialogStyle);
        setContentView(R.layout.im_popup_select_list);
        this.<TextView>findViewById(R.id.title_tv).setText(isGroup ? R.string.im_report_group_title : R.string.im_report_user_title);
        // Confirm is hidden because a tap on a row already picks the reason; cancel only closes
        // the dialog.
        findViewById(R.id.confirm_btn).setVisibility(View.GONE);
        findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());

        String[] reasons = context.getResources().getStringArray(R.array.im_report_reasons);
        final List<Report> reports = new ArrayList<>();
        // Report ids start at 1, so the first reason gets id 1 and the third gets id 3. The
        // adapter shows the same array, so a clicked position indexes straight into reports.
        for (int i = 0; i < reasons.length; i++) {
            reports.add(new Report(i + 1, reasons[i]));
        }
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, reasons));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onReportItemClick(reports.get(position));
        });
    }

    /** Receives the reason picked. */
    public interface OnReportListItemClickListener {
        void onReportItemClick(Report report);
    }
}
