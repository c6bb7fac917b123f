// Stand-in for Android-PickerView (not served by a registry): the time picker's confirm callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called with the chosen time when the user confirms a {@code TimePickerView}. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
