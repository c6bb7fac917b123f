/*
 * Adapts a list of WorkBean forms to grid cells that show each form's name and hand a tapped form
 * to WorkSelectCallback.callback. Inflated cells keep a ChildViewHolder in their tag, so recycled
 * cells skip the view lookups.
 */
package com.selmeria.entry.work;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.entry.entity.WorkBean;
import com.selmeria.entry.gwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 子项目的GridView
 *
 */
public class WorkGridListAdapter extends BaseAdapter {

    List<WorkBean> listData = new ArrayList<WorkBean>();

    Context mContext;
    WorkSelectCallback selectCallback;

    public WorkGridListAdapter(Context context, List<WorkBean> data, WorkSelectCallback selectCallback) {
        mContext = context;
        listData = data;
        this.selectCallback = selectCallback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        if (listData == null)
            return 0;
        return listData.size();
    }

    @Override
    public WorkBean getItem(int position) {
        if (listData != null)
            return listData.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so items differ only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Only new cells are inflated and tagged; a recycled cell already carries its holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_work_home_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final WorkBean workBean = listData.get(position);
        if (null != workBean) {
            // A null entry keeps the text left over from the recycled cell's earlier item.
            holder.tv_work_child.setText(workBean.getFormName());
        }
        // The listener is bound again on every call so that a recycled cell reports the bean at
        // its new position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCallback != null) {
                    selectCallback.callback(workBean);
                }

            }
        });
        return convertView;
    }

    class ChildViewHolder {
        ImageView iv_work_child;
        TextView tv_work_child;

        public ChildViewHolder(View convertView) {
            iv_work_child = (ImageView) convertView.findViewById(R.id.iv_work_child);
            tv_work_child = (TextView) convertView.findViewById(R.id.tv_work_child);
        }
    }
}
