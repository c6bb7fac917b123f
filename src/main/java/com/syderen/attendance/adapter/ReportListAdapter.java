/*
 * Binds a list of FeedbackBean entries as a numbered sequence of report rows, each showing
 * creation time and content and, when a reason is present, a return time and reason. The badge
 * number comes from the row position. The last row gets a different badge and no connecting line,
 * and the status passed at construction decides whether that last row may show return details.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.attendance.R;
import com.selmeria.bean.FeedbackBean;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<FeedbackBean, BaseViewHolder> {


    private Context mContext;
    private List<FeedbackBean> mList;
    private int mStatus;
    private onListener listener;


    public ReportListAdapter(List<FeedbackBean> data, AppCompatActivity mContext, int status) {

        super(R.layout.item_report_list, data);

        this.mContext = mContext;
        this.mList = data;
        this.mStatus = status;

    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackBean item) {

        //序号背景
        AppCompatTextView tv_sequence = holder.getView(R.id.tv_sequence);

        // Rows are recycled, so the three return fields are shown first and are hidden again below
        // only when this row needs it.
        holder.setGone(R.id.tv_back_time, false);
        holder.setGone(R.id.tv_report_reason_tittle, false);
        holder.setGone(R.id.tv_report_reason, false);

        // Position 0 is tested before the last position, so a one-item list gets the grey badge
        // with the line shown.
        if (holder.getPosition() == 0) {

            tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_gray));

            holder.setVisible(R.id.line_2, true);

            tv_sequence.setText("1");

        } else if (holder.getPosition() == mList.size() - 1) {

            holder.setVisible(R.id.line_2, false);

            tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_tv_red_gray));

            tv_sequence.setText(mList.size() + "");

            //状态为2时最后一条不显示退回时间和原因
            if (mStatus == 2) {

                holder.setGone(R.id.tv_back_time, true);
                holder.setGone(R.id.tv_report_reason_tittle, true);
                holder.setGone(R.id.tv_report_reason, true);

            }


        } else {

            holder.setVisible(R.id.line_2, true);
            tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_gray));
            // Middle rows are numbered position + 1. For a list of 3, position 1 shows 2, and
            // position 2 takes the branch above and shows 3.
            tv_sequence.setText(holder.getPosition() + 1 + "");
        }

        holder.setText(R.id.tv_back_time, item.getReturnTime());


        holder.setText(R.id.tv_content_time, item.getCreateTime());

        holder.setText(R.id.tv_report_content, item.getContent());


        holder.setText(R.id.tv_report_reason, item.getReason());


        // An empty or null reason hides the return time and reason fields, whatever the branch
        // above did.
        if (TextUtils.isEmpty(item.getReason())) {

            holder.setGone(R.id.tv_report_reason, true);
            holder.setGone(R.id.tv_back_time, true);
            holder.setGone(R.id.tv_report_reason_tittle, true);

        }


    }


    public void setListener(onListener listener) {

        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int pos, int type);
    }


}
