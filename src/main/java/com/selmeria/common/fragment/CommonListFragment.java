/*
 * Shows a titled list in the bottom half of the screen and returns the tapped item. onCreate reads
 * the items under "list_data" and the title under "title". onCreateView shows each item's
 * getDesc() through a ReuseAdapter, and a tap passes the item to the ItemSelectListener before
 * dismissing. The listener comes from setPostSelectListener or from a host Context that implements
 * ItemSelectListener.
 */
package com.selmeria.common.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.entity.IFoo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表对话框，用于从列表中选择某一个item，并返回选中的item
 * @param <T>
 */
public class CommonListFragment<T extends IFoo> extends DialogFragment implements AdapterView.OnItemClickListener{


    private static final String TAG = CommonListFragment.class.getSimpleName();

    private List<T> mValueList;
    private String mTitle;

    private ItemSelectListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the dialog shows an empty list under an empty title.
        if (args == null) {
            mValueList = new ArrayList<>(0);
            mTitle = "";
        } else {
            mValueList = args.getParcelableArrayList("list_data");
            mTitle = args.getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_common_list, container, false);
        TextView titleTv = v.findViewById(R.id.tv_title);
        titleTv.setText(mTitle);
        ListView listView = v.findViewById(R.id.list_view);
        // convert only sets the tv_name text from each item's getDesc().
        ReuseAdapter<T> adapter = new ReuseAdapter<T>(getContext(), R.layout.item_common_list, mValueList) {
            @Override
            public void convert(int position, T value, ViewHolder viewHolder) {
                TextView tv = (TextView) viewHolder.getView(R.id.tv_name);
                tv.setText(value.getDesc());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IFoo value = (IFoo) parent.getItemAtPosition(position);
        if (mListener != null) {
            // Without a listener the tap still closes the dialog, with no result.
            mListener.onItemSelected(value);
        }
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the context implements ItemSelectListener, this overrides any listener set earlier
        // through setPostSelectListener.
        if (context != null && context instanceof ItemSelectListener) {
            mListener = (ItemSelectListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog d = getDialog();
        // These null checks skip the resize when the dialog or its window is absent.
        if (d != null && d.getWindow() != null) {
            Window dialogWindow = d.getWindow();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            WindowManager.LayoutParams wmLp = dialogWindow.getAttributes();
            // The height is half the screen height, truncated, so a 1920-pixel-high screen gives
            // 960; the width is the full screen width and the window sits at the bottom.
            wmLp.height = (int) (dm.heightPixels * 0.5);
            wmLp.width = dm.widthPixels;  // 宽度
            wmLp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(wmLp);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed before the dialog gets content, which requestWindowFeature
        // requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return dialog;
    }

    public void setPostSelectListener(ItemSelectListener listener) {
        this.mListener = listener;
    }


    /**
     * 选中项回调
     */
    public interface ItemSelectListener {
        void onItemSelected(IFoo selectDict);
    }
}
