/*
 * Shows posts as organization-and-post rows, all with the same avatar, and lets a single row carry
 * a selection mark. The constructor starts the mark on the post that PostBean.getPost returns for
 * the context, or on the first row if that post is not in the list. Binding styles each row from
 * selectPosition. A click moves the mark and passes the bean to the optional listener.
 * onViewAttachedToWindow hides the mark on a row that is attached while it is away from the
 * selection.
 */
package com.syderen.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.task.bean.PostBean;
import com.selmeria.attendance.R;
import com.selmeria.utils.imageutil.ImageUtil;

import java.util.List;
import java.util.Locale;

public class ChangePostAdapter extends RecyclerView.Adapter<ChangePostAdapter.Holder> {

    private Context context;
    private List<PostBean> list;
    private String avatarUrl;
    /**
     * Index into list of the marked row. It is never negative, because the constructor turns a
     * miss into 0 and a click stores a bound position.
     */
    private int selectPosition;
    private OnItemClickListener listener;

    public ChangePostAdapter(Context context, List<PostBean> list, String avatarUrl) {
        this.context = context;
        this.list = list;
        this.avatarUrl = avatarUrl;
        // indexOf matches by equals, so finding the current post depends on PostBean's equals. A
        // post that is not found gives -1, which the check below turns into 0, and an empty list
        // also ends at 0 with no rows.
        this.selectPosition = list.indexOf(PostBean.getPost(context));

        if (selectPosition < 0) {
            this.selectPosition = 0;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_post, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageUtil.loadCircle(context, holder.ivAvatar, avatarUrl, R.drawable.ic_attendance_head);
        PostBean bean = list.get(position);
        // Joins organization and post with a hyphen; for example, org "Sales" and post "Lead" give
        // "Sales-Lead".
        holder.tvPostName.setText(String.format(Locale.CHINA, "%s-%s", bean.getOrgName(), bean.getPostName()));

        // Both branches set the mark and the background explicitly, because a recycled holder
        // keeps the styling of the row it showed before.
        if (selectPosition == position) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.llItemRoot.setBackground(context.getDrawable(R.drawable.item_post_bg));
        } else {
            holder.ivSelected.setVisibility(View.INVISIBLE);
            holder.llItemRoot.setBackground(context.getDrawable(R.color.white));
        }

        holder.itemView.setOnClickListener(view -> {
            // The clicked row is styled directly instead of being rebound. Only the previous row
            // is refreshed, so that it clears its mark. position is the one captured when the row
            // was bound.
            int lastPos = selectPosition;
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.llItemRoot.setBackground(context.getDrawable(R.drawable.item_post_bg));

            selectPosition = position;
            // Rebinding the old row makes it take the else branch, since its position no longer
            // equals selectPosition. Clicking the row that is already selected gives lastPos ==
            // position, so that row is rebound as selected.
            notifyItemChanged(lastPos);
            if (listener != null) {
                listener.onClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull Holder holder) {
        // For a holder with no current position, getAdapterPosition returns
        // RecyclerView.NO_POSITION (-1). That never equals selectPosition, so such a holder has
        // its mark hidden.
        if (holder.getAdapterPosition() != this.selectPosition) {
            holder.ivSelected.setVisibility(View.INVISIBLE);
        }
        super.onViewAttachedToWindow(holder);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Caches the four views of one item_post row, looked up once for each inflated view.
     */
    class Holder extends RecyclerView.ViewHolder {

        LinearLayout llItemRoot;
        ImageView ivAvatar;
        TextView tvPostName;
        ImageView ivSelected;

        Holder(View view) {
            super(view);
            llItemRoot = view.findViewById(R.id.ll_item_root);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvPostName = view.findViewById(R.id.tv_post_name);
            ivSelected = view.findViewById(R.id.iv_selected);
        }
    }

    /**
     * Receives the bean of a clicked row after selectPosition has already moved to it.
     */
    public interface OnItemClickListener {
        void onClick(PostBean bean);
    }
}
