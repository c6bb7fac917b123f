/*
 * Hosts three TriviaFragment pages in a ViewPager2 with swiping turned off, so only a RadioGroup
 * of tabs changes the page. Selecting a page checks its radio button, and checking a radio button
 * moves the pager, so the two stay in step. Child pages report pending counts through
 * updateWaitListBadge. That method relabels the first tab and shows or hides a badge on the
 * hosting MainActivity. initView must run before any badge update, because the update reads
 * rgUpcomingTop.
 */
package com.selmeria.entry.fragment.schedule.upcoming;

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
import com.selmeria.entry.MainActivity;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.TriviaFragment;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming.IUpdateBadge;
import com.selmeria.entry.gwy.R;

public class UpcomingTopFragment extends BaseFragment implements IUpdateBadge {

    RadioGroup rgUpcomingTop;
    ViewPager2 vpUpcomingTop;


    private VpPagerAdaptor mVpPagerAdaptor;
    /**
     * Page position equals the type passed to TriviaFragment.newInstance, so indexes 0, 1 and 2
     * hold the TRIVIA_TYPE_UPCOMING, TRIVIA_TYPE_START and TRIVIA_TYPE_VIEW pages.
     */
    private Fragment[] fragments = new Fragment[3];

    public static UpcomingTopFragment newInstance() {
        Bundle bundle = new Bundle();
        UpcomingTopFragment fragment = new UpcomingTopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View mRoot) {
        vpUpcomingTop = mRoot.findViewById(R.id.vp_upcoming_top);
        rgUpcomingTop = mRoot.findViewById(R.id.rg_upcoming_top);
        fragments[0] = TriviaFragment.newInstance(0);
        fragments[1] = TriviaFragment.newInstance(1);
        fragments[2] = TriviaFragment.newInstance(2);
        mVpPagerAdaptor = new VpPagerAdaptor(this);
        vpUpcomingTop.setAdapter(mVpPagerAdaptor);
        vpUpcomingTop.setUserInputEnabled(false);
        // With only three pages, a limit of 3 keeps every page alive once created, so children not
        // on screen can still report badge counts.
        vpUpcomingTop.setOffscreenPageLimit(3);
        vpUpcomingTop.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Maps pager position to tab, for example position 1 to rb_upcoming_start; the
                // checked-change listener below holds the inverse map, and the two must agree.
                switch (position) {
                    case 1:
                        rgUpcomingTop.check(R.id.rb_upcoming_start);
                        break;
                    case 2:
                        rgUpcomingTop.check(R.id.rb_upcoming_view);
                        break;
                    case 0:
                        rgUpcomingTop.check(R.id.rb_upcoming_detail);
                        break;
                }
            }
        });
        rgUpcomingTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_upcoming_detail:
                        vpUpcomingTop.setCurrentItem(0);
                        break;
                    case R.id.rb_upcoming_start:
                        vpUpcomingTop.setCurrentItem(1);
                        break;
                    case R.id.rb_upcoming_view:
                        vpUpcomingTop.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    /**
     * Only twoBadge, which TriviaFragment fills with its totalSize, is used; type and oneBadge are
     * ignored. For example, twoBadge 5 gives the label 待办 followed by a colored (5) and a badge of
     * 5 on MainActivity, while zero or less restores the plain label and hides the badge. The cast
     * needs the host activity to be a MainActivity.
     */
    @Override
    public void updateWaitListBadge(int type, int oneBadge, int twoBadge) {
        // Index 0 takes the first child of the RadioGroup as the tab that carries this count.
        TextView tabView = (TextView) rgUpcomingTop.getChildAt(0);

        if (twoBadge > 0) {
            tabView.setText(Html.fromHtml(String.format("待办<font color=\"#E64545\">%s", ("(" + twoBadge + ")"))));
            ((MainActivity)mActivity).showBadgeView(twoBadge);
        } else {
            tabView.setText("待办");
            ((MainActivity)mActivity).hideBadgeView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upcoming_top;
    }


    private class VpPagerAdaptor extends FragmentStateAdapter {
        public VpPagerAdaptor(@NonNull Fragment fragment) {
            super(fragment);
        }

        /**
         * Returns the instance built in initView, so each position always gets the same fragment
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
