/*
 * Full-screen dialog that lists every Deviation from Deviation.loadAll and marks with a check
 * drawable the one whose value equals the selected value. A tapped item is reported to a
 * DeviationSelectListener, and then the dialog dismisses. The selected value comes from the
 * "value" argument, or from the first loaded item when there are no arguments. The listener is the
 * host context, taken in onAttach when it implements the interface, or one passed to
 * setDeviationSelectListener.
 */
package com.selmeria.attendance.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.Deviation;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.view.TitleView;

import java.util.List;

/**
 * 选择考勤偏差
 */
public class SelectDeviationFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "SelectDeviationFragment";
    private List<Deviation> mValueList;
    /**
     * Used only to choose which row shows the check mark.
     */
    private int mSelectedValue;
    private DeviationSelectListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mValueList = Deviation.loadAll(getContext());
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Without arguments the first loaded deviation counts as selected, so loadAll must
            // return at least one item here.
            mSelectedValue = mValueList.get(0).value;
        } else {
            // A bundle without a "value" key gives 0 from getInt.
            mSelectedValue = bundle.getInt("value");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_deviation, container, false);
        ListView mListView = view.findViewById(R.id.list_view);
        mListView.setAdapter(new ReuseAdapter<Deviation>(getContext(), R.layout.item_select_deviation, mValueList) {
            @Override
            public void convert(int position, Deviation item, ViewHolder viewHolder) {
                TextView tv = (TextView) viewHolder.getView(R.id.tv_name);
                tv.setText(item.label);
                boolean selected = (item.value == mSelectedValue);
                // The check drawable goes on the right of the selected row and is set to 0,
                // meaning none, on every other row.
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.drawable.default_check_blue : 0, 0);
            }
        });
        mListView.setOnItemClickListener(this);
        initTitle(view);
        return view;
    }


    private void initTitle(View view) {
        TitleView titleBar = view.findViewById(R.id.title_view);
        titleBar.setTitle(R.string.allowable_deviation);
        titleBar.setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Deviation item = (Deviation) parent.getItemAtPosition(position);
        if (mListener != null) {
            mListener.onDeviationSelected(item);
        }
        // Dismisses even when no listener is set, so a pick with no listener is dropped.
        dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener set through setDeviationSelectListener before attaching is replaced here when
        // the context implements the interface.
        if (context != null && (context instanceof DeviationSelectListener)) {
            mListener = (DeviationSelectListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            // Sizes the window to the full display every time the dialog resumes.
            params.height = dm.heightPixels;
            params.width = dm.widthPixels;
            window.setAttributes(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With no title bar and a transparent window background, only the layout's own title view
        // and background show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Can be called at any time, since onItemClick reads the field only when a row is tapped.
     */
    public void setDeviationSelectListener(DeviationSelectListener listener) {
        mListener = listener;
    }

    public interface DeviationSelectListener {
        void onDeviationSelected(Deviation value);
    }
}
