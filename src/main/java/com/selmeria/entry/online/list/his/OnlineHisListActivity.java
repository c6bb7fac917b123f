/*
 * Shows past broadcasts in a two-column grid, with section-header rows that span both columns, and
 * a search box. onCreate builds the presenter from two intent extras before initView runs.
 * initView wires the adapter, grid spans, refresh and load-more listeners and the text watcher to
 * the presenter, then starts an automatic refresh. The presenter fills its record list and calls
 * notifyDataChanged, which hands that list to the adapter. The click handler and span lookup index
 * the presenter's list by adapter position, so the two must stay in step. A header's "view all"
 * opens this same screen filtered to that header's type.
 */
package com.selmeria.entry.online.list.his;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.online.list.model.OnlineRecord;
import com.selmeria.glide.GlideRoundTransform;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 历史直播列表页
 */
public class OnlineHisListActivity extends BaseNActivity implements OnlineHistListView {

    RecyclerView rvOnlineHisList;
    EditText etSearch;
    RefreshLayout refreshLayout;

    private OnlineHisListAdaptor mOnlineHisListAdaptor;
    private OnlineHisListPresenter mOnlineHisListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The history type defaults to the "all" value. A record type of -1 means no type filter,
        // which, together with an empty search, makes the presenter load the per-type preview.
        mOnlineHisListPresenter = new OnlineHisListPresenter(this,
                getIntent().getIntExtra(OnlineHisListPresenter.EXTRA_ONLINE_HISTORY_TYPE,
                        OnlineHisListPresenter.EXTRA_ONLINE_HISTORY_ALL));
        mOnlineHisListPresenter.setRecordType(
                getIntent().getIntExtra(OnlineHisListPresenter.EXTRA_ONLINE_HISTORY_RECORD_TYPE, -1));
        initView();
    }

    private void initView() {
        rvOnlineHisList = (RecyclerView) findViewById(R.id.rv_online_his_list);
        etSearch = (EditText) findViewById(R.id.et_search);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);

        setTitle("历史直播");

        mOnlineHisListAdaptor = new OnlineHisListAdaptor();
        mOnlineHisListAdaptor.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Looks up the tapped record in the presenter's list by adapter position.
                OnlineRecord onlineRecord = mOnlineHisListPresenter.getRecords().get(position);
                if (onlineRecord.getItemType() == 1) {
                    // 类型 section，不做处理
                    return;
                }
                // Opens the detail route in mode 2 with the record's id.
                ARouter.getInstance().build("/online/detail")
                        .withInt("EXTRA_ONLINE_DETAIL_TYPE", 2)
                        .withString("EXTRA_ONLINE_DETAIL_ID", onlineRecord.getId())
                        .navigation(mActivity);
            }
        });
        // Two columns: header rows (item type 1) return span 2 to fill a whole line, and records
        // return span 1 so that two sit side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mOnlineHisListPresenter.getRecords().get(position).getItemType() == 1) {
                    return 2;
                }

                return 1;
            }
        });
        rvOnlineHisList.setLayoutManager(gridLayoutManager);
        rvOnlineHisList.setAdapter(mOnlineHisListAdaptor);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mOnlineHisListPresenter.fetchHistoryRecord(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mOnlineHisListPresenter.fetchHistoryRecord(true);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change requests a fresh first page with the new text; the presenter
                // drops replies for older keys. Clearing the text with no record type switches
                // back to the preview.
                mOnlineHisListPresenter.fetchHistoryRecord(false, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Triggers the refresh listener, which performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_online_history_list;
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Refresh 刷新状况
     *
     * @param success
     */
    @Override
    public void finishRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    @Override
    public void finishLoadMore(boolean success) {
        refreshLayout.finishLoadMore(success);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void notifyDataChanged() {
        // Passes the presenter's record list to the adapter so that it shows the latest records.
        mOnlineHisListAdaptor.setList(mOnlineHisListPresenter.getRecords());
    }

    /**
     * Chooses a layout by item type: 0 uses the broadcast card, and 1 uses the section header.
     */
    public class OnlineHisListAdaptor extends BaseMultiItemQuickAdapter<OnlineRecord, BaseViewHolder> {

        public OnlineHisListAdaptor() {
            addItemType(0, R.layout.item_online_record);
            addItemType(1, R.layout.item_online_his_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, OnlineRecord item) {
            if (item.getItemType() == 0) {
                helper.setText(R.id.tv_online_type, item.getTypeName());
                helper.setText(R.id.tv_organizer_name, item.getOrganizer().getName());
                helper.setText(R.id.tv_name, item.getName());

                ImageView ivCover = helper.getView(R.id.iv_cover);
                // Crops to the view's centre first, then rounds the corners with radius 8.
                MultiTransformation multiTransformation = new MultiTransformation<>(
                        new CenterCrop(), new GlideRoundTransform(getContext(), 8));
                Glide.with(getContext())
                        .load(item.getCoverUrl())
                        .placeholder(R.drawable.icon_online_placeholder)
                        .transform(multiTransformation)
                        .into(ivCover);

                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvNum = helper.getView(R.id.tv_num);
                // Status -1 shows the scheduled begin time instead of the view count; any other
                // status shows the total views.
                if (item.getStatus() == -1) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(item.getApplyBeginTime());
                    tvNum.setVisibility(View.GONE);
                } else {
                    tvNum.setVisibility(View.VISIBLE);
                    // Appending "" makes the count a String, so the CharSequence overload of
                    // setText is used rather than the resource-id one.
                    tvNum.setText(item.getTotalViewSum() + "");
                    tvTime.setVisibility(View.GONE);
                }
            } else {
                // section 类型
                helper.setText(R.id.tv_his_type, item.getTypeName());
                // Opens a new instance of this screen with the "all" history type and this
                // section's type as record type, so that screen pages through only that type.
                helper.getView(R.id.tv_view_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 进入对应的历史列表
                        ARouter.getInstance().build("/online/list/his")
                                .withInt(OnlineHisListPresenter.EXTRA_ONLINE_HISTORY_TYPE,
                                        OnlineHisListPresenter.EXTRA_ONLINE_HISTORY_ALL)
                                .withInt(OnlineHisListPresenter.EXTRA_ONLINE_HISTORY_RECORD_TYPE,
                                        item.getType())
                                .navigation(mActivity);
                    }
                });
            }
        }
    }
}
