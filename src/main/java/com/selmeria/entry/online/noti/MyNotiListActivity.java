/*
 * Shows the user's live-broadcast applications in a pull-to-refresh list, with MyNotiPresenter
 * doing the network work and calling back through MyNotiView. A refresh calls fetchNotiList. When
 * the fetch succeeds, the presenter replaces its record list and calls notifyDataChanged, which
 * hands that list to the adapter, and then finishRefresh stops the refresh animation. Each row can
 * open the detail screen, replace its cover by picking an image, or start a broadcast, depending
 * on approval result and status. Both the adapter and the row click handler read the presenter's
 * record list by position.
 */
package com.selmeria.entry.online.noti;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.online.list.model.OnlineRecord;
import com.selmeria.glide.GlideRoundTransform;
import com.selmeria.selector.ImageSelUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MyNotiListActivity extends BaseNActivity implements MyNotiView{

    RecyclerView rvNotiList;

    RefreshLayout refreshLayout;

    private OnlineNotiAdaptor mOnlineNotiAdaptor;

    /**
     * Built in onCreate before initView, because the refresh and click listeners registered there
     * call into it.
     */
    private MyNotiPresenter mNotiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before initView, since initView ends with autoRefresh, which runs the
        // refresh listener that uses the presenter.
        mNotiPresenter = new MyNotiPresenter(this);
        initView();
    }

    private void initView() {
        setTitle("我的直播");
        rvNotiList = findViewById(R.id.rv_noti_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        mOnlineNotiAdaptor = new OnlineNotiAdaptor(R.layout.item_online_noti);

        rvNotiList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        // Draws the custom divider drawable between rows instead of the default list divider.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_online_noti_item_divider));
        rvNotiList.addItemDecoration(dividerItemDecoration);
        rvNotiList.setAdapter(mOnlineNotiAdaptor);

        mOnlineNotiAdaptor.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Indexes the presenter's list rather than the adapter's, so it depends on
                // notifyDataChanged having filled the adapter from that same list; tapping
                // position 2 opens the third record.
                OnlineRecord record = mNotiPresenter.getRecords().get(position);
                // The detail route gets type 4 and the application id (getWebCastApplyId), whereas
                // cover changes and broadcasts use getWebCastId.
                ARouter.getInstance().
                        build("/online/detail").
                        withInt("EXTRA_ONLINE_DETAIL_TYPE", 4).
                        withString("EXTRA_ONLINE_DETAIL_ID", record.getWebCastApplyId()).
                        navigation(mActivity);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mNotiPresenter.fetchNotiList();
            }
        });

        // The whole list arrives in one fetch, so only pull-to-refresh is offered.
        refreshLayout.setEnableLoadMore(false);

        // Starts the first load without a user pull by firing the onRefresh listener above.
        refreshLayout.autoRefresh();
    }

    @Override
    public void dismissProgress() {
        // Closes the progress dialog the presenter opens before an upload or a permission check.
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void notifyDataChanged() {
        // Replaces the adapter's whole list, so every row is rebound; called after a fetch and
        // after a successful cover change.
        mOnlineNotiAdaptor.setList(mNotiPresenter.getRecords());
    }

    @Override
    public void finishRefresh(boolean success) {
        // Passing false ends the refresh in its failed state instead of its success state.
        refreshLayout.finishRefresh(success);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_noti_list;
    }

    private class OnlineNotiAdaptor extends BaseQuickAdapter<OnlineRecord, BaseViewHolder>{

        public OnlineNotiAdaptor(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Runs each time a row is bound. Rows are recycled, so every branch below sets the
         * visibility of both the button and the status text, and each button gets a new listener
         * bound to the current item.
         */
        @Override
        protected void convert(BaseViewHolder helper, OnlineRecord item) {
            // getOrganizer is dereferenced directly, so each record is expected to carry an
            // organizer.
            helper.setText(R.id.tv_online_type, "直播类型："+item.getTypeName())
                    .setText(R.id.tv_online_host_name, "直播主持："+item.getOrganizer().getName())
                    .setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_online_time, "直播时间："+item.getApplyBeginTime()+" ~ "+item.getApplyEndTime());
            ImageView ivCover = helper.getView(com.sk.weichat.R.id.iv_cover);
            // Crops to fill the view first and then rounds the corners with radius 8, so the
            // rounding applies to the cropped image.
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(getContext(),8));
            Glide.with(getContext()).load(item.getCoverUrl())
                    .placeholder(R.drawable.icon_online_placeholder)
                    .transform(multiTransformation)
                    .into(ivCover);

            Button btnBroadcast = helper.getView(R.id.btn_broadcast);
            TextView tvStatus = helper.getView(R.id.tv_status);
            // Tapping the cover picks a new image and uploads it as the cover
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageSelUtil.openGallery(mActivity, true, true, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {

                            // Only the first picked image is used; a null or empty result leaves
                            // the cover unchanged.
                            if(result != null && !result.isEmpty()){
                                LocalMedia coverLocalMedia = result.get(0);
                                // The path must be stored before modifyCover runs, because
                                // modifyCover reads it from the presenter and does not take it as
                                // an argument.
                                mNotiPresenter.setCoverLocalUrl(coverLocalMedia.getRealPath());
                                mNotiPresenter.modifyCover(item);
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            // Approved applications (result 1) get a button, and all others get a status label.
            // For example, result 1 with status 0 shows "start broadcast", result 1 with status 1
            // and a start time shows "view replay", and result 2 shows a red "rejected" label.
            if(item.getApplyResult() == 1){
                if(item.getStatus() == 1){
                    // With status 1 and no start time, the row shows "ended" and no button.
                    if(TextUtils.isEmpty(item.getStartTime())){
                        btnBroadcast.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("已结束");
                        tvStatus.setTextColor(Color.parseColor("#606B79"));
                    }else {
                        btnBroadcast.setVisibility(View.VISIBLE);
                        tvStatus.setVisibility(View.GONE);
                        btnBroadcast.setText("查看回放");
                        btnBroadcast.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Replay is not available yet, so the button only shows a notice.
                                showMessage("暂未开放");
                            }
                        });
                    }
                }else {
                    btnBroadcast.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                    btnBroadcast.setText("开始直播");
                    btnBroadcast.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the bound record to the presenter, which checks permission
                            // with the server before navigating.
                            mNotiPresenter.broadcast(item);
                        }
                    });
                }
            }else {
                btnBroadcast.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                // 0 is "under review" in grey, 2 is "rejected" in red, and 3 is "terminated" in
                // red.
                switch (item.getApplyResult()){
                    case 0:
                        tvStatus.setText("审批中");
                        tvStatus.setTextColor(Color.parseColor("#606B79"));
                        break;
                    case 2:
                        tvStatus.setText("已拒绝");
                        tvStatus.setTextColor(Color.parseColor("#E64545"));
                        break;
                    case 3:
                        tvStatus.setText("已终止");
                        tvStatus.setTextColor(Color.parseColor("#E64545"));
                        break;
                }
            }



        }
    }
}
