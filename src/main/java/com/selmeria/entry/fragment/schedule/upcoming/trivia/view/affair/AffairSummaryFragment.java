/*
 * Shows a vertical list of affairs, with dividers between rows, loaded by AffairSummaryPresenter,
 * and renders each row's title, person, organization, time and status. onCreate builds the
 * presenter and adapter. initView binds the presenter's current list, and onResume asks the
 * presenter to fetch again. When a fetch brings rows, the presenter calls notifyDataChanged to
 * push its new list into the adapter. Building the presenter registers it with
 * ScheduleItemSaveHelper, so onDestroy must remove it.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.view.affair;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.base.BaseFragment;
import com.selmeria.entry.fragment.schedule.ScheduleItemSaveHelper;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.affair.model.AffairSModel;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.util.TimeUtils;

import java.text.ParseException;
import java.util.Date;

public class AffairSummaryFragment extends BaseFragment implements AffairSummaryView {

    RecyclerView rvAffairs;

    private AffairSummaryPresenter  mAffairSummaryPresenter;
    private AffairSummaryAdaptor    mAffairSummaryAdaptor;

    /**
     * The arguments Bundle is empty, so the fragment needs no input to build its screen.
     */
    public static AffairSummaryFragment newInstance(){
        Bundle bundle = new Bundle();
        AffairSummaryFragment mAffairSummaryFragment = new AffairSummaryFragment();
        mAffairSummaryFragment.setArguments(bundle);
        return mAffairSummaryFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_affair_summary;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the presenter registers it as a refresh listener, and the removal in onDestroy
        // balances that.
        mAffairSummaryPresenter = new AffairSummaryPresenter(this);
        mAffairSummaryAdaptor = new AffairSummaryAdaptor(R.layout.item_v_affair_summary);
    }

    @Override
    public void initView(View view) {

        rvAffairs = view.findViewById(R.id.rv_affairs);
        rvAffairs.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity,R.drawable.shape_t_attend_item_divider));
        rvAffairs.addItemDecoration(itemDecoration);

        // This binds the list the presenter holds right now, which starts empty. Later data
        // reaches the adapter only through notifyDataChanged, because the presenter replaces its
        // list instead of filling it.
        mAffairSummaryAdaptor.setList(mAffairSummaryPresenter.getAffairSModels());
        mAffairSummaryAdaptor.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping any row only shows this fixed toast; the position and item are not used.
                showMessage("请前往电脑端查看");

            }
        });

        rvAffairs.setAdapter(mAffairSummaryAdaptor);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list each time the screen comes back into view.
        mAffairSummaryPresenter.fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal, ScheduleItemSaveHelper would keep a reference to the presenter and
        // go on calling fetchData for a destroyed view.
        ScheduleItemSaveHelper.getInstance().removeRefreshListener(mAffairSummaryPresenter);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void notifyDataChanged() {
        // This re-reads the getter because the presenter swaps in a new list object on each
        // successful fetch.
        mAffairSummaryAdaptor.setList(mAffairSummaryPresenter.getAffairSModels());
    }

    /**
     * Binds one AffairSModel to one row of item_v_affair_summary.
     */
    private class AffairSummaryAdaptor extends BaseQuickAdapter<AffairSModel, BaseViewHolder>{

        public AffairSummaryAdaptor(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, AffairSModel item) {
            // The title joins the user name and the type description with a fixed connector string
            // between them.
            holder.setText(R.id.tv_affair_name,item.getUserName() + "的" + item.getTypeDesc());
            holder.setText(R.id.tv_name,item.getUserName());
            holder.setText(R.id.tv_company_name,item.getOrgName());
            // createTime is parsed with one TimeUtils format and shown in another. If it fails to
            // parse, the trace is printed and tv_time is not set for this row.
            try {
                Date parse = TimeUtils.f_format.parse(item.getCreateTime());
                holder.setText(R.id.tv_time, TimeUtils.sdfNearby.format(parse));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // renderStatusColor runs last, so its text and color are the final ones for codes 7
            // and 8.
            renderStatus(holder,item);
            renderStatusColor(holder,item);
        }

        /**
         * Codes 0 to 9 each map to one fixed label. Any other code sets no text.
         */
        private void renderStatus(BaseViewHolder holder, AffairSModel item){
            switch (item.getHandleResult()){
                case 0:
                    holder.setText(R.id.tv_status,"退回发起人");
                    break;
                case 1:
                    holder.setText(R.id.tv_status,"核票处理中");
                    break;
                case 2:
                    holder.setText(R.id.tv_status,"记账处理中");
                    break;
                case 3:
                    holder.setText(R.id.tv_status,"出款处理中");
                    break;
                case 4:
                    holder.setText(R.id.tv_status,"部门处理中");
                    break;
                case 5:
                    holder.setText(R.id.tv_status,"分管处理中");
                    break;
                case 6:
                    holder.setText(R.id.tv_status,"最终处理中");
                    break;
                case 7:
                    holder.setText(R.id.tv_status,"已通过");
                    break;
                case 8:
                    holder.setText(R.id.tv_status,"已拒绝");
                    break;
                case 9:
                    holder.setText(R.id.tv_status,"已终止");
                    break;
            }
        }

        /**
         * Codes 7 and 8 get their own colors, and every other code, unknown ones included, gets
         * one shared color. The color is set on every bind because rows are recycled, so a row
         * last used for code 7 would otherwise keep that color.
         */
        private void renderStatusColor(BaseViewHolder holder, AffairSModel item){
            int handleResult = item.getHandleResult();
            switch (handleResult){
                case 7:
                    holder.setText(R.id.tv_status,"已通过");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#1D6FF5"));
                    break;
                case 8:
                    holder.setText(R.id.tv_status,"已拒绝");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#F25643"));
                    break;
                default:
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#99A2AD"));

            }
        }
    }
}
