/*
 * Shows the user's command lists and chooses the layout from the typeAuth reply. With both receive
 * and send rights, two list pages sit in a ViewPager whose page is kept in step with a
 * radio-button tab group. With one right, a single list fragment is placed in a plain container.
 * onCreate also posts type "0" to a message-status endpoint and ignores the reply. tabIds stays
 * null until the pager is built, so both sync listeners return early before then.
 */
package com.syderen.attendance.activity.command;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommandListActivity extends BaseNActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private RadioGroup mRg;
    private ViewPagerFixed mViewPager;
    PagerAdapter mPageAdapter;
    /**
     * Holds the tab radio ids in page order. It is null until initViewPager runs, which is what
     * the early returns in the listeners test for.
     */
    private int[] tabIds;
    /**
     * Index i holds the fragment created with list type i + 1.
     */
    private MyCommandListFragment[] fragments;

    private LinearLayout ll_viewpager;
    private FrameLayout mFragmentContainer;

    /**
     * Must equal the length of tabIds, since pages and tabs are matched by index.
     */
    int pagerCount = 2;

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_my_command_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewPager =  findViewById(R.id.vp_list);
        mRg =  findViewById(R.id.rg_tabs);
        mFragmentContainer =  findViewById(R.id.fragment_container);
        ll_viewpager =  findViewById(R.id.ll_viewpager);
        // The listener is attached before getAuth answers, so any check event before the pager
        // exists falls through the tabIds guard.
        mRg.setOnCheckedChangeListener(this);
        setTitle("我的指令");
        getAuth();
        upUnreadNum();
    }

    /**
     * Fire-and-forget request: both callbacks are empty, so neither success nor failure changes
     * the screen.
     */
    private void upUnreadNum() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        HttpManager.doPostForm("ideal-new-org/api/msg/status/update", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getAuth() {
        Map<String, Object> map = new HashMap<>();
        HttpManager.doGet("ideal-new-org/api/instruction/typeAuth", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                try {
                    // optBoolean yields false for a missing key, so a reply with neither right
                    // leaves both containers as the layout defines them. A JSONException is only
                    // logged.
                    JSONObject obj = new JSONObject(result.data);
                    boolean ifRecevieAuth = obj.optBoolean("ifRecevieAuth");
                    boolean ifSendAuth = obj.optBoolean("ifSendAuth");
                    // Both rights build the pager. Receive alone shows a type 1 fragment, and send
                    // alone shows a type 2 fragment, each in the plain container.
                    if (ifRecevieAuth && ifSendAuth) {
                        mFragmentContainer.setVisibility(View.GONE);
                        ll_viewpager.setVisibility(View.VISIBLE);
                        initViewPager();
                    } else if (ifRecevieAuth) {
                        initFragment(1);
                        mFragmentContainer.setVisibility(View.VISIBLE);
                        ll_viewpager.setVisibility(View.GONE);
                    } else if (ifSendAuth) {
                        mFragmentContainer.setVisibility(View.VISIBLE);
                        ll_viewpager.setVisibility(View.GONE);
                        initFragment(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

        });
    }

    /**
     * 1我收到的，2我发送的
     */
    private void initFragment(int i) {
        // The type value is read by MyCommandListFragment from its arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        MyCommandListFragment fragment = new MyCommandListFragment();
        fragment.setArguments(bundle);
        // Tag "fragment". Each call replaces whatever fragment the container already holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "fragment").commit();
    }


    private void initViewPager() {
        // An offscreen limit of 2 keeps both pages alive, so switching tabs does not recreate a
        // list.
        mViewPager.setOffscreenPageLimit(pagerCount);
        fragments = new MyCommandListFragment[pagerCount];
        for (int i = 0; i < fragments.length; i++) {
            Bundle bundle = new Bundle();
            // Page 0 gets type 1 and page 1 gets type 2, matching the order of rb_tab_1 and
            // rb_tab_2 in tabIds.
            bundle.putInt("type", i + 1);
            MyCommandListFragment fragment = new MyCommandListFragment();
            fragment.setArguments(bundle);
            fragments[i] = fragment;
        }
        tabIds = new int[]{R.id.rb_tab_1, R.id.rb_tab_2};
        mPageAdapter = new PagerAdapter(getSupportFragmentManager(), pagerCount);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Checking a tab fires onCheckedChanged, which moves the pager. The first tab is checked
        // by default, and an "isMysend" extra set to true switches to the second tab.
        mRg.check(R.id.rb_tab_1);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("isMysend", false))
                mRg.check(R.id.rb_tab_2);
            else mRg.check(R.id.rb_tab_1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tabs in step when the user swipes. The check call in turn fires onCheckedChanged,
     * which looks up the same index.
     */
    @Override
    public void onPageSelected(int position) {
        if (tabIds == null || tabIds.length == 0)
            return;
        mRg.check(tabIds[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Finds the index of the checked id and shows that page. An id not in tabIds leaves the pager
     * where it is.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (tabIds == null || tabIds.length == 0)
            return;
        for (int i = 0; i < tabIds.length; i++)
            if (tabIds[i] == checkedId) {
                mViewPager.setCurrentItem(i);
                break;

            }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Serves the prebuilt fragments array instead of creating new ones. The count passed in must
     * not exceed that array's length, or getItem would go out of bounds.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        int pagerCount = 0;

        private PagerAdapter(FragmentManager fm, int i) {
            super(fm);
            pagerCount = i;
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


}
