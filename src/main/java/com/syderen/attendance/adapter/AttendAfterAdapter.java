/*
 * Binds one row for each AttendChangeApproveScheduleDTO on an apply-detail screen;
 * BaseQuickAdapter supplies the row view from item_apply_detail_after. convert first picks the
 * mode label and which location views show, based on the day type and the attendance mode. It then
 * fills in the time range and turns planned minutes into an hours-and-minutes label. Last, it sets
 * the approval status tag and the review comment. Rows are recycled, so any branch that sets
 * nothing leaves the values an earlier item put on the view.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syderen.attendance.bean.AttendChangeApproveScheduleDTO;
import com.selmeria.attendance.R;
import com.sk.weichat.bean.AttendApplyScheduleOutsideDTO;

import java.util.List;

public class AttendAfterAdapter extends BaseQuickAdapter<AttendChangeApproveScheduleDTO, BaseViewHolder> {

    public AttendAfterAdapter (List<AttendChangeApproveScheduleDTO> attendApplyAfterAllDTOList, Context mContext) {
        super(R.layout.item_apply_detail_after,attendApplyAfterAllDTOList);

    }

    @Override
    protected void convert(BaseViewHolder helper, AttendChangeApproveScheduleDTO attendApplyAfterAllDTO) {
        // Types 0 and 1 are handled by attendance mode and type 2 as a rest day; any other type
        // changes neither the label nor the location views.
        int type=attendApplyAfterAllDTO.getType();
        AppCompatTextView tv_attend_model_id = helper.getView(R.id.tv_attend_model_id);
        // The date is set before the type branch, so every row shows it whatever its type.
        helper.setText(R.id.tv_attendDate,attendApplyAfterAllDTO.getAttendDate());
        // Mode 0 clears the label and hides the locations. An unlisted value leaves the label and
        // visibility that the recycled view already had.
        if(type==0||type==1){
            int i=attendApplyAfterAllDTO.getAttendModelId();
            switch (i){
                case 0: //考勤模式（1:打卡模式，2:断点模式，3:外勤模式，4:自由模式）
                    tv_attend_model_id.setText("");
                    helper.setGone(R.id.tv_startLocationName,true);
                    helper.setGone(R.id.tv_endLocationName,true);
                    helper.setGone(R.id.recycler_view,true);
                    break;
                case 1://打卡模式
                    tv_attend_model_id.setText("打卡");
                    // Modes 1 to 4 all set the same tag background; mode 0 leaves the background
                    // as it was.
                    tv_attend_model_id.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_tv_type_attend));
                    helper.setVisible(R.id.tv_startLocationName,true);
                    helper.setGone(R.id.tv_endLocationName,true);
                    helper.setGone(R.id.recycler_view,true);
                    helper.setText(R.id.tv_startLocationName,attendApplyAfterAllDTO.getStartLocationName());

                    break;
                case 2:
                    tv_attend_model_id.setText("断点");
                    tv_attend_model_id.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_tv_type_attend));
                    helper.setVisible(R.id.tv_startLocationName,true);
                    helper.setGone(R.id.tv_endLocationName,true);
                    helper.setGone(R.id.recycler_view,true);
                    helper.setText(R.id.tv_startLocationName,attendApplyAfterAllDTO.getStartLocationName());

                    break;
                case 3:
                    tv_attend_model_id.setText("外勤");
                    tv_attend_model_id.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_tv_type_attend));
                    helper.setVisible(R.id.tv_startLocationName,true);
                    helper.setVisible(R.id.tv_endLocationName,true);
                    helper.setVisible(R.id.recycler_view,true);
                    // Mode 3 shows a nested list of outside addresses; a null or empty list hides
                    // it again, right after the line above made it visible.
                    List<AttendApplyScheduleOutsideDTO> attendApplyScheduleOutsideDTOList=attendApplyAfterAllDTO.getAttendApplyScheduleOutsideDTOList();
                    if(attendApplyScheduleOutsideDTOList!=null&&!attendApplyScheduleOutsideDTOList.isEmpty()){
                        RecyclerView recyclerView=helper.getView(R.id.recycler_view);
                        // A new layout manager and adapter are made on each bind, so a recycled
                        // row never shows the addresses of an earlier item.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) );
                        OutsideAddressNewAdapter outsideAddressAdapter=new OutsideAddressNewAdapter(attendApplyScheduleOutsideDTOList);
                        recyclerView.setAdapter(outsideAddressAdapter);
                    }else {
                        helper.setGone(R.id.recycler_view,true);
                    }
                    // Mode 3 adds a label before the start and end addresses, while modes 1 and 2
                    // show the start name alone.
                    helper.setText(R.id.tv_startLocationName,"起始地址:"+attendApplyAfterAllDTO.getStartLocationName());
                    helper.setText(R.id.tv_endLocationName,"结束地址:"+attendApplyAfterAllDTO.getEndLocationName());

                    break;
                case 4:
                    tv_attend_model_id.setText("自由");
                    tv_attend_model_id.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_tv_type_attend));
                    helper.setGone(R.id.tv_startLocationName,true);
                    helper.setGone(R.id.tv_endLocationName,true);
                    helper.setGone(R.id.recycler_view,true);
                    break;
            }
        }else if(type==2){
            tv_attend_model_id.setText("休息");
            helper.setGone(R.id.tv_startLocationName,true);
            helper.setGone(R.id.tv_endLocationName,true);
            helper.setGone(R.id.recycler_view,true);
        }

        // Start and end times are joined with a tilde exactly as the bean stores them.
        helper.setText(R.id.tv_start_end, attendApplyAfterAllDTO.getStartTime()+"~"+attendApplyAfterAllDTO.getEndTime());
        int planMinute = attendApplyAfterAllDTO.getPlanMinute();
        // Integer division splits the plan. For example, 135 gives 2 hours and 15 minutes and the
        // label 2小时15分钟, while 120 gives 2小时, 45 gives 45分钟 and 0 gives empty text.
        int hours = planMinute/60;
        int minutes= planMinute-hours*60;
        if(hours==0){
            if(minutes == 0){
                helper.setText(R.id.tv_planMinute,"");
            }else {
                helper.setText(R.id.tv_planMinute,minutes + "分钟");
            }
        } else {
            if(minutes == 0){
                helper.setText(R.id.tv_planMinute,hours + "小时");
            }else {
                helper.setText(R.id.tv_planMinute,hours + "小时" + minutes +"分钟");
            }
        }
        AppCompatTextView tv_status_tag = helper.getView(R.id.tv_status_tag);
        AppCompatTextView tv_ideas = helper.getView(R.id.tv_ideas);
        int status=attendApplyAfterAllDTO.getStatus();
        // Only rejected rows show the review comment. Status 0 hides both the tag and the comment,
        // and any value not listed keeps whatever the recycled view showed.
        switch (status){
            case 1://1：已通过
                tv_status_tag.setVisibility(View.VISIBLE);
                tv_status_tag.setText("已同意");
                tv_status_tag.setTextColor(Color.parseColor("#4D7BF6"));
                tv_ideas.setVisibility(View.GONE);
                break;
            case 2://2：已拒绝
                tv_status_tag.setVisibility(View.VISIBLE);
                tv_status_tag.setText("已拒绝");
                tv_status_tag.setTextColor(Color.parseColor("#F53F3F"));
                tv_ideas.setVisibility(View.VISIBLE);
                tv_ideas.setText("批改意见：" + attendApplyAfterAllDTO.getApproveComment());
                break;
            case 99://99：已失效
                tv_status_tag.setVisibility(View.VISIBLE);
                tv_status_tag.setText("已失效");
                tv_ideas.setVisibility(View.GONE);
                break;
            case 0://0:未批改
                tv_status_tag.setVisibility(View.GONE);
                tv_ideas.setVisibility(View.GONE);
                break;
        }
    }
}
