/*
 * Shows the user's meeting notices as a paged list fetched from the conference list endpoint,
 * filtered by an optional date range. page holds the next page to request. loadDataFirstPage
 * resets it to 1, and every refresh path (resume, pull-down, date selection, a confirm response)
 * goes through it, while pull-up calls loadData with the current value to append. Each success
 * sets page to the server's current page plus one. Rows awaiting a reply get accept and decline
 * buttons that post to the confirm endpoint and then reload from page 1.
 */
package com.syderen.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.contacts.bean.MyMettingItemBean;
import com.syderen.contacts.bean.MyMettingListBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.fragment.DateFilterDialogFragment;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的会议
 */
public class MyMettingListActivity extends BaseNActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener {

    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyMettingListActivity.class));
    }

    private static final String TAG = "MyMettingListActivity";
    /**
     * Raw ReuseAdapter over mStatList; notifyDataSetChanged is called after each change to that
     * list.
     */
    private ReuseAdapter mAdapter;
    private View mContentView;
    private ImageView mWaitingIv;
    private PullToRefreshListView mPullRefreshListView;

    /**
     * The date dialog sets these as yyyy-MM-dd, or null when a bound is cleared. loadData sends
     * them as startTime and endTime, empty when null.
     */
    private String startDay;
    private String endDay;
    /**
     * Rows shown in the list; cleared when page 1 arrives and appended to otherwise.
     */
    private List<MyMettingItemBean> mStatList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_my_metting_list;
    }

    private void init() {
        initTitle();
        initView();
    }

    /**
     * The right title button opens the date filter.
     */
    private void initTitle() {
        TitleView titleView = getTitleView();
        titleView.setTitle("我的会议");
        titleView.setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                showDateSelect();
            }
        });
        titleView.setPreTitle("");
    }

    /**
     * Passes select_mode 1 as the dialog argument. show() commits its fragment transaction
     * asynchronously, so the listener set just after it is in place before the user can pick.
     */
    private void showDateSelect() {
        DateFilterDialogFragment dialogFragment = new DateFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_mode", 1);
        dialogFragment.setArguments(bundle);
        //getFragmentManager()及support.v4包里的getSupportFragmentManager()
        dialogFragment.show(getSupportFragmentManager(), "dialogFragment");

        dialogFragment.setListener(new DateFilterDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long selectStartTime, long selectEndTime) {
                // A time of zero or less clears that bound, so the request sends an empty string
                // for it.
                if (selectStartTime > 0) {
                    startDay = DateHelper.formatDate("yyyy-MM-dd", selectStartTime);
                } else {
                    startDay = null;
                }
                if (selectEndTime > 0) {
                    endDay = DateHelper.formatDate("yyyy-MM-dd", selectEndTime);
                } else {
                    endDay = null;
                }
                // This reloads from page 1, so the results replace the list.
                loadDataFirstPage();
            }

            // Cancelling keeps the previous bounds and does not reload.
            @Override
            public void onDateCancleSelected() {
            }
        });
    }

    /**
     * Called on both success and error, so the waiting image never stays up after the first
     * response.
     */
    private void showContent() {
        mWaitingIv.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    private void initView() {
        mWaitingIv = (ImageView) findViewById(R.id.iv_waiting);
        mContentView = findViewById(R.id.layout_content);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        View emptyView = findViewById(R.id.empty_view);
        mPullRefreshListView.setOnRefreshListener(this);
        // BOTH enables pull-down to reload and pull-up to fetch more.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(emptyView);

        ListView listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(mAdapter = new ReuseAdapter<MyMettingItemBean>(this,
                R.layout.gwy_item_my_metting, mStatList) {
            @Override
            public void convert(int position, MyMettingItemBean item, ViewHolder holder) {
                holder.setText(R.id.tv_title, item.getMsgTitle());
                holder.setText(R.id.tv_create_time, item.getCreateTime());
                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                tvStatus.setText(item.getStatusShow());
                // getStatusShowColor must return a string Color.parseColor accepts, such as
                // "#RRGGBB", or it throws IllegalArgumentException.
                tvStatus.setTextColor(Color.parseColor(item.getStatusShowColor()));
                holder.setText(R.id.tv_content, item.getName());
                // A missing organizer or host still sets the label, so a recycled row never keeps
                // a previous item's name.
                if (item.getOrganizer() != null) {
                    holder.setText(R.id.tv_name1, "组织人：" + item.getOrganizer().getName());
                } else {
                    holder.setText(R.id.tv_name1, "组织人：");
                }

                if (item.getHost() != null) {
                    holder.setText(R.id.tv_name2, "主持人：" + item.getHost().getName());
                } else {
                    holder.setText(R.id.tv_name2, "主持人：");
                }
                holder.setText(R.id.tv_time, "开始时间：" + item.getStartTime());

                // The buttons show only when msgStatus and status are both 0 and msgType is 1 or
                // 4. Both branches set visibility, and the listeners are replaced on each bind, so
                // a recycled row never keeps another item's buttons or click targets.
                TextView tvCancle = (TextView) holder.getView(R.id.tv_btn_cancle);
                TextView tvSubmit = (TextView) holder.getView(R.id.tv_btn_submit);
                //判断是否是接收人
                if (item.getMsgStatus() == 0 && item.getStatus() == 0&& (item.getMsgType()==1||item.getMsgType()==4)) {
                    //未查看
                    tvCancle.setVisibility(View.VISIBLE);
                    tvCancle.setText("拒绝参加");
                    tvCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitCancle(item);
                        }
                    });
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("同意参加");
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitOk(item);
                        }
                    });
                } else {
                    tvCancle.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.GONE);
                }

            }
        });
        listView.setOnItemClickListener(this);
    }

    private void submitOk(MyMettingItemBean item) {
        submit(item,"0");
    }

    private void submitCancle(MyMettingItemBean item) {
        submit(item,"1");
    }

    // 提交参加或拒绝参加："0"同意，"1"拒绝
    private void submit(MyMettingItemBean item,String type) {
        // The form carries only the notice id and the reply type.
        Map<String, String> params = new HashMap<>();
        params.put("id", item.getId());
        params.put("type", type);

        HttpManager.doPostForm("ideal-new-org/api/conference/confirm", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                showToast("已完成");
                // Reloading from page 1 replaces the list, so the row is redrawn with the server's
                // new status.
                loadDataFirstPage();
            }

            @Override
            public void onError(int errorNo, String rxResult) {
                // Shows the error text passed to onError.
                showToast(rxResult);
            }
        });
    }

    /**
     * Loading happens here rather than in onCreate, so the first page is fetched on first start
     * and again each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDataFirstPage();
    }

    /**
     * Next page number to request; shared by the pull handlers and the response callback.
     */
    int page = 1;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Current date and time, shown as the last-updated text in the pull header.
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        LogX.e("---onPullDownToRefresh---");
        loadDataFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        LogX.e("---onPullUpToRefresh---");
        // Requests page, which the last success left at the next page, so the new records are
        // appended.
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows open nothing here; a toast directs the user elsewhere.
        showToast("请前往电脑端处理");
    }

    private void loadDataFirstPage() {
        page = 1;
        loadData();
    }

    /**
     * Sends page, a fixed page size of 10 and the date bounds as query parameters. On success,
     * page 1 clears mStatList before appending, and page becomes the server's current page plus
     * one. For example, a response with current 2 makes the next pull-up request page 3. An error
     * leaves page unchanged, so the next pull-up asks for the same page again.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", page);
        params.put("pageSize", 10);
        params.put("startTime", startDay == null ? "" : startDay);
        params.put("endTime", endDay == null ? "" : endDay);
        HttpManager.doGet("ideal-new-org/api/conference/list/conferenceMsgList", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                showContent();
                // onRefreshComplete runs on both outcomes so that the pull spinner stops.
                mPullRefreshListView.onRefreshComplete();
                mPullRefreshListView.setVisibility(View.VISIBLE);
                MyMettingListBean statistics = rxResult.getData(MyMettingListBean.class);
                if (page == 1) {
                    mStatList.clear();
                }
                mStatList.addAll(statistics.getRecords());
                mAdapter.notifyDataSetChanged();
                page = statistics.getCurrent();
                page++;
            }

            @Override
            public void onError(int errorNo, String rxResult) {
                showContent();
                mPullRefreshListView.onRefreshComplete();
                showToast(rxResult);
            }
        });
    }
}
