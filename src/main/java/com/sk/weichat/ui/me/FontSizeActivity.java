/*
 * Shows a preview text and a radio group of size choices. Choosing a size stores its offset at
 * once under "font_size" and resizes the preview to 14 sp plus that offset. There is no save
 * button: each change is written as it happens.
 */
package com.sk.weichat.ui.me;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selmeria.common.utils.PreferenceUtils;
import com.sk.weichat.R;
import com.sk.weichat.ui.SimplePage;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * The chat font size: an offset (0, 2 or 4 sp) on the 14 sp of chat texts, kept as "font_size".
 */
public class FontSizeActivity extends BaseActivity {
    /**
     * OFFSETS and NAMES are parallel arrays, so index i pairs an offset with its label.
     */
    private static final int[] OFFSETS = {0, 2, 4};
    private static final int[] NAMES = {R.string.font_size_normal, R.string.font_size_large, R.string.font_size_larger};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = SimplePage.create(this, getString(R.string.font_size_title));
        TextView preview = SimplePage.text(body, getString(R.string.font_size_preview));
        RadioGroup group = new RadioGroup(this);
        int current = PreferenceUtils.getInt(this, "font_size");
        for (int i = 0; i < OFFSETS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids are the index plus one so that none is zero; the listener maps back with
            // checkedId - 1, so id 3 gives OFFSETS[2] = 4.
            button.setId(i + 1);
            button.setText(NAMES[i]);
            group.addView(button);
            // A stored value that matches no offset leaves no button checked, though the preview
            // still adds it to 14.
            if (OFFSETS[i] == current) {
                group.check(i + 1);
            }
        }
        preview.setTextSize(14 + current);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            int offset = OFFSETS[checkedId - 1];
            PreferenceUtils.putInt(this, "font_size", offset);
            preview.setTextSize(14 + offset);
        });
        body.addView(group);
    }
}
