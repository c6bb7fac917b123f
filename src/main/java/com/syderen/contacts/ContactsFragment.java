/*
 * Shows the contacts screen and loads its data from the server. initViews builds the child
 * fragments: three pages in a swipeable pager for the default layout, and a single outreach
 * fragment in its own container for the isGRZX layout. It also registers a receiver that swaps the
 * two layouts and forces a reload when the company changes. loadCompanies posts the org ids and
 * access token, at most once per 15 seconds unless forced, and hands the returned lists to the
 * child fragments. In the default layout it also writes the rooms to the database on a background
 * thread. Failure, an empty response and the finished database write each post message 1 to
 * mHandler, which dismisses the dialog.
 */
package com.syderen.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.syderen.contacts.activity.ContactSelectMemberActivity;
import com.syderen.contacts.bean.ContactBean;
import com.syderen.contacts.bean.ContactInsideBean;
import com.syderen.contacts.bean.ContactOutsideBean;
import com.syderen.contacts.bean.ContactRoomBean;
import com.syderen.contacts.bean.ContactRoomUserBean;
import com.syderen.contacts.fragment.ContactCompanyFragment;
import com.syderen.contacts.fragment.ContactFriendFragment;
import com.syderen.contacts.fragment.ContactInsideFragment;
import com.syderen.contacts.fragment.ContactOutsideFragment;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.MyViewPager;
import com.selmeria.common.view.PagerSlidingTabStrip;
import com.selmeria.common.view.popwindow.OptionListIconPopup;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.R;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.CoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends BaseFragment implements View.OnClickListener, OptionListIconPopup.OptionPopupListener {
    private static final String TAG = "ContactsFragment";
    /**
     * Set to true in initViews. setUserVisibleHint loads only after this is set, because the child
     * fragments that the request callback updates do not exist before then.
     */
    boolean isCreate = false;
    boolean isFirstLoad = true;
    /**
     * Time in milliseconds of the last unforced load that passed the throttle. It starts at 0, so
     * the first unforced call always passes, because the current time minus 0 is far above 15000.
     */
    long lastTime = 0;
    private PagerAdapter mAdapter;
    private MyViewPager mViewPager;
    private PagerSlidingTabStrip mTabStrip;
    LinearLayout ll_default;
    LinearLayout ll_outreach;
    ContactCompanyFragment contactCompanyFragment;
    /**
     * A second ContactCompanyFragment instance. It backs the second pager page and receives the
     * private room list instead of the org room list.
     */
    ContactCompanyFragment contactSelfGroupFragment;
    ContactFriendFragment contactFriendFragment;
    ContactInsideFragment contactInsideFragment;
    /**
     * Not part of the pager. It lives in ll_outreach_container and is shown only when ll_outreach
     * is visible.
     */
    ContactOutsideFragment contactOutreachFragment;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    public ContactsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Everything is wired through initViews. Each new view therefore registers a fresh receiver
     * and starts a load attempt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.gwy_fragment_contacts, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        setStatusBarHeight(view);
        ll_default = view.findViewById(R.id.ll_default);
        ll_outreach = view.findViewById(R.id.ll_outreach);
        view.findViewById(R.id.layout_search).setOnClickListener(this);
        mViewPager = view.findViewById(R.id.view_pager);
        mViewPager.setNoScroll(false);
        mTabStrip = view.findViewById(R.id.tabs);
        view.findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreAction(v);
            }
        });
        // In the isGRZX layout the title-bar action is hidden, so the group chat popup can only be
        // opened from the default layout.
        if (OrgInfoBean.getInstance().isGRZX()) {
            view.findViewById(R.id.iv_title_right).setVisibility(View.GONE);
        }
        // All five children must exist before the adapter is built, because PagerAdapter's
        // constructor copies three of these fields into its list. Building the adapter first would
        // store nulls.
        contactCompanyFragment = new ContactCompanyFragment();
        contactSelfGroupFragment = new ContactCompanyFragment();
        contactFriendFragment = new ContactFriendFragment();
        contactInsideFragment = new ContactInsideFragment();
        contactOutreachFragment = new ContactOutsideFragment();
        // The outreach fragment is placed in its container in both modes. Only the visibility of
        // ll_outreach decides whether the user sees it.
        showFragment(contactOutreachFragment);
        mAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        if (OrgInfoBean.getInstance().isGRZX()) {
            ll_default.setVisibility(View.GONE);
            ll_outreach.setVisibility(View.VISIBLE);
        } else {
            ll_default.setVisibility(View.VISIBLE);
            ll_outreach.setVisibility(View.GONE);
        }
        // Set before the setUserVisibleHint(false) call below. Since that hint is false, the
        // override does not load there; the explicit loadCompanies(false) does.
        isCreate = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_switch_company");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("action_switch_company")) {
                    if (OrgInfoBean.getInstance().isGRZX()) {
                        ll_default.setVisibility(View.GONE);
                        ll_outreach.setVisibility(View.VISIBLE);
                    } else {
                        ll_default.setVisibility(View.VISIBLE);
                        ll_outreach.setVisibility(View.GONE);
                    }
                    // Forced, so a company switch reloads even inside the 15 second window and
                    // does not move lastTime.
                    loadCompanies(true);
                }
            }
        };
        // Registered when the view is built and unregistered in onDestroyView.
        getActivity().registerReceiver(mReceiver, filter);
        setUserVisibleHint(false);
        loadCompanies(false);
    }

    /**
     * Sizes the placeholder image to the status bar height so the header content starts below the
     * system bar.
     */
    private void setStatusBarHeight(View rootView) {
        ImageView statusView = rootView.findViewById(R.id.iv_status_bar);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = BarUtils.getStatusBarHeight();
        statusView.setLayoutParams(lp);

    }

    /**
     * replace removes whatever fragment already sits in the container before adding the given one.
     */
    private void showFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.ll_outreach_container, fragment).commit();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initViews, so each view lifecycle registers and releases
        // exactly one receiver.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds a single option. The popup reports the tapped index to onSelected, so index 0 means
     * this option.
     */
    private void showMoreAction(View view) {
        List<OptionListIconPopup.OptionBean> optionBeans = new ArrayList<>(2);
        optionBeans.add(new OptionListIconPopup.OptionBean("发起群聊", R.drawable.ic_msg_publish_team_chat));

        OptionListIconPopup optionPopup = new OptionListIconPopup(getActivity(), optionBeans);
        optionPopup.setOptionPopupListener(this);
        optionPopup.show(view);
    }

    @Override
    public void onSelected(int position) {
        if (position == 0) {
            //发起群聊
            Intent intent = new Intent(getActivity(), ContactSelectMemberActivity.class);
            // Member selection is opened with TYPE 1, the mode used here for starting a group
            // chat.
            intent.putExtra("TYPE", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_search) {
            // Opens the search screen through the router with select_type 3.
            ARouter.getInstance().build("/contacts/activity_contact_search")
                    .withInt("select_type", 3)
                    .navigation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如同时满足可见且fragment已创建才会刷新
        if (isVisible() && getUserVisibleHint()) {
            loadCompanies(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreate guards against hint changes that arrive before initViews has created the child
        // fragments.
        if (isCreate && isVisibleToUser) {
            loadCompanies(false);
        }
    }

    /**
     * An unforced call returns early unless 15 s have passed since the last one. For example,
     * after a load at time T, a call at T+10000 returns and one at T+15000 proceeds. A forced call
     * skips the check and leaves lastTime unchanged. lastTime is updated before the token check,
     * so a call without a token still starts a new window.
     */
    private void loadCompanies(boolean forceLoad) {
        if (!forceLoad) {
            long l = System.currentTimeMillis() - lastTime;
            if (l < 15000) {
                return;
            }
            lastTime = System.currentTimeMillis();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(OrgInfoBean.getInstance().getOrgIds());
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        // The org ids travel as one form field that holds a JSON array string.
        params.put("orgIds", GsonUtil.buildGson().toJson(arrayList));
        UserStatus userStatus = CoreManager.getSelfStatus(getActivity());
        // Without a token no request is sent and no message reaches mHandler.
        if (userStatus != null) {
            params.put("access_token", userStatus.accessToken);
        } else {
            LogX.e("---loadCompanies access_token 无法获取---");
            return;
        }
        if (forceLoad || isFirstLoad) {
            isFirstLoad = false;
        }
        HttpManager.doPostForm("ideal-new-imapi/api/getContacts", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                ContactBean contactBean = rxResult.getData(ContactBean.class);
                // A null body posts message 1 so the dialog still closes.
                if (contactBean != null) {
                    // The isGRZX layout gets the outside list; a null one becomes an empty list, so
                    // the outreach fragment is cleared rather than left with old data. The default
                    // layout fills its pager pages and stores the rooms.
                    if (OrgInfoBean.getInstance().isGRZX()) {
                        if (contactBean.getOutsideOrgList() != null) {
                            contactOutreachFragment.update(contactBean.getOutsideOrgList());
                        } else {
                            contactOutreachFragment.update(new ArrayList<ContactOutsideBean>());
                        }
                    } else {
                        // The three pager pages are filled in title order: org rooms, private
                        // rooms, then the inside list.
                        contactCompanyFragment.update(contactBean.getOrgRoomList());
                        contactSelfGroupFragment.update(contactBean.getPrivateRoomList());
                        contactInsideFragment.update(contactBean.getInsideList());
                        // Only the default layout writes rooms to the database. The isGRZX branch
                        // updates the screen alone and posts no message.
                        updateAddressBookDataToDB(contactBean, forceLoad);
                    }
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.i(TAG, s);
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Runs on a new thread so the database writes stay off the caller's thread. Org and private
     * rooms are merged and written first. Inside and outside rooms follow, each only when its list
     * is non-null.
     */
    private void updateAddressBookDataToDB(final ContactBean contactBean, boolean forceLoad) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ContactRoomBean> roomList = new ArrayList<>();
                roomList.addAll(contactBean.getOrgRoomList());
                roomList.addAll(contactBean.getPrivateRoomList());
                updateTribeDataToDB(roomList);
                if (contactBean.getInsideList() != null) {
                    updateInsideTribeDataToDB(contactBean.getInsideList());
                }
                if (contactBean.getOutsideOrgList() != null) {
                    updateOutsideTribeDataToDB(contactBean.getOutsideOrgList());
                }
                // Sent after all writes finish. mHandler is bound to the looper of the thread that
                // constructed this fragment, so dismissDialog runs on that thread, not on this
                // worker.
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    private void updateTribeDataToDB(List<ContactRoomBean> roomList) {
        for (ContactRoomBean roomBean : roomList) {
            ContactRoomUserBean managerRole = roomBean.getManagerRole();
            // An empty string stands in when there is no manager role or its user id is empty.
            String managerId = managerRole != null && !TextUtils.isEmpty(managerRole.getUserId()) ? managerRole.getUserId() : "";
            int category = roomBean.getCategory();
            // Each room is written with its id, jid, name and category, and an empty string for
            // the sixth argument.
            IMsdkMain.updateRoomsToDB(getActivity(), managerId, roomBean.getId(), roomBean.getJid(), roomBean.getName(), "", category);
        }
    }

    private void updateOutsideTribeDataToDB(ArrayList<ContactOutsideBean> outsideOrgList) {
        // Flattens the nested lists of every group into one list. Null groups and groups with no
        // list are skipped.
        ArrayList<ContactOutsideBean.OutsideListBean> outsideList = new ArrayList<>();
        for (ContactOutsideBean outsideBean : outsideOrgList) {
            if (outsideBean != null && outsideBean.getOutsideList() != null) {
                outsideList.addAll(outsideBean.getOutsideList());
            }
        }
        for (ContactOutsideBean.OutsideListBean listBean : outsideList) {
            // For example, category 1000 is skipped while 1001 is written.
            int category = listBean.getCategory();
            // only rooms with a category above 1000 are stored
            if (category > 1000) {
                IMsdkMain.updateRoomsToDB(getActivity(), "", listBean.getRoomId(), listBean.getJid(), listBean.getName(), "",
                        category);
            }
        }
    }

    private void updateInsideTribeDataToDB(ArrayList<ContactInsideBean> insideList) {
        // Same flattening as the outside case, but over the outsides of each inside entry.
        ArrayList<ContactInsideBean.OutsidesBean> outsides = new ArrayList<>();
        for (ContactInsideBean insideBean : insideList) {
            if (insideBean != null && insideBean.getOutsides() != null) {
                outsides.addAll(insideBean.getOutsides());
            }
        }
        for (ContactInsideBean.OutsidesBean outsidesBean : outsides) {
            int category = outsidesBean.getCategory();
            // only rooms with a category above 1000 are stored
            if (category > 1000) {
                IMsdkMain.updateRoomsToDB(getActivity(), "", outsidesBean.getRoomId(), outsidesBean.getJid(), outsidesBean.getName(), "",
                        category);
            }
        }
    }

    /**
     * Only what == 1 has an effect: it closes the dialog. Other codes are ignored.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismissDialog();
            }
        }
    };
    BroadcastReceiver mReceiver;

    /**
     * A fixed three-page adapter. Pages are shown in instantiateItem and hidden in destroyItem, so
     * the same fragment instances stay alive while the user swipes.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        private List<String> titleList = new ArrayList<>();
        private List<Fragment> fragments = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            // Titles and fragments are added in pairs, so the same index gives a matching title
            // and page. getCount reads titleList.
            titleList.add("组织群");
            fragments.add(contactCompanyFragment);
            titleList.add("自建群");
            fragments.add(contactSelfGroupFragment);
            titleList.add("外部联系人");
            fragments.add(contactInsideFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The show is needed because destroyItem hides a page that scrolls away. Without it, a
            // page coming back would stay hidden.
            getChildFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        /**
         * 这里并非销毁Fragment，只是隐藏起来
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the fragment up in the stored list by position instead of casting the object
            // argument.
            Fragment fragment = fragments.get(position);//不用自己重新创建Fragment
            getChildFragmentManager().beginTransaction().hide(fragment).commit();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public long getItemId(int position) {
            // The position is the id; the page list never changes, so each id stays tied to one
            // fragment.
            return position;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged treat every page as changed and
            // instantiate it again.
            return POSITION_NONE;
        }
    }

}
