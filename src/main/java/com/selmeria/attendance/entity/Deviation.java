/*
 * Loads the allowed check-in deviation options from two parallel resource arrays, integer values
 * and string labels, into one static list shared by all callers. Each public lookup fills that
 * list on first use. loadDefault returns the last entry, and the find methods map between a value
 * and its label.
 */
package com.selmeria.attendance.entity;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.attendance.R;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * 偏差
 */
public class Deviation {
  public int value;
  public String label;

  private static List<Deviation> valueList;

  /**
   * Throws when the two arrays differ in length, because each value pairs with the label at the
   * same index. Entries are appended to any existing list, so it only runs when the list is null
   * or empty.
   */
  private static void init(Context context) {
    if (valueList == null) {
      valueList = new ArrayList<>();
    }

    int[] valueArr = context.getResources().getIntArray(R.array.deviation_value);
    String[] labelArr = context.getResources().getStringArray(R.array.deviation_label);
    if (valueArr.length != labelArr.length) {
      throw new InvalidParameterException("values and labels are not match!!!");
    }
    for (int i = 0, len = valueArr.length; i < len; i++) {
      Deviation deviation = new Deviation();
      deviation.value = valueArr[i];
      deviation.label = labelArr[i];
      valueList.add(deviation);
    }
  }

  public static List<Deviation> loadAll(Context context) {
    if (valueList == null || valueList.isEmpty()) {
      init(context);
    }
    return valueList;
  }

  /**
   * The last resource entry is the default. An empty resource array would make the index -1 and
   * throw IndexOutOfBoundsException.
   */
  public static Deviation loadDefault(Context context) {
    if (valueList == null || valueList.isEmpty()) {
      init(context);
    }
    return valueList.get(valueList.size() - 1);
  }

  public static String[] labelArray(Context context) {
    if (valueList == null || valueList.isEmpty()) {
      init(context);
    }

    String[] arr = new String[valueList.size()];
    for (int i = 0, len = arr.length; i < len; i++) {
      arr[i] = valueList.get(i).label;
    }

    return arr;
  }

  /**
   * Returns the first label whose value matches, or null when no entry has that value.
   */
  public static String findLabelByValue(Context context, int value) {
    if (valueList == null || valueList.isEmpty()) {
      init(context);
    }

    for (Deviation deviation : valueList) {
      if (value == deviation.value) {
        return deviation.label;
      }
    }
    return null;
  }

  /**
   * Returns 1 for a null or empty label, or for a label not found, no matter which values were
   * loaded.
   */
  public static int findValueByLabel(Context context, String label) {
    if (valueList == null || valueList.isEmpty()) {
      init(context);
    }

    if (TextUtils.isEmpty(label)) {
      return 1;
    }

    for (Deviation deviation : valueList) {
      if (label.equals(deviation.label)) {
        return deviation.value;
      }
    }

    return 1;
  }

}
