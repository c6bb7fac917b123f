/*
 * Shows approval results for days with attendance changes, flattening a list of ApproveDate into
 * one row per ApproveChange. countModelList builds the flat list, and getCount and getItem read
 * only that list. notifyDataSetChanged is overridden to rebuild it, so edits to the models list
 * show up only after that call. Only the first change of each day carries the date and week, so
 * getView shows a date header on that row alone. For each row it clears and rebuilds child views:
 * one block for the current schedule and, when oldSchedule is set, a second block for the old
 * schedule plus a label. The status icon in every row comes from approveStatus.
 */
package com.selmeria.attendance.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.ApproveChange;
import com.selmeria.attendance.entity.ApproveDate;
import com.selmeria.attendance.entity.ApproveModel;
import com.selmeria.common.entity.Company;
import com.selmeria.common.view.CircleImageView;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.imageutil.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**考勤结果adapter**/
public class AttendanceResultAdapter extends BaseAdapter {
    private String[] mWeekStr;
    //考勤异常日数据
    private List<ApproveDate> mModels;
    /**
     * Flattened rows rebuilt by countModelList; it is cleared first so a rebuild never duplicates
     * rows.
     */
    private List<ApproveModel> mApproveModelList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Null until setApproveStatus is called; any value other than "Y", null included, shows the
     * reject icon.
     */
    private String approveStatus;

    public AttendanceResultAdapter(Context context, List<ApproveDate> models) {
        mWeekStr = context.getResources().getStringArray(R.array.week_day);
        mModels = models;
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        countModelList();
    }

    /**
     * Example: day A with two changes and day B with one give three rows; row 0 has A's date and
     * week, row 1 has neither, and row 2 has B's. A day with an empty approveList adds no row, so
     * its date never appears.
     */
    private void countModelList() {
        mApproveModelList.clear();
        for (ApproveDate approveDate : mModels) {
            boolean first = false;
            for (ApproveChange approveChange : approveDate.approveList) {
                ApproveModel model = new ApproveModel();
                if (!first) {
                    model.attendDate = approveDate.attendDate;
                    model.week = approveDate.formatDate2Week();
                    first = true;
                }
                model.approveValid = approveChange;
                mApproveModelList.add(model);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The list is rebuilt before super so getCount already returns the new size when the list
        // view asks.
        countModelList();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mApproveModelList.size();
    }

    @Override
    public ApproveModel getItem(int position) {
        return mApproveModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; BaseAdapter does not claim stable ids, so the list view does not
        // rely on them.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_attendance_result, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ApproveModel model = getItem(position);
        // An empty week marks a row that is not the first change of its day, so its date header is
        // hidden.
        if (TextUtils.isEmpty(model.week)) {
            viewHolder.timeTv.setVisibility(View.GONE);
        } else {
            viewHolder.timeTv.setVisibility(View.VISIBLE);
            viewHolder.timeTv.setText(DateHelper.formatDate(model.attendDate) + "  " + model.week);
        }

        // Resets state a recycled row may carry: the label, the background, and the old-schedule
        // block. addItemView appends rather than replaces, so without removeAllViews a reused row
        // would stack blocks.
        viewHolder.oldChangLabel.setVisibility(View.GONE);
        viewHolder.itemLayout.setBackgroundResource(R.drawable.atten_item_bg);
        viewHolder.oldItemAttendanceLayout.setVisibility(View.GONE);
        // 重置布局子视图，防止布局复用的问题
        viewHolder.itemAttendanceLayout.removeAllViews();
        viewHolder.oldItemAttendanceLayout.removeAllViews();

        // Type 2 shows the scheduled label; type 1 shows the changed label and adds the old
        // schedule below it.
        if (model.approveValid.oldSchedule == null) {// 没有调班的数据
            addItemView(model.approveValid, viewHolder.itemAttendanceLayout, 2);
        } else {//有调班的数据
            addItemView(model.approveValid, viewHolder.itemAttendanceLayout, 1);
            viewHolder.oldItemAttendanceLayout.setVisibility(View.VISIBLE);
            addOldItemView(model.approveValid.oldSchedule, viewHolder.oldItemAttendanceLayout);
            viewHolder.oldChangLabel.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private void addItemView(ApproveChange approveChange, ViewGroup viewGroup, int type) {
        // Inflated with no parent, so the layout root's layout attributes are not applied; addView
        // at the end gives it the container's default params.
        View convertView = mLayoutInflater.inflate(R.layout.item_attendance_time, null, false);
        TimeViewHolder viewHolder = new TimeViewHolder(convertView);

        //岗位信息
        viewHolder.atten_post_tv.setText(approveChange.attendUserName + "(" + approveChange.attendPostName + ")");
        // The status text stays hidden; approval state is shown only by status_iv.
        viewHolder.atten_status_tv.setVisibility(View.GONE);

        //公司logo
        Drawable drawablePlacehold = Company.defaultLogo(approveChange.orgName);
        ImageUtil.load(context, viewHolder.logoIv, approveChange.orgPortrait, drawablePlacehold);

        //考勤类型:1调班,2排班
        if (type == 1) {
            viewHolder.atten_type_tv.setText(R.string.changing_atten);
        } else {
            viewHolder.atten_type_tv.setText(R.string.scheduling);
        }

        //考勤时间
        if (TextUtils.isEmpty(approveChange.startTime) ||
                ("00:00".equals(approveChange.startTime) && "00:00".equals(approveChange.endTime))) {
            // An empty start time, or a 00:00 to 00:00 pair, shows as cancelled, e.g. 00:00 to
            // 18:00 still shows the range. The address is still filled in below but stays GONE.
            viewHolder.atten_time_tv.setText(context.getString(R.string.attendance_cancel));
            viewHolder.atten_hour_tv.setText("");
            viewHolder.atten_start_address_tv.setVisibility(View.GONE);
        } else {
            viewHolder.atten_time_tv.setText(context.getString(R.string.start_end_time_space, approveChange.startTime, approveChange.endTime));
            viewHolder.atten_hour_tv.setText("");
        }

        //打卡地址范围
        String address = getShowLocation(approveChange);
        viewHolder.atten_start_address_tv.setText(address);
        viewHolder.atten_start_address_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location, 0, 0, 0);

        //接受调班判断
        viewHolder.status_iv.setVisibility(View.VISIBLE);
        // Only the exact string "Y" gives the agree icon.
        if ("Y".equals(approveStatus)) {
            viewHolder.status_iv.setBackgroundResource(R.drawable.ic_appeal_agree);
        } else {
            viewHolder.status_iv.setBackgroundResource(R.drawable.ic_appeal_reject);
        }
        viewGroup.addView(convertView);
    }

    /**
     * Builds the old-schedule block. It joins name and post without parentheses and treats only an
     * empty start time as cancelled, so a 00:00 pair shows as a range. It sets no type, logo or
     * status icon.
     */
    private void addOldItemView(ApproveChange approveOldChange, ViewGroup viewGroup) {
        View convertView = mLayoutInflater.inflate(R.layout.item_attendance_time_old, null, false);
        TimeViewHolder viewHolder = new TimeViewHolder(convertView);
        viewHolder.atten_post_tv.setText(approveOldChange.attendUserName + approveOldChange.attendPostName);
        if (TextUtils.isEmpty(approveOldChange.startTime)) {
            viewHolder.atten_time_tv.setText(context.getString(R.string.attendance_cancel));
            viewHolder.atten_hour_tv.setText("");
            viewHolder.atten_start_address_tv.setVisibility(View.GONE);
        } else {
            viewHolder.atten_time_tv.setText(context.getString(R.string.start_time_end_time, approveOldChange.startTime, approveOldChange.endTime));
            viewHolder.atten_hour_tv.setText("");
        }
        String oldAddress = getShowLocation(approveOldChange);
        viewHolder.atten_start_address_tv.setText(oldAddress);
        viewHolder.atten_start_address_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location, 0, 0, 0);
        viewGroup.addView(convertView);
    }

    /**
     * An empty place name gives "--". A positive attendRange is appended in parentheses with the
     * escaped unit character, e.g. range 200 gives the name, then "(200", the unit and ")". A
     * range of zero or less shows the name alone.
     */
    private String getShowLocation(ApproveChange approveValid) {
        if (TextUtils.isEmpty(approveValid.startLocaleName)) {
            return "--";
        } else {
            if (approveValid.attendRange > 0) {
                return approveValid.startLocaleName + "(" + approveValid.attendRange + "\u7c73)";
            }
            return approveValid.startLocaleName;
        }
    }

    class ViewHolder {
        /**
         * 日期，周几
         */
        TextView timeTv;
        /**
         * 日期，周几头的小圆点
         */
        View iconTimeView;
        /**
         * 考勤展示布局
         */
        LinearLayout itemAttendanceLayout;
        /**
         * 旧班次展示
         */
        LinearLayout oldItemAttendanceLayout;
        /**
         * 考勤展示布局
         */
        RelativeLayout itemLayout;
        /**
         * 旧班的调班标签
         */
        TextView oldChangLabel;

        ViewHolder(View convertView) {
            timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            iconTimeView = convertView.findViewById(R.id.icon_time_view);
            itemAttendanceLayout = (LinearLayout) convertView.findViewById(R.id.item_attendance_layout);
            oldItemAttendanceLayout = (LinearLayout) convertView.findViewById(R.id.old_item_attendance_layout);
            oldChangLabel = (TextView) convertView.findViewById(R.id.old_chang_label);
            itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
        }
    }

    //每天的考勤时间结构item
    class TimeViewHolder {
        //考勤类型
        TextView atten_type_tv;
        //岗位名称
        TextView atten_post_tv;
        //审批状态
        TextView atten_status_tv;
        //时间
        TextView atten_time_tv;
        //时长
        TextView atten_hour_tv;
        //开始时间打卡地址
        TextView atten_start_address_tv;
        //结束时间打卡地址
        TextView atten_end_address_tv;

        ImageView status_iv;

        CircleImageView logoIv;

        /**
         * Used for both the current and the old layout, so both are looked up by the same ids.
         */
        TimeViewHolder(View convertView) {
            atten_type_tv = (TextView) convertView.findViewById(R.id.atten_type_tv);
            atten_post_tv = (TextView) convertView.findViewById(R.id.atten_post_tv);
            atten_status_tv = (TextView) convertView.findViewById(R.id.atten_status_tv);
            atten_time_tv = (TextView) convertView.findViewById(R.id.atten_time_tv);
            atten_hour_tv = (TextView) convertView.findViewById(R.id.atten_hour_tv);
            atten_start_address_tv = (TextView) convertView.findViewById(R.id.atten_start_address_tv);
            atten_end_address_tv = (TextView) convertView.findViewById(R.id.atten_end_address_tv);
            status_iv = (ImageView) convertView.findViewById(R.id.status_iv);
            logoIv = (CircleImageView) convertView.findViewById(R.id.iv_company_logo);
        }
    }

    /**
     * Only stores the value; call notifyDataSetChanged afterwards so visible rows pick up the new
     * icon.
     */
    public void setApproveStatus(String status) {
        this.approveStatus = status;
    }
}
