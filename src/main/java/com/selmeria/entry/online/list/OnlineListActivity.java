/*
 * Two-column grid of live broadcast records with search, pull-to-refresh and paging, a
 * notification badge and per-item navigation. OnlineListPresenter owns the records. The activity
 * asks for loads on resume, refresh, load-more and each search keystroke, and the presenter calls
 * back updateUI, finishRefresh and finishLoadMore. Item clicks look the record up by position in
 * the presenter's list, so that list must match what the adapter shows. The activity registers
 * with the OnlineNotificationHelper singleton in onCreate and removes itself in onDestroy, and
 * count changes reach the badge through onNotificationNumChanged.
 */
package com.selmeria.entry.online.list;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.gwy.DutyCommonPresenter;
import com.selmeria.common.view.BadgeView;
import com.selmeria.entry.online.list.his.OnlineHisListPresenter;
import com.selmeria.entry.online.list.model.OnlineRecord;
import com.selmeria.glide.GlideRoundTransform;
import com.selmeria.utils.UiUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sk.weichat.bean.BroadcastBean;

import io.realm.react.R;

/**
 * Implements the notification callback so the singleton helper can push unread counts to this
 * page's badge.
 */
public class OnlineListActivity extends BaseNActivity implements OnlineListView, OnlineNotificationHelper.OnlineNotificationNumChanged {

    TextView tvTitle;
    ImageView ivTitleRight;
    RecyclerView lvOnlineList;
    RefreshLayout refreshLayout;

    ImageView ivNotification;
    /**
     * Overlay drawn on ivNotification to show the unread notification count.
     */
    private BadgeView mNotificationBadge;
    private OnlineListPresenter mOnlineListPresenter;
    ImageView ivHistory;
    private OnlineListAdaptor mOnlineListAdaptor;
    EditText etSearch;

    @Override
    protected int getContentViewId() {
        return com.selmeria.entry.gwy.R.layout.activity_online_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOnlineListPresenter = new OnlineListPresenter(this);
        initView();
        // Registers before asking for a refresh, so a count delivered by that refresh can reach
        // this page's badge.
        OnlineNotificationHelper.getInstance().addListener(this);
        OnlineNotificationHelper.getInstance().refreshNotificationNum(this);
    }

    private void initView() {
        setTitle("直播列表");
        tvTitle = findViewById(R.id.tv_title);
        lvOnlineList = findViewById(com.selmeria.entry.gwy.R.id.lv_online_list);
        ivTitleRight = findViewById(R.id.iv_title_right);
        ivNotification = findViewById(com.selmeria.entry.gwy.R.id.iv_notification);
        ivHistory = findViewById(com.selmeria.entry.gwy.R.id.iv_history);
        refreshLayout = findViewById(com.selmeria.entry.gwy.R.id.refresh_layout);
        etSearch = findViewById(com.selmeria.affair.R.id.et_search);

        // Must run after ivNotification is looked up, since the badge is attached to that view.
        initNotiBadge();

        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history list in the mode given by
                // OnlineHisListPresenter.EXTRA_ONLINE_HISTORY_PREVIEW.
                ARouter.getInstance().build("/online/list/his")
                        .withInt("EXTRA_ONLINE_HISTORY_TYPE", OnlineHisListPresenter.EXTRA_ONLINE_HISTORY_PREVIEW)
                        .navigation(mActivity);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke asks for a first-page load filtered by the current text, with the
                // same false flag that pull-to-refresh uses.
                mOnlineListPresenter.getOnlineRecords(false, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared organisation selection with this label as its title.
                DutyCommonPresenter.selectOrgListSelect(mActivity, "直播申请");
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // false asks for a fresh first page; load-more below passes true for the next
                // page.
                mOnlineListPresenter.getOnlineRecords(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mOnlineListPresenter.getOnlineRecords(true);
            }
        });

        mOnlineListAdaptor = new OnlineListAdaptor(com.selmeria.entry.gwy.R.layout.item_online_record);
        // Two spans, so records are shown two per row.
        lvOnlineList.setLayoutManager(new GridLayoutManager(this, 2));
        lvOnlineList.setAdapter(mOnlineListAdaptor);
        mOnlineListAdaptor.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the presenter's list, which updateUI hands to the adapter,
                // so both must be in the same order.
                OnlineRecord onlineRecord = mOnlineListPresenter.getRecords().get(position);
                // The organizer cannot enter their own broadcast. getSkUserId() on the organizer
                // is called before equals, so it must not be null.
                if(onlineRecord.getOrganizer().getSkUserId().equals(UserInfoBean.getInstance().getSkUserId())){
                    showMessage("你是直播发起人，暂不支持进入");
                    return;
                }
                if(onlineRecord.getStatus() == 0){
                    //直播中
                    BroadcastBean broadcastInfo = new BroadcastBean();
                    // Copies the room, stream and organizer details the ongoing-broadcast screen
                    // needs into one parcelable bean.
                    broadcastInfo.setThirdRoomId(onlineRecord.getThirdRoomId());
                    broadcastInfo.setThirdStreamId(onlineRecord.getThirdStreamId());
                    broadcastInfo.setOrganizerUserId(onlineRecord.getOrganizer().getUserId());
                    broadcastInfo.setOrganizerSkUserId(onlineRecord.getOrganizer().getSkUserId());
                    broadcastInfo.setOrganizerName(onlineRecord.getOrganizer().getName());
                    // Falls back to the record id when webCastId is null or empty; for example, a
                    // webCastId of "" sends getId() instead.
                    broadcastInfo.setWebCastId(TextUtils.isEmpty(onlineRecord.getWebCastId())
                            ? onlineRecord.getId()
                            : onlineRecord.getWebCastId());
                    broadcastInfo.setApp(onlineRecord.isApp());
                    ARouter.getInstance().build("/online/ongoing")
                            .withParcelable("EXTRA_BROADCAST_INFO", broadcastInfo)
                            .navigation(mActivity);
                }else{
                    // Any other status opens the detail screen with detail type 2 and the record
                    // id.
                    ARouter.getInstance().build("/online/detail")
                            .withInt("EXTRA_ONLINE_DETAIL_TYPE", 2)
                            .withString("EXTRA_ONLINE_DETAIL_ID", onlineRecord.getId())
                            .navigation(mActivity);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the first load after onCreate and any return from
        // the detail, ongoing or history screens.
        mOnlineListPresenter.getOnlineRecords(false);
    }

    private void initNotiBadge() {
        //初始化角标
        mNotificationBadge = new BadgeView(this);
        mNotificationBadge.setBadgeGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);// 位置：顶部居中
        // Offsets the badge 5 down from the top of the icon.
        mNotificationBadge.setBadgeMargin(0, 5, 0, 0);
        mNotificationBadge.setTargetView(ivNotification);
        mNotificationBadge.setFocusable(false);
        mNotificationBadge.setFocusableInTouchMode(false);
        mNotificationBadge.setClickable(false);
        mNotificationBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks notifications read before opening the notification list; the icon below
                // does the same, so both taps behave alike.
                OnlineNotificationHelper.getInstance().readNotificationNum(OnlineListActivity.this);
                ARouter.getInstance().build("/online/noti")
                        .navigation(OnlineListActivity.this);
            }
        });

        ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnlineNotificationHelper.getInstance().readNotificationNum(OnlineListActivity.this);
                ARouter.getInstance().build("/online/noti")
                        .navigation(OnlineListActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the refresh, so this closing page is no longer a listener when the
        // refresh runs.
        OnlineNotificationHelper.getInstance().removeListener(this);
        OnlineNotificationHelper.getInstance().refreshNotificationNum(this);
        super.onDestroy();
    }

    @Override
    public void updateUI() {
        // Replaces the adapter's data with the presenter's current records after each load.
        mOnlineListAdaptor.setList(mOnlineListPresenter.getRecords());
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void finishRefresh(boolean isEnd) {
        // Passes the presenter's flag straight to the refresh layout to end the pull-to-refresh
        // animation.
        refreshLayout.finishRefresh(isEnd);
    }

    @Override
    public void finishLoadMore(boolean isSuccess) {
        refreshLayout.finishLoadMore(isSuccess);
    }

    @Override
    public void onNotificationNumChanged(int num) {
        // Updates the badge with the new unread count.
        UiUtils.updateNum(mNotificationBadge, num);
    }

    /**
     * Binds one record to one grid cell: type, organizer, name, cover, and either the start time
     * or the view count.
     */
    public class OnlineListAdaptor extends BaseQuickAdapter<OnlineRecord, BaseViewHolder> {

        public OnlineListAdaptor(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, OnlineRecord entity) {
            holder.setText(com.selmeria.entry.gwy.R.id.tv_online_type, entity.getTypeName());
            holder.setText(com.selmeria.entry.gwy.R.id.tv_organizer_name, entity.getOrganizer().getName());
            holder.setText(R.id.tv_name, entity.getName());
            ImageView ivCover = holder.getView(com.sk.weichat.R.id.iv_cover);
            // Center-crops first and then rounds the corners with radius 8, and shows the
            // placeholder while the cover loads.
            MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(),
                    new GlideRoundTransform(getContext(), 8));
            Glide.with(getContext()).load(entity.getCoverUrl()).placeholder(com.selmeria.entry.gwy.R.drawable.icon_online_placeholder).transform(multiTransformation).into(ivCover);
            TextView tvDate = holder.getView(com.selmeria.entry.gwy.R.id.tv_time);
            TextView tvNum = holder.getView(com.selmeria.affair.R.id.tv_num);
            // Records with status -1 show their apply begin time and hide the count; every other
            // status shows the total view count instead.
            if(entity.getStatus() == -1){
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(entity.getApplyBeginTime());
                tvNum.setVisibility(View.GONE);
            }else{
                tvNum.setVisibility(View.VISIBLE);
                // The count is turned into a String; passing an int to setText would be treated as
                // a string resource id.
                tvNum.setText(entity.getTotalViewSum() + "");
                tvDate.setVisibility(View.GONE);
            }
        }
    }
}
