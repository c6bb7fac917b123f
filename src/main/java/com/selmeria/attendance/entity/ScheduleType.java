/*
 * Keeps a lazily built, shared list of schedule types, each a value paired with a display label,
 * read from two parallel string-array resources. Every public static method first builds the list
 * if it is null or empty, then returns labels, values, the first entry or a fill colour.
 */
package com.selmeria.attendance.entity;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.attendance.R;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class ScheduleType {
    public String value;
    public String label;

    /**
     * Shared by all callers once filled; null until the first lookup.
     */
    private static List<ScheduleType> scheduleTypeList = null;

    /**
     * Appends one entry per array index, pairing values[i] with labels[i]. It never clears the
     * list, so callers invoke it only while the list is null or empty.
     */
    private static void init(Context context) {
        if (scheduleTypeList == null) {
            scheduleTypeList = new ArrayList<>();
        }

        String[] values = context.getResources().getStringArray(R.array.schedule_type_value);
        String[] labels = context.getResources().getStringArray(R.array.schedule_type_label);
        // Mismatched lengths would misalign the pairs, so loading stops with an exception before
        // anything is added; the list stays empty and the next call tries again.
        if (values.length != labels.length) {
            throw new InvalidParameterException("values and labels are not match!!!");
        }

        for (int i = 0; i < values.length; i++) {
            ScheduleType st = new ScheduleType();
            st.value = values[i];
            st.label = labels[i];
            scheduleTypeList.add(st);
        }
    }

    /**
     * Returns the shared list itself, so a caller's change to it affects every later lookup.
     */
    public static List<ScheduleType> loadAll(Context context) {
        if (scheduleTypeList == null || scheduleTypeList.isEmpty()) {
            init(context);
        }
        return scheduleTypeList;
    }

    /**
     * Copies the labels in list order, so index i here matches entry i of loadAll.
     */
    public static String[] labelArray(Context context) {
        if (scheduleTypeList == null || scheduleTypeList.isEmpty()) {
            init(context);
        }
        int size = scheduleTypeList.size();
        String[] labels = new String[size];
        for (int i = 0; i < size; i++) {
            labels[i] = scheduleTypeList.get(i).label;
        }
        return labels;
    }

    /**
     * Returns ARGB hex strings. Value "1" gets one pair and "2" to "4" get another, with forPress
     * choosing the first of each pair. Any other value, including null, gets the unpressed colour
     * of the second pair.
     */
    public static String findFillColorByValue(Context context, String value, boolean forPress) {
        if (scheduleTypeList == null || scheduleTypeList.isEmpty()) {
            init(context);
        }
        if ("1".equals(value)) {
            return forPress ? "#FF3F9EFF" : "#FF8FC6FE";
        }

        if ("2".equals(value) || "3".equals(value) || "4".equals(value)) {
            return forPress ? "#FFFFB03F" : "#FFFDC97F";
        }
        return "#FFFDC97F";
    }

    public static String findLabelByValue(Context context, String value) {
        if (scheduleTypeList == null || scheduleTypeList.isEmpty()) {
            init(context);
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        for (ScheduleType st : scheduleTypeList) {
            if (value.equals(st.value)) {
                // For value "4", only the label's characters at indexes 1 and 2 are returned, so
                // that label must be at least three characters long or substring throws.
                if (st.value.equals("4")) {
                    return st.label.substring(1, 3);
                }
                return st.label;
            }
        }
        return null;
    }

    public static String findValueByLabel(Context context, String label) {
        if (scheduleTypeList == null || scheduleTypeList.isEmpty()) {
            init(context);
        }
        // A null or empty label returns null before any search; when labels repeat, the first
        // match wins.
        if (TextUtils.isEmpty(label)) {
            return null;
        }
        for (ScheduleType st : scheduleTypeList) {
            if (label.equals(st.label)) {
                return st.value;
            }
        }
        return null;
    }

    /**
     * Returns the first resource entry. With empty arrays the list stays empty and get(0) throws.
     */
    public static ScheduleType genDefault(Context context) {
        if (scheduleTypeList == null || scheduleTypeList.isEmpty()) {
            init(context);
        }
        return scheduleTypeList.get(0);
    }
}
