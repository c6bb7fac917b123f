// Stand-in for Android-PickerView (not served by a registry): the options picker's confirm callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the chosen index of each column (0 for absent columns) when the user confirms. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
