/*
 * Binds the star card of the schedule list. On first bind it creates a StarPresenter. Whenever the
 * item model asks for a refresh it starts a quiet fetch. It shows the selected name, the lucky
 * number, the general text and a five-point rating. Tapping the name opens a bottom sheet with a
 * four-column grid of names. Confirming there copies the adapter's pending choice into the
 * presenter and refetches with progress. The presenter and adapter belong to this converter and
 * are reused across binds and dialog openings.
 */
package com.selmeria.entry.fragment.schedule.convert.star;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.convert.IScheduleConvert;
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel;
import com.selmeria.entry.fragment.schedule.model.StarSummaryModel;
import com.selmeria.entry.gwy.R;

public class StarConvert implements IScheduleConvert {
    /**
     * Created on the first bind and kept afterwards, so the chosen star and the fetched summary
     * survive every rebind of the card.
     */
    private StarPresenter mStarPresenter;
    private StarAdaptor mStarAdaptor;

    @Override
    public void convert(SchedulePresenter schedulePresenter, BaseViewHolder baseViewHolder, BaseUpdateModel baseUpdateModel) {
        if (mStarPresenter == null) {
            mStarPresenter = new StarPresenter(schedulePresenter);
        }
        // The flag is cleared right after the fetch starts, so later binds reuse the stored
        // summary instead of requesting again. Passing false means no progress dialog is shown and
        // nothing is saved to the cache.
        if (baseUpdateModel.isNeedRefresh()) {
            mStarPresenter.getStarDetail(false);
            baseUpdateModel.setNeedRefresh(false);
        }


        TextView tv = baseViewHolder.getView(R.id.tv_star_sel);
        tv.setText(mStarPresenter.getCurrentSelStar());

        // Each bind replaces the previous listener, and the context is read from the schedule view
        // at tap time rather than stored.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStar(schedulePresenter.getScheduleView().getContext());
            }
        });

        StarSummaryModel star = mStarPresenter.getStarSummary();
        // Until the first response arrives the summary is null, so this bind fills only the star
        // name and leaves the number, text and points untouched.
        if (star != null) {
            baseViewHolder.setText(R.id.tv_lucky_num, star.getLucky_num());
            baseViewHolder.setText(R.id.tv_star_detail, star.getGeneral_txt());

            LinearLayout starContainer = baseViewHolder.getView(R.id.ll_star_container);
            refreshStarPoints(starContainer, star.getSummary_star());
        }

    }

    /**
     * Clears the container first so the count stays at five no matter how often the card is
     * rebound. Each point is 12dp square. Point i is selected when i < starCount: a count of 3
     * selects points 0 to 2 and leaves 3 and 4 unselected, 0 selects none, and any value above 5
     * selects all five.
     */
    private void refreshStarPoints(LinearLayout starContainer, int starCount) {
        starContainer.removeAllViews();

        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(starContainer.getContext());

            iv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(starContainer.getContext(), 12), DensityUtil.dp2px(starContainer.getContext(), 12)));

            iv.setImageResource(R.drawable.select_star_score);

            iv.setSelected(i > starCount - 1 ? false : true);

            starContainer.addView(iv);
        }
    }

    /**
     * Cancel only dismisses, leaving the presenter unchanged. Confirm sets the presenter's name to
     * the adapter's pending choice and calls getStarDetail(true), which shows progress and saves
     * the name once the request succeeds.
     */
    public void selectStar(Context context) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_sel_star, null);

        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        ((TextView) view.findViewById(R.id.tv_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStarAdaptor == null) {
                    return;
                }

                mStarPresenter.setCurrentSelStar(mStarAdaptor.getTemSelStar());
                mStarPresenter.getStarDetail(true);

                bottomSheetDialog.dismiss();
            }
        });

        RecyclerView rv = view.findViewById(R.id.rv_star);
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter is reused across openings, so its pending choice is reset from the presenter
        // before the list is set; otherwise a choice picked and then cancelled would still be
        // highlighted next time.
        if (mStarAdaptor == null) {
            mStarAdaptor = new StarAdaptor(R.layout.item_star_gride);
        }

        mStarAdaptor.setTemSelStar(mStarPresenter.getCurrentSelStar());
        rv.setAdapter(mStarAdaptor);
        mStarAdaptor.setList(mStarPresenter.getStars());

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }


    /**
     * Keeps the pending choice apart from the presenter, so tapping cells changes nothing outside
     * the dialog until confirm is pressed.
     */
    private class StarAdaptor extends BaseQuickAdapter<String, BaseViewHolder> {
        public StarAdaptor(int layoutResId) {
            super(layoutResId);
        }

        private String tempSelStar = mStarPresenter.getCurrentSelStar();

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final String star) {
            final TextView tvStarName = baseViewHolder.findView(R.id.tv_star_name);
            tvStarName.setText(star);

            // The highlight and colour depend only on whether this cell's name equals the pending
            // choice.
            final boolean isSelected = star.equals(tempSelStar);
            tvStarName.setSelected(isSelected);
            tvStarName.setTextColor(isSelected ? Color.parseColor("#1D6FF5") : Color.parseColor("#606B79"));

            // A tap records this name as pending, then notifyDataSetChanged rebinds every cell,
            // which moves the highlight and colour off the previously chosen one.
            tvStarName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTemSelStar(star);

                    tvStarName.setSelected(!isSelected);
                    mStarAdaptor.notifyDataSetChanged();
                }
            });
        }

        public String getTemSelStar() {
            return tempSelStar;
        }

        public void setTemSelStar(String temSelStar) {
            this.tempSelStar = temSelStar;
        }
    }

}
