/*
 * Lists the user's attendance history and lets the user narrow it by post, record type and status.
 * onCreate resolves the org id, and initViews binds the list to an adapter over mListData.
 * initViews then starts two requests: getPostData fetches the user's posts and then builds the
 * three filter lists, and loadListHistory fetches the records. The filter popup works on those
 * same lists and calls back into loadListHistory, which takes the first selected entry of each
 * list to build the query. Pulling the list in either direction reloads it in full.
 */
package com.syderen.attendance.activity.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendHistoryItem;
import com.syderen.attendance.bean.MyIdentityBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.attendance.R;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.widget.GLItemDefaultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class AttendHistoryActivity extends BaseNActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    TextView tv_tips;
    TextView tv_filter;
    PullToRefreshListView mRefreshLv;
    /**
     * Org used to fetch the user's posts; it comes from the "mOrgId" extra, or from OrgInfoBean
     * when that extra is empty.
     */
    String mOrgId = "";
    List<AttendHistoryItem> mListData = new ArrayList<>();
    ReuseAdapter<AttendHistoryItem> reuseAdapter;
    private TextView tv_empty;
    /**
     * Starts this screen for the given org; a null or empty orgId makes onCreate fall back to the
     * current org.
     */
    public static void gotoActivity(Activity activity, String orgId) {
        Intent intent = new Intent(activity, AttendHistoryActivity.class);
        intent.putExtra("mOrgId", orgId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attend_history_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mOrgId = getIntent().getStringExtra("mOrgId");
            if (TextUtils.isEmpty(mOrgId)) {
                mOrgId = OrgInfoBean.getInstance().getOrgId();
            }
        }
        initViews();
    }

    private void initViews() {
        setTitle("勤务历史");
        setPreTitle("");
        tv_tips = findViewById(R.id.tv_tips);
        tv_filter = findViewById(R.id.tv_filter);
        mRefreshLv = findViewById(R.id.list_view);
        tv_empty = findViewById(R.id.tv_empty);
        // Row binding: the title is HTML text rendered through Html.fromHtml, the time is shown as
        // given, and the numeric status is turned into a label.
        reuseAdapter = new ReuseAdapter<AttendHistoryItem>(this, R.layout.item_attend_history, mListData) {
            @Override
            public void convert(int position, AttendHistoryItem item, ViewHolder holder) {

                TextView title = holder.getView(R.id.tv_title);
                title.setText(Html.fromHtml(item.getMsgTitleSpanned()));

                holder.setText(R.id.tv_time, item.getShowTime());

                // Codes 1–8 map to fixed labels; any other value, such as 0, falls through to
                // "审核中" (under review).
                int status = item.getStatus();//审核状态
                if (status == 1) {
                    holder.setText(R.id.tv_status, "同意");
                } else if (status == 2) {
                    holder.setText(R.id.tv_status, "拒绝");
                } else if (status == 3) {
                    holder.setText(R.id.tv_status, "无效");
                } else if (status == 4) {
                    holder.setText(R.id.tv_status, "已撤回");
                } else if (status == 5) {
                    holder.setText(R.id.tv_status, "部分同意");
                } else if (status == 6) {
                    holder.setText(R.id.tv_status, "已下达");
                } else if (status == 7) {
                    holder.setText(R.id.tv_status, "待接收");
                } else if (status == 8) {
                    holder.setText(R.id.tv_status, "已接收");
                } else {
                    holder.setText(R.id.tv_status, "审核中");
                }


            }
        };
        mRefreshLv.setAdapter(reuseAdapter);
        mRefreshLv.setOnItemClickListener(this);
        mRefreshLv.setOnRefreshListener(this);

        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postSelect();
            }
        });
        // Both requests start together. If the history returns first, the filter lists are still
        // empty, so loadListHistory sends no filters.
        getPostData();
        loadListHistory();
    }

    /**
     * Filter state shared with the popup: the user's posts, the record types (listData1) and the
     * record statuses (listData2). The first selected entry in each list is the active filter, and
     * initFilterDatas fills all three.
     */
    List<MyIdentityBean> myIdentityBeanList = new ArrayList<>();
    List<GLItemDefaultBean> listData1 = new ArrayList<>();
    List<GLItemDefaultBean> listData2 = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadListHistory();
    }

    /**
     * Pull-up does not fetch another page; it repeats the same full load as pull-down.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadListHistory();
    }

    /**
     * Builds the query from the current filter selections and replaces the list contents with the
     * result.
     */
    public void loadListHistory() {
        Map<String, Object> requestParams = new HashMap<>();
        MyIdentityBean postSelected = null;
        if (myIdentityBeanList != null && !myIdentityBeanList.isEmpty()) {
            for (MyIdentityBean bean : myIdentityBeanList) {
                if (bean.isSelect()) {
                    postSelected = bean;
                    break;
                }
            }
        }

        // -1 means no filter, and it is also the id of each "全部" entry, so choosing "全部" sends an
        // empty value; choosing 加时申请 sends scheduleType=2.
        int scheduleType = -1;
        if (listData1 != null && !listData1.isEmpty()) {
            for (GLItemDefaultBean bean : listData1) {
                if (bean.isSelect()) {
                    scheduleType = bean.getId();
                    break;
                }
            }
        }

        int status = -1;
        if (listData2 != null && !listData2.isEmpty()) {
            for (GLItemDefaultBean bean : listData2) {
                if (bean.isSelect()) {
                    status = bean.getId();
                    break;
                }
            }
        }
        // When no post is selected, or the selected entry has no post id, an empty postId is sent.
        String postId = postSelected == null ? null : postSelected.getPostId();
        requestParams.put("postId", postId == null ? "" : postId);
        requestParams.put("scheduleType", scheduleType == -1 ? "" : scheduleType);
        requestParams.put("scheduleStatus", status == -1 ? "" : status);
        requestParams.put("type", 1);

        HttpManager.doGet("ideal-new-attend/api/attend/schedule/history", requestParams, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // The refresh indicator is stopped on both success and error, so the list never
                // stays in the refreshing state.
                mRefreshLv.onRefreshComplete();
                List<AttendHistoryItem> list = rxResult.getList(AttendHistoryItem[].class);
                // Cleared before the result is checked, so a null or empty response empties the
                // list, shows the empty-state text instead, and sets the tip to 0 records.
                mListData.clear();
                if (list != null && list.size() > 0) {
                    mListData.addAll(list);
                    tv_empty.setVisibility(View.GONE);
                    mRefreshLv.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    mRefreshLv.setVisibility(View.GONE);
                }
                reuseAdapter.notifyDataSetChanged();
                tv_tips.setText("已筛选出" + mListData.size() + "条记录");
            }

            @Override
            public void onError(int code, String msg) {
                mRefreshLv.onRefreshComplete();
                showToast(msg);
            }
        });
    }


    /**
     * Fetches the posts for mOrgId. On success it replaces myIdentityBeanList with a new list
     * object and rebuilds the filter lists; a popup opened later by showPostSelect receives the
     * new list.
     */
    private void getPostData() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("orgId", mOrgId);
        requestParams.put("flag", true);
        HttpManager.doGet("ideal-new-org/api/org/attend/myIdentity", requestParams, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                myIdentityBeanList = rxResult.getList(MyIdentityBean[].class);

                initFilterDatas();

            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Opens the filter when posts are loaded; otherwise it retries the post fetch, and the user
     * must tap again to open the popup once that fetch succeeds.
     */
    private void postSelect() {
        if (myIdentityBeanList != null && myIdentityBeanList.size() > 0) {
            showPostSelect();
        } else {
            getPostData();
        }
    }


    /**
     * Hands the three live filter lists to the popup; when the popup's callback fires, the history
     * is reloaded with whatever selections the lists then hold.
     */
    public void showPostSelect() {
        if (myIdentityBeanList == null || myIdentityBeanList.size() == 0) {
            showToast("无岗位");
            return;
        }
        AttendHistoryFilterPopWindow postSelectPop = new AttendHistoryFilterPopWindow(this, listData1, listData2, myIdentityBeanList, new AttendHistoryFilterPopWindow.AttendHistoryFilterCallback() {
            @Override
            public void callback() {
                loadListHistory();
            }
        });
        postSelectPop.showPopupWindow(tv_filter);

    }


    /**
     * Must run after myIdentityBeanList is assigned. It prepends a selected "全部" post entry so the
     * default post filter covers all posts. It also rebuilds the type and status lists, each
     * starting with a selected "全部" entry whose id is -1.
     */
    public void initFilterDatas() {

        // A null response becomes an empty list, so afterwards the post list holds at least the
        // "全部" entry and postSelect will open the popup.
        if (myIdentityBeanList==null){
            myIdentityBeanList=new ArrayList<>();
        }

        MyIdentityBean myIdentityBean=new MyIdentityBean();
        myIdentityBean.setSelect(true);
        myIdentityBean.setShowName("全部");
        myIdentityBeanList.add(0,myIdentityBean);

        listData1.clear();
        listData1.add(new GLItemDefaultBean("全部", -1, true));
        listData1.add(new GLItemDefaultBean("排班申请", 1));
        listData1.add(new GLItemDefaultBean("加时申请", 2));
        listData1.add(new GLItemDefaultBean("派班", 3));
        listData1.add(new GLItemDefaultBean("异常申诉", 5));
        listData1.add(new GLItemDefaultBean("取消排班", 6));
        listData1.add(new GLItemDefaultBean("取消派班", 7));
        listData1.add(new GLItemDefaultBean("加班", 10));
        listData1.add(new GLItemDefaultBean("取消加班", 11));


        listData2.clear();
        listData2.add(new GLItemDefaultBean("全部", -1, true));
        listData2.add(new GLItemDefaultBean("已同意", 1));
        listData2.add(new GLItemDefaultBean("已拒绝", 2));
        listData2.add(new GLItemDefaultBean("已失效", 3));
        listData2.add(new GLItemDefaultBean("已撤回", 4));
        listData2.add(new GLItemDefaultBean("部分同意", 5));
        listData2.add(new GLItemDefaultBean("待接收", 7));
        listData2.add(new GLItemDefaultBean("已接收", 8));


    }

}
