/*
 * Shows a collapsible list of schedule log entries, each row holding its log text and creation
 * time. newInstance stores the list in the arguments, onCreate reads it back into mScheduleLogs,
 * and initView binds that list to a ReuseAdapter. Clicking the indicator image toggles the list's
 * visibility and flips the arrow icon.
 */
package com.selmeria.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.ScheduleLog;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;

import java.util.ArrayList;

/**
 *考勤小助手（历史记录等）
 */
public class AttendScheduleHelperFragment extends BaseFragment implements View.OnClickListener{

    private ImageView mIndicatorIv;
    private ListView mListView;
    /**
     * The empty default stays only when the fragment has no arguments; if arguments exist without
     * "list_data", getParcelableArrayList returns null and replaces it.
     */
    private ArrayList<ScheduleLog> mScheduleLogs = new ArrayList<>();

    public static AttendScheduleHelperFragment newInstance(ArrayList<ScheduleLog> scheduleLogs) {
        AttendScheduleHelperFragment fragment = new AttendScheduleHelperFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("list_data", scheduleLogs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            mScheduleLogs = arguments.getParcelableArrayList("list_data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_attend_schedule_helper, container, false);
        initView(root);
        return root;

    }

    public void initView(View root) {
        mIndicatorIv = (ImageView) root.findViewById(R.id.iv_indicator);
        mIndicatorIv.setOnClickListener(this);
        // Starts on the down arrow; the list's starting visibility comes from the layout, and
        // after each click the arrow points down while the list is hidden and up while it is
        // shown.
        mIndicatorIv.setImageResource(R.drawable.ic_arrow_double_down_blue);
        mListView = (ListView) root.findViewById(R.id.list_view);

        ReuseAdapter mAdapter = new ReuseAdapter<ScheduleLog>(getContext(), R.layout.item_schedule_log, mScheduleLogs) {
            @Override
            public void convert(int position, ScheduleLog item, ViewHolder holder) {
                holder.setText(R.id.tv_desc, item.log);
                holder.setText(R.id.tv_date_time, item.createTime);
            }
        };
        mListView.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_indicator:
                // For example, a visible list becomes GONE and the icon becomes the down arrow; a
                // hidden list becomes VISIBLE and the icon becomes the up arrow.
                boolean isVisible = mListView.getVisibility() == View.VISIBLE;
                mListView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                mIndicatorIv.setImageResource(isVisible ? R.drawable.ic_arrow_double_down_blue : R.drawable.ic_arrow_double_up_blue);
                break;
        }
    }


}
