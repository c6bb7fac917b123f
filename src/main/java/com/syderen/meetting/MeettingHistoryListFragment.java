/*
 * A paged list of past meetings, fetched from the history endpoint into a pull-to-refresh
 * ListView. onResume and pull-down reset page to 1 and reload, which clears the list; pull-up
 * requests the page held in page. Each successful response sets page to the server's current page
 * plus one. The adapter binds each row from mStatList: status badge, member rows, topic and tags.
 * Tapping a row opens the "/meet/meetDetail" route with the meeting id.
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
import com.syderen.contacts.bean.MeettingHistoryListBean;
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

public class MeettingHistoryListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

  /**
   * The adapter's backing list, held by reference. It is changed only in onSuccess, which then
   * calls notifyDataSetChanged.
   */
  private List<MeettingListNewBean> mStatList = new ArrayList<>();

  private View mContentView;
  private ImageView mWaitingIv;
  private PullToRefreshListView mPullRefreshListView;
  private ReuseAdapter mAdapter;
  /**
   * The next page to request. It is reset to 1 for a fresh load and advanced from the server's
   * response after each success.
   */
  int page = 1;

  @Override
  public int getLayoutId() {
    return R.layout.gwy_fragment_metting_list;
  }


  /**
   * Swaps the waiting image for the content; called after both success and error so the loading
   * image never stays up.
   */
  private void showContent() {
    mWaitingIv.setVisibility(View.GONE);
    mContentView.setVisibility(View.VISIBLE);
  }

  @Override
  public void initView(View view) {
    mWaitingIv = view.findViewById(R.id.iv_waiting);
    mContentView = view.findViewById(R.id.layout_content);
    mPullRefreshListView = view.findViewById(R.id.pull_refresh_list);
    View emptyView = view.findViewById(R.id.empty_view);

    mPullRefreshListView.setOnRefreshListener(this);
    // BOTH turns on the pull-down (refresh) and pull-up (next page) callbacks below.
    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    mPullRefreshListView.setEmptyView(emptyView);

    // The adapter reads mStatList directly, so clearing or appending to it and then notifying
    // updates the rows.
    mPullRefreshListView.getRefreshableView().setAdapter(mAdapter = new ReuseAdapter<MeettingListNewBean>(getActivity(), R.layout.gwy_metting_item, mStatList) {
      @Override
      public void convert(int position, MeettingListNewBean bean, ViewHolder holder) {


        // The click listener is set again on each bind, so a recycled row always opens the meeting
        // it currently shows.
        holder.getConvertView().setOnClickListener(view -> {
          ARouter.getInstance().build("/meet/meetDetail").withString("data", bean.getId()).navigation();
        });
        holder.setText(R.id.tv_title, bean.getName());
        if(TextUtils.isEmpty(bean.getTopic())){
          holder.getView(R.id.tv_theme).setVisibility(View.GONE);
        }else {
          holder.getView(R.id.tv_theme).setVisibility(View.VISIBLE);
          holder.setText(R.id.tv_theme, bean.getTopic());
        }
        if(bean.getCirculationConference() ){
          holder.getView(R.id.tv_circle_tag).setVisibility(View.VISIBLE);
        }else{
          holder.getView(R.id.tv_circle_tag).setVisibility(View.GONE);
        }
        // The abstract tag shows only for a non-null, non-empty abstract.
        if(bean.getConferenceAbstract()!=null && !bean.getConferenceAbstract().isEmpty()){
          holder.getView(R.id.iv_ji_tag).setVisibility(View.VISIBLE);
        }else{
          holder.getView(R.id.iv_ji_tag).setVisibility(View.GONE);
        }

        bean.getDuration();


        holder.setText(R.id.tv_time_msg, bean.getDateYear() + " ~ " + bean.getEndTime());


        // Statuses of 5 and above hide both member rows, the notify view and the topic, and show
        // the single organizer line instead. This must come after the topic check, because it
        // overrides that visibility for these statuses.
        if(bean.getStatus()>=5){
          holder.getView(R.id.ll_member).setVisibility(View.GONE);
          holder.getView(R.id.ll_member2).setVisibility(View.GONE);
          holder.getView(R.id.view_notify).setVisibility(View.GONE);
          holder.getView(R.id.tv_theme).setVisibility(View.GONE);
          holder.getView(R.id.tv_member).setVisibility(View.VISIBLE);

        }else{
          holder.getView(R.id.ll_member).setVisibility(View.VISIBLE);
          holder.getView(R.id.ll_member2).setVisibility(View.VISIBLE);
          holder.getView(R.id.view_notify).setVisibility(View.VISIBLE);
          holder.getView(R.id.tv_member).setVisibility(View.GONE);

        }

        // Badge mapping: 0 and 1 show "待确认" in orange, 2 and 3 show "待开始" in green, 4 shows "进行中"
        // in blue, and 5 "已取消" and 9 "已拒绝" are grey. Every other value falls to the default, "已结束"
        // in grey. For example, status 7 shows "已结束" with the member rows collapsed, while a
        // negative status also shows "已结束" but keeps the member rows, since it is below 5.
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        int status = bean.getStatus();
        switch (status){
          case 0:
            tv_status.setText("待确认");
            tv_status.setTextColor(Color.parseColor("#E07415"));
            tv_status.setBackgroundResource(R.drawable.drawable_round_meet_e07415);
            break;
          case 1:
            tv_status.setText("待确认");
            tv_status.setTextColor(Color.parseColor("#E07415"));
            tv_status.setBackgroundResource(R.drawable.drawable_round_meet_e07415);
            break;
          case 2:
            tv_status.setText("待开始");
            tv_status.setTextColor(Color.parseColor("#00BD33"));
            tv_status.setBackgroundResource(R.drawable.drawable_round_meet_00bd33);
            break;
          case 3:
            tv_status.setText("待开始");
            tv_status.setTextColor(Color.parseColor("#00BD33"));
            tv_status.setBackgroundResource(R.drawable.drawable_round_meet_00bd33);
            break;
          case 4:
            tv_status.setText("进行中");
            tv_status.setTextColor(Color.parseColor("#4D7BF6"));
            tv_status.setBackgroundResource(R.drawable.drawable_round_meet_e8f3ff);
            break;
          case 5:
            tv_status.setText("已取消");
            tv_status.setTextColor(Color.parseColor("#808080"));
            tv_status.setBackgroundResource(R.drawable.drawable_round_meet_808080);
            break;
          case 9:
            tv_status.setText("已拒绝");
            tv_status.setTextColor(Color.parseColor("#808080"));
            tv_status.setBackgroundResource(R.drawable.drawable_round_meet_808080);
            break;
          default :
            tv_status.setText("已结束");
            tv_status.setTextColor(Color.parseColor("#808080"));
            tv_status.setBackgroundResource(R.drawable.drawable_round_meet_808080);

        }


        // A null organizer or host clears those views.
        if(bean.getOrganizer()!=null) {
          holder.setText(R.id.tv_member_name1, bean.getOrganizer().getName());
          ImageView iv_member_name1 = (ImageView) holder.getView(R.id.iv_member_avater1);
          AvatarHelper.getInstance().displayAvatar(bean.getOrganizer().getSkUserId(),iv_member_name1);
          //组织者
          holder.setText(R.id.tv_member, bean.getOrganizer().getName());
        } else {
          // Clearing is needed because rows are recycled; without it, a row would keep the
          // previous meeting's organizer name and avatar.
          holder.setText(R.id.tv_member_name1, "");
          ((ImageView) holder.getView(R.id.iv_member_avater1)).setImageDrawable(null);
          holder.setText(R.id.tv_member, "");
        }
        if(bean.getHost()!=null) {
          holder.setText(R.id.tv_member_name2, bean.getHost().getName());
          ImageView iv_member_name2 = (ImageView) holder.getView(R.id.iv_member_avater2);
          AvatarHelper.getInstance().displayAvatar(bean.getHost().getSkUserId(),iv_member_name2);
        } else {
          holder.setText(R.id.tv_member_name2, "");
          ((ImageView) holder.getView(R.id.iv_member_avater2)).setImageDrawable(null);
        }
      }
    });

  }

  /**
   * Reloads from page 1 on every resume, so returning from a detail page replaces any extra pages
   * already loaded.
   */
  @Override
  public void onResume() {
    super.onResume();
    loadDataFirstPage();
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // The loading header shows the current date and time in abbreviated form as its last-updated
    // label.
    String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    LogX.e( "---onPullDownToRefresh---");
    loadDataFirstPage();

  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    LogX.e( "---onPullUpToRefresh---");
    // Requests the page currently held in page, which is one past the last page the server
    // reported.
    loadData();

  }

  private void loadDataFirstPage() {
    page=1;
    loadData();
  }



  private void loadData() {
    // Query parameters: the page number and a fixed page size of 10.
    Map map = new HashMap();
    map.put("currentPage", page);
    map.put("pageSize", 10);
    HttpManager.doGet("ideal-new-org/api/conference/list/history/new", map, new RxCallback(getActivity(), true) {
      @Override
      public void onSuccess(RxResult res) {
        showContent();
        // Stops the refresh indicator whichever direction started the load.
        mPullRefreshListView.onRefreshComplete();
        mPullRefreshListView.setVisibility(View.VISIBLE);

        MeettingHistoryListBean bean = res.getData(MeettingHistoryListBean.class);
        // page equal to 1 marks a fresh load, so the old rows are cleared and replaced rather than
        // appended to.
        if(page==1){
          mStatList.clear();
        }


        mStatList.addAll(bean.getRecords());

        mAdapter.notifyDataSetChanged();

        //记录好当前的页码
        page=bean.getCurrent();
        //再次加一位页码
        page=page+1;


      }

      @Override
      public void onError(int code, String message) {
        // page is left unchanged on error, so the next pull-up retries the same page.
        showContent();
        mPullRefreshListView.onRefreshComplete();
        MeettingHistoryListFragment.this.showToast(message);
      }
    });
  }





}
