/*
 * Binds a list of GLItemBean rows into a RecyclerView, with one name label and one divider per
 * row, and reports a tap on a row's label as that row's position through GLPopCallback.
 */
package com.selmeria.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

import java.util.List;

public class GLPopAdapter extends RecyclerView.Adapter<GLPopViewHolder> {

    List<? extends GLItemBean> listBeans;
    Activity mActivity;
    GLPopCallback callback;


    public GLPopAdapter(Activity activity, List<? extends GLItemBean> listBeans, GLPopCallback mCallback) {
        this.listBeans = listBeans;
        this.mActivity = activity;
        this.callback = mCallback;
    }

    @Override
    public GLPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gl_pop, parent, false);
        return new GLPopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GLPopViewHolder holder, int position) {
        final int pos = position;
        GLItemBean itemBean = listBeans.get(position);
        holder.tv_name.setText(itemBean.getShowName());
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not the item itself, so callers map
                // it back into their own list.
                callback.callback(pos);
            }
        });
        // Only the last row hides its divider; every bind sets the visibility one way or the
        // other, so recycled holders never keep a stale state.
        if (pos == listBeans.size() - 1) {
            holder.viewDivider.setVisibility(View.GONE);
        } else {
            holder.viewDivider.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return listBeans == null ? 0 : listBeans.size();
    }


    public interface GLPopCallback {
        void callback(int position);
    }


}
