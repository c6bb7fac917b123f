/*
 * Hosts a two-page attendance pager under a radio-button tab bar, with a title-bar menu of request
 * actions. Tab checks and page swipes drive each other, so the checked button and the current page
 * stay in step. Each time the fragment becomes visible after onCreate, two GET requests refresh
 * the showDispatch and showAskLeave flags. showMoreAction reads those flags when the popup opens
 * to decide whether the last two menu entries appear.
 */
package com.syderen.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderen.attendance.bean.DutySwitchButtonBean;
import com.syderen.attendance.bean.ManagePostBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.gwy.DutyCommonPresenter;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.popwindow.OptionListIconPopup;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class DutyFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, ViewPager.OnPageChangeListener{
    private static final String TAG = "DutyFragment";
    private RadioGroup mRg;
    private ViewPager mViewPager;
    private ImageView iv_title_right;
    private PagerAdapter mPageAdapter;
    private static final int ITEM_TAB_1 = 0;
    private static final int ITEM_TAB_2 = 1;
    private static final int ITEM_TAB_3 = 2;
    /**
     * Set in onCreate; setUserVisibleHint can run before it, and no network refresh is started
     * until it is true.
     */
    boolean isCreate = false;
    /**
     * Filled by the callbacks in getMyAllManagePostList and getButton; both stay false until a
     * request succeeds, so a menu opened before a reply shows only the three fixed options.
     */
    boolean showDispatch = false;
    boolean showAskLeave = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duty_main, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRg = view.findViewById(R.id.rg_affair_box);
        // The listener is attached before mRg.check at the end of initView, so that check also
        // moves the pager to page 0.
        mRg.setOnCheckedChangeListener(this);
        mViewPager = view.findViewById(R.id.vp_affair);
        iv_title_right = view.findViewById(R.id.iv_title_right);
        iv_title_right.setOnClickListener(this);

        // Uses the child manager, so the page fragments belong to this fragment rather than to the
        // activity.
        mPageAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);
        mRg.check(R.id.rb_tab_1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(mPageAdapter!=null){
            // Passes the hint on to both pages so they can track visibility along with this
            // fragment.
            mPageAdapter.setUserVisibleHint(isVisibleToUser);
        }
        // Refresh the menu permissions each time the page becomes visible
        if(isCreate && isVisibleToUser){
            getMyAllManagePostList();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checkedId that matches none of the three buttons leaves the pager where it is.
        if(checkedId== R.id.rb_tab_1){
            mViewPager.setCurrentItem(ITEM_TAB_1);
        }else if(checkedId== R.id.rb_tab_2){
            mViewPager.setCurrentItem(ITEM_TAB_2);
        }else if(checkedId== R.id.rb_tab_3){
            mViewPager.setCurrentItem(ITEM_TAB_3);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(position == ITEM_TAB_1){
            mRg.check(R.id.rb_tab_1);
        }else if(position == ITEM_TAB_2){
            mRg.check(R.id.rb_tab_2);
        }else if(position == ITEM_TAB_3){
            mRg.check(R.id.rb_tab_3);
        }
    }

    /**
     * Any position other than 0, 1 or 2 is ignored.
     */
    public void setPagePosition(int position){
        if (position == ITEM_TAB_1){
            mViewPager.setCurrentItem(ITEM_TAB_1);
        }else if(position == ITEM_TAB_2){
            mViewPager.setCurrentItem(ITEM_TAB_2);
        }else if(position == ITEM_TAB_3){
            mViewPager.setCurrentItem(ITEM_TAB_3);
        }
    }

    /**
     * Both page fragments are created once per adapter, so getItem and destroyItem always work on
     * the same two instances.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        List<Fragment> listFragment = new ArrayList<>();
        /**
         * Its length is what getCount returns, so the pager has two pages.
         */
        private String[] title = {"考勤","统计"};
        DutyAttendanceFragment mDutyAttendanceFragment = new DutyAttendanceFragment();
        DutyMonthFragment mAttendanceMonthFragment = new DutyMonthFragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            listFragment.add(mDutyAttendanceFragment);
            listFragment.add(mAttendanceMonthFragment);
        }

        public void setUserVisibleHint(boolean isVisibleToUser){
            if(mDutyAttendanceFragment!=null){
                mDutyAttendanceFragment.setUserVisibleHint(isVisibleToUser);
            }
            if(mAttendanceMonthFragment!=null){
                mAttendanceMonthFragment.setUserVisibleHint(isVisibleToUser);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0..1 would throw ArrayIndexOutOfBoundsException.
            return title[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = listFragment.get(position);
            Bundle bundle = new Bundle();
            // The position is stored as a string, so page 1 receives "1" under the key "id".
            bundle.putString("id",""+position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The commit is asynchronous, so the show takes effect on a later pass of the main
            // thread.
            getChildFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        // Pages are only hidden, not destroyed, so their state is kept
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Reads from listFragment by position rather than using the object argument; both
            // refer to the same instance here.
            Fragment fragment = listFragment.get(position);
            getChildFragmentManager().beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // With POSITION_NONE, notifyDataSetChanged treats every page as changed and has the
            // pager rebuild them.
            return POSITION_NONE;
        }
    }

    private void getMyAllManagePostList(){
        Map<String,Object> param = new HashMap<>();
        // The request sends an empty parameter map; the boolean passed with the activity to
        // RxCallback is false.
        HttpManager.doGet("ideal-new-org/api/org/attend/getMyAllManagePostList", param, new RxCallback(getActivity(),false){
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG,result.data);
                List<ManagePostBean> list = result.getList(ManagePostBean[].class);
                // A null or empty list both count as having no managed posts.
                if(list!=null && list.size()>0){
                    showDispatch = true;
                }else{
                    showDispatch = false;
                }
            }

            @Override
            public void onError(int status, String message) {
                showDispatch = false;
                LogUtils.i(TAG,message);
            }
        });
        // Runs as soon as the first request has been issued, without waiting for its reply, so the
        // two replies may arrive in either order.
        getButton();
    }

    private void getButton(){
        Map<String,Object> param = new HashMap<>();
        HttpManager.doGet("ideal-new-attend/api/public/attendSet/getButton", param, new RxCallback(getActivity(),false){
            @Override
            public void onSuccess(RxResult result) {
                DutySwitchButtonBean switchButtonBean = result.getData(DutySwitchButtonBean.class);
                if(switchButtonBean!=null){
                    // The switch value comes straight from the bean's isButton, so a successful
                    // reply can also turn the entry off.
                    showAskLeave = switchButtonBean.isButton();
                }else{
                    showAskLeave = false;
                }
            }

            @Override
            public void onError(int status, String message) {
                LogUtils.i(TAG,message);
                // Any error hides the leave entry until the next successful refresh.
                showAskLeave = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_title_right){
            showMoreAction(v);
        }
    }

    public void showMoreAction(View titleView) {
        List<OptionListIconPopup.OptionBean> data = new ArrayList<>();
        data.add(new OptionListIconPopup.OptionBean("排班申请"));
        data.add(new OptionListIconPopup.OptionBean("加时申请"));
        data.add(new OptionListIconPopup.OptionBean("异常申诉"));
        // The two optional entries are always appended after the three fixed ones, so when only
        // showDispatch is true the dispatch entry sits at index 3.
        if(showAskLeave)data.add(new OptionListIconPopup.OptionBean("请假申请"));
        if(showDispatch)data.add(new OptionListIconPopup.OptionBean("派班"));
        OptionListIconPopup popup = new OptionListIconPopup(getActivity(), data);
        popup.setOptionPopupListener(new OptionListIconPopup.OptionPopupListener() {
            @Override
            public void onSelected(int position) {
                // Looks the choice up in the same list the popup was built from, so the index
                // always matches the label that was shown.
                OptionListIconPopup.OptionBean optionBean = data.get(position);
                // The code branches on the label text rather than the index, since the index of
                // the optional entries shifts; each branch passes its own label to
                // DutyCommonPresenter.selectOrgListSelect.
                if("排班申请".equals(optionBean.desc)){
                    DutyCommonPresenter.selectOrgListSelect(getActivity(),"排班申请");
                }else if("加时申请".equals(optionBean.desc)){
                    DutyCommonPresenter.selectOrgListSelect(getActivity(),"加时申请");
                }else if("异常申诉".equals(optionBean.desc)){
                    DutyCommonPresenter.selectOrgListSelect(getActivity(),"异常申诉");
                }else if("请假申请".equals(optionBean.desc)){
                    DutyCommonPresenter.selectOrgListSelect(getActivity(),"请假申请");
                }else if("派班".equals(optionBean.desc)){
                    DutyCommonPresenter.selectOrgListSelect(getActivity(), "派班");
                }
            }
        });
        // The popup is shown relative to the title view that was clicked.
        popup.show(titleView);
    }
}
