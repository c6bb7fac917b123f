/*
 * Feeds an ExpandableListView with footprint points drawn as a numbered timeline. Each group is a
 * FootPoint. If it has no nested footprints, the group row itself shows the point's time, address,
 * unit name and type label. Otherwise the group row shows only its sequence badge and desc
 * summary, and the nested points appear as child rows. Group and child rows both fill their shared
 * fields through setCommonItem, and ViewGroupHolder extends ViewHolder with the summary views.
 * Colours follow isOutRange, and connector lines are hidden on the last group or last child so the
 * timeline ends there.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.FootPoint;
import com.selmeria.attendance.R;
import com.selmeria.common.utils.Util;

import java.util.List;
import java.util.Locale;

public class FootAbnormalAdapter extends BaseExpandableListAdapter {
    private List<FootPoint> mFootList;
    private Context mContext;
    /**
     * Loaded once in the constructor, then applied with the default locale to each point's
     * formatTimeHourMonth() text in setCommonItem.
     */
    private String formatTime;

    public FootAbnormalAdapter(Context context, List<FootPoint> list) {
        this.mFootList = list;
        this.mContext = context;
        formatTime = context.getString(R.string.format_footprint_time);
    }

    @Override
    public int getGroupCount() {
        return mFootList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null footprintList counts as no children, the same as an empty one.
        if (mFootList.get(groupPosition).footprintList == null) {
            return 0;
        }
        return mFootList.get(groupPosition).footprintList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFootList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list asks only for indexes below getChildrenCount, so a group whose footprintList is
        // null is never read here.
        return mFootList.get(groupPosition).footprintList.get(childPosition);
    }

    /**
     * Ids are constant 0, and with hasStableIds false the list does not rely on them.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewGroupHolder footHolder;
        // Recycled group views carry their ViewGroupHolder in the tag, so lookups by id happen
        // only when a row is first inflated.
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_footprint_abnormal, null);
            footHolder = new ViewGroupHolder(convertView);
            convertView.setTag(footHolder);
        } else {
            footHolder = (ViewGroupHolder) convertView.getTag();
        }
        FootPoint footprint = (FootPoint) getGroup(groupPosition);

        // Without nested points, the group row shows the point's own details and hides the summary
        // text.
        if (Util.isEmpty(footprint.footprintList)) {
            //没有子级
            setCommonItem(footHolder, footprint);

            // The connector is red for an out-of-range point and grey otherwise.
            footHolder.verticalLineV.setVisibility(View.VISIBLE);
            if (footprint.isOutRange()) {//范围外
                footHolder.verticalLineV.setBackgroundResource(R.drawable.circle_rectangle_red_repeat);
            } else {
                footHolder.verticalLineV.setBackgroundResource(R.drawable.circle_rectangle_grey_repeat);
            }
            footHolder.footLayout.setVisibility(View.VISIBLE);
            footHolder.abnormalSetTv.setVisibility(View.GONE);
        } else {
            // With nested points, the detail layout is hidden and desc is shown as the group's
            // summary.
            footHolder.footLayout.setVisibility(View.GONE);
            footHolder.abnormalSetTv.setVisibility(View.VISIBLE);
            footHolder.abnormalSetTv.setText(footprint.desc);
            if (footprint.isOutRange()) {//范围外
                footHolder.sequenceTv.setBackgroundResource(R.drawable.footprint_number_red);
                footHolder.verticalLineV.setBackgroundResource(R.drawable.circle_rectangle_red_repeat);
                footHolder.verticalLineV.setVisibility(View.VISIBLE);
            } else {
                footHolder.sequenceTv.setBackgroundResource(R.drawable.footprint_number_blue);
                footHolder.verticalLineV.setBackgroundResource(R.drawable.circle_rectangle_grey_repeat);
                footHolder.verticalLineV.setVisibility(View.VISIBLE);
            }
            footHolder.sequenceTv.setText(footprint.sequece);
            // The last group hides its connector because no row follows it, overriding the
            // visibility set just above; with 3 groups, group 2 gets INVISIBLE.
            if (groupPosition == getGroupCount() - 1) {
                footHolder.verticalLineV.setVisibility(View.INVISIBLE);
            } else {
                footHolder.verticalLineV.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Fills the fields shared by group and child rows. Type 2 gets the out-of-range label and any
     * other type gets the not-collected label, while the badge colour follows isOutRange
     * separately. The unit-name row is hidden when the name is empty.
     */
    private void setCommonItem(ViewHolder ViewHolder, FootPoint footprint) {
        ViewHolder.pointTypeTv.setText("");
        if (footprint.getType() == 2) {
            ViewHolder.pointTypeTv.setText("(范围外)");
        } else {
            ViewHolder.pointTypeTv.setText("(未采点)");
        }

        if(footprint.isOutRange()){//范围外
            ViewHolder.sequenceTv.setBackgroundResource(R.drawable.footprint_number_red);
        }
        else {
            ViewHolder.sequenceTv.setBackgroundResource(R.drawable.footprint_number_blue);
        }

        if (!TextUtils.isEmpty(footprint.getOrgName())) {//单位名称
            ViewHolder.wifiCompanyNameTv.setVisibility(View.VISIBLE);
            ViewHolder.wifiCompanyNameTv.setText(footprint.getOrgName());
        } else {
            ViewHolder.wifiCompanyNameTv.setVisibility(View.GONE);
        }
        ViewHolder.sequenceTv.setText(footprint.sequece);
        ViewHolder.timeTv.setText(String.format(Locale.getDefault(), formatTime, footprint.formatTimeHourMonth()));
        ViewHolder.locationTv.setText(footprint.getAddress());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_footprint_abnormal_child, null);
            // Passing false makes the holder look up group_vertical_line, so child rows have
            // verticalGroupLineV while group holders leave it null.
            ViewHolder footHolder = new ViewHolder(convertView, false);
            convertView.setTag(footHolder);
        }
        ViewHolder footholder = (ViewHolder) convertView.getTag();
        FootPoint footprint = (FootPoint) getChild(groupPosition, childPosition);
        int footCount = getChildrenCount(groupPosition);
        // The last child of a group hides its own connector; with 3 children, child 2 gets
        // INVISIBLE. isGroupLast hides the outer group line beside the final group's children.
        boolean isFootLast = childPosition == footCount - 1;
        boolean isGroupLast = groupPosition == getGroupCount() - 1;
        if (footprint.isOutRange() && !isFootLast) {
            footholder.verticalLineV.setBackgroundResource(R.drawable.circle_rectangle_red_repeat);
            footholder.verticalLineV.setVisibility(View.VISIBLE);
        } else if (!isFootLast) {
            footholder.verticalLineV.setBackgroundResource(R.drawable.circle_rectangle_grey_repeat);
            footholder.verticalLineV.setVisibility(View.VISIBLE);
        } else {
            footholder.verticalLineV.setVisibility(View.INVISIBLE);
        }
        if (isGroupLast) {
            footholder.verticalGroupLineV.setVisibility(View.INVISIBLE);
        } else {
            footholder.verticalGroupLineV.setVisibility(View.VISIBLE);
        }

        // Runs after the line settings; it changes only text, labels and the badge background, so
        // it leaves the lines alone.
        setCommonItem(footholder, footprint);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the child views of one row. verticalGroupLineV is filled only by the two-argument
     * constructor when noShowVerticalLine is false.
     */
    static class ViewHolder {
        protected TextView sequenceTv;
        protected TextView timeTv;
        protected TextView locationTv;
        protected View verticalLineV;
        protected View verticalGroupLineV;//竖直方向的线，group
        protected TextView pointTypeTv;//采点类型
        protected TextView wifiCompanyNameTv;

        ViewHolder(View view) {
            sequenceTv = (TextView) view.findViewById(R.id.tv_sequence);
            timeTv = (TextView) view.findViewById(R.id.tv_time);
            locationTv = (TextView) view.findViewById(R.id.tv_location);
            verticalLineV = view.findViewById(R.id.vertical_line);
            pointTypeTv = view.findViewById(R.id.tv_point_type);
            wifiCompanyNameTv = view.findViewById(R.id.tv_company_name_wifi);
        }

        ViewHolder(View view, boolean noShowVerticalLine) {
            this(view);
            if(!noShowVerticalLine) {
                verticalGroupLineV = view.findViewById(R.id.group_vertical_line);
            }
        }
    }

    /**
     * Used for group rows. It adds the summary text and the detail container, which getGroupView
     * shows or hides.
     */
    static class ViewGroupHolder extends ViewHolder {
        protected TextView abnormalSetTv;//异常的集合
        protected RelativeLayout footLayout;

        ViewGroupHolder(View view) {
            super(view);
            abnormalSetTv = (TextView) view.findViewById(R.id.tv_abnormal_set);
            footLayout = (RelativeLayout) view.findViewById(R.id.rl_foot_layout);
        }
    }

    /**
     * Only the reference is swapped; rows refresh when notifyDataSetChanged is called.
     */
    public void setListData(List<FootPoint> footPointList) {
        mFootList = footPointList;
    }
}
