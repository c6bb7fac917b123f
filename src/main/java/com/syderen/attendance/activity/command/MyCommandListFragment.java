/*
 * Shows a paged, pull-to-refresh list of commands of one kind, chosen by the "type" argument (1 or
 * 2). Each onResume and each pull-down reloads from page 1, and each pull-up requests the page
 * stored in page. Replies append to mStatList, which backs the adapter. Each first-page load bumps
 * mLoadGeneration, and any successful reply from an earlier generation is dropped. Tapping an item
 * opens either MyCommandDetailActivity or MyCommandActivity, depending on its type and status.
 */
package com.syderen.attendance.activity.command;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.syderen.attendance.bean.MyCommandListBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.attendance.R;
import com.selmeria.bean.MyCommandItemBean;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommandListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    private ReuseAdapter mAdapter;
    private List<MyCommandItemBean> mStatList = new ArrayList<>();
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Set in onViewCreated from the arguments, after onCreateView has built the adapter. It stays
     * 0 when no arguments are given.
     */
    int listType;
    /**
     * The next page to request, counting from 1. It is reset by loadDataFirstPage and advanced
     * after each successful reply.
     */
    int page = 1;
    /**
     * Bumped on every first-page load. Each request captures its value so that stale replies can
     * be recognised.
     */
    private int mLoadGeneration;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            listType = arg.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gwy_fragment_my_command_list, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        View tv_empty = view.findViewById(R.id.tv_empty);
        mPullRefreshListView.setOnRefreshListener(this);
        // Mode BOTH enables pull-down, which calls onPullDownToRefresh, and pull-up, which calls
        // onPullUpToRefresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(tv_empty);
        ListView listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(mAdapter = new ReuseAdapter<MyCommandItemBean>(getActivity(), R.layout.gwy_item_my_command, mStatList) {
            @Override
            public void convert(int position, MyCommandItemBean item, ViewHolder holder) {
                ImageView iv_avatar = (ImageView) holder.getView(R.id.iv_avatar);
                holder.setText(R.id.tv_title, item.getContent());
                // List type 1 shows the sender's avatar and name; any other type shows the
                // receiver's. A failed image load falls back to the default person icon.
                if (listType == 1) {
                    Glide.with(getActivity()).load(item.sendPortraitUrl).error(R.drawable.ic_avator_person).into(iv_avatar);
                    holder.setText(R.id.tv_name, item.sendUserName);
                } else {
                    Glide.with(getActivity()).load(item.receivePortraitUrl).error(R.drawable.ic_avator_person).into(iv_avatar);
                    holder.setText(R.id.tv_name, item.receiveUserName);
                }
                String time = item.getEndTime();
                // Reformats the deadline from the seconds pattern to minutes, the same way the
                // detail screen does.
                time = DateHelper.formatDate("yyyy-MM-dd HH:mm", DateHelper.getTimeByFormatString(time, "yyyy-MM-dd HH:mm:ss"));
                holder.setText(R.id.tv_time, "截止时间：" + time);
                holder.setText(R.id.tv_status, item.getStatusShow());
                TextView textView = (TextView) holder.getView(R.id.tv_status);
                // The status color string must be one Color.parseColor can read, or binding the
                // row throws.
                textView.setTextColor(Color.parseColor(item.getStatusColor()));
            }
        });
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on a screen opened from this list show up on
        // return.
        loadDataFirstPage();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        LogX.e("---onPullDownToRefresh---");
        loadDataFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        LogX.e("---onPullUpToRefresh---");
        // Unlike a pull-down, this keeps the current page value, so it requests the page after the
        // last one received.
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyCommandItemBean item = (MyCommandItemBean) parent.getItemAtPosition(position);
        // Type 1 items always open the detail screen. Other items open MyCommandActivity when
        // their status is 0 or 1, and the detail screen otherwise.
        if (item.getType() == 1) {
            MyCommandDetailActivity.gotoActivity(getActivity(), item);
        } else {//我收到的
            if (item.getStatus() == 1) {
                MyCommandActivity.gotoActivity(getActivity(),item);
            }else if (item.getStatus() == 0)
                MyCommandActivity.gotoActivity(getActivity(),item);
            else MyCommandDetailActivity.gotoActivity(getActivity(), item);
        }
    }

    /**
     * 加载第一页的数据
     */
    private void loadDataFirstPage() {
        // Resetting page and bumping the generation before the request makes any reply to an
        // earlier request, such as a pending page 3, be ignored.
        page = 1;
        mLoadGeneration++;
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        // The request type is the other value from listType: list 2 sends type 1, while list 1 (or
        // an unset 0) sends type 2.
        if (listType == 2) map.put("type", 1);
        else map.put("type", 2);
        map.put("startTime", "");
        map.put("endTime", "");
        // Captured at send time, because page and mLoadGeneration may change before the reply
        // arrives.
        final int generation = mLoadGeneration;
        final int requestedPage = page;
        HttpManager.doGet("ideal-new-org/api/instruction/page", map, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                // A reply to a request made before the latest first-page load is ignored.
                if (generation != mLoadGeneration) {
                    return;
                }
                mPullRefreshListView.onRefreshComplete();
                mPullRefreshListView.setVisibility(View.VISIBLE);
                MyCommandListBean myCommandListBean = result.getData(MyCommandListBean.class);
                // Only a page-1 reply clears the list; later pages are appended.
                if (requestedPage == 1) {
                    mStatList.clear();
                }
                mStatList.addAll(myCommandListBean.getRecords());
                mAdapter.notifyDataSetChanged();
                // The next page comes from the server's current value, not the one requested. For
                // example, a reply with current 3 makes the next pull-up request page 4.
                page = (int) myCommandListBean.getCurrent();
                page++;
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the spinner stops and the message is shown. The list and page are
                // unchanged, so the next pull-up retries the same page.
                mPullRefreshListView.onRefreshComplete();
                showToast(msg);
            }

        });
    }

}
