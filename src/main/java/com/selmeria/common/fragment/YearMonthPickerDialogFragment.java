/*
 * Shows a bottom-anchored pair of number pickers for choosing a year and month, and reports the
 * pair to a TimePickerListener when OK is tapped. The initial year, the month and the wrap flag
 * come from the arguments. The start and end bounds have to be set through setStartYearMonth and
 * setEndYearMonth before the view is created, because init reads them once from onCreateView.
 * After that, onValueChange narrows the month range whenever the year lands on the start or end
 * year, and it tracks the current values in mYear and mMonth.
 */
package com.selmeria.common.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;

import java.util.ArrayList;
import java.util.List;

public class YearMonthPickerDialogFragment extends DialogFragment implements NumberPicker.OnValueChangeListener, View.OnClickListener {
    private int mYear;
    private int mMonth;
    private NumberPicker mYearPicker;
	private NumberPicker mMonthPicker;
	private TimePickerListener mListener;
	/**
	 * Wrapping is applied only on the branches that use the string lists.
	 */
	private boolean mIsLoop = true;
	/**
	 * When non-empty, the picker shows these strings and its value becomes an index into the list.
	 */
	private List<String> mYearList;
	private List<String> mMonthList;
	TextView mTvOK;
	TextView mTvCancle;
	private static final String TAG = YearMonthPickerDialogFragment.class.getSimpleName();

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		 Bundle b = getArguments();
		 if(b != null) {
			 // Missing keys read as 0.
			 mYear = b.getInt("year");
			 mMonth = b.getInt("month");
			 mIsLoop = b.getBoolean("is_loop", true);
		 }
		 mYearList = new ArrayList<>();
		 mMonthList = new ArrayList<>();
	 }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_fragment_year_month_picker, container, false);
		initView(view);

		init();
		return view;
	}

	private void initView(View rootView) {
		mTvOK = rootView.findViewById(R.id.tv_ok);
		mTvCancle = rootView.findViewById(R.id.tv_cancel);
		mTvOK.setOnClickListener(this);
		mTvCancle.setOnClickListener(this);
		mYearPicker = (NumberPicker) rootView.findViewById(R.id.np_year_picker);
		mMonthPicker = (NumberPicker) rootView.findViewById(R.id.np_month_picker);
	}

	@Override
	public void onResume() {
		super.onResume();

		Dialog dialog = getDialog();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = dm.widthPixels;
		params.gravity = Gravity.BOTTOM;

		dialog.getWindow().setAttributes(params);
	}


	private void init() {
		if(mYearList.isEmpty()) {
			mYearPicker.setMaxValue(2099);
			mYearPicker.setMinValue(1970);
			// A zero bound counts as unset; e.g. start 2015 and end 2024 narrow the wheel from
			// 1970–2099 to 2015–2024.
			if (startYear > 0) {
				mYearPicker.setMinValue(startYear);
			}

			// An end year earlier than the start year is ignored and the upper limit stays 2099.
			if (endYear > 0 && endYear >=startYear) {
				mYearPicker.setMaxValue(endYear);
			}
		} else {
			int size = mYearList.size();
			mYearPicker.setMaxValue(size - 1);
			mYearPicker.setWrapSelectorWheel(mIsLoop);
			mYearPicker.setDisplayedValues(mYearList.toArray(new String[size]));
		}
		mYearPicker.setValue(mYear);
		mYearPicker.setOnValueChangedListener(this);
		mMonthPicker.setOnValueChangedListener(this);
		if (mMonthList.isEmpty()) {//默认值
			mMonthPicker.setMaxValue(12);
			mMonthPicker.setMinValue(1);
			// The month cap applies here only when the initial year is the end year.
			if (endMonth > 0 && mYearPicker.getValue() == endYear) {
				mMonthPicker.setMaxValue(endMonth);
			}
		} else {
			int size = mMonthList.size();
			String tItems[] = mMonthList.toArray(new String[size]);
			mMonthPicker.setMaxValue(size - 1);
			mMonthPicker.setWrapSelectorWheel(mIsLoop);
			mMonthPicker.setDisplayedValues(tItems);
		}
		mMonthPicker.setValue(mMonth);
	}

	/**
	 * Bounds set through the setters; each stays 0 until set.
	 */
	int startYear, startMonth, endYear, endMonth;

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		int viewId = picker.getId();
		if (viewId == R.id.np_year_picker) {
			mYear = newVal;


			/**
			 * 年月联动：选中结束年份时月份不超过结束月份，选中开始年份时月份不早于开始月份。
			 */

			if (newVal == endYear) {
				// E.g. end 2024/6 with month 9 showing: the range becomes 1–6, and both the picker
				// and mMonth drop to 6.
				mMonthPicker.setMinValue(1);
				if(endMonth >0)
					mMonthPicker.setMaxValue(endMonth);
				if(mMonth > endMonth) {
					mMonthPicker.setValue(endMonth);
					mMonth = endMonth;
				}
			} else if (newVal == startYear) {
				// E.g. start 2015/3 with month 1 showing: the range becomes 3–12, and the month
				// moves up to 3.
				if(startMonth > 0)
					mMonthPicker.setMinValue(startMonth);
				mMonthPicker.setMaxValue(12);
				if(mMonth < startMonth) {
					mMonthPicker.setValue(startMonth);
					mMonth = startMonth;
				}
			} else {
				// Any other year restores the full 1–12 range and puts back mMonth, which an
				// earlier clamp may have lowered.
				mMonthPicker.setMinValue(1);
				mMonthPicker.setMaxValue(12);
				mMonthPicker.setValue(mMonth);
			}
		} else if (viewId == R.id.np_month_picker) {
			// The month is only tracked here, because the bounds depend on the year alone.
			mMonth = newVal;
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.tv_cancel) {
			dismiss();
		} else if (viewId == R.id.tv_ok) {
			if(mListener != null) {
				// The reported values are read from the pickers, so they match what is shown.
				mListener.onTimePicked(mYearPicker.getValue(), mMonthPicker.getValue());
			}
			// Both buttons close the dialog; only OK reports a value.
			dismiss();
		}
	}

	 @Override
	 public Dialog onCreateDialog(Bundle savedInstanceState) {
		 Dialog dialog = super.onCreateDialog(savedInstanceState);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // A transparent background lets only the inflated layout show.
		 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		 return dialog;
	 }


	public interface TimePickerListener {
		void onTimePicked(int year, int month);
	}

	/**
	 * Must be called before the view is created; later calls do not change a picker that is
	 * already showing.
	 */
	public void setEndYearMonth(int endYear, int endMonth) {
		this.endYear = endYear;
		this.endMonth = endMonth;
	}

	public void setListener(TimePickerListener listener) {
		mListener = listener;
	}

	public void setStartYearMonth(int startYear, int startMonth) {
		this.startYear = startYear;
		this.startMonth = startMonth;
	}
}
