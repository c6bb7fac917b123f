/*
 * Shows a full-width list pinned to the bottom of the screen and reports the tapped item. onCreate
 * copies the parcelable list under DATA into a SelectAdapter and keeps the ORG_ARGS bundle.
 * onCreateView binds that adapter to the list view, and onResume stretches the window to the
 * screen width at the bottom. A tap hands the item, together with the kept bundle unchanged, to
 * the SelectListener if one is set, then dismisses the dialog.
 */
package com.selmeria.common.fragment;

import android.app.Activity;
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;
import com.selmeria.common.entity.IFilter;
import com.selmeria.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部对话框
 * @param <T>
 */
public class BottomDialogFragment<T extends IFilter> extends DialogFragment implements AdapterView.OnItemClickListener{

    private static final String TAG = BottomDialogFragment.class.getSimpleName();

    public static final String DATA = "data";
    /**
     * Bundle passed back as-is in onItemSelected; it is never read or altered here.
     */
    public static final String ORG_ARGS = "org_args";//内部使用，用于回调时原样返回

    private Bundle mOrgArgs;//原始的参数

    private ListView mListView;
    private SelectAdapter mAdapter;
    /**
     * Set either by setListener or by onAttach when the host activity implements SelectListener;
     * in that case onAttach replaces a value set earlier, so a listener given before the dialog is
     * shown loses to an implementing activity.
     */
    private SelectListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The raw type lets the parcelable list be added to a List<T> without a cast; missing
        // arguments or a missing DATA key leave the adapter with an empty list.
        ArrayList filters = null;
        if (args != null) {
            filters = args.getParcelableArrayList(DATA);
            mOrgArgs = args.getBundle(ORG_ARGS);
        }
        List<T> items = new ArrayList<>();
        if (filters != null) {
            items.addAll(filters);
        }
        mAdapter = new SelectAdapter(getActivity(), items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_bottom, container, false);
        mListView = v.findViewById(R.id.list_view);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null && activity instanceof SelectListener) {
            mListener = (SelectListener) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Runs each time the dialog resumes, when its window exists; only width and gravity
        // change, so the height stays as the layout measures it.
        WindowManager.LayoutParams wmLp = dialog.getWindow().getAttributes();
        wmLp.width  = dm.widthPixels;  // 宽度
        wmLp.gravity = Gravity.BOTTOM;

        dialog.getWindow().setAttributes(wmLp);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.d(TAG, "onItemClick");
        if (mListener != null) {
            // Reads from the adapter through the ListView, so the position maps straight to the
            // items list.
            IFilter value = (IFilter) parent.getItemAtPosition(position);
            mListener.onItemSelected(value, mOrgArgs);
        }
        // Dismisses on every tap, whether or not a listener was set.
        dismiss();
    }

    public void setListener(SelectListener listener) {
        this.mListener = listener;
    }

    /**
     * 选项点击监听
     */
    public interface SelectListener {
        /**
         * 选择回调
         * @param selectValue 选中项
         * @param orgArgs 原始的参数
         */
        void onItemSelected(IFilter selectValue, Bundle orgArgs);
    }


    /**
     * 简单列表适配器，ListView只显示了“名字”
     */
    class SelectAdapter extends BaseAdapter {
        private List<T> items;
        private Context context;

        public SelectAdapter(Context context, List<T> values) {
            this.context = context;
            this.items = values;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the items list is not changed after onCreate.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
            // only when no old row is offered.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_bottom_dialog, null);
                viewHolder = new ViewHolder();
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_item_name);
                viewHolder.emptyView = convertView.findViewById(R.id.view_empty);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            IFilter value = items.get(position);
            viewHolder.nameTv.setText(value.getName());
            // The view_empty view shows only under the last row, e.g. position 2 of 3 items; both
            // branches set visibility because a recycled row may carry the other state.
            if (position == items.size() - 1) {
                viewHolder.emptyView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.emptyView.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView nameTv;
            View emptyView;
        }

    }
}
