/*
 * Binds each TaskNoticeBean of the given list to a row inflated from item_task_notice, turning its
 * millisecond time into text with TimeUtils. The list is kept by reference, so the adapter shows
 * whatever that list holds when it is next bound; one optional listener receives the tapped
 * position.
 */
package com.syderen.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.task.bean.TaskNoticeBean;
import com.selmeria.attendance.R;
import com.sk.weichat.util.TimeUtils;

import java.util.List;

/**
 * Rows of task notices: title, time and text. A tap reports the row's position.
 */
public class TaskNoticeAdapter extends RecyclerView.Adapter<TaskNoticeAdapter.Holder> {

    private Context context;
    private List<TaskNoticeBean> list;
    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null; a
     * listener set later still reaches rows already bound, since the click lambda reads this field
     * at tap time.
     */
    private OnItemClickListener listener;

    public TaskNoticeAdapter(Context context, List<TaskNoticeBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params apply.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_task_notice, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TaskNoticeBean bean = list.get(position);
        holder.tvTaskTitle.setText(bean.getTitle());
        holder.tvTaskTime.setText(TimeUtils.f_long_2_str(bean.getTime()));
        holder.tvTaskContent.setText(bean.getContent());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the position at tap time rather than the bound one, so a row moved since
                // binding reports where it is now; this can be -1 while the adapter is changing.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and list.get is never reached.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tvTaskTitle;
        TextView tvTaskTime;
        TextView tvTaskContent;

        Holder(View view) {
            super(view);
            tvTaskTitle = view.findViewById(R.id.tv_task_title);
            tvTaskTime = view.findViewById(R.id.tv_task_time);
            tvTaskContent = view.findViewById(R.id.tv_task_content);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
