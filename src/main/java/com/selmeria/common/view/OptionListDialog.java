/*
 * Presents a list of options in a dialog; when it is built with the one-argument constructor, it
 * stretches to full width and sits at the bottom of the screen. Options are OptionBean objects
 * shown by name through a shared adapter base class and a row layout. setListViewByString wraps
 * plain strings into beans first. Item taps reach the listener as this dialog plus the row
 * position, so callers map the position back to their own list to read a bean's id or extra
 * values.
 */
package com.selmeria.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.adapter.CommonPosAdapter;
import com.selmeria.common.utils.CommonViewHolder;
import com.selmeria.common.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionListDialog extends Dialog{
    private static final int WHITE_COLOR = Color.parseColor("#ffffff");
    private ListView listView;
    private TextView titleTv;
    private Context context;

    public OptionListDialog(Context context) {
        // The two-argument constructor runs first and inflates the layout. The context field and
        // the window layout are set only afterwards, and only on this path.
        this(context, R.style.Theme_dialog);
        this.context = context;
        Window window = getWindow();
        // Clearing the decor view's padding keeps the MATCH_PARENT width set below from being
        // narrowed by that padding.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    public OptionListDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_option_list_manager);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        listView = (ListView) findViewById(R.id.list_listView);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setListView(List<OptionBean> list) {
        listView.setAdapter(new MyAdapter(context, list));
    }

    public void setListViewByString(List<String> list) {
        // When Util.isEmpty reports the list empty, the method returns early and any adapter
        // already set stays in place.
        if (Util.isEmpty(list)) {
            return;
        }
        List<OptionBean> optionBeans = new ArrayList<>();
        for (String s : list) {
            optionBeans.add(new OptionBean(s));
        }
        listView.setAdapter(new MyAdapter(context, optionBeans));
    }

    public void setListViewOnItemClick(final OnDialogClickListener listener) {
        listView.setOnItemClickListener((parent, view, position, id) -> listener.onDialogClick(OptionListDialog.this, position));
    }

    private class MyAdapter extends CommonPosAdapter<OptionBean> {
        List<OptionBean> list;

        public MyAdapter(Context context, List<OptionBean> list) {
            super(context, list, R.layout.item_dialog_option_manager);
            this.list = list;
        }

        @Override
        public void convert(CommonViewHolder holder, int position, OptionBean item) {
            // Only the name is shown. The id, extra and isDefault fields are carried for the
            // caller.
            holder.setText(R.id.tv_text, item.name);
        }
    }

    public static class OptionBean {
        public String name;
        public String id;
        public Map<String, Object> extra;
        public boolean isDefault;

        public OptionBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public OptionBean() {

        }

        public OptionBean(String name) {
            this.name = name;
        }

        /**
         * The map is created lazily on the first put, and putting a repeated key overwrites the
         * earlier value.
         */
        public void extraPut(String key, Object value) {
            if (extra == null) {
                extra = new HashMap<>();
            }
            extra.put(key, value);
        }

        public Object extraGet(String key) {
            // Before any put, every key reads as null, the same as a missing key.
            if (extra == null) {
                return null;
            }
            return extra.get(key);
        }
    }

    public interface OnDialogClickListener {
        void onDialogClick(Dialog dialog, int position);
    }

}
