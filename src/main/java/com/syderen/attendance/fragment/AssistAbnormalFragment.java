/*
 * Shows a collapsible list of foot points in an ExpandableListView driven by FootAbnormalAdapter.
 * onCreateView looks up the views. onViewCreated then creates the backing list and the adapter and
 * wires the header arrow. Later, refreshData replaces the list contents in place and notifies the
 * adapter it was given.
 */
package com.syderen.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.attendance.adapter.FootAbnormalAdapter;
import com.syderen.attendance.bean.FootPoint;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AssistAbnormalFragment extends BaseFragment {
    private ExpandableListView mFootLv;

    private List<FootPoint> mFootList;
    private FootAbnormalAdapter mFootAbnormalAdapter;

    TextView tv_title;
    ImageView iv_head_indicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assist_abnormal,null);
        mFootLv = (ExpandableListView) view.findViewById(R.id.elv_foot);
        tv_title=view.findViewById(R.id.tv_title);
        iv_head_indicator=view.findViewById(R.id.iv_head_indicator);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFootList = new ArrayList<>();
        mFootAbnormalAdapter = new FootAbnormalAdapter(getContext(), mFootList);
        mFootLv.setAdapter(mFootAbnormalAdapter);

        // The title's visibility doubles as the expanded flag. When it is GONE, the title and list
        // are both shown and the arrow points up; otherwise both are hidden and the arrow points
        // down.
        iv_head_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_title.getVisibility()==View.GONE){
                    tv_title.setVisibility(View.VISIBLE);
                    mFootLv.setVisibility(View.VISIBLE);
                    iv_head_indicator.setImageResource(R.drawable.ic_arrow_top);
                }else{
                    tv_title.setVisibility(View.GONE);
                    mFootLv.setVisibility(View.GONE);
                    iv_head_indicator.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });
    }

    public void setTitle(String title){
    }

    /**
     * Call only after onViewCreated, because mFootList and the adapter are created there. The
     * input is copied before reversing, so the caller's list keeps its order; for [A, B, C] the
     * rows read C, B, A. Clearing first keeps repeated calls from stacking old entries.
     */
    public void refreshData(List<FootPoint> footList){
        mFootList.clear();
        mFootList.addAll(footList);
        Collections.reverse(mFootList);
        mFootAbnormalAdapter.notifyDataSetChanged();
    }

    public void setTitleRed() {
    }
}
