/*
 * Feeds a RecyclerView from one flat list of schedule-approval detail beans, where each bean's own
 * view-type value decides whether it renders as an initiation-time header, an
 * organisation/department/post header, or a schedule row. onCreateViewHolder inflates one of three
 * layouts from that value, and onBindViewHolder picks the binding branch by holder class, so the
 * two must stay in step. Schedule rows with attendance model 3 also fill a container with one
 * inflated sub-view per intermediate stop. Checkbox toggles are written back into the row's bean
 * and then reported to one optional listener.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.ScheduleApprovalListBean;
import com.selmeria.attendance.R;
import com.selmeria.common.view.DateUtil;

import java.util.List;

/**
 * Holders are typed as the RecyclerView base class because three unrelated holder classes share
 * this adapter, and binding casts each one only after an instanceof check.
 */
public class ScheduleApprovalActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, so check states written into its beans are visible
     * to whoever owns that list, and getItemCount reads its current size.
     */
    private List<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean> list;
    /**
     * Optional; while it is null a toggle only updates the bean.
     */
    private OnItemCheckedChangeListener onItemCheckedChangeListener;

    /**
     * Receives only the new checked state, not a position or bean, so a listener that needs to
     * know which rows are selected has to read isChecked back from the list it passed in.
     */
    public interface OnItemCheckedChangeListener{
        public void onItemCheckedChange(boolean isChecked);
    }

    /**
     * Holder for view type 1, a single text line showing the initiation time.
     */
    class ViewHolderHead extends RecyclerView.ViewHolder {
        TextView headText;

        public ViewHolderHead(View view) {
            super(view);
            headText =  view.findViewById(R.id.headText) ;

        }
    }

    /**
     * Holder for view type 2; binding fills only tvPostName.
     */
    class ViewHolderIDHead extends RecyclerView.ViewHolder {
        /**
         * 身份信息 组织/部门/岗位
         */
        TextView tvPostName;

        TextView tv_identity_info;


        public ViewHolderIDHead(View view) {
            super(view);
            tvPostName =  view.findViewById(R.id.tv_post_name) ;
            tv_identity_info =  view.findViewById(R.id.tv_identity_info) ;

        }
    }

    /**
     * Holder for every other view type; the outside-schedule views it caches are only populated
     * when the bean's attendance model is 3.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 日期
         */
        TextView tv_schedule_date;
        /**
         * 类型
         */
        TextView tv_schedule_type;
        /**
         * 类型 新UI
         */
        TextView tv_schedule_type_new;
        CheckBox checkbox_select;
        /**
         * 考勤时间项
         */
        TextView tv_schedule_time;
        /**
         * 起点位置行
         */
        LinearLayout ll_start_address;
        /**
         * 起点位置提示
         */
        TextView tv_start_address_tip;
        /**
         * 起点位置
         */
        TextView tv_start_address;
        /**
         * 行程统一地址行
         */
        LinearLayout ll_schedule_out;

        /**
         * 行程类型整行
         */
        LinearLayout ll_out_type;
        /**
         * 行程类型
         */
        TextView tv_out_type;
        /**
         * 中间位置容器
         */
        LinearLayout ll_container_out_schedule;
        /**
         * 目的地点
         */
        TextView tv_end_address;
        /**
         * 统一布局
         */
        LinearLayout ll_select_bg;
        /**
         * 备注
         */
        TextView tv_remark;
        /**
         * 备注整行
         */
        LinearLayout ll_remark;

        public ViewHolder(View view) {
            super(view);

            tv_schedule_date =  view.findViewById(R.id.tv_schedule_date) ;
            tv_schedule_type =  view.findViewById(R.id.tv_schedule_type) ;
            tv_schedule_type_new =  view.findViewById(R.id.tv_schedule_type_new) ;
            checkbox_select = (CheckBox) view.findViewById(R.id.checkbox_select);
            tv_schedule_time =  view.findViewById(R.id.tv_schedule_time) ;
            ll_start_address =  view.findViewById(R.id.ll_start_address) ;
            tv_start_address_tip =  view.findViewById(R.id.tv_start_address_tip) ;
            tv_start_address =  view.findViewById(R.id.tv_start_address) ;
            ll_schedule_out =  view.findViewById(R.id.ll_schedule_out) ;
            ll_out_type =  view.findViewById(R.id.ll_out_type) ;
            tv_out_type =  view.findViewById(R.id.tv_out_type) ;
            ll_container_out_schedule =  view.findViewById(R.id.ll_container_out_schedule) ;
            tv_end_address =  view.findViewById(R.id.tv_end_address) ;
            ll_select_bg =  view.findViewById(R.id.ll_select_bg) ;
            tv_remark =  view.findViewById(R.id.tv_remark) ;
            ll_remark =  view.findViewById(R.id.ll_remark) ;
        }
    }

    public ScheduleApprovalActivityAdapter(Context context, List<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Maps the value from getItemViewType to a layout: 1 gives the time header, 2 the post header,
     * and anything else the schedule row. Inflating with the parent but attachToRoot false keeps
     * the layout's own params without adding the view to the parent here.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if (viewType == 1) {

            view = LayoutInflater.from(context).inflate(R.layout.item_schedule_approval_period_head, parent, false);
            return new ViewHolderHead(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.view_header_post, parent, false);
            return new ViewHolderIDHead(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_schedule_approval_period, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Headers and rows are all backed by the same bean type, so the headers read their text
        // from that bean; for example an org "HQ", department "Sales" and post "Lead" show as
        // "HQ/Sales/Lead".
        ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean timelineHorizontalBean = list.get(position);
        if (viewHolder instanceof ViewHolderHead) { //日期
            ((ViewHolderHead) viewHolder).headText.setText("发起时间: " + timelineHorizontalBean.getTime());
        } else if (viewHolder instanceof ViewHolderIDHead) { //身份信息
            ((ViewHolderIDHead) viewHolder).tvPostName.setText(timelineHorizontalBean.getOrgName()+"/"+timelineHorizontalBean.getDepartmentName()+"/"+timelineHorizontalBean.getPostName());
        } else if (viewHolder instanceof ViewHolder) {

            ViewHolder holder = (ViewHolder) viewHolder;
            holder.ll_select_bg.setEnabled(false);
            //考勤时间
            holder.tv_schedule_time.setText(timelineHorizontalBean.getShowScheduleTime());
            //日期
            holder.tv_schedule_date.setText(timelineHorizontalBean.getAttendDate()+" "+timelineHorizontalBean.getWeekDate()) ;
            //类型新UI
            holder.tv_schedule_type_new.setText(timelineHorizontalBean.getShowTypeText());
            //起点位置，考勤地址
            if (!TextUtils.isEmpty(timelineHorizontalBean.getStartLocationName())) {
                // The start-location row only appears when the name is non-empty; a null or empty
                // name hides it, and it is set in both branches so a recycled holder does not keep
                // the previous row's visibility.
                holder.tv_start_address.setText(timelineHorizontalBean.getStartLocationName()) ;
                holder.ll_start_address.setVisibility(View.VISIBLE);
            }else{
                holder.ll_start_address.setVisibility(View.GONE);
            }

            // Model 3 relabels the start row as a starting address and shows the outside block
            // with its type, intermediate stops and end address; any other model labels it as the
            // attendance address and hides the whole outside block.
            if(timelineHorizontalBean.getAttendModelId() == 3){
                holder.tv_start_address_tip.setText("起始地址:");
                holder.ll_schedule_out.setVisibility(View.VISIBLE);
                holder.tv_out_type.setText(timelineHorizontalBean.getShowOutSideTypeText());
                if (timelineHorizontalBean.getAttendApplyScheduleOutsideDTOList() != null
                        && timelineHorizontalBean.getAttendApplyScheduleOutsideDTOList().size() > 0){
                    // The stop views are rebuilt only when the list has at least one entry; with a
                    // null or empty list both the type row and the stop container are hidden
                    // instead.
                    setOutInfoList(holder.ll_container_out_schedule, timelineHorizontalBean.getAttendApplyScheduleOutsideDTOList());
                    holder.ll_out_type.setVisibility(View.VISIBLE);
                    holder.ll_container_out_schedule.setVisibility(View.VISIBLE);
                }else{
                    holder.ll_out_type.setVisibility(View.GONE);
                    holder.ll_container_out_schedule.setVisibility(View.GONE);
                }
                // The end address is set whether or not there are intermediate stops.
                holder.tv_end_address.setText(timelineHorizontalBean.getEndLocationName());
            }else{
                holder.tv_start_address_tip.setText("考勤地址:");
                holder.ll_schedule_out.setVisibility(View.GONE);
            }
            //备注
            holder.tv_remark.setText(TextUtils.isEmpty(timelineHorizontalBean.getReMark())?"--":timelineHorizontalBean.getReMark());
            //是否选择
            holder.checkbox_select.setVisibility(timelineHorizontalBean.isShowCheckView ? View.VISIBLE : View.GONE);
            // 复用时先移除旧监听，避免 setChecked 回写到上一个条目
            holder.checkbox_select.setOnCheckedChangeListener(null);
            // The bean's isChecked is what the box shows; it is applied while no listener is
            // attached, so binding by itself never fires onItemCheckedChange, and the state is
            // bound even when isShowCheckView hides the box.
            holder.checkbox_select.setChecked(timelineHorizontalBean.isChecked);
            // The lambda captures this position's bean, so a toggle updates that bean directly;
            // the bean is written before the callback, so a listener reading the list already sees
            // the new state.
            holder.checkbox_select.setOnCheckedChangeListener((buttonView, isChecked) -> {
                timelineHorizontalBean.isChecked = isChecked;
                if (onItemCheckedChangeListener != null) onItemCheckedChangeListener.onItemCheckedChange(isChecked);
            });

        }
    }

    /**
     * Rebuilds the intermediate-stop container from scratch; clearing first matters because a
     * recycled holder's container still holds the previous row's stop views. Numbering starts at
     * 1, so two stops are labelled "中间地址1:" and "中间地址2:".
     */
    private void setOutInfoList(LinearLayout ll_container_out_schedule, List<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean.AttendApplyScheduleOutsideDTOListBean> appTypeListItem_list) {
        ll_container_out_schedule.removeAllViews();
        int index = 1;
        for (ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean.AttendApplyScheduleOutsideDTOListBean item:appTypeListItem_list) {
            setOutInfo(ll_container_out_schedule, index, item);
            index++;
        }
    }

    /**
     * Inflates one stop view, fills its time and address rows, and appends it to the container.
     */
    private void setOutInfo(LinearLayout ll_container_out_schedule, int index, ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean.AttendApplyScheduleOutsideDTOListBean item){
        // Inflated without a parent, so the layout root's own layout params are not applied, and
        // addView gives it the container's default params.
        View view = LayoutInflater.from(ll_container_out_schedule.getContext()).inflate(R.layout.item_schedule_approval_period_out, null);
        //第x项时间
        LinearLayout ll_schedule_time = view.findViewById(R.id.ll_schedule_time);
        TextView tv_schedule_time_tip = view.findViewById(R.id.tv_schedule_time_tip);
        TextView tv_schedule_time = view.findViewById(R.id.tv_schedule_time);
        //第x项地址
        LinearLayout ll_start_address = view.findViewById(R.id.ll_start_address);
        TextView tv_start_address_tip = view.findViewById(R.id.tv_start_address_tip);
        TextView tv_start_address = view.findViewById(R.id.tv_start_address);

        // The time row needs both ends: if either the start or the end time is null or empty it is
        // hidden, while the address row below is always filled.
        if (TextUtils.isEmpty(item.getStartTime()) || TextUtils.isEmpty(item.getEndTime())) {
            ll_schedule_time.setVisibility(View.GONE);
        }else{
            ll_schedule_time.setVisibility(View.VISIBLE);
            tv_schedule_time_tip.setText("中间时段" + index + ":");
            // The text is "start-end", a space, then whatever DateUtil.formatTime renders for the
            // value DateUtil.getDeviation returns for that pair.
            int deviation = DateUtil.getDeviation(item.getStartTime(),item.getEndTime());
            tv_schedule_time.setText(item.getStartTime()+"-"+item.getEndTime()+ " " +DateUtil.formatTime(deviation));
        }
        tv_start_address_tip.setText("中间地址" + index + ":");
        tv_start_address.setText(item.getStartLocationName());

        ll_container_out_schedule.addView(view);
    }


    /**
     * Passes through the bean's own value when it is 1 or 2 and collapses everything else to 0, so
     * an unexpected value such as 5 still gets the schedule-row layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getItemViewType()==1){
            return 1;
        }else if (list.get(position).getItemViewType()==2){
            return 2;
        }

        return 0;
    }
    /**
     * A null list counts as empty, so the adapter can be created before any data is available.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * The listener is read when a box is toggled, not when a row is bound, so setting it after
     * binding still applies to rows already on screen.
     */
    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }
}
