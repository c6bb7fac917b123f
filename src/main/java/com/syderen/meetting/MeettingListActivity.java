/*
 * Hosts a two-tab screen, a ViewPager holding the current-meeting list and the history list, kept
 * in step with a radio-button tab bar. Checking a radio button moves the pager to the matching
 * index. A page change checks the matching button and posts a "read all" request with that page
 * index as its type. The fragments array is shared by the inner adapter, which serves pages from
 * it by position, and by onActivityResult, which forwards results into it. The indexes of
 * fragments and tabIds must describe the same page, since both are looked up by the same position.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.photo_picker.widget.ViewPagerFixed;
import com.selmeria.utils.DensityUtil;
import com.sk.weichat.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 新的会议页面
 */
public class MeettingListActivity extends BaseNActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    private ViewPagerFixed mViewPager;
    private RadioGroup mRg;
    private Fragment[] fragments;
    private LinearLayout lin_root_metting;
    /**
     * Maps pager positions to radio-button ids: index 0 is rb_tab_1 and index 1 is rb_tab_2.
     */
    private int[] tabIds;
    TextView tv_back;

    PagerAdapter mPageAdapter;
    /**
     * Sizes the fragments array, the offscreen limit and the adapter count, so a new page needs a
     * fragment and a tab id at every index below it.
     */
    int pagerCount = 2;

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_meetting_list;
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor on the next line only takes effect while the window draws system bar
        // backgrounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
        lin_root_metting = findViewById(R.id.lin_root_metting);
        // The root is pushed down by the status bar height so the content starts below the bar
        // painted in main_color.
        setup(lin_root_metting);
        mViewPager = findViewById(R.id.vp_list);
        tv_back = findViewById(R.id.tv_back);
        mRg =findViewById(R.id.rg_tabs);
        // The listener is registered before initViewPager so that its closing mRg.check call
        // already reaches onCheckedChanged.
        mRg.setOnCheckedChangeListener(this);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initViewPager();
        // Later tab changes post readAll from onPageSelected, while the starting page, index 0, is
        // posted here.
        readAll(0);
    }

    private void setup(View view) {
        // The height is added to the existing top padding, so each call pushes the view further
        // down.
        int top = DensityUtil.getStatusHeight(this);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + top, view.getPaddingRight(), view.getPaddingBottom());
    }

    private void initViewPager() {
        // A limit equal to the page count keeps both pages attached, so neither fragment's view is
        // torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(pagerCount);
        // Fresh instances fill the array first; the loop below replaces them with any the fragment
        // manager already holds.
        fragments = new Fragment[pagerCount];
        fragments[0] = new MeettingListFragment();
        fragments[1] = new MeettingHistoryListFragment();
        // After recreation the adapter reuses the restored fragments, so the array must point at them.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof MeettingHistoryListFragment) {
                fragments[1] = f;
            } else if (f instanceof MeettingListFragment) {
                fragments[0] = f;
            }
        }
        tabIds = new int[]{R.id.rb_tab_1, R.id.rb_tab_2,};

        mPageAdapter = new PagerAdapter(getSupportFragmentManager(), pagerCount);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Checking the first tab fires onCheckedChanged, which moves the pager to index 0.
        mRg.check(R.id.rb_tab_1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // tabIds stays null until initViewPager assigns it, so page events before that are
        // ignored.
        if (tabIds == null || tabIds.length == 0) {
            return;
        }
        mRg.check(tabIds[position]);
        // Each page change marks that tab as read; for example, swiping to history posts type=1.
        readAll(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (tabIds == null || tabIds.length == 0) {
            return;
        }

        // Linear search for the checked id; an id not found in tabIds leaves the pager where it
        // is.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == checkedId) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Serves pages straight from the activity's fragments array, so getCount must never exceed
     * that array's length.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        int pagerCount;

        private PagerAdapter(FragmentManager fm, int count) {
            super(fm);
            pagerCount =count;
        }
        @Override
        public Fragment getItem(int position) {

            return fragments[position];
        }
        @Override
        public int getCount() {
            return pagerCount;
        }
    }
    /**
     * Posts the form field type as a decimal string, for example "0" for the first tab; on success
     * nothing happens, and on error the server message is toasted.
     */
    private void readAll(int type){
        Map<String, String> map = new HashMap();
        map.put("type",type+"");
        HttpManager.doPostForm("ideal-new-org/api/conference/all/read", map, new RxCallback(this, true) {

            @Override
            public void onSuccess(RxResult response) {
            }
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are forwarded, and only to index 1, the history fragment.
        if (resultCode == Activity.RESULT_OK) {
            fragments[1].onActivityResult(requestCode, resultCode, data);
        }
    }
}
