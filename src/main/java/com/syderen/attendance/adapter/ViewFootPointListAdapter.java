/*
 * Renders footprint points as rows of a BaseAdapter, reusing each row view through a holder stored
 * in its tag. getView fills the shared fields through setCommonItem, then colours the vertical
 * connector line and resets the row's layout and abnormal-set text. Points flagged out of range
 * get a red sequence badge and a red connector; the others get a blue badge and a grey connector.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.FootPoint;
import com.selmeria.attendance.R;

import java.util.List;
import java.util.Locale;

public class ViewFootPointListAdapter extends BaseAdapter {

    private List<FootPoint> mFootList;

    private Context mContext;

    /**
     * Pattern read once in the constructor from R.string.format_footprint_time and filled in per
     * row with the point's formatTimeHourMonth result.
     */
    private String formatTime;



    public ViewFootPointListAdapter(Context context, List<FootPoint> footPoints) {
        super();
        mFootList = footPoints;
        mContext = context;
        formatTime = context.getString(R.string.format_footprint_time);

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewGroupHolder footHolder;
        // A new row is inflated only when convertView is null; otherwise the holder saved in its
        // tag is reused, so every field that varies by point has to be set again below.
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.item_footprint_abnormal, null);

            footHolder = new ViewGroupHolder(convertView);
            convertView.setTag(footHolder);
        } else {
            footHolder = (ViewGroupHolder) convertView.getTag();
        }
        // Reads from whichever list was last given to the constructor or setListData; the index
        // must fall within that list.
        FootPoint footPoint = mFootList.get(index);
        setCommonItem(footHolder, footPoint);
        // 设置虚线的显示
        footHolder.verticalLineV.setVisibility(View.VISIBLE);
        if (footPoint.isOutRange()) {
            footHolder.verticalLineV.setBackgroundResource(R.drawable.circle_rectangle_red_repeat);
        } else {
            footHolder.verticalLineV.setBackgroundResource(R.drawable.circle_rectangle_grey_repeat);
        }

        // Both are reset on every call so a recycled row always shows the foot layout and never
        // the abnormal-set text.
        footHolder.footLayout.setVisibility(View.VISIBLE);
        footHolder.abnormalSetTv.setVisibility(View.GONE);
        return convertView;

    }

    /**
     * Takes the base holder type, so it only touches fields both holder classes share; the
     * organisation name line is shown only when non-empty and is otherwise removed from the
     * layout.
     */
    private void setCommonItem(ViewHolder groupHolder, FootPoint footPoint) {
        groupHolder.pointTypeTv.setText("");
        groupHolder.pointTypeTv.setText("(" + footPoint.getTypeShow() + ")");
        if (footPoint.isOutRange()) {
            groupHolder.sequenceTv.setBackgroundResource(R.drawable.footprint_number_red);
        } else {
            groupHolder.sequenceTv.setBackgroundResource(R.drawable.footprint_number_blue);
        }
        if (!TextUtils.isEmpty(footPoint.getOrgName())) {
            groupHolder.wifiCompanyNameTv.setVisibility(View.VISIBLE);
            groupHolder.wifiCompanyNameTv.setText(footPoint.getOrgName());
        } else {
            groupHolder.wifiCompanyNameTv.setVisibility(View.GONE);
        }
        groupHolder.sequenceTv.setText(footPoint.sequece);
        // The default locale only affects locale-sensitive conversions in the pattern; the single
        // argument passed is the point's formatTimeHourMonth text.
        groupHolder.timeTv.setText(String.format(Locale.getDefault(), formatTime, footPoint.formatTimeHourMonth()));
        groupHolder.locationTv.setText(footPoint.getAddress());
    }

    /**
     * Swaps the list reference that getView reads from its next call on; nothing here asks the
     * list view to refresh.
     */
    public void setListData(List<FootPoint> baseBeans) {
        mFootList = baseBeans;

    }


    /**
     * Caches a row's views looked up by id; the fields are protected so ViewGroupHolder inherits
     * them and setCommonItem can fill either holder type.
     */
    static class ViewHolder {
        protected TextView sequenceTv;
        protected TextView timeTv;
        protected TextView locationTv;
        protected View verticalLineV;
        protected View verticalGroupLineV;
        protected TextView pointTypeTv;   //打卡点类型
        protected TextView wifiCompanyNameTv;  //组织名称

        ViewHolder(View view, boolean showGroupVertical) {
            this(view);
            if (!showGroupVertical) {
                verticalGroupLineV = view.findViewById(R.id.group_vertical_line);
            }
        }

        ViewHolder(View view) {
            sequenceTv = (TextView) view.findViewById(R.id.tv_sequence);
            timeTv = (TextView) view.findViewById(R.id.tv_time);
            locationTv = (TextView) view.findViewById(R.id.tv_location);
            verticalLineV = view.findViewById(R.id.vertical_line);
            pointTypeTv = (TextView) view.findViewById(R.id.tv_point_type);
            wifiCompanyNameTv = (TextView) view.findViewById(R.id.tv_company_name_wifi);

        }
    }

    /**
     * Adds the two views that getView resets on every call, the abnormal-set text and the foot
     * layout, both from the item_footprint_abnormal layout.
     */
    static class ViewGroupHolder extends ViewHolder {
        protected TextView abnormalSetTv;
        protected RelativeLayout footLayout;

        ViewGroupHolder(View view) {
            super(view);
            abnormalSetTv = (TextView) view.findViewById(R.id.tv_abnormal_set);
            footLayout = (RelativeLayout) view.findViewById(R.id.rl_foot_layout);
        }
    }


}
