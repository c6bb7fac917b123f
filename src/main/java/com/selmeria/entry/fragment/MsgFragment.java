/*
 * Hosts the message home screen: a three-page ViewPager2 (chat list, organization page, empty
 * page) driven by a radio-button tab bar, plus a top bar with a scan button, a search button, the
 * user's avatar and the current organization name. Views are bound in onCreateView, and the pages
 * and pager are built in onViewCreated, because the adapter needs the view lifecycle. The scan
 * path checks camera permission, opens CaptureActivity and reads the QR result to start a web
 * login or save Wi-Fi details. Choosing a company refreshes the contacts tab and broadcasts the
 * switch. As MessageFragment's RefreshCallBack it reloads the assistant entry and resets
 * MainActivity's badge.
 */
package com.selmeria.entry.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.utils.ResultHelper;
import com.selmeria.common.utils.WifiInfoManager;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.common.view.popwindow.OptionListIconPopup;
import com.selmeria.common.zxing.activity.CaptureActivity;
import com.selmeria.common.zxing.activity.LoginWebActivity;
import com.selmeria.entry.CompanyChooseActivity;
import com.selmeria.entry.MainActivity;
import com.selmeria.entry.fragment.upcoming.AffairSearchActivity;
import com.selmeria.entry.fragment.upcoming.view.RedRadioButton;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.organization.NewOrgFragment;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.PermissionUtil;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.qiniu.android.utils.StringUtils;
import com.sk.weichat.fragment.MessageFragment;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgFragment extends BaseFragment implements OptionListIconPopup.OptionPopupListener, MessageFragment.RefreshCallBack {

    /**
     * Request code for the scanner; onActivityResult tells it apart from 101, the company
     * chooser's code.
     */
    private static final int QR_CODE_REQUEST_ID = 1002;
    private HeadView ivHead;
    private ImageView ivSearch;
    private TextView tvOrgName;
    private RadioGroup rgHomeGroup;
    private RedRadioButton rbMessage;
    private RedRadioButton rbChatBook;
    private RedRadioButton rbApplication;
    private ViewPager2 vpHomeMsg;
    private ImageView plusIv;
    /**
     * Set only in initFragment, so it is null until onViewCreated has run; callers that may run
     * earlier check for null.
     */
    MessageFragment messageFragment;
    private VpPagerAdaptor mVpPagerAdaptor;

    /**
     * While true (its initial value) goScan opens the QR scanner; when false it opens
     * AffairSearchActivity instead.
     */
    boolean isPlus = true;

    /**
     * Forwards to the chat page and does nothing if the pages have not been built yet.
     */
    public void addOrUpdateStepCounter(){
        if (messageFragment != null){
            messageFragment.addOrUpdateStepCounter();
        }
    }
    /**
     * Hands the pager the prebuilt fragments from the fragments array instead of creating new
     * ones; the item count is fixed at 3 to match the array length.
     */
    private class VpPagerAdaptor extends FragmentStateAdapter {

        public VpPagerAdaptor(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public VpPagerAdaptor(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Relies on initFragment having filled all three slots before the adapter is attached;
            // positions 0 to 2 map directly to array indexes.
            return fragments[position];
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    /**
     * Slot 0 is the chat list, slot 1 the organization page and slot 2 an empty placeholder; the
     * order must match the radio-button mapping in initFragment.
     */
    private Fragment[] fragments = new Fragment[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up here so that initFragment, run later from onViewCreated, can use the
        // pager and radio group.
        View view = inflater.inflate(R.layout.fragment_msg, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getViewLifecycleOwner is only available once the view exists, which is why the pager
        // setup runs here and not in onCreate.
        initFragment();
    }

    private void initFragment() {
        messageFragment = new MessageFragment(this);
        fragments[0] = messageFragment;
        fragments[1] = new NewOrgFragment();
        fragments[2] = EmptyFragment.newInstance("");

        // Bound to this fragment, so page fragments live in its child fragment manager and the
        // view's lifecycle.
        mVpPagerAdaptor = new VpPagerAdaptor(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
        vpHomeMsg.setAdapter(mVpPagerAdaptor);
        // With swiping off, pages change only through the radio buttons, which call
        // setCurrentItem.
        vpHomeMsg.setUserInputEnabled(false);
        // A limit of 3 with only three pages keeps every page created once it has been shown, so
        // switching tabs does not rebuild them.
        vpHomeMsg.setOffscreenPageLimit(3);
        // Keeps the tab bar in step when the page changes: page 0 checks rb_message, 1 checks
        // rb_chat_book and 2 checks rb_application.
        vpHomeMsg.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        rgHomeGroup.check(R.id.rb_message);
                        break;
                    case 1:
                        rgHomeGroup.check(R.id.rb_chat_book);
                        break;
                    case 2:
                        rgHomeGroup.check(R.id.rb_application);
                        break;
                }
            }
        });
        // The reverse mapping from tab to page; setCurrentItem with false switches pages without
        // scrolling animation.
        rgHomeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Restyles the tabs before switching pages, so the checked tab looks selected even
                // if no case below matches.
                renderRadioGroup(group, checkedId);
                switch (checkedId) {
                    case R.id.rb_message:
                        vpHomeMsg.setCurrentItem(0, false);
                        break;
                    case R.id.rb_chat_book:
                        vpHomeMsg.setCurrentItem(1, false);
                        break;
                    case R.id.rb_application:
                        vpHomeMsg.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }

    /**
     * Highlights the tab whose id equals checkedId: full opacity, 20sp and bold. Every other
     * RadioButton is set to 0.8 opacity, 16sp and normal weight. Children that are not
     * RadioButtons are skipped.
     */
    private void renderRadioGroup(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                RadioButton radioButton = ((RadioButton) group.getChildAt(i));
                if (radioButton.getId() == checkedId) {
                    radioButton.setAlpha(1.00f);
                    radioButton.setTextSize(20.0f);
                    radioButton.setTypeface(Typeface.DEFAULT_BOLD);//粗体
                } else {
                    radioButton.setAlpha(0.80f);
                    radioButton.setTextSize(16.0f);
                    radioButton.setTypeface(Typeface.DEFAULT);
                }

            }
        }
    }

    private void initView(View view) {
        ivSearch = view.findViewById(com.selmeria.affair.R.id.iv_search);

        rgHomeGroup = view.findViewById(R.id.rg_home_group);
        rbMessage = view.findViewById(R.id.rb_message);
        rbChatBook = view.findViewById(R.id.rb_chat_book);
        rbApplication = view.findViewById(R.id.rb_application);
        vpHomeMsg = view.findViewById(R.id.vp_home_msg);
        plusIv = view.findViewById(io.realm.react.R.id.iv_title_right);

        view.findViewById(R.id.btn_add).setOnClickListener(v -> goScan());
        // In a personal organization the contacts tab is hidden; onActivityResult repeats this
        // check after the user switches company.
        if (OrgInfoBean.getInstance().isPersonalFlag()) {
            rbChatBook.setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_search).setOnClickListener(v -> goSearch());

        ivHead = view.findViewById(R.id.iv_head);
        tvOrgName = view.findViewById(R.id.tv_org_name);
        tvOrgName.setOnClickListener((v) -> {
            // Drops a repeated tap so the chooser is not opened twice.
            if (ViewUtils.isFastClick()) {
                return;
            }
            // Request code 101 is handled in onActivityResult to refresh the tab bar and broadcast
            // the company switch.
            startActivityForResult(new Intent(getActivity(), CompanyChooseActivity.class), 101);
        });
    }

    private void goSearch() {
        // Opens the organization search screen with selectType -1 through ARouter.
        ARouter.getInstance().build("/gwymsg/activity_org_search_result").withInt("selectType", -1).navigation();
    }

    /**
     * 扫一扫
     */
    private void goScan() {
        // If camera permission is missing, an explanation dialog is shown first. Only after the
        // user accepts is the system permission requested. A refusal leads to a second dialog
        // offering the app's settings page, and a grant goes straight to the scanner.
        if (isPlus) {
            if (ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                IOSDialog.Builder builder = new IOSDialog.Builder(getContext());
                builder.setTitle("权限提醒")//设置标题
                        .setMessage("扫一扫功能需要获取相机权限，以通过相机进行扫二维码解码操作，是否允许？")//设置内容
                        .setPositiveButton("允许", (dialog, which) -> {
                            dialog.dismiss();
                            //使用rxPermission动态申请相机权限
                            RxPermissions rxPermission = new RxPermissions(this);
                            rxPermission.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                                if (!aBoolean) {
                                    IOSDialog.Builder builder1 = new IOSDialog.Builder(getActivity());
                                    builder1.setTitle("提醒")//设置标题
                                            .setMessage("相机权限不允许，可能导致扫一扫功能不可用")//设置内容
                                            .setPositiveButton("去设置", (dialog1, which1) -> {
                                                dialog1.dismiss();
                                                // Sends the user to this app's system settings so
                                                // camera permission can be enabled there by hand.
                                                PermissionUtil.startApplicationDetailsSettings(getActivity(), 0);
                                            })
                                            .setNegativeButton("取消", (dialog1, which1) -> dialog1.dismiss()).create().show();
                                } else {
                                    goToCapture();
                                }
                            });
                        })//设置确定按钮内容及监听
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())//设置取消按钮内容及监听
                        .create().show();
            } else {
                goToCapture();
            }
        } else {
            // The non-scan branch taken when isPlus is false.
            startActivity(new Intent(getActivity(), AffairSearchActivity.class));
        }
    }

    /**
     * Tags that identify options in the popup; onSelected in showMoreAction dispatches on them,
     * though only SCAN is added to the list.
     */
    private static final String SEARCH = "SEARCH";
    private static final String SCAN = "SCAN";


    /**
     * Builds a one-item popup (scan) with a transparent background, anchored to the given view. A
     * chosen item is routed by its tag.
     */
    private void showMoreAction(View view) {
        //加号弹框
        List<OptionListIconPopup.OptionBean> beans = new ArrayList<>(2);
        beans.add(new OptionListIconPopup.OptionBean("扫一扫", R.drawable.ic_scan, SCAN));
        OptionListIconPopup optionListIconPopup = new OptionListIconPopup(getActivity(), beans,
                new ColorDrawable(getResources().getColor(com.sk.weichat.R.color.transparent)));
        optionListIconPopup.setOptionPopupDataListener(new OptionListIconPopup.OptionPopupDataListener() {
            @Override
            public void onSelected(OptionListIconPopup.OptionBean optionBean) {
                String key = optionBean.tag;
                switch (key) {
                    case SCAN:
                        goScan();
                        break;
                    case SEARCH:
                        goSearch();
                        break;
                }
            }
        });
        optionListIconPopup.show(view);
    }


    /**
     * Posts an empty body to create a personal conference. On success the returned data is used as
     * the meeting id for the calling screen, with call type 4. The progress dialog is dismissed on
     * success, on failure and on error alike.
     */
    private void createPrivateMeeting() {
        showProgress("正在创建房间...");
        HashMap<String, Object> map = new HashMap<>();

        HttpManager.doPost("ideal-new-org/api/conference/person/conference/create", map, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                dismissDialog();
                if (rxResult.isSuccess()) {
                    ToastUtil.showToast(getActivity(), "创建成功");
                    ARouter.getInstance().build("/meet/calling")
                            .withInt("mCallType", 4)
                            .withString("meetingId", rxResult.data)
                            .navigation();
                } else {
                    ToastUtil.showToast(getActivity(), rxResult.getMessage());
                }
            }

            @Override
            public void onError(int i, String s) {
                dismissDialog();
                ToastUtil.showToast(getActivity(), s);
            }
        });
    }

    /**
     * Popup option callback: 0 is scan (requesting camera permission with code 0 if needed), 1 is
     * the transmit screen, 2 is create meeting, 3 is an instant meeting, 4 is the online list and
     * 5 is the private meeting list. Other positions do nothing.
     */
    @Override
    public void onSelected(int position) {
        switch (position) {
            case 0:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    goToCapture();
                }
                break;
            case 1:
                ARouter.getInstance().build("/org/transmit").withInt("selectType", 1).withInt("asd", 100).navigation();
                break;
            case 2:
                //创建会议
                ARouter.getInstance().build("/meet/create").navigation();
                break;
            case 3:
                //随时会议
                createPrivateMeeting();
                break;
            case 4:
               ARouter.getInstance().build("/online/list").navigation();
                break;
            case 5:
                ARouter.getInstance().build("/meet/private/list").navigation();
                break;
        }
    }


    private void goToCapture() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        // SINGLE_TOP reuses a scanner already at the top of the stack instead of stacking a second
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, QR_CODE_REQUEST_ID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == QR_CODE_REQUEST_ID) {
            // The scanner returns its decoded text under the "qr_result" extra.
            String result = data.getStringExtra("qr_result");
            checkCodeResult(result);
        }
        if (101 == requestCode) {
            // The organization may have changed, so the contacts tab is shown or hidden again to
            // match the new one.
            if (OrgInfoBean.getInstance().isPersonalFlag()) {
                rbChatBook.setVisibility(View.GONE);
            } else {
                rbChatBook.setVisibility(View.VISIBLE);
            }
            // Announces the company switch to broadcast receivers registered for
            // "action_switch_company".
            Intent intent = new Intent("action_switch_company");
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * 检查扫码结果是登录维或者wifi信息
     *
     * @param result
     */
    private void checkCodeResult(String result) {
        // A scan is processed only when an organization is selected. The result must have a
        // non-empty channelId and a type of "login" or "wifi". Login opens the web-login screen
        // and wifi uploads the current network. Any other type, or a missing one, shows the
        // wrong-code toast.
        if (StringUtils.isNullOrEmpty(OrgInfoBean.getInstance().getOrgId())) {
            showToast(com.sk.weichat.R.string.no_company_err_msg);
            return;
        }
        String channelId = ResultHelper.getStringContent(result, "channelId");

        if (TextUtils.isEmpty(channelId)) {
            showToast("错误的二维码");
            return;
        }

        String type = ResultHelper.getStringContent(result, "type");

        if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(type)) {
            showToast("错误的二维码");
        } else {
            if (type.equals("login")) {
                loginQRcode(channelId);
            } else if (type.equals("wifi")) {
                uploadWifiInfo(channelId);
            } else {
                showToast("错误的二维码");
            }
        }
    }


    /**
     * 上传wifi信息
     *
     * @param channelId
     */
    private void uploadWifiInfo(String channelId) {
        // Uploads only while connected. The toast shows BSSID followed by SSID, and the same pair
        // is sent with the channel id.
        WifiInfoManager wifiInfo = WifiInfoManager.getInstance(getContext());
        if (wifiInfo.isConnected()) {
            showToast(wifiInfo.getBssid() + wifiInfo.getSsid());
            wifiSetQRcode(channelId, wifiInfo.getSsid(), wifiInfo.getBssid());
        } else {
            showToast("请先连接WIFI");
        }
    }


    /**
     * 保存wifi信息
     *
     * @param channelId  二维码信息
     * @param ssid       wifi名称
     * @param macAddress wifimac地址bssid
     */
    private void wifiSetQRcode(String channelId, String ssid, String macAddress) {
        // Form fields for the save request: the scanned channel id, the network's BSSID as
        // macAddress, and the SSID as wifiName.
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("macAddress", macAddress);
        map.put("wifiName", ssid);
        HttpManager.doPostForm("ideal-new-attend/api/app/saveWifi", map, new RxCallback(getActivity(), true) {

            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    showToast("wifi信息设置成功！");
                } else {
                    showToast(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int i, String s) {
                showToast(s);
            }
        });
    }


    /**
     * 网页登录
     */
    private void loginQRcode(String channelId) {
        // The login screen receives the channel id from the QR code and carries on the web login
        // from there.
        Intent intent = new Intent(getActivity(), LoginWebActivity.class);
        intent.putExtra("channelId", channelId);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadData();
        loadTribes();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).msg_num_reset();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so that changes to the user or organization, such as after
        // CompanyChooseActivity, show up here. The last argument is true for any sex value other
        // than 1.
        AvatarHelper.getInstance().displayAvatar(
                UserInfoBean.getInstance().getUserName(),
                UserInfoBean.getInstance().getSkUserId(),
                ivHead.getHeadImage(),
                true,
                UserInfoBean.getInstance().getSex() != 1
        );
        tvOrgName.setText(OrgInfoBean.getInstance().getName());
    }

    //刷新未读数量
    @Override
    public void updateWorkMsgNum(int unReadNum) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).msg_num_reset();
        }
    }

    private void loadData() {
        loadAssistant();
        loadMyCommandList();
        loadMyMettingList();
        loadMyTaskList();
    }

    public void loadTribes() {
    }

    public void loadAssistant() {
        //获取助手
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("type", 1);
        // Requests the message detail with type 1 and hands the body, converted to JSON, to the
        // chat page as its assistant entry. Errors are only shown as a toast.
        HttpManager.doGet("ideal-new-org/api/msg/detail", reqMap, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (messageFragment != null) {
                    messageFragment.addAssistant(rxResult.convertBody2Json());
                }
            }

            @Override
            public void onError(int i, String s) {
                showToast(s);
            }
        });
    }


    public void unreadMsgToTop() {
        // Assumes initFragment has already created the chat page.
        messageFragment.unreadMsgToTop();
    }

    /**
     * 加载待办
     */
    public void loadMyCommandList() {

    }

    /**
     * 加载会议
     */
    public void loadMyMettingList() {
    }

    /**
     * 加载任务
     */
    public void loadMyTaskList() {
    }

}
