/*
 * Shows one category of pending items in a vertical list. The category comes from the type passed
 * to newInstance and is handed to the presenter in onCreate. initView builds the list and marks
 * the view ready. onResume then asks the presenter to fetch, and the presenter answers through
 * notifyDataChanged, showMessage or updateWaitListBadge. Badge counts go on to the parent
 * fragment, and tapping a row hands the matching item to UpcomingUtils.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmeria.base.BaseFragment;
import com.selmeria.entry.fragment.model.NeedDealItem;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.TUpcomingAdaptor;
import com.selmeria.entry.gwy.R;

/**
 * 待办消息
 */
public class TUpcomingFragment extends BaseFragment implements TUpcomingView, OnItemClickListener {
    private TUpcomingPresenter mTUpcomingPresenter;
    RecyclerView rvUpcoming;
    private TUpcomingAdaptor mTUpcomingAdaptor;

    /**
     * The presenter reads this flag through isViewInit. It is set at the end of initView and
     * cleared in onDestroyView, so fetches only run while the list exists.
     */
    private boolean isInit = false;

    public static TUpcomingFragment newInstance(int upcomingType) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_T_UPCOMING_TYPE", upcomingType);
        TUpcomingFragment tUpcomingFragment = new TUpcomingFragment();
        tUpcomingFragment.setArguments(bundle);
        return tUpcomingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance. getInt yields 0 when the key is absent,
        // which selects the presenter's type-0 filter.
        mTUpcomingPresenter = new TUpcomingPresenter(this,
                getArguments().getInt("EXTRA_T_UPCOMING_TYPE"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_t_upcoming;
    }

    @Override
    public void initView(View rootView) {
        rvUpcoming = rootView.findViewById(R.id.rv_upcoming);
        mTUpcomingAdaptor = new TUpcomingAdaptor();
        rvUpcoming.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvUpcoming.setAdapter(mTUpcomingAdaptor);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_t_attend_item_divider));
        rvUpcoming.addItemDecoration(dividerItemDecoration);
        // Binds whatever the presenter already holds, which is empty on first creation; real data
        // arrives later through notifyDataChanged.
        mTUpcomingAdaptor.setList(mTUpcomingPresenter.getNeedDealItems());
        mTUpcomingAdaptor.setOnItemClickListener(this);
        // This layout shows when a fetch leaves the list empty.
        mTUpcomingAdaptor.setEmptyView(R.layout.layout_upcoming_empty);
        isInit = true;
    }

    @Override
    public boolean isViewInit() {
        return isInit;
    }

    /**
     * Only works when the parent fragment implements IUpdateBadge. With another parent type
     * this call throws; without a parent it does nothing.
     */
    @Override
    public void updateWaitListBadge(int type, int unDealSize, int totalSize) {
        if (getParentFragment() == null) {
            return;
        }
        ((IUpdateBadge) getParentFragment()).updateWaitListBadge(type, unDealSize, totalSize);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes; the presenter drops the call while a request
        // is still in flight.
        mTUpcomingPresenter.fetchUpcomingData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so any later onRefresh or onResume fetch returns early until initView runs
        // again.
        isInit = false;
        if (mTUpcomingPresenter != null) {
            mTUpcomingPresenter.destroy();
        }
    }

    @Override
    public void notifyDataChanged() {
        mTUpcomingAdaptor.setList(mTUpcomingPresenter.getNeedDealItems());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position indexes the presenter's list, which matches the rows because each refill is
        // followed by notifyDataChanged binding that same list.
        NeedDealItem needDealItem = mTUpcomingPresenter.getNeedDealItems().get(position);
        UpcomingUtils.INSTANCE.doUpcoming(getActivity(), needDealItem);
    }
}
