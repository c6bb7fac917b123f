/*
 * Hosts two tabs, an organisation-group list and a meeting-group list, and fills both from a
 * single contacts request posted with the user's access token. loadCompanies is the one refresh
 * path. It is reached from initView, from onResume and setUserVisibleHint while visible, from
 * chat-room deletion callbacks, and from an "action_switch_company" broadcast. Only the broadcast
 * forces a reload and bypasses the 15-second throttle. A successful response is split between the
 * two child fragments. A Handler message with what 1 is used to dismiss the wait dialog. The
 * remaining private helpers write room lists into the local chat database on a background thread.
 */
package com.selmeria.entry.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.syderen.contacts.bean.ContactBean;
import com.syderen.contacts.bean.ContactInsideBean;
import com.syderen.contacts.bean.ContactOutsideBean;
import com.syderen.contacts.bean.ContactRoomBean;
import com.syderen.contacts.bean.ContactRoomUserBean;
import com.selmeria.affair.R;
import com.selmeria.base.BaseFragment;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.popwindow.OptionListIconPopup;
import com.selmeria.entry.common.widget.MyPagerAdapter;
import com.selmeria.entry.organization.activity.OrgSearchResultActivity;
import com.selmeria.entry.organization.bean.NewContactBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.photo_picker.widget.ViewPagerFixed;
import com.selmeria.utils.LogX;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.xmpp.ListenerManager;
import com.sk.weichat.xmpp.listener.MucListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class OrgFragment extends BaseFragment implements OptionListIconPopup.OptionPopupListener, MucListener {

    private static final String TAG = "OrgFragment";
    SlidingTabLayout sl;
    ViewPagerFixed vp;
    LinearLayout ll_default;
    LinearLayout ll_outreach;


    /**
     * isCreate becomes true only after a request has been started with a valid token, and
     * setUserVisibleHint reloads only after that. isFirstLoad limits the wait dialog to the first
     * load and forced loads. lastTime is the start of the current throttle window in milliseconds.
     */
    boolean isCreate = false;
    boolean isFirstLoad = true;
    long lastTime = 0;

    /**
     * Bound to the looper of the thread that constructs the fragment, so a background thread can
     * post message 1 to have the dialog dismissed on that thread.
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

    // sl
    private String[] mTitles = {"组织群", "会议群"};
    /**
     * sl关联vp
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;


    /**
     * Kept as fields so the request callback can push each list straight to its tab.
     */
    NewOrgChildFragment orgChildFragment;
    MeetGroupFragment meetGroupFragment;

    public static OrgFragment newInstance() {
        Bundle args = new Bundle();
        OrgFragment fragment = new OrgFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return com.selmeria.entry.gwy.R.layout.fragment_organization;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Paired with the removal in onDetach, so room events reach this fragment only while it is
        // attached.
        ListenerManager.getInstance().addMucListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        ListenerManager.getInstance().removeMucListener(this);
    }

    @Override
    public void onMyVoiceBanned(String s, long l) {

    }

    @Override
    public void onNickNameChange(String s, String s1, String s2) {

    }

    @Override
    public void onDeleteMucRoom(String roomJid) {
        // A deleted room, or being removed from one as below, triggers a normal throttled reload,
        // so the event is dropped if a load ran in the last 15 seconds.
        loadCompanies(false);
    }

    @Override
    public void onMyBeDelete(String s) {
        loadCompanies(false);
    }


    @Override
    public void initView(View view) {
        ll_default = view.findViewById(R.id.ll_default);
        ll_outreach = view.findViewById(R.id.ll_outreach);
        vp = view.findViewById(com.selmeria.entry.gwy.R.id.vp);
        sl = view.findViewById(com.selmeria.entry.gwy.R.id.sl);
        view.findViewById(io.realm.react.R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreAction(v);
            }
        });

        view.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrgSearchResultActivity.jumpToOrgSearchResultActivity(getActivity(), -1);
            }
        });


        // 桂人中心 不显示右上角"+"
        if (OrgInfoBean.getInstance().isGRZX()) {
            view.findViewById(io.realm.react.R.id.iv_title_right).setVisibility(View.GONE);
        }


        mFragments = new ArrayList<>();

        orgChildFragment = NewOrgChildFragment.newInstance();
        mFragments.add(orgChildFragment);

        meetGroupFragment = MeetGroupFragment.newInstance();
        mFragments.add(meetGroupFragment);

        // mTitles supplies both the pager titles and the tab labels, so its order must match
        // mFragments.
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        vp.setAdapter(mAdapter);
        // With only two pages, a limit of 3 keeps both child fragments alive instead of releasing
        // the hidden one.
        vp.setOffscreenPageLimit(3);
        sl.setViewPager(vp, mTitles);
        sl.setCurrentTab(0);


        // 桂人中心 默认展示 以及按钮变化
        if (OrgInfoBean.getInstance().isGRZX()) {
            //显示视图
            ll_default.setVisibility(View.GONE);
            ll_outreach.setVisibility(View.VISIBLE);

        }else {
            ll_default.setVisibility(View.VISIBLE);
            ll_outreach.setVisibility(View.GONE);
        }


        initRegisterListener();


        loadCompanies(false);
    }


    //初始化广播监听
    BroadcastReceiver mReceiver;

    private void initRegisterListener() {
        // Removes any receiver left from an earlier initView so a rebuilt view does not register a
        // second one.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_switch_company");

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only this action is in the filter, but the check keeps other intents from
                // triggering the forced reload.
                if (action.equals("action_switch_company")) {

                    Log.i("OrgFragment", "onReceive: 切换公司");

                    //桂人中心 默认展示 以及按钮变化
                    if (OrgInfoBean.getInstance().isGRZX()) {
                        //显示视图
                        ll_default.setVisibility(View.GONE);
                        ll_outreach.setVisibility(View.VISIBLE);

                    }else {
                        ll_default.setVisibility(View.VISIBLE);
                        ll_outreach.setVisibility(View.GONE);
                    }

                    // Forced, so it runs even within the 15-second window and always shows the
                    // wait dialog.
                    loadCompanies(true);

                }
            }
        };

        // Registered on the activity and removed in onDestroy or before the next registration, so
        // it stays active between onDestroyView and onDestroy.
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is shown and its user-visible hint is set; the throttle
        // still applies.
        if (isVisible() && getUserVisibleHint()) {
            loadCompanies(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isCreate && isVisibleToUser) {
            loadCompanies(false);
        }

    }

    private void showFragment(Fragment fragment) {
        // Replaces whatever is in ll_outreach_container with the given fragment.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.ll_outreach_container, fragment)
                .commit();
    }


    private void loadCompanies(boolean isForce) {
        // Example: unforced calls at 0 s, 10 s and 16 s run, skip and run. A forced call neither
        // checks nor moves lastTime.
        if (!isForce) {
            if (System.currentTimeMillis() - lastTime < 15 * 1000) {
                return;
            } else {
                lastTime = System.currentTimeMillis();
            }

        }

        Map<String, String> hashMap = new HashMap();
        // lastTime has already been updated here, so a missing user status still starts a new
        // 15-second window.
        UserStatus selfStatus = CoreManager.getSelfStatus(getActivity());
        if (selfStatus == null) {
            LogX.e("---loadCompanies access_token 无法获取---");

            return;
        }

        hashMap.put("access_token", selfStatus.accessToken);
        isCreate = true;

        if (isForce || isFirstLoad) {
            isFirstLoad = false;
            showWaitDialog();
        }

        // The second RxCallback argument is false. The wait dialog shown above is closed in both
        // the success and the error branch.
        HttpManager.doPostForm("ideal-new-imapi//api/v1/getContacts", hashMap, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult t) {
                dismissDialog();

                NewContactBean bean = t.getData(NewContactBean.class);

                // A null data payload leaves both tabs unchanged and only closes the dialog.
                if (bean == null) {
                    mHandler.sendEmptyMessage(1);
                } else {

                    // Both child fragments are created in initView, which runs before the first
                    // request.
                    orgChildFragment.updateList(bean.getOrgGroupList());

                    meetGroupFragment.updateList(bean.getConferenceGroupList());

                }

            }

            @Override
            public void onError(int i, String str) {
                // The error text is only logged; the tabs keep their previous content.
                LogUtils.i(TAG, str);

                mHandler.sendEmptyMessage(1);
                dismissDialog();
            }
        });
    }

    /**
     * 将得到的联系人列表存入数据库
     *
     * @param data 联系人列表
     */
    private void updateAddressBookDataToDB(ContactBean data, boolean needRefresh) {
        // The database writes run off the calling thread. The dialog is closed afterwards through
        // mHandler rather than directly from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                //内部群和外部群
                ArrayList<ContactRoomBean> canInListBeans = new ArrayList<>();

                // Org rooms and private rooms are merged into one list and written with the same
                // routine.
                canInListBeans.addAll(data.getOrgRoomList());

                canInListBeans.addAll(data.getPrivateRoomList());

                updateTribeDataToDB(canInListBeans);


                if (data.getInsideList() != null) {
                    updateInsideTribeDataToDB(data.getInsideList());
                }

                if (data.getOutsideOrgList() != null) {
                    updateOutsideTribeDataToDB(data.getOutsideOrgList());
                }


                // Sent after every write has finished, including when the inside and outside lists
                // were null and skipped.
                mHandler.sendEmptyMessage(1);

            }
        }).start();
    }




    private void updateTribeDataToDB(List<ContactRoomBean> roomBeans) {
        for (ContactRoomBean roomBean : roomBeans) {
            // A room with no manager role, or one with an empty user id, is stored with an empty
            // user id.
            ContactRoomUserBean room = roomBean.getManagerRole();
            String userId = "";
            //异常数据处理
            if (room != null && !TextUtils.isEmpty(room.getUserId())) {
                userId = room.getUserId();
            }

            int type = roomBean.getCategory();

            IMsdkMain.updateRoomsToDB(getActivity(), userId, roomBean.getId(), roomBean.getJid(),
                    roomBean.getName(), "", type);
        }

    }

    private void updateOutsideTribeDataToDB(ArrayList<ContactOutsideBean> beans) {
        // Rooms are nested under each outside entry. Null entries and null inner lists are skipped
        // while flattening.
        ArrayList<ContactOutsideBean.OutsideListBean> temps = new ArrayList<>();

        for (ContactOutsideBean bean : beans) {
            if (bean != null && bean.getOutsideList() != null) {
                temps.addAll(bean.getOutsideList());

            }
        }

        for (ContactOutsideBean.OutsideListBean room : temps) {

            int category = room.getCategory();


            //个人群
            if (category <= 1000) {
                // Example: category 1000 is skipped and 1001 is written, so only values above 1000
                // reach the database.
                continue;
            }

            IMsdkMain.updateRoomsToDB(getActivity(), "", room.getRoomId(), room.getJid(),
                    room.getName(), "", category);
        }
    }

    private void updateInsideTribeDataToDB(ArrayList<ContactInsideBean> beans) {
        // Same flattening and category filter as the outside list, applied to each inside entry's
        // outsides list.
        ArrayList<ContactInsideBean.OutsidesBean> temps = new ArrayList<>();

        for (ContactInsideBean bean : beans) {
            if (bean != null && bean.getOutsides() != null) {
                temps.addAll(bean.getOutsides());

            }
        }

        for (ContactInsideBean.OutsidesBean room : temps) {

            int category = room.getCategory();


            //个人群
            if (category <= 1000) {
                continue;
            }

            IMsdkMain.updateRoomsToDB(getActivity(), "", room.getRoomId(), room.getJid(),
                    room.getName(), "", category);
        }
    }


    private void showMoreAction(View v) {
        // The popup offers a single option, so position 0 in onSelected is that option.
        List<OptionListIconPopup.OptionBean> datas = new ArrayList<>(2);
        datas.add(new OptionListIconPopup.OptionBean("发起群聊", R.drawable.ic_msg_publish_team_chat));
        OptionListIconPopup optionPopup = new OptionListIconPopup(getActivity(), datas);
        optionPopup.setOptionPopupListener(this);
        optionPopup.show(v);
    }

    @Override
    public void onSelected(int position) {
        // Opens the "/org/transmit" route with extras selectType 1 and "asd" 100; other positions
        // do nothing.
        if (position == 0) {
            ARouter.getInstance().build("/org/transmit")
                    .withInt("selectType", 1)
                    .withInt("asd", 100)
                    .navigation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initRegisterListener. The receiver stays registered until
        // here, beyond the view's lifetime.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }
}
