/*
 * Shows a bottom dialog with two looping wheels, hours 00 to 23 and minutes in 5-minute steps, and
 * reports the chosen time to a SelectTimeListener when OK is tapped. The initial hour and minute
 * come from the arguments, and the minute is stored as a wheel index rather than as minutes. Wheel
 * scroll callbacks keep the fields current, so OK sends whatever was last selected, while Cancel
 * only dismisses the dialog.
 */
package com.selmeria.common.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;
import com.selmeria.common.view.LoopScrollListener;
import com.selmeria.common.view.LoopView;

import java.util.ArrayList;
import java.util.List;

public class TimeDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "TimeDialogFragment";
    /**
     * Argument keys for the initial hour (0 to 23) and minute (0 to 59).
     */
    public static final String HOUR = "hour";
    public static final String MINUTE = "minute";
    public LoopView mHourLv;
    public LoopView mMinuteLv;

    private SelectTimeListener mListener;
    /**
     * Hour wheel index, equal to the hour itself since the list starts at 00.
     */
    private int mHour;
    // index into the 5-minute steps of mMinuteList
    private int mMinute;

    private List<String> mHourList;
    private List<String> mMinuteList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mHour = arguments.getInt(HOUR, 0);
            // Integer division rounds down to a step, e.g. 37 minutes gives index 7, which is
            // later reported as 35.
            mMinute = arguments.getInt(MINUTE, 0) / 5;
        }
        mHourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String val = "";
            // Single digits get a leading zero, e.g. 7 becomes "07".
            if (i < 10) {
                val += "0" + i;
            } else {
                val += i;
            }
            mHourList.add(val);
        }
        mMinuteList = new ArrayList<>();
        // Builds 12 entries, "00", "05" up to "55", whose index times 5 gives the minute.
        for (int i = 0; i < 60; i += 5) {
            String val = "";
            if (i >= 0 && i < 10) {
                val += "0" + i;
            } else {
                val += i;
            }
            mMinuteList.add(val);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_time, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        mHourLv = (LoopView) view.findViewById(R.id.lv_hour);
        mMinuteLv = (LoopView) view.findViewById(R.id.lv_minute);
        // Looping lets each wheel wrap from its last entry back to its first.
        mHourLv.setCanLoop(true);
        mMinuteLv.setCanLoop(true);
        initValues();
        return view;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            if (mListener != null) {
                // The index is turned back into minutes, e.g. index 7 reports 35; the hour is
                // passed as it stands.
                mListener.onTimeItemSelected(this, mHour, mMinute * 5);
            }
            dismiss();
        }
    }

    private void initValues() {
        mHourLv.setDataList(mHourList);
        // The scroll callbacks overwrite the fields, so a cancelled dialog still leaves them
        // changed, but nothing is reported.
        mHourLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int i) {
                mHour = i;
            }
        });
        // The initial positions come from the argument values read in onCreate, and each is set
        // after its data list.
        mHourLv.setInitPosition(mHour);

        mMinuteLv.setDataList(mMinuteList);
        mMinuteLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int i) {
                mMinute = i;
            }
        });
        mMinuteLv.setInitPosition(mMinute);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 40% of the screen height, e.g. 1920 px gives 768 px, at full width and pinned to the
        // bottom.
        params.height = (int) ((dm.heightPixels) * 0.4);
        params.width = dm.widthPixels;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title is dropped before DialogFragment adds the content view, and the window is made
        // transparent so the layout draws its own background.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void setListener(SelectTimeListener listener) {
        mListener = listener;
    }

    public interface SelectTimeListener {
        /**
         * minute is in minutes, always a multiple of 5 between 0 and 55.
         */
        void onTimeItemSelected(TimeDialogFragment dialog, int hour, int minute);
    }
}
