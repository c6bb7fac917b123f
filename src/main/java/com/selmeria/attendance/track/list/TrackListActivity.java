/*
 * Shows one user's recorded tracks for a chosen day as a numbered list and opens a detail screen
 * for a tapped track. The activity owns the list and adapter and leaves loading to
 * TrackListPresent, which keeps the fetched items; the adapter reads them from the presenter
 * whenever the list asks. Tapping the title opens a day picker whose choice is written into the
 * presenter before a reload, and the presenter calls back showTraceList to refresh rows or
 * showMessage on failure.
 */
package com.selmeria.attendance.track.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.TraceItemModel;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.widget.MaterialBadgeTextView;
import com.sk.weichat.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TrackListActivity extends BaseNActivity implements TrackListView {

    private ListView mLvTrackList;
    private TrackListAdaptor mTrackListAdaptor;
    private TrackListPresent mTrackListPresent;
    /**
     * Title formats: month-day is used for dates in the current year and the full year-month-day
     * form for any other year.
     */
    private SimpleDateFormat ss_format = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat s_format = new SimpleDateFormat("yyyy年MM月dd日");
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        mLvTrackList = (ListView) findViewById(R.id.lv_track_list);
        // The user id extra may be absent, and the presenter then falls back to the signed-in
        // user. Passing this as the view also gives the presenter the Context it needs for the
        // HTTP callback.
        mTrackListPresent = new TrackListPresent(this,getIntent().getStringExtra(TrackListPresent.EXTRA_USER_ID));
        mTrackListAdaptor = new TrackListAdaptor();
        mLvTrackList.setAdapter(mTrackListAdaptor);
        // The first title is today, which matches the presenter's default date.
        setTitle(ss_format.format(new Date(System.currentTimeMillis())));
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.sk.weichat.R.drawable.icon_calendar_white, 0);
        tvTitle.setCompoundDrawablePadding(10);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(TrackListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat fsimpleDateFormat;
                        Date currentDate = new Date(System.currentTimeMillis());
                        // Only the year decides the format, so a day in the current year gives a
                        // month-day title and a day from last year gives the year-month-day one.
                        if (date.getYear()==currentDate.getYear()) {
                            fsimpleDateFormat = ss_format;
                        }else {
                            fsimpleDateFormat = s_format;
                        }
                        String selTime = fsimpleDateFormat.format(date);//这是选取的日期
                        setTitle(selTime);
                        // The date must be set before getTraceList, which reads it to build the
                        // request; in the other order the previously chosen day would be reloaded.
                        mTrackListPresent.setCurrentDate(date);
                        mTrackListPresent.getTraceList();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();//年月日时分秒 的显示与否，不设置则默认全部显示
                pvTime.show();
            }
        });
        mLvTrackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the row's start and end strings to epoch milliseconds and passes them
                // with the parsed service id, duration and distance to the detail route; if either
                // time fails to parse, nothing opens.
                TraceItemModel traceItem = mTrackListAdaptor.getItem(position);
                try {
                    Date startDate = TimeUtils.f_format.parse(traceItem.getTrajectoryStartTime());
                    Date endDate = TimeUtils.f_format.parse(traceItem.getTrajectoryEndTime());
                    ARouter.getInstance().build("/attendance/track/detail")
                            .withLong("KEY_SERVICE_ID", Long.parseLong(traceItem.getBaiduServiceId()))
                            .withLong("KEY_START_TIME", startDate.getTime())
                            .withLong("KEY_END_TIME", endDate.getTime())
                            .withLong("KEY_DURATION", traceItem.getDistanceTime())
                            .withInt("KEY_DISTANCE", traceItem.getTrajectoryDistance()).navigation(getBaseContext());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Loads today's list once the views, adapter and listeners are wired.
        mTrackListPresent.getTraceList();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_track_list;
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }


    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showTraceList() {
        mTrackListAdaptor.notifyDataSetChanged();
    }

    public class TrackListAdaptor extends BaseAdapter {
        @Override
        public int getCount() {
            // The list stays null until the first successful response, so the count is zero until
            // then.
            return mTrackListPresent.getTraceItemModels() == null ? 0 : mTrackListPresent.getTraceItemModels().size();
        }

        @Override
        public TraceItemModel getItem(int position) {
            return mTrackListPresent.getTraceItemModels().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
            // only when no convertView is given.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.list_item_track, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Numbering is 1-based, so position 0 shows 1.
            viewHolder.tvNumber.setText("" + (position + 1));
            TraceItemModel itemModel = getItem(position);
            try {
                Date startDate = TimeUtils.f_format.parse(itemModel.getTrajectoryStartTime());
                Date endDate = TimeUtils.f_format.parse(itemModel.getTrajectoryEndTime());
                String startTime = TimeUtils.hms_formater.format(startDate);
                String endTime = TimeUtils.hms_formater.format(endDate);
                viewHolder.tvTime.setText(startTime+" - "+endTime);
            } catch (ParseException e) {
                // The time text is cleared here so that a recycled row does not keep the previous
                // item's times.
                viewHolder.tvTime.setText("");
                e.printStackTrace();
            }
            // The duration is multiplied by 1000L, which makes the product a long before
            // formatting; for example, 90 becomes 90000.
            viewHolder.tvDuration.setText(com.selmeria.common.picker.TimeUtils.getElapseTimeForShow(itemModel.getDistanceTime()*1000L));
            // Distance is divided by 1000 as a float and shown with a 公里 suffix; for example, 2500
            // becomes 2.5公里.
            viewHolder.tvTrackDistance.setText((itemModel.getTrajectoryDistance()/1000f)+"公里");
            return convertView;
        }

        /**
         * Holds the four views found once per inflated row, so rebinding does not search the
         * layout again.
         */
        public class ViewHolder {
            MaterialBadgeTextView tvNumber;
            TextView tvTime;
            TextView tvDuration;
            TextView tvTrackDistance;

            public ViewHolder(View v) {
                tvNumber = (MaterialBadgeTextView)v.findViewById(R.id.tv_number);
                tvTime=(TextView)v.findViewById(R.id.tv_time);
                tvDuration=(TextView)v.findViewById(R.id.tv_duration);
                tvTrackDistance=(TextView)v.findViewById(R.id.tv_track_distance);
            }
        }
    }
}
