// Stand-in for Android-PickerView (not served by a registry): picks one entry from each of up to three
// independent lists, shown as wheels (an entry shows its toString()).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** The options picker built by {@code OptionsPickerBuilder}. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final List<List<T>> lists = new ArrayList<>();
    private final NumberPicker[] columns = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** Shows one column with the given entries. */
    public void setPicker(List<T> options1) {
        setNPicker(options1, null, null);
    }

    /** Shows up to three columns; each is chosen independently of the others. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        lists.clear();
        lists.add(options1);
        lists.add(options2);
        lists.add(options3);
    }

    @Override
    protected void addColumns(LinearLayout row) {
        for (int i = 0; i < 3; i++) {
            List<T> list = i < lists.size() ? lists.get(i) : null;
            if (list == null || list.isEmpty()) {
                continue;
            }
            String[] names = new String[list.size()];
            for (int j = 0; j < names.length; j++) {
                names[j] = String.valueOf(list.get(j));
            }
            NumberPicker column = newColumn(0, names.length - 1, 0);
            column.setDisplayedValues(names);
            columns[i] = column;
            row.addView(column);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            listener.onOptionsSelect(value(0), value(1), value(2), v);
        }
    }

    private int value(int i) {
        return columns[i] == null ? 0 : columns[i].getValue();
    }
}
