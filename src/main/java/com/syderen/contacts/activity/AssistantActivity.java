/*
 * Shows a paged, pull-to-refresh list of assistant messages from the server, optionally narrowed
 * to a date range picked in a dialog, and opens detail screens for two message types. Creation
 * builds the title bar and list and posts one message-status update. Every resume, pull-down or
 * date pick resets the page counter to 1 and reloads; a pull-up loads the next page. The page
 * field is shared state: loadData sends it, and on success sets it from the server's current page
 * plus one. A first-page response replaces the list contents; later pages append to it.
 */
package com.syderen.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.contacts.fragment.outreach.InviteOutReachAssistantActivity;
import com.syderen.contacts.fragment.outreach.OutReachFIllInfoAssistantActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.entity.Assistant;
import com.selmeria.common.entity.AssistantData;
import com.selmeria.common.fragment.DateFilterDialogFragment;
import com.selmeria.common.view.DateUtil;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AssistantActivity extends BaseNActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener {

    private static final String TAG="AssistantActivity";
    private PullToRefreshListView mPullRefreshListView;
    private ReuseAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and appended in place so the adapter sees
     * each change after notifyDataSetChanged.
     */
    private List<Assistant> mStatList=new ArrayList<>(0);
    private ImageView mWaitingIv;
    private View mContentView;
    /**
     * Filter bounds as yyyy-MM-dd strings, or null for no bound; loadData sends null as an empty
     * string.
     */
    private String endDay;
    private String startDay;
    /**
     * One-based number of the next page to request.
     */
    int page=1;
   /**
    * Starts this screen with no extras; nothing else is needed because all state is loaded on
    * resume.
    */
   public static void gotoActivity(Activity context){
       Intent intent=new Intent(context,AssistantActivity.class);
       context.startActivity(intent);
   }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_assistant;
    }

    private void init() {
        initTitle();
        initView();



        // Runs once per creation, not on resume, so returning to the screen does not repeat the
        // status post.
        upUnreadNum();
    }

    /**
     * Posts type "1" as a form field; the response is only logged and errors are ignored, so the
     * list loads whether or not this call succeeds.
     */
    private void upUnreadNum() {
        Map<String, String> params=new HashMap<>();
        params.put("type", "1");

        HttpManager.doPostForm("ideal-new-org/api/msg/status/update", params, new RxCallback(this,false) {
            @Override
            public void onSuccess(RxResult result) {
                Log.i(TAG, "onSuccess: aa");

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void initTitle() {
        TitleView titleView = getTitleView();
        titleView.setTitle("通知");
        titleView.setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The title bar's right button opens the date filter.
                showDateSelect();
            }
        });

        titleView.setPreTitle("");
    }
    private void showDateSelect() {
        DateFilterDialogFragment fragment = new DateFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_mode", 1);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "dialogFragment");
        // The listener is attached after show(); it is only used once the user picks a range, so
        // the order does not matter here.
        fragment.setListener(new DateFilterDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long startTime, long endTime) {
                // A zero or negative time clears that bound. For example, start 0 with a positive
                // end gives startDay null and a formatted endDay, so only the end bound is sent.
                if (startTime > 0) {
                    startDay = DateHelper.formatDate("yyyy-MM-dd", startTime);
                } else {
                    startDay = null;
                }

                if (endTime > 0) {
                    endDay = DateHelper.formatDate("yyyy-MM-dd", endTime);
                } else {
                    endDay = null;
                }

                // A new range always restarts from page 1 so old results are replaced rather than
                // appended. Cancelling keeps the previous filter.
                loadDataFirstPage();
            }

            @Override
            public void onDateCancleSelected() {

            }
        });
    }
    private void showContent() {
        // Swaps the waiting image for the content; called on both success and error so the
        // placeholder never stays up.
        mWaitingIv.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }
    private void initView() {
        mWaitingIv = findViewById(R.id.iv_waiting);
        mContentView = findViewById(R.id.layout_content);
        mPullRefreshListView=findViewById(R.id.pull_refresh_list);
        View emptyView=findViewById(R.id.empty_view);
        mPullRefreshListView.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(emptyView);
        ListView mListView = mPullRefreshListView.getRefreshableView();
        // The adapter is kept in a field so the load callback can notify it after changing
        // mStatList.
        mListView.setAdapter(mAdapter=new ReuseAdapter<Assistant>(this, R.layout.gwy_item_assistant,mStatList) {
            @Override
            public void convert(int position, Assistant stat, ViewHolder holder) {
                holder.setText(R.id.tv_type,stat.getTypeDesc());
                holder.setText(R.id.tv_title,stat.getMsg());
                // The date is turned into a string before formatting.
                holder.setText(R.id.tv_time, DateUtil.timeStamp3Format(""+stat.getDate()));
                View bottomLL = holder.getView(R.id.ll_bottom);
                // types 10 and 3 open a detail page on click, so they have no bottom bar
                if(stat.getAssistType()==10||stat.getAssistType()==3){

                    bottomLL.setVisibility(View.GONE);
                }else {

                    bottomLL.setVisibility(View.VISIBLE);
                }



            }
        });
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(
                this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pull-down discards paging and the current list.
        loadDataFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(
                this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pull-up uses the current page value, which a successful load has already moved past the
        // last loaded page.
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 10 reads its parameters from the item's JSON: inner types 101 and 103 open the
        // invite screen with "id", 102 opens the info screen with "candidateId", and any other
        // value shows a toast. A null JSON does nothing. Types other than 10 and 3 ignore the
        // click.
        Assistant assistant= (Assistant) parent.getItemAtPosition(position);
        if(assistant.getAssistType()==10){
           JSONObject jsonObject= assistant.getBizParam2JSON();
            if(jsonObject!=null){
                String id1 = jsonObject.optString("id");
                int type = jsonObject.optInt("type");
                if(type==101||type==103){
                    InviteOutReachAssistantActivity.gotoActivity(AssistantActivity.this,type,id1);
                }else if(type==102){
                    OutReachFIllInfoAssistantActivity.gotoActivity(this, jsonObject.optString("candidateId"));
                }else{
                    showToast("通讯-新类型");
                }

            }
        }else if(assistant.getAssistType()==3){
            JSONObject jsonObject = assistant.getBizParam2JSON();
            if(jsonObject!=null){
                int type = jsonObject.optInt("type");
               // optString and optInt give "" and 0 when a key is missing, so navigation still
               // proceeds with those values.
               String taskId= jsonObject.optString("taskId");

                // Routes by path with the task id, the current user's id and the inner type.
                ARouter.getInstance().build("/gwyattend/activity_task_detail_new").withString("taskId",taskId).withString("userId", UserInfoBean.getInstance().getUserId()).withInt("type",type).navigation();
            }else{
                showToast("内部错误,无法完成跳转");
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load comes from here rather than onCreate, and the list is refreshed each time
        // the user returns from a detail screen.
        loadDataFirstPage();
    }


    private void loadDataFirstPage(){
        page=1;
        loadData();
    }
    private void loadData() {
        Map<String, Object> params=new HashMap<>();
        params.put("currentPage",page);
        // Ten records per page; type 0 is sent on every list request.
        params.put("pageSize",10);
        params.put("startTime",startDay==null?"":startDay);
        params.put("endTime",endDay==null?"":endDay);
        params.put("type",0);

        HttpManager.doGet("ideal-new-org/api/msg/assist/list/page", params, new RxCallback(this,true) {
            @Override
            public void onSuccess(RxResult result) {
                showContent();
                mPullRefreshListView.onRefreshComplete();
                mPullRefreshListView.setVisibility(View.VISIBLE);
                AssistantData dailyStatData=result.getData(AssistantData.class);

                // Page 1 replaces the list contents; any later page is appended below the records
                // already shown.
                if(page==1){
                    mStatList.clear();

                }
                mStatList.addAll(dailyStatData.getRecords());
                mAdapter.notifyDataSetChanged();
                // The next page is taken from the server's current value, not the local counter.
                // Example: requesting page 2 returns current 2, so page becomes 3 for the next
                // pull-up.
                page=dailyStatData.getCurrent();
                page++;
            }

            @Override
            public void onError(int code, String msg) {
                showContent();
                // On error page is left unchanged, so the next pull-up asks for the same page
                // again.
                mPullRefreshListView.onRefreshComplete();
                showToast(msg);
            }
        });
    }
}
