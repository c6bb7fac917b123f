/*
 * Shows the current user's organization invitations in a pull-to-refresh list that loads from the
 * server page by page, and lets the user accept or refuse pending ones. Pulling down resets
 * currentPage to 1 and reloads, which makes loadData replace the list. Pulling up advances
 * currentPage only while it is below maxPage, which each successful load sets from the server's
 * page count, and the new page is appended. The adapter draws each row from list. dealInvite posts
 * an answer and records it in decidedStatus, so the row keeps its new state whenever the adapter
 * redraws it.
 */
package com.syderen.contacts.outereach.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.syderen.contacts.outereach.bean.PageBackOfApplyListBean;
import com.syderen.contacts.outereach.bean.UserOrgApplyBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrgApplyListActivity extends BaseNActivity
{
    private PullToRefreshListView lvApplyList;

    /**
     * Rows the adapter is built over; loadData clears and extends this list in place and then
     * notifies the adapter, rather than assigning a new list.
     */
    private ArrayList<UserOrgApplyBean> list = new ArrayList<>();
    private ReuseAdapter<UserOrgApplyBean> adapter;

    /** Status codes of invitations answered in this screen, keyed by invitation id. */
    private Map<String, Integer> decidedStatus = new HashMap<>();

    /**
     * 1-based page to request next; pull-down resets it to 1 and pull-up increments it.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the last successful load, and zero before one arrives, so a pull-up
     * before the first load only ends the refresh and shows the no-more toast.
     */
    private int maxPage;

    @Override
    protected int getContentViewId()
    {
        return R.layout.gwy_activity_apply_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initView();

        loadData();
    }

    private void initView()
    {
        setTitle("申请列表");

        setPreTitle("");

        setTitleListener(new TitleView.TitleListener()
        {
            @Override
            public void onBackClick()
            {
                finish();
            }

            @Override
            public void onRightClick()
            {

            }
        });

        lvApplyList = findViewById(R.id.lv_apply_list);
        lvApplyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                currentPage = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // For example, with maxPage 3, successive pull-ups fetch pages 2 and 3, and a
                // further pull-up stops the indicator without sending a request.
                if (currentPage < maxPage)
                {
                    currentPage++;
                    loadData();
                } else
                {
                    // No request runs in this branch, so the refresh indicator has to be ended
                    // here by hand.
                    lvApplyList.onRefreshComplete();
                    showToast("没有更多了");
                }
            }
        });
        // BOTH enables pulling in both directions, so either callback above can fire.
        lvApplyList.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new ReuseAdapter<UserOrgApplyBean>(this, R.layout.gwy_item_apply_list, list)
        {
            @Override
            public void convert(int position, UserOrgApplyBean bean, ViewHolder holder)
            {
                holder.setText(R.id.tv_org_name, bean.getOrgName());
                holder.setText(R.id.tv_apply_time, "邀请时间：" + TimeUtils.long_to_yMdHm_str(bean.getApplyTime()));

                // All three status views are hidden first so that a row view drawn earlier for
                // another item keeps none of its state; only the view for the current status is
                // then shown.
                holder.getView(R.id.ll_need_confirm).setVisibility(View.GONE);
                holder.getView(R.id.tv_accepted).setVisibility(View.GONE);
                holder.getView(R.id.tv_refused).setVisibility(View.GONE);
                // An answer given on this screen overrides the status loaded with the item, so the
                // row keeps showing that answer across later redraws and reloads.
                int status = decidedStatus.containsKey(bean.getId()) ? decidedStatus.get(bean.getId()) : bean.getStatus();
                // Status 0 is pending and shows the accept and refuse buttons, 1 shows accepted, 2
                // shows refused, and any other value leaves all three hidden.
                switch (status)
                {
                    case 0:
                        holder.getView(R.id.ll_need_confirm).setVisibility(View.VISIBLE);
                        // Listeners are set again each time a pending row is bound, so they act on
                        // this bean's id and this row's view rather than an earlier item's.
                        holder.getView(R.id.btn_accept).setOnClickListener(view -> dealInvite(bean.getId(), true, holder.getConvertView()));
                        holder.getView(R.id.btn_refuse).setOnClickListener(view -> dealInvite(bean.getId(), false, holder.getConvertView()));
                        break;
                    case 1:
                        holder.getView(R.id.tv_accepted).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.getView(R.id.tv_refused).setVisibility(View.VISIBLE);
                        break;
                    default: break;
                }
            }
        };

        lvApplyList.setAdapter(adapter);
    }

    /**
     * Posts the answer for invitation id as status "1" for accept or "2" for refuse, the same
     * codes the adapter renders. On success it updates the given row view at once and stores the
     * code in decidedStatus so later redraws agree.
     */
    private void dealInvite(String id, boolean accept, View view)
    {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("status", accept ? "1" : "2");
        HttpManager.doPostForm("ideal-new-org/api/user/org/orgInviteDeal", map, new RxCallback(this, true)
        {
            @Override
            public void onSuccess(RxResult rxResult)
            {
                // The row view is changed directly so the answer appears immediately; the notify
                // below then rebinds rows through decidedStatus.
                view.findViewById(R.id.ll_need_confirm).setVisibility(View.GONE);
                view.findViewById(accept ? R.id.tv_accepted : R.id.tv_refused).setVisibility(View.VISIBLE);
                decidedStatus.put(id, accept ? 1 : 2);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String errorMsg)
            {
                // On failure nothing is recorded, so the row stays pending and the user can answer
                // again.
                getToastHelper().showToast(errorMsg);
            }
        });
    }

    /**
     * Requests page currentPage with 8 items per page. On success, page 1 replaces the list and
     * any later page is appended, then showData refreshes the view; on either outcome the refresh
     * indicator is ended.
     */
    private void loadData()
    {
        Map<String, Object> map = new HashMap<>();

        map.put("currentPage", currentPage);
        map.put("pageSize", 8);

        HttpManager.doGet("ideal-new-org/api/user/org/userApplyList", map, new RxCallback(this, true)
        {
            @Override
            public void onSuccess(RxResult rxResult)
            {
                lvApplyList.onRefreshComplete();

                PageBackOfApplyListBean pageBack = rxResult.getData(PageBackOfApplyListBean.class);

                // For example, a reply reporting 3 pages lets pull-up go on to fetch pages 2 and
                // 3.
                maxPage = pageBack.getPages();

                if (currentPage == 1)
                {
                    list.clear();
                }

                list.addAll(pageBack.getUserOrgApplyList());

                showData();
            }

            @Override
            public void onError(int errCode, String errorMsg)
            {
                lvApplyList.onRefreshComplete();

                showToast(errorMsg);
            }
        });
    }

    /**
     * If the list holds no items, the empty-state layout is inflated from its stub and the list
     * view is hidden in its place; the adapter is notified in both cases.
     */
    private void showData()
    {
        if (list.size() < 1)
        {
            ViewStub viewStub = findViewById(R.id.empty_layout_vs);
            viewStub.inflate();
            findViewById(R.id.lv_apply_list).setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
