/*
 * Screen where the user reorders layout elements and moves them in or out of use by dragging. The
 * presenter owns the row list: it fetches the list, inserts the "正在使用" and "未使用" labels and calls
 * notifyDataChanged. That hands the list to ItemAdaptor and computes the height already taken.
 * Each drag step goes through the ItemTouchHelper callback into swapData, which moves the row in
 * the presenter's list, sets its hidden flag from where it lands relative to the labels and
 * updates the remaining height. The title-bar save button sends the presenter's list back through
 * saveUserLayout.
 */
package com.selmeria.entry.fragment.schedule.setting;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.entry.fragment.schedule.ScheduleItemSaveHelper;
import com.selmeria.entry.fragment.schedule.model.ScheduleSettingModel;
import com.selmeria.entry.gwy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScheduleSettingActivity extends BaseNActivity implements ScheduleSettingView {

    FrameLayout layoutTitleRightText;
    TextView tvTitleRight;

    RecyclerView rvUsing;

    private ScheduleSettingPresenter mScheduleSettingPresenter;

    private ItemAdaptor mItemAdaptor;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_schedule_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("管理板块");
        // The presenter must exist before initView, which reads its list and wires the save button
        // to it. Fetching comes last, so the adaptor already exists when notifyDataChanged runs.
        mScheduleSettingPresenter = new ScheduleSettingPresenter(this);
        initView();
        mScheduleSettingPresenter.fetchUserLayout();
    }

    private void initView() {
        rvUsing = findViewById(R.id.rv_using);

        layoutTitleRightText = (FrameLayout) findViewById(com.selmeria.affair.R.id.layout_title_right_text);
        tvTitleRight = (TextView) findViewById(io.realm.react.R.id.tv_title_right);

        layoutTitleRightText.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
        // Saving sends whatever order and hidden flags the presenter's list holds at the moment of
        // the tap.
        tvTitleRight.setOnClickListener(v -> mScheduleSettingPresenter.saveUserLayout());

        mItemAdaptor = new ItemAdaptor();
        // The presenter has no list until the fetch succeeds, so this first call may pass null;
        // notifyDataChanged supplies the loaded list later.
        mItemAdaptor.setNewInstance(mScheduleSettingPresenter.getScheduleSettingModels());
        rvUsing.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        final DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_schedule_item_divider));
        rvUsing.addItemDecoration(decoration);

        // Rows can only be dragged vertically. Swiping is turned off by passing 0 as the swipe
        // flags, which is why onSwiped is empty.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                LogUtils.d("ItemTouchHelper", "getMovementFlags");
                // Looks up the row in the presenter's list by adapter position, so the adaptor's
                // rows and that list must stay in the same order.
                ScheduleSettingModel curModel = mScheduleSettingPresenter.getScheduleSettingModels().get(viewHolder.getAdapterPosition());
                // Labels and the TYPE_UPCOMING element get no drag flags, so they cannot be picked
                // up; every other element can move up or down.
                return makeMovementFlags(curModel.getItemType() == ScheduleSettingModel.ITEM_TYPE_NORMAL &&
                                !ScheduleSettingModel.TYPE_UPCOMING.equals(curModel.getLayoutCode())
                                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0,
                        0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                final int fromPosition = viewHolder.getAdapterPosition();
                final int toPosition = target.getAdapterPosition();
                LogUtils.d("ItemTouchHelper", "onMove fromPosition:" + fromPosition + ",toPosition:" + toPosition);
                // ItemTouchHelper calls this for each row the dragged item passes. When swapData
                // returns false, that step is refused and the row stays where it is.
                return mItemAdaptor.swapData(fromPosition, toPosition);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });

        rvUsing.setAdapter(mItemAdaptor);
        itemTouchHelper.attachToRecyclerView(rvUsing);
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void notifyDataChanged() {
        // Replaces the adaptor's rows with the presenter's freshly labelled list, then subtracts
        // the height of each shown element from mHeightLeft.
        mItemAdaptor.setNewInstance(mScheduleSettingPresenter.getScheduleSettingModels());
        mItemAdaptor.calculateConsumed();
    }

    @Override
    public void closePage() {
        this.finish();
    }

    /**
     * Binds label rows and element rows with two layouts, and tracks in mHeightLeft how much
     * container height is left after the shown elements.
     */
    private class ItemAdaptor extends BaseMultiItemQuickAdapter<ScheduleSettingModel, BaseViewHolder> {

        /**
         * Pixel height of each element's card, keyed by layout code. Codes with no entry here,
         * such as TYPE_UPCOMING, have no height and are left out of the height sums.
         */
        private ArrayMap<String, Integer> mElementHeightMap = new ArrayMap<>();
        private List<ScheduleSettingModel> mShowModels;

        /**
         * Starts at the container height from ScheduleItemSaveHelper. calculateConsumed lowers it,
         * and swapData raises or lowers it whenever an element crosses the "未使用" label.
         */
        private int mHeightLeft = ScheduleItemSaveHelper.sContainerHeight;
        /**
         * Minimum height that must stay free at the bottom, 90 dp converted to pixels;
         * isSpaceNotEnough checks against it.
         */
        private int mBottomBasicUse;
        /**
         * Gap charged for each element on top of its card height, 4 dp converted to pixels.
         */
        private int mItemPermPixel;

        public ItemAdaptor() {
            addItemType(ScheduleSettingModel.ITEM_TYPE_LABEL, R.layout.item_schedule_mng_label);
            addItemType(ScheduleSettingModel.ITEM_TYPE_NORMAL, R.layout.item_schedule_manager);

            mItemPermPixel = DensityUtil.dp2px(mActivity, 4);
            mBottomBasicUse = DensityUtil.dp2px(mActivity, 90);
            mElementHeightMap.put(ScheduleSettingModel.TYPE_WEATHER, DensityUtil.dp2px(mActivity, 44));
            // The calendar card height is the qb_px_24 dimension plus 100 dp, both in pixels.
            int calendarHeight = mActivity.getResources().getDimensionPixelSize(com.sk.weichat.R.dimen.qb_px_24)
                    + DensityUtil.dp2px(mActivity, 100);
            mElementHeightMap.put(ScheduleSettingModel.TYPE_CALENDAR, calendarHeight);
            mElementHeightMap.put(ScheduleSettingModel.TYPE_MEET, DensityUtil.dp2px(mActivity, 44));
            mElementHeightMap.put(ScheduleSettingModel.TYPE_SCHEDULE, DensityUtil.dp2px(mActivity, 82));
            mElementHeightMap.put(ScheduleSettingModel.TYPE_STAR, DensityUtil.dp2px(mActivity, 136));
            mElementHeightMap.put(ScheduleSettingModel.TYPE_YELLOW_CALENDAR, DensityUtil.dp2px(mActivity, 90));
            mShowModels = new ArrayList<>();
        }

        /**
         * Walks all rows and charges only shown elements, skipping labels and hidden rows. For
         * example, with weather at 88 px and an 8 px gap, a shown weather element takes 96 px off
         * mHeightLeft.
         */
        public void calculateConsumed() {
            List<ScheduleSettingModel> data = getData();
            for (ScheduleSettingModel model : data) {
                if (!model.isHidden() && model.getItemType() != ScheduleSettingModel.ITEM_TYPE_LABEL
                        && mElementHeightMap.containsKey(model.getLayoutCode())) {
                    // Elements whose layoutCode has no entry in mElementHeightMap, such as
                    // upcoming, are not counted.
                    mHeightLeft = mHeightLeft - mElementHeightMap.get(model.getLayoutCode()) - mItemPermPixel;
                }
            }
        }

        /**
         * Returns true when adding this element's card height plus the gap would leave less than
         * mBottomBasicUse. Example: with 300 px left, a 272 px card and an 8 px gap, 300 − 272 − 8
         * = 20, which is below a 180 px floor, so the result is true. The layout code must be a
         * key in mElementHeightMap, or unboxing the missing value throws.
         */
        public boolean isSpaceNotEnough(ScheduleSettingModel model) {
            return mHeightLeft - mElementHeightMap.get(model.getLayoutCode()) - mItemPermPixel < mBottomBasicUse;
        }

        /**
         * Moves the row at fromPosition to toPosition in the presenter's list and reports whether
         * the move was allowed. A move down onto the upcoming element is refused, which keeps that
         * element last. A move up onto the "正在使用" label is also refused, which keeps that label
         * first.
         */
        public boolean swapData(int fromPosition, int toPosition) {
            ScheduleSettingModel from = mScheduleSettingPresenter.getScheduleSettingModels().get(fromPosition);
            ScheduleSettingModel to = mScheduleSettingPresenter.getScheduleSettingModels().get(toPosition);
            if (fromPosition < toPosition && ScheduleSettingModel.TYPE_UPCOMING.equals(to.getLayoutCode())) {
                // 卡片末尾是待办
                return false;
            } else if (fromPosition > toPosition && to.getItemType() == ScheduleSettingModel.ITEM_TYPE_LABEL &&
                    to.getLayoutName().equals("正在使用")) {
                // 卡片在“正在使用”上边
                return false;
            } else if (fromPosition < toPosition) {
                // 交换其它卡片
                for (int i = fromPosition; i < toPosition; i++) {
                    // Adjacent swaps bubble the row downward. Moving from 2 to 5 swaps 2 with 3, 3
                    // with 4, then 4 with 5, so the row ends at 5 and rows 3 to 5 each shift up by
                    // one.
                    Collections.swap(mScheduleSettingPresenter.getScheduleSettingModels(), i, i + 1);
                }
            } else {
                // The same bubbling runs upward: moving from 5 to 2 swaps 5 with 4, 4 with 3, then
                // 3 with 2.
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mScheduleSettingPresenter.getScheduleSettingModels(), i, i - 1);
                }
            }

            // 越过分组标签时按标签更新隐藏状态，否则沿用目标卡片的隐藏状态
            if (to.getItemType() == ScheduleSettingModel.ITEM_TYPE_LABEL) {
                if (fromPosition < toPosition) {
                    // Moving down past a label hides the row only when that label is "未使用".
                    from.setHidden(to.getLayoutName().equals("未使用"));
                } else {
                    // Moving up past "未使用" brings the row back into use.
                    from.setHidden(!to.getLayoutName().equals("未使用"));
                }
                if (to.getLayoutName().equals("未使用")) {
                    // Gives back the element's height plus the gap when it crosses the "未使用"
                    // label downward, and takes it when it crosses upward.
                    int delta = mElementHeightMap.get(from.getLayoutCode()) + mItemPermPixel;
                    // For an 82 px card with an 8 px gap, dropping it below the label adds 90 px
                    // to mHeightLeft, and moving it back up takes the 90 px away again.
                    mHeightLeft = from.isHidden() ? mHeightLeft + delta : mHeightLeft - delta;
                }
            } else {
                // Between two elements, the row takes the target's hidden flag, so it joins
                // whichever group the target belongs to.
                from.setHidden(to.isHidden());
            }
            // Only the visual move is reported here, because the list itself was already reordered
            // above.
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ScheduleSettingModel item) {
            LogUtils.d("convert", item.getLayoutName());
            if (holder.getItemViewType() == ScheduleSettingModel.ITEM_TYPE_LABEL) {
                holder.setText(com.selmeria.affair.R.id.tv_label, item.getLayoutName());
            } else {
                switch (item.getLayoutCode()) {
                    case ScheduleSettingModel.TYPE_WEATHER:
                        holder.setImageResource(R.id.iv_schedule, R.drawable.icon_mng_weather);
                        break;
                    case ScheduleSettingModel.TYPE_CALENDAR:
                        holder.setImageResource(R.id.iv_schedule, R.drawable.icon_mng_calendar);
                        break;
                    case ScheduleSettingModel.TYPE_SCHEDULE:
                        holder.setImageResource(R.id.iv_schedule, R.drawable.icon_mng_schedule);
                        break;
                    case ScheduleSettingModel.TYPE_UPCOMING:
                        holder.setImageResource(R.id.iv_schedule, R.drawable.icon_mng_upcoming);
                        break;
                    case ScheduleSettingModel.TYPE_YELLOW_CALENDAR:
                        holder.setImageResource(R.id.iv_schedule, R.drawable.icon_mng_yellow_calendar);
                        break;
                    case ScheduleSettingModel.TYPE_MEET:
                        holder.setImageResource(R.id.iv_schedule, R.drawable.icon_mng_meet);
                        break;
                    case ScheduleSettingModel.TYPE_STAR:
                        holder.setImageResource(R.id.iv_schedule, R.drawable.icon_mng_star);
                        break;
                }

                // Holders are recycled, so the handle is set both ways: hidden for the upcoming
                // element, which cannot be dragged, and shown for every other element.
                if (item.getLayoutCode().equals(ScheduleSettingModel.TYPE_UPCOMING)) {
                    holder.setGone(R.id.iv_sort, true);
                } else {
                    holder.setVisible(R.id.iv_sort, true);
                }

                holder.setText(R.id.tv_schedule_name, item.getLayoutName());
            }
        }
    }
}
