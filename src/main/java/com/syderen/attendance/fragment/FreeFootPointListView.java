/*
 * Shows the foot points of one schedule as a collapsible stack of hand-built rows, loading them
 * only when the header is expanded with no rows yet. getListData either reuses the cached
 * attendDatePointBean or fetches it over HTTP by applyScheduleId, then passes its point list to
 * refreshData. refreshData rebuilds the container, addItem inflates and styles each row, and
 * setCommonItem fills the shared text and badge. attendDatePointBean is state shared by the click
 * handler, the network callback and later expansions.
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

import com.syderen.attendance.bean.AttendDatePointBean;
import com.syderen.attendance.bean.FootPoint;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FreeFootPointListView extends ViewContainer {

    TextView tv_title;
    ImageView iv_head_indicator;
    LinearLayout ll_container;

    private List<FootPoint> mFootList;

    String formatTime;
    AttendDatePointBean attendDatePointBean;

    String applyScheduleId;
    public FreeFootPointListView(Context context, String applyScheduleId) {
        super(context);
        // The id is only stored for the request sent on a later expansion; nothing is loaded while
        // constructing.
        this.applyScheduleId = applyScheduleId;
        formatTime = context.getString(R.string.format_footprint_time);
        tv_title = rootView.findViewById(R.id.tv_title);
        iv_head_indicator = rootView.findViewById(R.id.iv_head_indicator);
        ll_container = rootView.findViewById(R.id.ll_container);
        mFootList = new ArrayList<>();
        iv_head_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_title.getVisibility()==View.GONE){
                    tv_title.setVisibility(View.VISIBLE);
                    ll_container.setVisibility(View.VISIBLE);
                    iv_head_indicator.setImageResource(R.drawable.ic_arrow_top);
                    // 首次展开时加载数据
                    if(mFootList == null || mFootList.size() ==0){
                        // Collapsing never clears mFootList, so re-expanding after a load with
                        // rows shows them without another call. A load that produced no rows makes
                        // every later expansion call getListData again.
                        getListData();
                    }
                }else{
                    tv_title.setVisibility(View.GONE);
                    ll_container.setVisibility(View.GONE);
                    iv_head_indicator.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });
    }

    /**
     * The text stays hidden while collapsed, because the arrow handler toggles tv_title's
     * visibility.
     */
    public void setTitle(String title){
        tv_title.setText(title);
    }

    /**
     * With a cached bean, the rows are rebuilt from it and no request is sent; a null point list
     * in the cache leaves the container untouched. Without a cache, a GET carries scheduleId set
     * to applyScheduleId. A failed request leaves the cache null, so the next expansion with no
     * rows sends the request again.
     */
    private void getListData(){
        if(attendDatePointBean!=null){
            if(attendDatePointBean.getAttendDatePointDTOList()!=null){
                refreshData(attendDatePointBean.getAttendDatePointDTOList());
            }
        }else{
            Map<String, Object> params = new HashMap<>();
            params.put("scheduleId", applyScheduleId);
            HttpManager.doGet("ideal-new-attend//api/attend/date/scheduleSplitPonitList", params, new RxCallback(context, true) {
                @Override
                public void onSuccess(RxResult rxResult) {
                    LogUtils.d("FreeFootPointListView",rxResult.data);
                    // Cached before the null check, so later expansions reuse this response even
                    // when its point list is null and no rows were built.
                    attendDatePointBean = rxResult.getData(AttendDatePointBean.class);
                    if(attendDatePointBean!=null && attendDatePointBean.getAttendDatePointDTOList()!=null){
                        refreshData(attendDatePointBean.getAttendDatePointDTOList());
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    /**
     * removeAllViews runs before adding so repeated calls do not append to old rows. The input is
     * copied and then reversed, so [A, B, C] is laid out top to bottom as C, B, A and the caller's
     * list keeps its order. An empty list leaves the container empty, which lets the next
     * expansion load again.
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
     * Each call inflates a fresh row with no parent and appends it at the bottom. The dashed line
     * is red for out-of-range points and grey otherwise, matching the badge colour.
     */
    private void addItem(FootPoint mFoot) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.item_footprint_abnormal, null);
        ViewGroupHolder groupHolder = new ViewGroupHolder(childView);
        setCommonItem(groupHolder, mFoot);

        //lineView表示虚线
        groupHolder.verticalLineV.setVisibility(View.VISIBLE);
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
     * The label is getTypeShow wrapped in parentheses, so a value X shows as (X). The badge colour
     * follows isOutRange. The organisation line is shown only when getOrgName is non-empty, and
     * the time is formatted with formatTime in the default locale.
     */
    private void setCommonItem(ViewHolder viewHolder, FootPoint mFoot) {
        viewHolder.pointTypeTv.setText("");
        viewHolder.pointTypeTv.setText("("+mFoot.getTypeShow()+")");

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
            // The height is the sum of the rows plus count-1 dividers. For example, 3 rows of 40px
            // with a 2px divider give 124px. Zero rows give zero height.
            params.height =totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            //listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

}
