/*
 * Lists the user's conferences in a pull-to-refresh ListView, one row per MeettingListNewBean.
 * Each load, whether on resume, pull-down or pull-up, runs the same GET with no parameters and
 * replaces the whole contents of mStatList before notifying the adapter, so both gestures reload
 * the same full list. The row binder in initView drives the topic, tags, member rows and a colored
 * status badge from each bean's fields. Tapping a row opens the meeting-detail route with the
 * bean's id. The waiting image gives way to the content layout once a load ends, whether it
 * succeeds or fails.
 */
package com.syderen.meetting;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.contacts.bean.MeettingListNewBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.base.BaseFragment;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的会议页面
 */
public class MeettingListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private static final String TAG = "MyMettingListActivity";

    private ReuseAdapter<MeettingListNewBean> mAdapter;

    private PullToRefreshListView mPullRefreshListView;

    private View mContentView;

    private ImageView mWaitingIv;

    /**
     * Handed to the adapter when it is created and afterwards only cleared and refilled, never
     * reassigned.
     */
    private List<MeettingListNewBean> mStatList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.gwy_fragment_metting_list;
    }

    /**
     * Called on both the success path and the error path of loadData, so the waiting image goes
     * away after the first load either way.
     */
    private void showContent() {
        mWaitingIv.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View view) {
        mWaitingIv = view.findViewById(R.id.iv_waiting);
        mContentView = view.findViewById(R.id.layout_content);
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        View emptyView = view.findViewById(R.id.empty_view);

        mPullRefreshListView.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up gestures; each handler ends in loadData.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(emptyView);
        // Rows are inflated from gwy_metting_item and bound in convert, with the bean at the row's
        // position.
        mPullRefreshListView.getRefreshableView().setAdapter(mAdapter = new ReuseAdapter<MeettingListNewBean>(getActivity(), R.layout.gwy_metting_item, mStatList) {
            @Override
            public void convert(int position, MeettingListNewBean t, ViewHolder holder) {
                // The listener is set again on each bind so that it captures this row's bean t; a
                // tap routes to /meet/meetDetail with the bean's id under the extra "data".
                holder.getConvertView().setOnClickListener(view -> {
                    ARouter.getInstance().build("/meet/meetDetail").withString("data", t.getId()).navigation();
                });
                holder.setText(R.id.tv_title, t.getName());
                // TextUtils.isEmpty treats null and "" alike, so both hide the topic line; for
                // status 5 and above it is hidden again further down whatever the topic is.
                if (TextUtils.isEmpty(t.getTopic())) {
                    holder.getView(R.id.tv_theme).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_theme).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_theme, t.getTopic());
                }
                if (t.getCirculationConference()) {
                    holder.getView(R.id.tv_circle_tag).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_circle_tag).setVisibility(View.GONE);
                }

                // The minutes tag shows only when the abstract list is non-null and has at least
                // one entry.
                if (t.getConferenceAbstract() == null || t.getConferenceAbstract().isEmpty()) {
                    holder.getView(R.id.iv_ji_tag).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_ji_tag).setVisibility(View.VISIBLE);
                }

                t.getDuration();

                // The time line joins the start and end values with " ~ " between them.
                holder.setText(R.id.tv_time_msg, t.getDateYear() + " ~ " + t.getEndTime());

                TextView mTvStatus = (TextView) holder.getView(R.id.tv_status);
                // Codes 0 and 1 get the orange 待确认 badge, 2 and 3 share the same green 待开始 badge,
                // 4 is blue 进行中, 5 is grey 已取消, and in default 9 is grey 已拒绝 while any other value
                // is grey 已结束; for example, status 7 falls to default, fails the 9 check and shows
                // 已结束.
                switch (t.getStatus()) {
                    case 3:
                        mTvStatus.setText("待开始");
                        mTvStatus.setTextColor(Color.parseColor("#00BD33"));
                        mTvStatus.setBackgroundResource(R.drawable.drawable_round_meet_00bd33);
                        break;
                    case 0:
                    case 1:
                        mTvStatus.setText("待确认");
                        mTvStatus.setTextColor(Color.parseColor("#E07415"));
                        mTvStatus.setBackgroundResource(R.drawable.drawable_round_meet_e07415);
                        break;
                    case 2:
                        mTvStatus.setText("待开始");
                        mTvStatus.setTextColor(Color.parseColor("#00BD33"));
                        mTvStatus.setBackgroundResource(R.drawable.drawable_round_meet_00bd33);
                        break;
                    case 4:
                        mTvStatus.setText("进行中");
                        mTvStatus.setTextColor(Color.parseColor("#4D7BF6"));
                        mTvStatus.setBackgroundResource(R.drawable.drawable_round_meet_e8f3ff);
                        break;
                    case 5:
                        mTvStatus.setText("已取消");
                        mTvStatus.setTextColor(Color.parseColor("#808080"));
                        mTvStatus.setBackgroundResource(R.drawable.drawable_round_meet_808080);

                        break;
                    default:
                        if (t.getStatus() == 9) {
                            mTvStatus.setText("已拒绝");
                            mTvStatus.setTextColor(Color.parseColor("#808080"));
                            mTvStatus.setBackgroundResource(R.drawable.drawable_round_meet_808080);
                        } else {
                            mTvStatus.setText("已结束");
                            mTvStatus.setTextColor(Color.parseColor("#808080"));
                            mTvStatus.setBackgroundResource(R.drawable.drawable_round_meet_808080);
                        }


                }
                // Any code of 5 or more collapses the row to the single tv_member line; below 5
                // both member rows and the notify view return, while tv_theme keeps whatever the
                // topic check above decided.
                if (t.getStatus() >= 5) {
                    holder.getView(R.id.ll_member).setVisibility(View.GONE);
                    holder.getView(R.id.ll_member2).setVisibility(View.GONE);
                    holder.getView(R.id.view_notify).setVisibility(View.GONE);
                    holder.getView(R.id.tv_theme).setVisibility(View.GONE);
                    holder.getView(R.id.tv_member).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_member).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_member2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_notify).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_member).setVisibility(View.GONE);

                }
                //组织者
                if (t.getOrganizer() != null) {
                    holder.setText(R.id.tv_member_name1, t.getOrganizer().getName());

                    ImageView avatarIv1 = (ImageView) holder.getView(R.id.iv_member_avater1);

                    AvatarHelper.getInstance().displayAvatar(t.getOrganizer().getName(), t.getOrganizer().getSkUserId(), avatarIv1, false, true);

                    // tv_member, the one-line form used for status 5 and above, also shows the
                    // organizer's name.
                    holder.setText(R.id.tv_member, t.getOrganizer().getName());
                } else {
                    holder.setText(R.id.tv_member_name1, "");
                    ((ImageView) holder.getView(R.id.iv_member_avater1)).setImageDrawable(null);
                    holder.setText(R.id.tv_member, "");
                }
                //host
                if (t.getHost() != null) {
                    holder.setText(R.id.tv_member_name2, t.getHost().getName());

                    ImageView avatarIv2 = (ImageView) holder.getView(R.id.iv_member_avater2);

                    AvatarHelper.getInstance().displayAvatar(t.getHost().getName(), t.getHost().getSkUserId(), avatarIv2, false, true);
                } else {
                    holder.setText(R.id.tv_member_name2, "");
                    ((ImageView) holder.getView(R.id.iv_member_avater2)).setImageDrawable(null);
                }

            }
        });




    }


    public MeettingListFragment() {
    }

    /**
     * The list reloads each time the fragment resumes, for example on returning from the detail
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDataFirstPage();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The current date and time, abbreviated, becomes the header's last-updated label before
        // the reload starts.
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        LogX.e("---onPullDownToRefresh---");
        loadDataFirstPage();
    }

    private void enterConference(MeettingListNewBean item) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordId", item.getRecordId());

        HttpManager.doGet("ideal-new-org/api/conference/enter/check", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult response) {
                MeettingConnectingActivity.start(getActivity(), item.getRoomId(), item.getRoomJid(), item.getId());
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void applyEnter(MeettingListNewBean item) {
        Map<String, String> params = new HashMap<>();
        params.put("recordId", item.getRecordId());

        HttpManager.doPostForm("ideal-new-org/api/conference/enter/apply", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult response) {
                showToast("已申请");
                loadData();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The same label and the same full reload are used when pulling up, since loadData takes
        // no paging parameters.
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        LogX.e("---onPullUpToRefresh---");
        loadData();
    }


    /**
     * Resume and pull-down come through here, while pull-up and a successful enter application
     * call loadData directly; all end in the same request.
     */
    private void loadDataFirstPage() {
        loadData();
    }



    private void loadData() {


        Map<String, Object> params = new HashMap<>();
        // No query parameters are sent; the server returns the whole list for the current session.
        HttpManager.doGet("ideal-new-org/api/conference/list/conference", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult response) {
                showContent();
                //关闭下拉更新
                mPullRefreshListView.onRefreshComplete();
                mPullRefreshListView.setVisibility(View.VISIBLE);

                List<MeettingListNewBean> beanList = response.getList(MeettingListNewBean[].class);
                mStatList.clear();
                // The old rows are dropped before the new ones are added, so a repeated load never
                // duplicates entries.
                mStatList.addAll(beanList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                showContent();
                // On error the refresh indicator still stops and the previous rows stay in place.
                mPullRefreshListView.onRefreshComplete();
                showToast(msg);

            }
        });
    }

}
