/*
 * Shows the attachments of a leave request as rows, each with a thumbnail, a file name and a size
 * text. Each bind reads one Attachment from the held list and hands the image load to ImageUtil
 * along with a default drawable. It then converts the size for display through ViewUtils.kbToMb.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.util.ViewUtils;
import com.selmeria.attendance.R;
import com.selmeria.common.entity.Attachment;
import com.selmeria.utils.imageutil.ImageUtil;

import java.util.List;

public class LeaveInfoEnclosureAdapter extends RecyclerView.Adapter<LeaveInfoEnclosureAdapter.LeaveInfoEnclosureViewHolder>{

    private Context mContext;
    /**
     * A null list gives zero rows through getItemCount.
     */
    private List<Attachment> list;

    public LeaveInfoEnclosureAdapter(Context context, List<Attachment> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public LeaveInfoEnclosureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_leave_info_enclosure, parent, false);
        return new LeaveInfoEnclosureViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LeaveInfoEnclosureViewHolder holder, int position) {
        Attachment attachment = list.get(position);
        // The file URL and the defaultpic drawable are both passed to ImageUtil, which decides how
        // the image is loaded and shown.
        ImageUtil.load(mContext, holder.iv_leave_info_enclosure_pic, attachment.fileUrl, R.drawable.defaultpic);
        // A null file name shows the fallback text 未知; an empty name is shown as it is.
        holder.tv_enclosure_name.setText(attachment.fileName != null ? attachment.fileName : "未知");
        // The raw fileSize value is passed to ViewUtils.kbToMb, and the string it returns is shown
        // unchanged.
        holder.tv_enclosure_size.setText(ViewUtils.kbToMb(attachment.fileSize));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    static class LeaveInfoEnclosureViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_leave_info_enclosure_pic;
        private TextView tv_enclosure_name,tv_enclosure_size;

        /**
         * The name and size views are looked up by ids that carry a leave_info prefix the field
         * names lack, so a rename on either side needs both to change.
         */
        LeaveInfoEnclosureViewHolder(View itemView) {
            super(itemView);
            iv_leave_info_enclosure_pic =  itemView.findViewById(R.id.iv_leave_info_enclosure_pic);
            tv_enclosure_name = itemView.findViewById(R.id.tv_leave_info_enclosure_name);
            tv_enclosure_size = itemView.findViewById(R.id.tv_leave_info_enclosure_size);
        }
    }
}
