/*
 * Shows a two-wheel hour and minute picker as a full-width dialog at the bottom of the screen and
 * reports the choice to a listener. The arguments give the starting values and optional label
 * lists. Without a list a wheel runs over plain hours or minutes; with a list its value is an
 * index into that list. onValueChange keeps mHour and mMinute current, and the OK button passes
 * them to the listener. The listener is set through setListener or comes from a host activity that
 * implements TimePickerListener.
 */
package com.selmeria.common.fragment;

import android.app.Activity;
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
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;

import java.util.ArrayList;
import java.util.List;

public class HourMinPickerDialogFragment extends DialogFragment implements NumberPicker.OnValueChangeListener, View.OnClickListener {
	private static final String TAG = HourMinPickerDialogFragment.class.getSimpleName();
	
	private NumberPicker mHourPicker;
	private NumberPicker mMinutePicker;
	/**
	 * These are picker values, not labels: with a list, 2 means the third entry. Missing arguments
	 * leave both at 0.
	 */
	private int mHour;
	private int mMinute;
	private List<String> mHourList;
	private List<String> mMinuteList;
	/**
	 * Applied only to wheels backed by a list. The plain 0 to 23 and 0 to 59 wheels keep
	 * NumberPicker's own wrap setting.
	 */
	private boolean mIsLoop = true;
	private TimePickerListener mListener;
	
	public HourMinPickerDialogFragment() {
	}
	
	/**
	 * Null lists become empty, so init can use isEmpty to choose between plain numbers and labels.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mHour = bundle.getInt("hour");
			mMinute = bundle.getInt("minute");
			mHourList = bundle.getStringArrayList("hours");
			mMinuteList = bundle.getStringArrayList("minutes");
			mIsLoop = bundle.getBoolean("is_loop", true);
		}
		if (mHourList == null) {
			mHourList = new ArrayList<>();
		}
		if (mMinuteList == null) {
			mMinuteList = new ArrayList<>();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_fragment_hour_min_picker, container, false);
		mHourPicker = (NumberPicker) rootView.findViewById(R.id.np_hour_picker);
		mMinutePicker = (NumberPicker) rootView.findViewById(R.id.np_minute_picker);
		
		rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		rootView.findViewById(R.id.tv_ok).setOnClickListener(this);
		
		init();
		return rootView;
	}
	
	private void init() {
		mHourPicker.setOnValueChangedListener(this);
		
		// With no list, values run 0 to 23 inclusive, 24 in all. With a list, the value is an
		// index into it, not the displayed text.
		if (mHourList.isEmpty()) {
			mHourPicker.setMaxValue(23);
			mHourPicker.setMinValue(0);
		} else {
			// The min value is not set here and stays at NumberPicker's default of 0, so the
			// indices run from 0 to len - 1; a four-item list gives values 0 to 3.
			int len = mHourList.size();
			mHourPicker.setMaxValue(len - 1);
			mHourPicker.setWrapSelectorWheel(mIsLoop);
			String[] arr = new String[len];
			mHourPicker.setDisplayedValues(mHourList.toArray(arr));
		}
		
		mHourPicker.setValue(mHour);
		
		mMinutePicker.setOnValueChangedListener(this);
		
		if (mMinuteList.isEmpty()) {
			// 0 to 59 inclusive gives 60 values.
			mMinutePicker.setMaxValue(59);
			mMinutePicker.setMinValue(0);
		} else {
			int len = mMinuteList.size();
			String[] arr = new String[len];
			// toArray fills arr in place when it is large enough, and the returned array is used
			// in either case.
			arr = mMinuteList.toArray(arr);
			mMinutePicker.setMaxValue(len - 1);
			mMinutePicker.setWrapSelectorWheel(mIsLoop);
			mMinutePicker.setDisplayedValues(arr);
		}
		
		mMinutePicker.setValue(mMinute);
	}
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		int id = picker.getId();
		if (id == R.id.np_hour_picker) {
			mHour = newVal;
		} else if (id == R.id.np_minute_picker) {
			mMinute = newVal;
		}
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.tv_cancel) {
			dismiss();
		} else if (viewId == R.id.tv_ok) {
			// With no listener, OK only closes the dialog.
			if (mListener != null) {
				
				mListener.onTimePicked(mHour, mMinute);
			}
			dismiss();
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity != null && activity instanceof TimePickerListener) {
			mListener = (TimePickerListener) activity;
		}
	}
	
	@Override
	public void onResume() {
		// Window attributes are applied here, once the dialog window exists, to stretch the dialog
		// to the screen width and pin it to the bottom.
		super.onResume();
		Dialog dialog = getDialog();
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = displayMetrics.widthPixels;
		lp.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(lp);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the picker references when the fragment is destroyed; onCreateView sets them again
		// for a new view.
		if (mHourPicker != null) {
			mHourPicker = null;
		}
		if (mMinutePicker != null) {
			mMinutePicker = null;
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Removes the title bar and clears the window background, so only the layout's own
		// background shows.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}
	
	public void setListener(TimePickerListener listener) {
		this.mListener = listener;
	}
	
	public interface TimePickerListener {
		void onTimePicked(int hour, int minute);
	}
}
