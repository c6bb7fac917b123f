/*
 * Hosts a two-page ViewPager2 where the page can change only through a radio group, because
 * swiping is turned off. The page-change callback and the radio group's checked-change listener
 * each update the other, so the checked tab and the shown page stay in step. Badge events from the
 * event bus show or hide a hint on the second tab's button. The settings icon opens a separate
 * screen through an ARouter route.
 */
package com.selmeria.entry.fragment.schedule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.selmeria.affair.R;
import com.selmeria.base.BaseFragment;
import com.selmeria.entry.common.events.Events;
import com.selmeria.entry.fragment.schedule.fragment.ScheduleCommonFragment;
import com.selmeria.entry.fragment.schedule.upcoming.UpcomingTopFragment;
import com.selmeria.entry.fragment.upcoming.view.RedRadioButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleFragment extends BaseFragment {

    /**
     * Pages in adapter order: index 0 is the common schedule page and index 1 the upcoming page.
     * Both listeners in initView hard-code these positions, so reordering this list means changing
     * both switches.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The second tab's button, set in initView and kept so setBadgeView can toggle its hint.
     */
    private RedRadioButton radioButton;

    /**
     * Factory that attaches an empty argument bundle.
     */
    public static ScheduleFragment newInstance() {
        Bundle bundle = new Bundle();
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.selmeria.entry.gwy.R.layout.fragment_schedule;
    }

    /**
     * Returning true opts this fragment into event bus registration, which is what lets
     * setBadgeView receive events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(View view) {
        setStatusBarHeight(view);
        final RadioGroup radioGroup = view.findViewById(R.id.rg_group);
        radioButton = view.findViewById(com.selmeria.entry.gwy.R.id.rb_need_dealt);
        // Cleared first so a repeated initView on a recreated view does not append a second copy
        // of each page.
        fragments.clear();
        fragments.add(ScheduleCommonFragment.Companion.newInstance());
        fragments.add(UpcomingTopFragment.newInstance());
        // The adapter is tied to the host activity and reads the shared fragments list.
        VpPagerAdaptor vpPagerAdaptor = new VpPagerAdaptor(getActivity());
        final ViewPager2 viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(vpPagerAdaptor);
        // Swiping is off, so the radio group is the only user control that changes the page.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(3);
        // Mirrors programmatic page changes onto the radio group. Checking an id that is already
        // checked fires no callback, so this listener and the checked-change listener do not call
        // each other in a loop.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions other than 0 and 1 leave the group unchanged.
                switch (position) {
                    case 0:
                        radioGroup.check(com.selmeria.entry.gwy.R.id.rb_common);
                        break;
                    case 1:
                        radioGroup.check(com.selmeria.entry.gwy.R.id.rb_need_dealt);
                        break;
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Restyles every tab before the page switches, so the styling follows every check,
                // including those made from onPageSelected.
                renderRadioGroup(group, checkedId);
                if (checkedId == com.selmeria.entry.gwy.R.id.rb_common) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == com.selmeria.entry.gwy.R.id.rb_need_dealt) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        // The settings icon opens the settings route, using the host activity as the navigation
        // context.
        view.findViewById(com.selmeria.entry.gwy.R.id.iv_schedule_setting).setOnClickListener(v -> ARouter.getInstance().build("/schedule/setting")
                .navigation(getActivity()));
    }

    /**
     * Stretches the placeholder image to the system status-bar height so the content below it
     * starts under the status bar.
     */
    private void setStatusBarHeight(View view) {
        ImageView imageView = view.findViewById(R.id.iv_status_bar);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        imageView.setLayoutParams(layoutParams);
    }

    // Highlights the checked tab and dims the others
    private void renderRadioGroup(RadioGroup group, int checkedId) {
        // Example: checking rb_common gives it alpha 1 and text size 20sp, while rb_need_dealt
        // drops to alpha 0.8 and 16sp. Children that are not RadioButtons are skipped.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) group.getChildAt(i);
                if (radioButton.getId() == checkedId) {
                    radioButton.setAlpha(1);
                    radioButton.setTextSize(20);
                } else {
                    radioButton.setAlpha(0.8f);
                    radioButton.setTextSize(16);
                }
            }
        }
    }

    /**
     * Runs on the main thread because it touches a view. The hint follows the event's visible
     * flag, and each event overwrites the previous state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBadgeView(Events.OnBadgeViewEvent onMsgBadgeEvent) {
        if (onMsgBadgeEvent.getVisible()) {
            radioButton.setHintVisible(true);
        } else {
            radioButton.setHintVisible(false);
        }
    }

    /**
     * Serves pages straight from the fragments list, returning the stored instance rather than
     * building a new one.
     */
    private class VpPagerAdaptor extends FragmentStateAdapter {

        public VpPagerAdaptor(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Positions run from 0 to getItemCount() - 1, which is 0 to 1 with the two pages added
            // in initView.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

}
