/*
 * Shows one of three sets of four sub-pages in a ViewPager2, chosen by the top-level type stored
 * in the fragment's arguments. Only a RadioGroup of four tabs changes the page. initView looks up
 * the views, then builds the pages through generateFragments before attaching the adapter, which
 * hands back those prebuilt instances. Page selection and tab checks mirror each other both ways.
 * Children report pending counts through updateWaitListBadge, which relabels the matching tab and
 * forwards the same values to the parent fragment.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.selmeria.base.BaseFragment;
import com.selmeria.entry.fragment.WaitDevFragment;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.start.TStartFragment;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming.IUpdateBadge;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming.TUpcomingFragment;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.AttendSummaryFragment;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.affair.AffairSummaryFragment;
import com.selmeria.entry.gwy.R;

public class TriviaFragment extends BaseFragment implements IUpdateBadge {

    RadioGroup rgTrivia;
    ViewPager2 vpTrivia;


    /**
     * These are the top-level types; they match the page positions in UpcomingTopFragment, which
     * pass them to newInstance.
     */
    public static final int TRIVIA_TYPE_UPCOMING = 0;
    public static final int TRIVIA_TYPE_START = 1;
    public static final int TRIVIA_TYPE_VIEW = 2;
    //-1全部功能，0事务，1，考勤，2.任务 3其他
    public static final int TRIVIA_DETAIL_TYPE_ALL = -1;
    /**
     * Detail types 0 to 3 are also page positions and child indexes in rgTrivia, so the tabs in
     * the layout must follow this order.
     */
    public static final int TRIVIA_DETAIL_TYPE_AFFAIRS = 0;
    public static final int TRIVIA_DETAIL_TYPE_ATTENDS = 1;
    public static final int TRIVIA_DETAIL_TYPE_TASKS = 2;
    public static final int TRIVIA_DETAIL_TYPE_OTHERS = 3;

    /**
     * The value of this key is the same literal string TStartFragment reads its type from.
     */
    public static final String EXTRA_TRIVIA_DETAIL_TYPE = "EXTRA_T_UPCOMING_TYPE";
    public static final String EXTRA_TRIVIA_TOP_TYPE = "EXTRA_TRIVIA_TOP_TYPE";

    /**
     * Filled by generateFragments; its length of four sets the page count whatever the type.
     */
    private Fragment[] fragments = new Fragment[4];
    private VpPagerAdaptor mVpPagerAdaptor;

    public static TriviaFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TRIVIA_TOP_TYPE, type);
        TriviaFragment fragment = new TriviaFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * upType picks both the tab to relabel and its label text. A waitSize of 0 shows the plain
     * label; any other value appends the count in a colored font, so upType 2 with waitSize 3
     * gives 任务 followed by a colored (3). An upType outside 0 to 3, such as
     * TRIVIA_DETAIL_TYPE_ALL, matches no case and changes no tab. The counts are then passed up
     * unchanged, which needs the parent to implement IUpdateBadge, as UpcomingTopFragment does, or
     * the cast fails.
     */
    @Override
    public void updateWaitListBadge(int upType, int waitSize, int totalSize) {
        TextView tabView = (TextView) rgTrivia.getChildAt(upType);
        switch (upType) {
            case TRIVIA_DETAIL_TYPE_AFFAIRS:
                if (waitSize == 0) {
                    tabView.setText("事务");
                } else {
                    tabView.setText(Html.fromHtml(String.format("事务<font color=\"#E64545\">%s", ("(" + waitSize + ")"))));
                }
                break;
            case TRIVIA_DETAIL_TYPE_ATTENDS:
                if (waitSize == 0) {
                    tabView.setText("勤务");
                } else {
                    tabView.setText(Html.fromHtml(String.format("勤务<font color=\"#E64545\">%s", ("(" + waitSize + ")"))));
                }
                break;
            case TRIVIA_DETAIL_TYPE_TASKS:
                if (waitSize == 0) {
                    tabView.setText("任务");
                } else {
                    tabView.setText(Html.fromHtml(String.format("任务<font color=\"#E64545\">%s", ("(" + waitSize + ")"))));
                }
                break;
            case TRIVIA_DETAIL_TYPE_OTHERS:
                if (waitSize == 0) {
                    tabView.setText("其他");
                } else {
                    tabView.setText(Html.fromHtml(String.format("其他<font color=\"#E64545\">%s", ("(" + waitSize + ")"))));
                }
                break;
        }
        ((IUpdateBadge)getParentFragment()).updateWaitListBadge(upType,waitSize,totalSize);
    }

    /**
     * The value read here is the top-level type set by newInstance. For TRIVIA_TYPE_START and
     * TRIVIA_TYPE_VIEW, only the first two pages get their own content, and the last two are
     * WaitDevFragment instances.
     */
    private void generateFragments() {
        int detailType = getArguments().getInt(EXTRA_TRIVIA_TOP_TYPE);
        switch (detailType) {
            case TRIVIA_TYPE_UPCOMING:
                fragments[0] = TUpcomingFragment.newInstance(TRIVIA_DETAIL_TYPE_AFFAIRS);
                fragments[1] = TUpcomingFragment.newInstance(TRIVIA_DETAIL_TYPE_ATTENDS);
                fragments[2] = TUpcomingFragment.newInstance(TRIVIA_DETAIL_TYPE_TASKS);
                fragments[3] = TUpcomingFragment.newInstance(TRIVIA_DETAIL_TYPE_OTHERS);
                break;
            case TRIVIA_TYPE_START:
                fragments[0] = TStartFragment.newInstance(TRIVIA_DETAIL_TYPE_AFFAIRS);
                fragments[1] = TStartFragment.newInstance(TRIVIA_DETAIL_TYPE_ATTENDS);
                fragments[2] = WaitDevFragment.newInstance();
                fragments[3] = WaitDevFragment.newInstance();
                break;
            case TRIVIA_TYPE_VIEW:
                fragments[0] = AffairSummaryFragment.newInstance();
                fragments[1] = AttendSummaryFragment.newInstance();
                fragments[2] = WaitDevFragment.newInstance();
                fragments[3] = WaitDevFragment.newInstance();
                break;
        }
    }

    @Override
    public void initView(View mRoot) {
        vpTrivia = mRoot.findViewById(R.id.vp_trivia);
        rgTrivia = mRoot.findViewById(R.id.rg_trivia);
        // This must come before the adapter is created, because createFragment returns entries
        // from the array this call fills.
        generateFragments();
        mVpPagerAdaptor = new VpPagerAdaptor(this);
        vpTrivia.setAdapter(mVpPagerAdaptor);
        vpTrivia.setUserInputEnabled(false);
        // With four pages, a limit of 4 keeps every page alive once created.
        vpTrivia.setOffscreenPageLimit(4);
        vpTrivia.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Maps each position to its tab; the checked-change listener below holds the
                // inverse map, and the two must agree.
                switch (position){
                    case 0:
                        rgTrivia.check(R.id.rb_affairs);
                        break;
                    case 1:
                        rgTrivia.check(R.id.rb_attends);
                        break;
                    case 2:
                        rgTrivia.check(R.id.rb_tasks);
                        break;
                    case 3:
                        rgTrivia.check(R.id.rb_others);
                        break;
                }
            }
        });
        rgTrivia.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_affairs:
                        vpTrivia.setCurrentItem(0);
                        break;
                    case R.id.rb_attends:
                        vpTrivia.setCurrentItem(1);
                        break;
                    case R.id.rb_tasks:
                        vpTrivia.setCurrentItem(2);
                        break;
                    case R.id.rb_others:
                        vpTrivia.setCurrentItem(3);
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trivia;
    }


    private class VpPagerAdaptor extends FragmentStateAdapter {
        public VpPagerAdaptor(@NonNull Fragment fragment) {
            super(fragment);
        }

        /**
         * Returns the prebuilt instance for the position, so each position always gets the same
         * object.
         */
        @NonNull
        public Fragment createFragment(int position) {
            return fragments[position];
        }
        public int getItemCount() {
            return fragments.length;
        }
    }

}
