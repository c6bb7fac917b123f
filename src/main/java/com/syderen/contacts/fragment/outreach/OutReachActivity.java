/*
 * Shows an external contact library's members on two swipeable tabs, inside and outside staff,
 * with a radio group and the ViewPager kept on the same page. Each onResume fetches the member
 * data into mOutReachInfoBean, which the adapter pushes into both tab fragments and which sets
 * whether the delete button shows. Adding on the inside tab loads the organisation's department
 * and post tree once, shows it as a picker, posts the chosen post ids and reloads. Adding on the
 * outside tab, deleting and the title menu each open another screen, passing along ids and copies
 * of the member lists.
 */
package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderen.contacts.bean.DepartmentListBean;
import com.syderen.contacts.bean.OutReachInfoBean;
import com.syderen.contacts.bean.OutreachMembersBean;
import com.syderen.contacts.bean.PostListBean;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.common.view.popwindow.OptionListIconPopup;
import com.selmeria.common.view.select.treeselect.TreeSelectPopWindow;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutReachActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Tab indices match the adapter's fragment order: 0 is the inside fragment and 1 the outside
     * fragment.
     */
    private static final int ITEM_TAB_1 = 0;
    private static final int ITEM_TAB_2 = 1;
    private static final String TAG = OutReachActivity.class.getSimpleName();
    private RelativeLayout root_layout;
    private RadioGroup mRg;
    private ViewPager mViewPager;
    private PagerAdapter mPageAdapter;
    /**
     * Null until the first loadDatas succeeds; deleting, adding, the title menu and updateBtns all
     * check it before using the member data.
     */
    OutReachInfoBean mOutReachInfoBean;
    private TextView tv_delete;
    private TextView tv_add;

    /**
     * The three extras are read back in onCreate; postId and extcontactLibId are passed on to the
     * screens this activity opens.
     */
    public static void gotoActivity(Activity activity, String postId, String extcontactLibId, int type) {
        Intent intent = new Intent(activity, OutReachActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("extcontactLibId", extcontactLibId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    String postId;
    String extcontactLibId;
    int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_fragment_outreach);
        Util.translucentStatus(this);
        postId = getIntent().getStringExtra("postId");
        extcontactLibId = getIntent().getStringExtra("extcontactLibId");
        // Falls back to 1 when the extra is missing; type 1 selects the tongyongku delete mode and
        // the plain delete label on the outside tab.
        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    /**
     * Grows the top padding by the status bar height so the coloured root layout draws under the
     * translucent status bar; each extra call would add the height again, so it runs once from
     * initView.
     */
    private void setup(View toolbar) {
        int statusHeight = getStatusHeight();
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private int getStatusHeight() {
        int statusBarHeight = 0;
        // Looks up the system dimension by name; if it isn't found the id is 0 and the method
        // returns 0, which leaves the padding unchanged.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private ImageView iv_title_left;
    private ImageView iv_title_right;

    private void initView() {
        root_layout = findViewById(R.id.root_layout);

        mRg = findViewById(R.id.rg_affair_box);
        // Registered before the check at the end of initView so that the initial check already
        // moves the pager and sets the buttons.
        mRg.setOnCheckedChangeListener(this);
        mViewPager = findViewById(R.id.vp_affair);
        tv_delete = findViewById(R.id.tv_delete);
        tv_add = findViewById(R.id.tv_add);
        iv_title_left = findViewById(R.id.iv_title_left);
        iv_title_right = findViewById(R.id.iv_title_right);
        iv_title_left.setOnClickListener(this);
        iv_title_right.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        setup(root_layout);
        mPageAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Triggers onCheckedChanged, which selects page 0 and runs updateBtns; with no data loaded
        // yet, that hides the delete button.
        mRg.check(R.id.rb_tab_1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the add, delete or selection screens appear
        // when the user comes back.
        loadDatas(extcontactLibId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // onPageSelected checks the matching radio button, which calls back here with the page
        // already showing; a ViewPager asked for its current item does nothing, so the round trip
        // ends.
        if (checkedId == R.id.rb_tab_1) {
            mViewPager.setCurrentItem(0);
            updateBtns();
        } else if (checkedId == R.id.rb_tab_2) {
            mViewPager.setCurrentItem(1);
            updateBtns();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == ITEM_TAB_1) {
            mRg.check(R.id.rb_tab_1);
        } else if (position == ITEM_TAB_2) {
            mRg.check(R.id.rb_tab_2);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Accepts only 0 or 1; any other position leaves the pager where it is.
     */
    public void setPagePosition(int position) {
        if (position == ITEM_TAB_1) {
            mViewPager.setCurrentItem(ITEM_TAB_1);
        } else if (position == ITEM_TAB_2) {
            mViewPager.setCurrentItem(ITEM_TAB_2);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_left) {
            finish();
        } else if (id == R.id.iv_title_right) {
            showMoreAction(v);
        } else if (id == R.id.tv_add) {
            // The same add button does different things: page 1 opens the search screen for
            // outside members, page 0 opens the department/post tree picker.
            if (mViewPager.getCurrentItem() == ITEM_TAB_2) {
                addMemeberOut();
            } else {
                addMemeber();
            }
        } else if (id == R.id.tv_delete) {
            deleteMember();
        }
    }

    private void deleteMember() {
        // When nothing has loaded yet, this triggers a reload and returns without opening the
        // delete screen, so the user has to tap again.
        if (mOutReachInfoBean == null) {
            loadDatas(extcontactLibId);
            return;
        }
        int currentItem = mViewPager.getCurrentItem();
        int operateType;
        ArrayList<OutreachMembersBean> list = new ArrayList<>();
        // Example: on the outside tab with type 1, the mode is type_tongyongku and the list is a
        // copy of the outside members; with type 2 it is type_outside. The inside tab always uses
        // type_inside.
        if (currentItem == ITEM_TAB_2) {
            if (type == 1) {
                operateType = OutreachMemberDeleteActivity.type_tongyongku;
            } else {
                operateType = OutreachMemberDeleteActivity.type_outside;
            }
            if (mOutReachInfoBean.getOutsideMembers() != null) {
                list.addAll(mOutReachInfoBean.getOutsideMembers());
            }
        } else {
            operateType = OutreachMemberDeleteActivity.type_inside;
            if (mOutReachInfoBean.getInsideMembers() != null) {
                list.addAll(mOutReachInfoBean.getInsideMembers());
            }
        }
        OutreachMemberDeleteActivity.gotoActivity(this, extcontactLibId, operateType, list);
    }

    /**
     * The popup has a single option, so only position 0 opens a screen. It passes TYPE 1 and
     * copies of both member lists, each empty when the server sent none.
     */
    public void showMoreAction(View view) {
        List<OptionListIconPopup.OptionBean> list = new ArrayList<>();
        list.add(new OptionListIconPopup.OptionBean("发起群聊"));
        OptionListIconPopup optionListIconPopup = new OptionListIconPopup(this, list);
        optionListIconPopup.setOptionPopupListener(new OptionListIconPopup.OptionPopupListener() {
            @Override
            public void onSelected(int position) {
                showToast("发起群聊");
                if (position == 0) {
                    if (mOutReachInfoBean == null) {
                        showToast("无可添加人员");
                    } else {
                        Intent intent = new Intent(OutReachActivity.this, OutReachSelectMemberActivity.class);
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("postId", postId);
                        intent.putExtra("extcontactLibId", extcontactLibId);
                        ArrayList<OutreachMembersBean> insideList = new ArrayList<>();
                        if (mOutReachInfoBean.getInsideMembers() != null) {
                            insideList.addAll(mOutReachInfoBean.getInsideMembers());
                        }
                        ArrayList<OutreachMembersBean> outsideList = new ArrayList<>();
                        if (mOutReachInfoBean.getOutsideMembers() != null) {
                            outsideList.addAll(mOutReachInfoBean.getOutsideMembers());
                        }
                        intent.putParcelableArrayListExtra("inside_list", insideList);
                        intent.putParcelableArrayListExtra("outside_list", outsideList);
                        startActivity(intent);
                    }
                }
            }
        });
        optionListIconPopup.show(view);
    }

    /**
     * Holds two fragment instances created once with the adapter; getItem hands back these same
     * objects instead of creating new ones.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        List<Fragment> listFragment = new ArrayList<Fragment>();
        private String[] title = {"内部人员", "外部人员"};
        OutReachInsideFragment mInsideFragment = new OutReachInsideFragment();
        OutReachOutsideFragment mOutsideFragment = new OutReachOutsideFragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            listFragment.add(mInsideFragment);
            listFragment.add(mOutsideFragment);
        }

        /**
         * A list the server left null is skipped, and that fragment keeps the data it showed
         * before.
         */
        public void updateUI(OutReachInfoBean outReachInfoBean) {
            if (outReachInfoBean.getInsideMembers() != null) {
                mInsideFragment.updateData(outReachInfoBean.getInsideMembers());
            }
            if (outReachInfoBean.getOutsideMembers() != null) {
                mOutsideFragment.updateData(outReachInfoBean.getOutsideMembers());
            }
        }

        public void setUserVisibleHint(boolean isVisibleToUser) {
            if (mInsideFragment != null) {
                mInsideFragment.setUserVisibleHint(isVisibleToUser);
            }
            if (mOutsideFragment != null) {
                mOutsideFragment.setUserVisibleHint(isVisibleToUser);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        /**
         * Sets arguments with "id" as "0" or "1" on the shared instance every time the pager asks
         * for this position.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment frag = listFragment.get(position);
            Bundle arg = new Bundle();
            arg.putString("id", position + "");
            frag.setArguments(arg);
            return frag;
        }

        /**
         * POSITION_NONE reports every item as changed whenever the pager rechecks its positions.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class attaches the fragment; the extra show transaction undoes the hide
            // from destroyItem when the page comes back.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The base class is not called here, so an off-screen fragment stays in the manager
            // and is only hidden, keeping its view and data.
            Fragment fragment = listFragment.get(position);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            // Two pages, one for each title.
            return title.length;
        }
    }

    /**
     * GETs the library's members by extcontactLibId. On success the parsed bean replaces
     * mOutReachInfoBean; if it parses to null the field becomes null while the tabs keep their old
     * lists. Errors are only logged and leave the field unchanged.
     */
    private void loadDatas(String extcontactLibId) {
        Map<String, Object> params = new HashMap<>();
        params.put("extcontactLibId", extcontactLibId);
        HttpManager.doGet("ideal-new-org/api/extcontact/lib/member", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mOutReachInfoBean = result.getData(OutReachInfoBean.class);
                if (mOutReachInfoBean != null) {
                    // initView creates the adapter before the first onResume, so this guard only
                    // matters if a response comes back before that.
                    if (mPageAdapter != null) {
                        mPageAdapter.updateUI(mOutReachInfoBean);
                    }
                    updateBtns();
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);
            }
        });
    }

    /**
     * Delete shows only when the data marks the user as a manager. On the outside tab its label
     * depends on type, e.g. type 1 gives the delete label and any other value the move-to-history
     * label; the inside tab always uses the delete label.
     */
    private void updateBtns() {
        if (mOutReachInfoBean != null && mOutReachInfoBean.isManage()) {
            if (mViewPager.getCurrentItem() == ITEM_TAB_2) {
                if (type == 1) {
                    tv_delete.setText("删除人员");
                } else {
                    tv_delete.setText("移入历史");
                }
            } else {
                tv_delete.setText("删除人员");
            }
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
    }

    /**
     * The first tap fetches the organisation tree and shows the picker from that request's
     * callback. Later taps reuse the cached mDepartmentListBean, which is never refreshed while
     * the activity lives.
     */
    private void addMemeber() {
        if (mOutReachInfoBean == null) return;
        if (mDepartmentListBean == null) {
            getPostByOrgId(mOutReachInfoBean.getOrgId());
        } else {
            addMemeberShow();
        }
    }

    private void addMemeberShow() {
        // Reached with null only when the tree request succeeded but its data parsed to null.
        if (mDepartmentListBean == null) {
            showToast("无可添加人员");
            return;
        }
        // The picker gets one flat raw list, departments first and then posts, under the
        // department's name as its title.
        List mDatas = new ArrayList<>();
        mDatas.addAll(mDepartmentListBean.getDepartmentList());
        mDatas.addAll(mDepartmentListBean.getPostList());

        TreeSelectPopWindow popWindow = new TreeSelectPopWindow(this, mDepartmentListBean.getDepartmentName(), mDatas, new TreeSelectPopWindow.SelectCallback() {
            @Override
            public void callback(List checkedList) {
                addInside(checkedList);
            }
        });
        popWindow.showPopupWindow(tv_add);
    }

    DepartmentListBean mDepartmentListBean;

    private void getPostByOrgId(String orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        HttpManager.doGet("ideal-new-org/api/extcontact/lib/getPostByOrgId", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mDepartmentListBean = result.getData(DepartmentListBean.class);
                addMemeberShow();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);
            }
        });
    }

    /**
     * The picker may return DepartmentListBean or PostListBean items, and each gives one post id;
     * other types are skipped. Example: one department and two posts give three ids, while a
     * selection that yields no ids shows a toast and sends nothing.
     */
    private void addInside(List checkedList) {
        if (checkedList == null || checkedList.size() == 0) return;
        List<String> postIds = new ArrayList<>();
        for (Object item : checkedList) {
            if (item instanceof DepartmentListBean) {
                DepartmentListBean departmentListBean = (DepartmentListBean) item;
                postIds.add(departmentListBean.getPostId());
            } else if (item instanceof PostListBean) {
                PostListBean postListBean = (PostListBean) item;
                postIds.add(postListBean.getPostId());
            }
        }
        if (postIds.size() == 0) {
            showToast("请选择人员");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("extcontactLibId", extcontactLibId);
        params.put("postIds", postIds);
        // After a successful POST it reloads the members, so the inside tab shows the new people;
        // failures are only logged.
        HttpManager.doPost("ideal-new-org/api/extcontact/lib/addInside", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                showToast("成功");
                loadDatas(extcontactLibId);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);
            }
        });
    }

    /**
     * Outside members are added in a separate search screen; the list refreshes through onResume
     * when the user returns.
     */
    private void addMemeberOut() {
        OutReachSearchAddOutMemberActivity.gotoActivity(this, postId, extcontactLibId);
    }
}
