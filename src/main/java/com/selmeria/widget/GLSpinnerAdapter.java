/*
 * Binds a list of GLItemBean rows to text views and reports which row was tapped. Each bind
 * attaches a new click listener holding that row's bean, and the listener passes the bean to the
 * callback given at construction.
 */
package com.selmeria.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

import java.util.List;

public class GLSpinnerAdapter extends RecyclerView.Adapter<GLSpinnerViewHolder> {
    /**
     * A wildcard type, so lists of any GLItemBean subtype can be shown, but they can only be read.
     */
    List<? extends GLItemBean> listBeans;
    Activity mActivity;
    GLSpinner.Callback callback;

    /**
     * 初始化适配器
     * @param activity          当前activity
     * @param listBeans     条目数据源
     * @param callback      回调
     */
    public GLSpinnerAdapter(Activity activity, List<? extends GLItemBean> listBeans, GLSpinner.Callback callback){
        this.listBeans = listBeans;
        this.mActivity = activity;
        this.callback = callback;
    }

    @Override
    public GLSpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gl_spinner, parent,false);
        return new GLSpinnerViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(GLSpinnerViewHolder holder, int position) {
        GLItemBean bean = listBeans.get(position);
        holder.tv_name.setText(bean.getShowName());
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback must not be null; GLSpinner always passes its own wrapper here.
                callback.callback(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listBeans == null? 0: listBeans.size();
    }
}
