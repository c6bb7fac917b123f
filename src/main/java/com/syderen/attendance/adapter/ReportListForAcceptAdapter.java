/*
 * Binds FeedbackBean entries as numbered report rows for lists of two, three or four items, using
 * a layout that is fixed per list size and position rather than computed. The last shown row gets
 * a red-gray badge and loses its return details. isShow then forces the content text and
 * connecting line back on, and the final position always loses its line afterwards. For lists of
 * any other size the numbering branches are skipped and only the texts are set.
 */
package com.syderen.attendance.adapter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.attendance.R;
import com.selmeria.bean.FeedbackBean;

import java.util.List;

public class ReportListForAcceptAdapter extends BaseQuickAdapter<FeedbackBean, BaseViewHolder> {


    List<FeedbackBean> mList;
    private boolean mIsShow;
    private Context mContext;
    private onListener listener;


    public ReportListForAcceptAdapter(List<FeedbackBean> data, AppCompatActivity mContext, boolean isShow) {

        super(R.layout.item_report_list, data);

        this.mContext = mContext;
        this.mList = data;
        this.mIsShow = isShow;

    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackBean item) {

        //序号背景
        AppCompatTextView tv_sequence = holder.getView(R.id.tv_sequence);

        // The whole row is made visible first, because a recycled row may have been hidden as the
        // fourth item of a four-item list.
        holder.setGone(R.id.ll_total, false);


        // Size 2: position 0 shows 1 on grey, and position 1 shows 2 on red-gray without return
        // time, reason or content.
        if (mList.size() == 2) {

            if (holder.getLayoutPosition() == 0) {

                tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_gray));

                holder.setVisible(R.id.line_2, true);

                tv_sequence.setText("1");

            } else {

                tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_tv_red_gray));

                tv_sequence.setText(mList.size() + "");

                holder.setGone(R.id.tv_back_time, true);
                holder.setGone(R.id.tv_report_reason_tittle, true);
                holder.setGone(R.id.tv_report_reason, true);
                holder.setGone(R.id.tv_report_content, true);
                holder.setText(R.id.tv_content_time, "");
            }

        } else if (mList.size() == 3) {

            if (holder.getLayoutPosition() == 0) {

                tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_gray));

                holder.setVisible(R.id.line_2, true);

                tv_sequence.setText("1");

            } else if (holder.getLayoutPosition() == 1) {

                tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_gray));

                holder.setVisible(R.id.line_2, true);

                tv_sequence.setText("2");

            } else {

                // With three items, only position 2 gets the red-gray badge, numbered 3, and it
                // hides its return and content fields.
                tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_tv_red_gray));

                tv_sequence.setText(mList.size() + "");

                holder.setGone(R.id.tv_back_time, true);
                holder.setGone(R.id.tv_report_reason_tittle, true);
                holder.setGone(R.id.tv_report_reason, true);
                holder.setGone(R.id.tv_report_content, true);
                holder.setText(R.id.tv_content_time, "");
            }

        } else if (mList.size() == 4) {

            if (holder.getLayoutPosition() == 0) {

                tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_gray));

                holder.setVisible(R.id.line_2, true);

                tv_sequence.setText("1");

            } else if (holder.getLayoutPosition() == 1) {

                tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_gray));

                holder.setVisible(R.id.line_2, true);

                tv_sequence.setText("2");

            } else if (holder.getLayoutPosition() == 2) {

                // With four items, position 2 is the last row shown: its badge reads size - 1, so
                // 3, and its connecting line is hidden. Position 3 then hides its whole row.
                tv_sequence.setBackground(mContext.getDrawable(R.drawable.bg_tv_red_gray));

                tv_sequence.setText((mList.size() - 1) + "");

                holder.setGone(R.id.tv_back_time, true);
                holder.setGone(R.id.tv_report_reason_tittle, true);
                holder.setGone(R.id.tv_report_reason, true);
                holder.setGone(R.id.line_2, true);

            } else {

                holder.setGone(R.id.ll_total, true);

            }

        }

        holder.setText(R.id.tv_back_time, item.getReturnTime());

        holder.setText(R.id.tv_content_time, item.getCreateTime());

        holder.setText(R.id.tv_report_content, item.getContent());

        holder.setText(R.id.tv_report_reason, item.getReason());

        // Runs after the size branches, so isShow brings back the content and line_2 those
        // branches hid. For example, with size 2, position 1 still shows its content.
        if (mIsShow) {

            holder.setVisible(R.id.tv_report_content, true);

            holder.setVisible(R.id.line_2, true);

        }

        // Runs last, so it overrides isShow and the final position never shows line_2. Example:
        // four items with isShow set leave position 2 with its line visible and position 3 hidden
        // entirely.
        if (holder.getLayoutPosition() == mList.size() - 1) {

            holder.setGone(R.id.line_2, true);

        }


    }


    public void setListener(onListener listener) {

        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int pos, int type);
    }


}
