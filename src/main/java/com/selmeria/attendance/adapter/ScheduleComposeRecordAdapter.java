/*
 * Shows attendance schedules as a flat ListView with one row per schedule, built from a list of
 * days that each hold several schedules. countModelList turns the day list into row records. The
 * overridden notifyDataSetChanged rebuilds those records before every redraw, so removeRecord and
 * any outside change to the day list must go through it. In edit mode, a row whose schedule can
 * still be withdrawn slides left to show a withdraw area. Tapping that area passes the row's
 * record to OnWithdrawListener.
 */
package com.selmeria.attendance.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.AttendInfo;
import com.selmeria.attendance.entity.ScheduleTimeInfo;
import com.selmeria.common.entity.Company;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.Util;
import com.selmeria.common.view.CircleImageView;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.imageutil.ImageUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ScheduleComposeRecordAdapter extends BaseAdapter {

    /**
     * Day records supplied by the caller; each one holds a list of schedules. removeRecord changes
     * this list in place.
     */
    private List<AttendInfo> mModels;
    /**
     * Derived row records, rebuilt from mModels by countModelList; getCount and getItem read only
     * this list.
     */
    private List<AttendInfo> mAttendInfoList = new ArrayList<>();
    private Context context;
    private LayoutInflater mLayoutInflater;
    private boolean editMode = false;
    private OnWithdrawListener mOnWithdrawListener;
    public ScheduleComposeRecordAdapter(Context context, List<AttendInfo> models) {
        this.mModels = models;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        countModelList();
    }
    /**
     * A day with two schedules becomes two rows. Only the first row gets attendDate and weekDay,
     * so the date label appears once per day. Every row gets tempDate, which showWithdraw needs. A
     * day whose schedule list is empty adds no rows.
     */
    private void countModelList(){
        mAttendInfoList.clear();
        for (AttendInfo model : mModels) {
            boolean first = false;
            for (ScheduleTimeInfo info : model.schedules) {
                AttendInfo attendInfo = new AttendInfo();
                if (!first) {
                    attendInfo.attendDate = model.attendDate;
                    attendInfo.weekDay = model.formatDate2Week();
                    first = true;
                }
                attendInfo.attend = info;
                attendInfo.tempDate = model.attendDate;
                mAttendInfoList.add(attendInfo);
            }
        }
    }
    /**
     * Removes every schedule with a matching id from every day, not just the first match. The
     * iterator's remove is used so that deleting while walking the list does not throw.
     */
    public void removeRecord(String scheduleId){
        for (int i = 0;i < mModels.size(); i++){
            AttendInfo model = mModels.get(i);
            if(Util.isEmpty(model.schedules))
                continue;
            Iterator<ScheduleTimeInfo> iterator = model.schedules.iterator();
            while (iterator.hasNext()){
                if(iterator.next().scheduleId.equals(scheduleId)){
                    iterator.remove();
                }
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // The row list is rebuilt before the base class tells the ListView, so getCount already
        // reflects the new data when the view asks for it.
        countModelList();
        super.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return mAttendInfoList.size();
    }

    @Override
    public AttendInfo getItem(int position) {
        return mAttendInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_schedule_compose_record,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AttendInfo model =  getItem(position);

        // Rows after the first one of a day have no attendDate, so their date label is hidden.
        if(TextUtils.isEmpty(model.attendDate)){
            holder.timeTv.setVisibility(View.GONE);
        }else {
            holder.timeTv.setVisibility(View.VISIBLE);
            holder.timeTv.setText(DateHelper.formatDate(model.attendDate, "yyyy-MM-dd", "MM-dd    E"));
        }
        holder.attenTimeTv.setText(model.attend.startTime + " - " + model.attend.endTime);
        holder.attenTimeTv.setText(model.attend.startTime + " - " + model.attend.endTime);
        holder.attenStartAddressTv.setText(model.attend.startLocaleName);
        // The record is stored in tags because views are reused, and the click listener reads the
        // record from the tag to report the row shown now.
        holder.mMemberLl.setTag(model);
        holder.bottom_wrapper.setTag(model);
        if (TextUtils.isEmpty(model.attend.endLocaleName)) {
            holder.attenEndAddressTv.setVisibility(View.GONE);
        }else {
            holder.attenEndAddressTv.setVisibility(View.VISIBLE);
            holder.attenEndAddressTv.setText(model.attend.endLocaleName + "("+model.attend.attendRange+"米)");
        }


        if(model.openMemberList)
            holder.mMemberLl.setVisibility(View.VISIBLE);
        else
            holder.mMemberLl.setVisibility(View.GONE);

        final Drawable drawable = Company.defaultLogo(model.attend.orgName);
        ImageUtil.load(this.context, holder.orgPortraitIv, model.attend.orgPortrait, drawable);

        // Removes every child of the member layout except the first one, so members from a reused
        // row do not stay behind.
        holder.mMemberLl.removeViews(1,holder.mMemberLl.getChildCount() -1);

        holder.bottom_wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnWithdrawListener != null){
                    AttendInfo model = (AttendInfo) v.getTag();
                    mOnWithdrawListener.onWithdraw(model);
                }
            }
        });
        // In edit mode, a withdrawable row gets a left margin of minus 78dp and a right margin of
        // plus 78dp, which shifts it left to reveal the withdraw area. Other rows are reset to
        // zero margins, because a reused view may still carry the shifted margins.
        if(editMode && showWithdraw(model)){
            setLayout(holder.item_layout, -DensityUtil.dp2px(context, 78), 0, DensityUtil.dp2px(context, 78), 0);
            holder.bottom_wrapper.setVisibility(View.VISIBLE);
        }else{
            setLayout(holder.item_layout, 0, 0, 0, 0);
            holder.bottom_wrapper.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns true for any row whose date is not today. For today, it returns true only if the
     * start time is still ahead: a start of 18:00 checked at 17:00 gives a positive difference and
     * returns true. If the start time cannot be parsed, withdraw stays 0, so a row for today
     * returns false.
     */
    private boolean showWithdraw(AttendInfo model){
        Date nowData = DateHelper.formatDateString("yyyy-MM-dd", model.tempDate);
        Date now = new Date();

        Date date = DateHelper.formatDateString("yyyy-MM-dd HH:mm", model.tempDate + " " + model.attend.startTime);

        long withdraw = 0;
        if(date != null){
            withdraw = date.getTime();
        }
        long current = System.currentTimeMillis();

        if(!DateHelper.isSameDay(nowData,now)){
            return true;
        } else {
            if(withdraw - current > 0)
                return true;
        }
        return false;
    }

    /**
     * 为layout设置位置
     */
    public void setLayout(RelativeLayout item_layout,int left,int top,int right,int bottom) {
        // Requires item_layout to sit inside a FrameLayout, because the cast fails for any other
        // kind of layout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) item_layout.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        item_layout.setLayoutParams(layoutParams);
    }

    static class ViewHolder {
        TextView timeTv;
        TextView rightBtnLabel;
        TextView attenTimeTv;
        TextView attenHourTv;
        TextView attenStartAddressTv;
        TextView attenEndAddressTv;
        FrameLayout attenItemLayout;
        LinearLayout mMemberLl,bottom_wrapper;
        RelativeLayout item_layout;
        CircleImageView orgPortraitIv;
        ViewHolder(View v) {
            timeTv = v.findViewById(R.id.time_tv);
            rightBtnLabel = v.findViewById(R.id.right_btn_label);
            attenTimeTv = v.findViewById(R.id.atten_time_tv);
            attenHourTv = v.findViewById(R.id.atten_hour_tv);
            attenStartAddressTv = v.findViewById(R.id.atten_start_address_tv);
            attenEndAddressTv = v.findViewById(R.id.atten_end_address_tv);
            attenItemLayout = v.findViewById(R.id.atten_item_layout);
            mMemberLl = v.findViewById(R.id.member_ll);
            bottom_wrapper = v.findViewById(R.id.bottom_wrapper);
            item_layout = v.findViewById(R.id.item_layout);
            orgPortraitIv = v.findViewById(R.id.iv_company_logo);
        }
    }
    /**
     * Changing the mode does not redraw the list; rows update only after notifyDataSetChanged is
     * called.
     */
    public void setEditMode(boolean edit){
        editMode = edit;
    }
    public void setOnWithdrawListener(OnWithdrawListener l){
        mOnWithdrawListener = l;
    }
    public interface OnWithdrawListener{
        void onWithdraw(AttendInfo model);
    }
}
