/*
 * Hosts the forward picker's group tabs: five TransmitOrgChildFragment pages, each built with its
 * own type code, plus an optional sixth ContactInsideFragment page for contacts. initView restores
 * the select and out types, builds the pages and the matching title array, and binds them to the
 * pager and tab strip. It then calls loadCompanies once. One getContacts response supplies all six
 * lists, and each is handed to its page through update.
 */
package com.selmeria.entry.organization;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.syderen.contacts.bean.ContactBean;
import com.syderen.contacts.fragment.ContactInsideFragment;
import com.selmeria.affair.R;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.common.base.BaseLazyFragment;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.entry.common.widget.MyPagerAdapter;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.photo_picker.widget.ViewPagerFixed;
import com.selmeria.utils.LogX;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.CoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransmitOrgFragment extends BaseLazyFragment {
    SlidingTabLayout sl;
    ViewPagerFixed vp;
    private MyPagerAdapter mAdapter;
    LinearLayout ll_default, ll_outreach;
    /**
     * -1 is the default for both when the argument is absent.
     */
    int selectType = -1, outType = -1;
    TransmitOrgChildFragment orgChildFragment, blockOrgFragment, tempFragment, orgDeptFragment, workFragment;
    ContactInsideFragment outGroupFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"机构群", "公司群", "部门群", "工作组", "分管群"};
    private String[] mTitlesOut = {"机构群", "公司群", "部门群", "工作组", "分管群", "外部联系人"};
    private static final String TAG = "OrgFragment";

    public static TransmitOrgFragment newInstance(int selectType) {
        Bundle args = new Bundle();
        TransmitOrgFragment fragment = new TransmitOrgFragment();
        fragment.selectType = selectType;
        // Values are stored both in fields and in the arguments bundle; initView reads the bundle
        // back with the field values as fallbacks.
        args.putInt("selectType", selectType);
        fragment.setArguments(args);
        return fragment;
    }

    public static TransmitOrgFragment newInstance(int selectType, int outType) {
        Bundle args = new Bundle();
        TransmitOrgFragment fragment = new TransmitOrgFragment();
        fragment.selectType = selectType;
        fragment.outType = outType;
        args.putInt("selectType", selectType);
        args.putInt("outType", outType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            selectType = args.getInt("selectType", selectType);
            outType = args.getInt("outType", outType);
        }
        ll_default = (LinearLayout) view.findViewById(R.id.ll_default);
        ll_outreach = (LinearLayout) view.findViewById(R.id.ll_outreach);
        vp = (ViewPagerFixed) view.findViewById(com.selmeria.entry.gwy.R.id.vp);
        sl = (SlidingTabLayout) view.findViewById(com.selmeria.entry.gwy.R.id.sl);
        view.findViewById(R.id.layout_search)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the contact search screen through its ARouter path with
                        // select_type fixed at 3.
                        ARouter.getInstance().build("/contacts/activity_contact_search").withInt("select_type", 3).navigation();
                    }
                });
        // The same isGRZX flag also decides below which of ll_default and ll_outreach is shown.
        if (OrgInfoBean.getInstance().isGRZX()) {
            view.findViewById(io.realm.react.R.id.iv_title_right).setVisibility(View.GONE);
        }
        mFragments = new ArrayList<>();
        // The second argument is the type code for each page's empty view. selectType is passed
        // through to decide whether rows can be checked.
        orgChildFragment = TransmitOrgChildFragment.newInstance(selectType, 5);
        blockOrgFragment = TransmitOrgChildFragment.newInstance(selectType, 8);
        orgDeptFragment = TransmitOrgChildFragment.newInstance(selectType, 6);
        workFragment = TransmitOrgChildFragment.newInstance(selectType, 3);
        tempFragment = TransmitOrgChildFragment.newInstance(selectType, 9);
        outGroupFragment = new ContactInsideFragment();

        // Page order fixes tab order: the block, org, dept, work and temp pages sit under the five
        // titles of mTitles in that sequence.
        mFragments.add(blockOrgFragment);
        mFragments.add(orgChildFragment);
        mFragments.add(orgDeptFragment);
        mFragments.add(workFragment);
        mFragments.add(tempFragment);

        // With selectType 2 the contacts page is added here, and the contains check below stops a
        // second add when outType is also 100.
        if (selectType == 2)
            mFragments.add(outGroupFragment);


        // Six pages take mTitlesOut and five take mTitles, so each title array's length matches
        // the page count it is used with.
        if (outType == 100 || selectType == 2) {
            if (!mFragments.contains(outGroupFragment))
                mFragments.add(outGroupFragment);
            mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitlesOut);
            vp.setAdapter(mAdapter);
            // Keeps up to four pages on each side of the current one alive. From the first tab all
            // five group pages are created, while the sixth is created once the user moves one tab
            // over.
            vp.setOffscreenPageLimit(4);
            sl.setViewPager(vp, mTitlesOut);
            sl.setCurrentTab(0);
        } else {
            mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
            vp.setAdapter(mAdapter);
            vp.setOffscreenPageLimit(4);
            sl.setViewPager(vp, mTitles);
            sl.setCurrentTab(0);
        }
        if (OrgInfoBean.getInstance().isGRZX()) {
            ll_default.setVisibility(View.GONE);
            ll_outreach.setVisibility(View.VISIBLE);
        } else {
            ll_default.setVisibility(View.VISIBLE);
            ll_outreach.setVisibility(View.GONE);
        }
        loadCompanies();
    }

    private void loadCompanies() {
        Map<String, String> map = new HashMap<>();
        map.put("type", 1 + "");
        // orgIds are sent as one JSON string built from OrgInfoBean's ids.
        map.put("orgIds", GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getOrgIds()));
        UserStatus selfStatus = CoreManager.getSelfStatus(getActivity());
        // Without a signed-in status there is no access token, so the request is not sent and no
        // page receives data.
        if (selfStatus == null) {
            LogX.e("---loadCompanies access_token 无法获取---");
            return;
        }
        map.put("access_token", selfStatus.accessToken);

        HttpManager.doPostForm("ideal-new-imapi/api/getContacts", map, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                ContactBean contactBean = result.getData(ContactBean.class);
                if (contactBean != null) {
                    // orgRoomList feeds orgChildFragment on the second tab, while
                    // blocOrganizationRoomList feeds the first tab. insideList is passed to the
                    // contacts page even when that page is not in the pager.
                    orgChildFragment.update(contactBean.getOrgRoomList());
                    blockOrgFragment.update(contactBean.getBlocOrganizationRoomList());
                    orgDeptFragment.update(contactBean.getDeptRoomList());
                    workFragment.update(contactBean.getWorkGroupRoomList());
                    tempFragment.update(contactBean.getMultipleDeptRoomList());
                    outGroupFragment.update(contactBean.getInsideList());
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Errors are only logged; the pages keep whatever they already showed.
                LogUtils.i(TAG, strMsg);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.selmeria.entry.gwy.R.layout.fragment_select_organization;

    }
}
