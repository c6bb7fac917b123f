/*
 * Shows task statistics for each member of the current PostBean post in a chosen month, paged from
 * the getDeptMonthTaskForm endpoint into a list with pull-to-refresh and load-more. The month
 * starts at the current calendar month and changes through a year-month picker, and each change
 * reloads from page one. loadData replaces the shared list with the first page, while loadMore
 * appends the next one. Both read currentPage and maxPage from the response and use them to tell
 * the refresh layout whether more pages exist. The search button opens TaskSearchActivity with the
 * displayed month.
 */
package com.syderen.task.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.task.adapter.MemberTaskStatisticsAdapter;
import com.syderen.task.bean.PostBean;
import com.syderen.task.bean.PostUserTaskBean;
import com.syderen.task.bean.PostUserTaskListBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.fragment.YearMonthPickerDialogFragment;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MemberTaskStatisticsActivity extends BaseNActivity implements YearMonthPickerDialogFragment.TimePickerListener, OnRefreshLoadMoreListener {

    private ImageView ivTitleRight;
    private TextView tvYearMonth;
    private LinearLayout llDatePicker;
    private SmartRefreshLayout srl;

    private int currentYear;
    private int currentMonth;

    /**
     * The adapter is built over this same instance, so the request callbacks change what it shows
     * by mutating the list in place and then notifying the adapter.
     */
    private List<PostUserTaskBean> list = new ArrayList<>();
    /**
     * One-based page index; loadData sets it to 1, and both success callbacks overwrite it with
     * the page number the server reports.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Total page count from the last response; once currentPage reaches it, the layout is told
     * there is no more data.
     */
    private int maxPage;

    private MemberTaskStatisticsAdapter adapter;

    private String tempCurrentMonth;
    private String yyyyMM;

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_member_task_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initEvent();

        loadData();
    }


    private void initView() {
        setTitle("属员任务统计");
        setPreTitle("");

        ivTitleRight = findViewById(R.id.iv_title_right);
        tvYearMonth = findViewById(R.id.tv_year_month);
        llDatePicker = findViewById(R.id.ll_date_picker);
        srl = findViewById(R.id.srl);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        // requireNonNull fails at once if getDrawable returns null; the wrapped drawable receives
        // the white tint used for the title-bar icon.
        Drawable wrapDrawable = DrawableCompat.wrap(Objects.requireNonNull(getDrawable(R.drawable.ic_search)));
        DrawableCompat.setTint(wrapDrawable, getColor(R.color.white));
        ivTitleRight.setImageDrawable(wrapDrawable);
        ivTitleRight.setVisibility(View.VISIBLE);

        adapter = new MemberTaskStatisticsAdapter(this, list);
        recyclerView.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1 to 12 month that is shown and
        // passed to the picker.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        // Pads single-digit months so the text takes the year-MM form sent as the month parameter:
        // month 3 becomes 03, and month 11 stays 11.
        if (currentMonth < 10) {
            tempCurrentMonth = "0" + currentMonth;
        } else {
            tempCurrentMonth = currentMonth + "";
        }
        yyyyMM = currentYear + "-" + tempCurrentMonth;
        tvYearMonth.setText(yyyyMM);
    }

    private void initEvent() {
        ivTitleRight.setOnClickListener(v -> {
            toSearchPage();
        });

        llDatePicker.setOnClickListener(v -> {
            YearMonthPickerDialogFragment dialogFragment = new YearMonthPickerDialogFragment();
            Bundle bundle = new Bundle();
            // The picker opens on the currently selected year and month, and the choice comes back
            // through onTimePicked.
            bundle.putInt("year", currentYear);
            bundle.putInt("month", currentMonth);
            dialogFragment.setArguments(bundle);
            dialogFragment.setListener(MemberTaskStatisticsActivity.this);
            dialogFragment.show(getSupportFragmentManager(), "");
        });

        srl.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 前往搜索
     */
    private void toSearchPage() {
        Intent intent = new Intent(this, TaskSearchActivity.class);
        intent.putExtra("search_type", "member_task_statistics");
        // Sends the displayed text, which always equals yyyyMM, so the search covers the same
        // month as this list.
        intent.putExtra("month", tvYearMonth.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onTimePicked(int selectedYear, int selectedMonth) {
        // Uses the same padding as initView, then reloads from the first page for the new month.
        currentMonth = selectedMonth;
        currentYear = selectedYear;
        if (currentMonth < 10) {
            tempCurrentMonth = "0" + currentMonth;
        } else {
            tempCurrentMonth = currentMonth + "";
        }
        yyyyMM = currentYear + "-" + tempCurrentMonth;
        tvYearMonth.setText(yyyyMM);
        loadData();
    }

    private void loadData() {
        // 重新加载时从第一页开始
        currentPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("postId", PostBean.getPost(this).getPostId());
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("month", yyyyMM);
        // Clears any no-more-data state left from reaching the last page, so load-more works again
        // after a refresh or a month change.
        srl.resetNoMoreData();
        HttpManager.doGet("ideal-new-task/api/task/getDeptMonthTaskForm", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult data) {
                PostUserTaskListBean postUserTaskListBean = data.getData(PostUserTaskListBean.class);

                list.clear();
                list.addAll(postUserTaskListBean.getRecords());

                currentPage = postUserTaskListBean.getCurrent();
                maxPage = postUserTaskListBean.getPages();

                // A single page (current 1 of 1), or an empty result reporting 0 pages, turns off
                // load-more straight away.
                if (currentPage >= maxPage) {
                    srl.setNoMoreData(true);
                }

                // Finishes pull-to-refresh only when this load came from onRefresh, since onCreate
                // and month changes also call loadData.
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                getToastHelper().showToast(message);
                if (srl.isRefreshing()) {
                    srl.finishRefresh();
                }
            }
        });
    }

    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", PostBean.getPost(this).getPostId());
        // Pre-increments so the request asks for the next page; the current value in the response
        // then replaces it.
        params.put("currentPage", ++currentPage);
        params.put("pageSize", pageSize);
        params.put("month", yyyyMM);
        HttpManager.doGet("ideal-new-task/api/task/getDeptMonthTaskForm", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult data) {
                PostUserTaskListBean postUserTaskListBean = data.getData(PostUserTaskListBean.class);

                list.addAll(postUserTaskListBean.getRecords());

                currentPage = postUserTaskListBean.getCurrent();
                maxPage = postUserTaskListBean.getPages();

                // On the last page the footer closes in the no-more-data state, which blocks
                // further onLoadMore calls until loadData resets it.
                if (currentPage >= maxPage) {
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                    srl.finishLoadMore();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                // 请求失败时回退页码，下次仍加载同一页
                currentPage--;
                getToastHelper().showToast(message);
                // Ends the load-more animation without setting no-more-data, so pulling up again
                // retries the same page.
                srl.finishLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    private void toMemberTaskStatisticsDetail(int position) {
        PostUserTaskBean postUserTaskBean = list.get(position);
        postUserTaskBean.getPostId();
    }
}
