// Stand-in for Android-PickerView (not served by a registry): a bottom dialog with a title bar
// (cancel, title, confirm) above a row of wheel columns.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/** Shared dialog of both pickers; subclasses add the columns and read them on confirm. */
public abstract class BasePickerView {
    protected final Context context;
    protected String titleText = "";
    protected int titleColor = Color.BLACK;
    protected int cancelColor = 0xFF057DFF;
    protected int submitColor = 0xFF057DFF;
    private Dialog dialog;
    private TextView tvTitle;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** Adds this picker's wheel columns to the given row. */
    protected abstract void addColumns(LinearLayout row);

    /** Reports the columns' current values to the listener; {@code v} is the confirm button. */
    protected abstract void onSubmit(View v);

    /** Sets the text shown between the cancel and confirm buttons. */
    public void setTitleText(String text) {
        titleText = text == null ? "" : text;
        if (tvTitle != null) {
            tvTitle.setText(titleText);
        }
    }

    /** Colour of the title text (set before show()). */
    public void setTitleColorInt(int color) {
        titleColor = color;
    }

    /** Colour of the cancel button (set before show()). */
    public void setCancelColorInt(int color) {
        cancelColor = color;
    }

    /** Shows the picker at the bottom of the screen. */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    /** Closes the picker without reporting a choice. */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Whether the picker's dialog is on screen. */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** A wheel column holding the values min..max. */
    protected NumberPicker newColumn(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        tvTitle = new TextView(context);
        tvTitle.setText(titleText);
        tvTitle.setTextColor(titleColor);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(submitColor);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(tvTitle);
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addColumns(row);
        root.addView(row);

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }
}
