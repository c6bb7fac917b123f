/*
 * Shows the organisations the logged-in user belongs to, with each row holding a nested list of
 * that user's posts in the organisation. initView builds a ReuseAdapter over the list field and
 * attaches it, and then loadData requests the user's organisations by user id. The success
 * callback refills that same list in place and notifies the adapter. The adapter and the activity
 * must therefore keep sharing one list instance.
 */
package com.syderen.contacts.outereach.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.contacts.outereach.adapter.UserPostsAdapter;
import com.syderen.contacts.outereach.bean.UserOrgsBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的组织
 */
public class MyOrgActivity extends BaseNActivity {
    private PullToRefreshListView lvMyOrg;

    private ReuseAdapter<UserOrgsBean> adapter;
    /**
     * Owned by the activity and handed to the adapter; it is only cleared and refilled, never
     * reassigned.
     */
    private List<UserOrgsBean> list = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_my_org;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadData();
    }

    private void initView() {
        setTitle("我的组织");
        setPreTitle("");
        setTitleListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        lvMyOrg = findViewById(R.id.lv_my_org);
        // Rows are inflated from gwy_item_my_orgs, and convert binds each row to its bean.
        adapter = new ReuseAdapter<UserOrgsBean>(this, R.layout.gwy_item_my_orgs, list) {
            @Override
            public void convert(int position, UserOrgsBean item, ViewHolder helper) {
                helper.setText(R.id.tv_org_name, item.getOrgName());
                // getUserPostOrgInfoDTOS must not be null. A new layout manager and adapter are
                // set on the nested list every time a row with posts is bound; rows without posts
                // have the nested list's adapter cleared.
                if (!item.getUserPostOrgInfoDTOS().isEmpty()) {
                    RecyclerView rvMyPost = (RecyclerView) helper.getView(R.id.rv_my_post);
                    rvMyPost.setLayoutManager(new LinearLayoutManager(MyOrgActivity.this.mActivity));
                    rvMyPost.setAdapter(new UserPostsAdapter(MyOrgActivity.this, item.getUserPostOrgInfoDTOS()));
                } else {
                    ((RecyclerView) helper.getView(R.id.rv_my_post)).setAdapter(null);
                }
            }
        };
        lvMyOrg.setAdapter(adapter);
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The user id comes from the logged-in user singleton.
        params.put("userId", UserInfoBean.getInstance().getUserId());
        HttpManager.doGet("ideal-new-org/api/user/orgs", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Clearing before addAll replaces the previous result instead of appending to it
                // when the data is loaded again.
                if (!list.isEmpty()) {
                    list.clear();
                }
                // The response is decoded as an array of UserOrgsBean and added in the order
                // returned.
                list.addAll(rxResult.getList(UserOrgsBean[].class));
                showData();
            }

            @Override
            public void onError(int code, String error) {
                // On error the list and display are left unchanged, and the message is shown as a
                // toast.
                showToast(error);
            }
        });
    }

    private void showData() {
        adapter.notifyDataSetChanged();
    }
}
