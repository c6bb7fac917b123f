/*
 * Renders foot points as a collapsible stack of rows built by hand inside a LinearLayout, with no
 * adapter. The constructor reads the header and container from rootView after super(context), and
 * wires the arrow to toggle both together. refreshData rebuilds every row from scratch. For each
 * row, addItem inflates it, setCommonItem fills the shared text and badge, and addItem then styles
 * the dashed line and hides the status text. The nested holders only cache the view lookups of one
 * inflated row.
 */
package com.syderen.attendance.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.FootPoint;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FootPointListView extends ViewContainer {

    TextView tv_title;
    ImageView iv_head_indicator;
    LinearLayout ll_container;

    private List<FootPoint> mFootList;

    String formatTime;
    public FootPointListView(Context context) {
        super(context);

        // Read once here and reused as the pattern for every row's time text.
        formatTime = context.getString(R.string.format_footprint_time);
        tv_title = rootView.findViewById(R.id.tv_title);
        iv_head_indicator = rootView.findViewById(R.id.iv_head_indicator);
        ll_container = rootView.findViewById(R.id.ll_container);

        mFootList = new ArrayList<>();

        // The title's visibility is the current state. The container keeps its rows while hidden,
        // so collapsing and expanding does not rebuild anything.
        iv_head_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_title.getVisibility()==View.GONE){
                    tv_title.setVisibility(View.VISIBLE);
                    ll_container.setVisibility(View.VISIBLE);
                    iv_head_indicator.setImageResource(R.drawable.ic_arrow_top);
                }else{
                    tv_title.setVisibility(View.GONE);
                    ll_container.setVisibility(View.GONE);
                    iv_head_indicator.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });
    }
    /**
     * removeAllViews runs before adding so a second call does not append to the previous rows. The
     * input is copied and then reversed, so [A, B, C] is laid out top to bottom as C, B, A while
     * the caller's list keeps its order; an empty list leaves the container empty.
     */
    public void refreshData(List<FootPoint> footList){
        mFootList.clear();
        ll_container.removeAllViews();
        mFootList.addAll(footList);
        Collections.reverse(mFootList);
        for (FootPoint point:mFootList){
            addItem(point);
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_foot_point_list;
    }

    /**
     * Each call inflates a fresh row with no parent and appends it at the bottom, so rows appear
     * in the order addItem is called.
     */
    private void addItem(FootPoint mFoot) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.item_footprint_abnormal, null);
        ViewGroupHolder groupHolder = new ViewGroupHolder(childView);
        setCommonItem(groupHolder, mFoot);

        //lineView表示虚线
        groupHolder.verticalLineV.setVisibility(View.VISIBLE);
        // Out-of-range points get the red dashed line and all others grey, matching the red or
        // blue badge that setCommonItem picks from the same flag.
        if (mFoot.isOutRange()) {
            groupHolder.verticalLineV.setBackgroundResource(R.drawable.circle_rectangle_red_repeat);
        } else {
            groupHolder.verticalLineV.setBackgroundResource(R.drawable.circle_rectangle_grey_repeat);
        }

        groupHolder.footLayout.setVisibility(View.VISIBLE);
        //隐藏处理状态文字
        groupHolder.abnormalSetTv.setVisibility(View.GONE);
        ll_container.addView(childView);
    }

    /**
     * Type 2 gets the out-of-range label, and every other type value, including unexpected ones,
     * gets the not-collected label. The badge colour follows isOutRange independently of the type.
     * The organisation line is shown only when getOrgName is non-empty, and the time is formatted
     * with formatTime in the default locale.
     */
    private void setCommonItem(ViewHolder viewHolder, FootPoint mFoot) {
        viewHolder.pointTypeTv.setText("");
        if(mFoot.getType()==2){
            viewHolder.pointTypeTv.setText("(范围外)");
        }else{
            viewHolder.pointTypeTv.setText("(未采点)");
        }

        if (mFoot.isOutRange()) {
            viewHolder.sequenceTv.setBackgroundResource(R.drawable.footprint_number_red);
        } else {
            viewHolder.sequenceTv.setBackgroundResource(R.drawable.footprint_number_blue);
        }
        if (!TextUtils.isEmpty(mFoot.getOrgName())) {
            viewHolder.wifiCompanyNameTv.setVisibility(View.VISIBLE);
            viewHolder.wifiCompanyNameTv.setText(mFoot.getOrgName());
        } else {
            viewHolder.wifiCompanyNameTv.setVisibility(View.GONE);
        }

        viewHolder.sequenceTv.setText(mFoot.sequece);
        viewHolder.timeTv.setText(String.format(Locale.getDefault(), formatTime, mFoot.formatTimeHourMonth()));
        viewHolder.locationTv.setText(mFoot.getAddress());
    }

    /**
     * Holds the views of one inflated row so each findViewById runs once per row.
     */
    static class ViewHolder {

        protected TextView sequenceTv;
        protected TextView timeTv;
        protected TextView pointTypeTv;
        protected TextView locationTv;
        protected View verticalLineV;
        protected View verticalGroupLineV;
        protected TextView wifiCompanyNameTv;

        /**
         * @param view             子item
         */
        ViewHolder(View view) {
            this.sequenceTv = view.findViewById(R.id.tv_sequence);
            this.timeTv = view.findViewById(R.id.tv_time);
            this.locationTv = view.findViewById(R.id.tv_location);
            this.verticalLineV = view.findViewById(R.id.vertical_line);
            this.pointTypeTv = view.findViewById(R.id.tv_point_type);
            this.wifiCompanyNameTv = view.findViewById(R.id.tv_company_name_wifi);
        }

        /**
         * @param view             父item
         * @param onlyAttendBeCome 为false时额外查找分组竖线
         */
        ViewHolder(View view, boolean onlyAttendBeCome) {
            this(view);
            if (!onlyAttendBeCome) {
                this.verticalGroupLineV = view.findViewById(R.id.group_vertical_line);
            }

        }
    }

    /**
     * 展开状态的父item复用holder
     */
    static class ViewGroupHolder extends ViewHolder {

        protected RelativeLayout footLayout;
        protected TextView abnormalSetTv;

        /**
         * @param view             子item
         */
        ViewGroupHolder(View view) {
            // Goes through the one-argument ViewHolder constructor, so verticalGroupLineV stays
            // null for these holders.
            super(view);
            abnormalSetTv = view.findViewById(R.id.tv_abnormal_set);
            footLayout = view.findViewById(R.id.rl_foot_layout);
        }
    }



    /**
     * @param listView listview
     * @discription 该方法的主要作用是动态设置listview的高度，
     * 比如要实现一个scrollview里面有几个listview的时候，必须设置这个不然绘制不出来的
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Any exception thrown while measuring or resizing is caught and ignored, so the method
        // returns without signalling the failure.
        try {
            // 获取listview的适配器
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                // pre-condition 前提条件
                return;
            }
            int totalHeight = 0;
            // Each row is built fresh with no convertView. It is measured with a zero spec, which
            // is MeasureSpec UNSPECIFIED, so it reports its unconstrained height.
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // The height is all rows plus the dividers between them. For example, 3 rows of 40px
            // with a 2px divider give 120 + 2*2 = 124px. With no rows no divider is counted, so
            // the height is zero.
            params.height =totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            //listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

}
