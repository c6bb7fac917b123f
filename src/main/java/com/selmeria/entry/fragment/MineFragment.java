/*
 * Runs the personal profile screen inside a fragment. Member info fetched by sky user id fills the
 * name, signature, organisation name and avatar each time the fragment resumes or becomes visible.
 * A second request chain (attendance schedule, then post score) fills a row of six score icons.
 * Clicks go to settings, profile, organisation, collection, signature, score, privacy and
 * customer-service screens. The avatar change chains camera or gallery, crop and upload across
 * several onActivityResult calls that share mNewPhotoUri and mCurrentFile, and a successful upload
 * reloads the member info. Scanned QR results of type login or wifi go to web login or to a wifi
 * upload.
 */
package com.selmeria.entry.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.syderen.attendance.point.entity.AttendHomeDetail;
import com.syderen.attendance.point.entity.PostScore;
import com.syderen.contacts.bean.MemberInfoBean;
import com.syderen.contacts.outereach.activity.OrgInfoActivity;
import com.syderen.contacts.outereach.activity.ViewInfoActivity;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.activity.WebViewActivity;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.ResultHelper;
import com.selmeria.common.utils.WifiInfoManager;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.common.zxing.activity.CaptureActivity;
import com.selmeria.common.zxing.activity.LoginWebActivity;
import com.selmeria.entry.AboutActivity;
import com.selmeria.entry.ChangePasswordActivity;
import com.selmeria.entry.CompanyChooseActivity;
import com.selmeria.entry.DeviceActivity;
import com.selmeria.entry.FeedBackActivity;
import com.selmeria.entry.PrivacyManagerActivity;
import com.selmeria.entry.SettingActivity;
import com.selmeria.entry.collection.CollectionActivity;
import com.selmeria.entry.common.utils.CustomerServiceHelper;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.rn.ReactInstanceManagerHelper;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.PermissionUtil;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.selmeria.widget.GLDialog;
import com.qiniu.android.utils.StringUtils;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.bean.message.MemberInfo;
import com.sk.weichat.db.InternationalizationHelper;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.me.FontSizeActivity;
import com.sk.weichat.util.CameraUtil;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.HeadView;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for most of the views bound in initView, and as the upload listener
 * passed to IMsdkMain.uploadAvatar, whose onSuccess reloads the profile.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, IMsdkMain.OnUploadAvatarListener {
    private static final String TAG = MineFragment.class.getSimpleName();
    private static final int REQUEST_SCAN_CODE = 100;
    /**
     * Request codes that onActivityResult uses to tell the scan, company-choice and photo results
     * apart.
     */
    private static final int QR_CODE_REQUEST_ID = 1002;
    private static final int REQUEST_CHOOSE_COMPANY = 101;
    private TextView mUserNameTv;
    private TextView mOrgNameTv;
    private HeadView mAvatarIv;
    private View layoutCustom;
    private EditText mETSignature;
    private LinearLayout mJstLayout;
    /**
     * Set in onCreate. setUserVisibleHint starts its network loads only once this is true, so a
     * visibility change before creation starts no requests.
     */
    boolean isCreate = false;
    private static final int REQUEST_CODE_PICK_CROP_PHOTO = 2002;
    private static final int REQUEST_CODE_CROP_PHOTO = 2003;
    private static final int REQUEST_CODE_CAPTURE_CROP_PHOTO = 2004;
    /**
     * Holds the current crop output first and then the crop result; this file is the one handed to
     * the avatar upload.
     */
    private File mCurrentFile;
    /**
     * Carries the photo location from one activity result to the next: first the camera target,
     * then the crop output, then the URI that UCrop returns.
     */
    private Uri mNewPhotoUri;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment's container attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        return view;
    }

    //增加状态栏高度
    private void setStatusBarHeight(View rootView) {
        // The spacer view comes from another module's R class. Its height is set to the status bar
        // height so the content below starts under the bar.
        ImageView mStatusBar = rootView.findViewById(com.selmeria.affair.R.id.iv_status_bar);
        ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
        int height = BarUtils.getStatusBarHeight();
        params.height = height;
        mStatusBar.setLayoutParams(params);
    }
    private void initView(View view) {
        // Must run first: every later lookup and the final refreshJstPoints depend on views found
        // here.
        setStatusBarHeight(view);
        mAvatarIv = view.findViewById(R.id.iv_avatar);

        mUserNameTv = view.findViewById(R.id.tv_user_name);
        mOrgNameTv = view.findViewById(R.id.tv_org_name);
        mJstLayout = view.findViewById(R.id.ll_jst_score);
        mETSignature = view.findViewById(R.id.et_signature);
        layoutCustom = view.findViewById(R.id.layout_customer);

        view.findViewById(R.id.ll_go_signature).setOnClickListener(this);
        view.findViewById(R.id.tv_org_name).setOnClickListener(this);
        mETSignature.setOnClickListener(this);
        view.findViewById(R.id.iv_avatar).setOnClickListener(this);
        view.findViewById(R.id.tv_my_score).setOnClickListener(this);
        view.findViewById(R.id.tv_person_info).setOnClickListener(this);
        view.findViewById(R.id.tv_org_info).setOnClickListener(this);
        view.findViewById(R.id.tv_privacy_manager).setOnClickListener(this);
        view.findViewById(R.id.tv_setting).setOnClickListener(this);
        // The collection entry lives in another module's R class, which is why onClick compares
        // against that module's id.
        view.findViewById(com.selmeria.affair.R.id.tv_collection).setOnClickListener(this);
        view.findViewById(R.id.tv_customer_service).setOnClickListener(this); //客服
        // Feedback gets its own listener rather than this fragment. It opens directly only when
        // both camera and write-storage permissions are already granted; otherwise a dialog leads
        // to a permission request.
        view.findViewById(R.id.tv_feedback).setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                FeedBackActivity.launch(getActivity());
            } else {
                new IOSDialog.Builder(getActivity())
                        .setTitle("提醒")
                        .setMessage("投诉反馈功能需要相机权限和文件存储权限打开")
                        .setPositiveButton("去设置", (dialog, which) -> {
                            dialog.dismiss();
                            // This request is tied to the host activity. takePhoto builds its
                            // RxPermissions from the fragment instead.
                            RxPermissions rxPermission = new RxPermissions(getActivity());
                            // This asks for a wider set, with the storage or media read permissions
                            // that the manifest declares for the running system version.
                            // RxPermissions emits true only when every requested permission is
                            // granted.
                            String[] perms = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                    ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}
                                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                    ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}
                                    : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            // If the request is denied, a second dialog offers the system
                            // app-details page. If it is granted, the feedback screen opens at
                            // once.
                            rxPermission.request(perms).subscribe(granted -> {
                                if (!granted) {
                                    new IOSDialog.Builder(getActivity())
                                            .setTitle("提醒")
                                            .setMessage("相机权限或者文件存储权限未打开，可能导致拍照功能不可用")
                                            .setPositiveButton("去设置", (dialog1, which1) -> {
                                                dialog1.dismiss();
                                                PermissionUtil.startApplicationDetailsSettings(getActivity(), 0);
                                            })
                                            .setNegativeButton("取消", (dialog12, which12) -> dialog12.dismiss())
                                            .create()
                                            .show();
                                } else {
                                    FeedBackActivity.launch(getActivity());
                                }
                            });
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
            }

        });


        // Draws six unselected icons straight away, so the score row is filled before
        // fetchJstPoints returns a real score.
        refreshJstPoints(0);
    }


    /**
     * Reloads the signed-in member's details. It is called from onResume, from setUserVisibleHint
     * and after an avatar upload succeeds.
     */
    private void resetValue() {
        getContactInfo(UserInfoBean.getInstance().getSkUserId(),false);
    }

    private void getContactInfo(String skUserId, boolean isGroup) {
        Map<String, Object> params = new HashMap<>();
        params.put("skUserId", skUserId);
        // Sends skUserId as a query parameter. The isGroup flag is passed through unchanged as the
        // second RxCallback argument.
        HttpManager.doGet("ideal-new-org/api/group/member/info", params, new RxCallback(getActivity(),isGroup){

            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                if(result.isSuccess()){
                    // Only a successful result changes the screen; an unsuccessful one leaves the
                    // previous values in place.
                    MemberInfoBean memberInfoBean = result.getData(MemberInfoBean.class);
                    mETSignature.setText(memberInfoBean.getAutograph());
                    mUserNameTv.setText(memberInfoBean.getName());
                    // The listener is set again on each success, so it always captures the latest
                    // bean's user id for the profile route, opened with type 2.
                    mUserNameTv.setOnClickListener(v -> {
                        String userId = memberInfoBean.getSkUserId();
                        ARouter.getInstance().build("/gwycontacts/activity_contact_profile")
                                .withString("user_id", userId)
                                .withInt("type", 2)
                                .navigation();
                    });
                    // The organisation name comes from the OrgInfoBean singleton, not from this
                    // response.
                    mOrgNameTv.setText(OrgInfoBean.getInstance().getName());
                    // The last argument is true for every sex value except 1.
                    AvatarHelper.getInstance().displayAvatar(memberInfoBean.getName(),memberInfoBean.getSkUserId(),mAvatarIv.getHeadImage(),true,memberInfoBean.getSex() != 1);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Failures are only logged, so the views keep whatever they showed before.
                LogUtils.i(TAG, strMsg);
            }
        });


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 更换头像
     */
    private void showChangePictureDialog() {
        // The item order matters: index 0 is taken as the camera and any other index as the album
        // in the click handler below.
        String[] items = {InternationalizationHelper.getString("PHOTOGRAPH"), InternationalizationHelper.getString("ALBUM")};
        // Item 0 starts pre-checked. Tapping any item starts its action and then dismisses the
        // dialog, so there is no confirm step.
        new AlertDialog.Builder(getActivity()).setTitle(InternationalizationHelper.getString("SELECT_AVATARS")).setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    takePhoto();
                } else {
                    selectPhoto();
                }
                dialog.dismiss();
            }
        }).show();


    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id. Both the signature row and the signature field open the same
        // signature route.
        int id = v.getId();
        if (id == R.id.iv_avatar) {
            /**
             * 点击头像
              */
            showChangePictureDialog();

        }
        /**
         * 切换公司
         */
        else if (id == R.id.tv_org_name) {
            switchCompany(v);
        }
        /**
         * 个人信息
         */
        else if (id == R.id.tv_person_info) {
            // The personal and organisation info screens both receive getUserId, not the sky user
            // id used for the member info request.
            Intent intent = new Intent(getContext(), ViewInfoActivity.class);
            intent.putExtra("userId", UserInfoBean.getInstance().getUserId());
            startActivity(intent);

        }
        /**
         * 企业信息
         */
        else if (id == R.id.tv_org_info) {
            Intent intent = new Intent(getContext(), OrgInfoActivity.class);
            intent.putExtra("userId", UserInfoBean.getInstance().getUserId());
            startActivity(intent);
        }

        /**
         * 设置
         */
        else if (id == R.id.tv_setting) {
            SettingActivity.gotoActivity(getActivity());
        }
        /**
         * 我的收藏
         */
        else if (id == com.selmeria.affair.R.id.tv_collection) {
            startActivity(new Intent(getActivity(), CollectionActivity.class));
        }

        /**
         * 个性签名页面
         */
        else if (id == R.id.ll_go_signature ||id == R.id.et_signature) {
            ARouter.getInstance().build("/mine/signature").navigation();
        }
        /**
         * 我的积分
         */
        else if (id == R.id.tv_my_score) {
            // This route is navigated with the activity as its context, unlike the signature route
            // above.
            ARouter.getInstance().build("/joint/attend/evaluateHistoryNew").navigation(getActivity());

        }
        /**
         * 隐私设置
         */
        else if (id == R.id.tv_privacy_manager) {
            startActivity(new Intent(getContext(), PrivacyManagerActivity.class));
        }
        /**
         * 客服
         */
        else if (id == R.id.tv_customer_service) {
            showCustomService();
        }

    }

    /**
     * 客服
     */
    private void showCustomService() {
        // isFastClick drops repeated taps.
        if (ViewUtils.isFastClick()) {
            return;
        } else if (getActivity() != null) {
            // The block setting is read before the flag below is saved as true. The service view
            // is shown only if the setting read beforehand was true.
            boolean isServiceShowing = CustomerServiceHelper.getShowCustomerBlockSetting();
            CustomerServiceHelper.saveShowCustomerServiceView(true);
            if (isServiceShowing) {
                CustomerServiceHelper.showCustomerServiceView(getActivity());
            }
            // The dialog opens only after the customer-service user has been fetched
            // asynchronously.
            CustomerServiceHelper.getCustomerServiceUser(getActivity(), new CustomerServiceHelper.CustomCallBack() {
                @Override
                public void callBack(MemberInfo user) {
                    CustomerServiceHelper.showCustomerDialog(getActivity(), user);
                }
            });
        }
    }

    /**
     * 调起二维码扫码
     */
    private void goToCapture() {
        // SINGLE_TOP is set on the scanner intent. Its result arrives under QR_CODE_REQUEST_ID and
        // ends in checkCodeResult.
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, QR_CODE_REQUEST_ID);
    }


    private void takePhoto() {
        // The output URI is stored in the field before capture, because onActivityResult later
        // reads the photo from mNewPhotoUri, not from the result intent.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new IOSDialog.Builder(getActivity())
                    .setTitle("提醒")
                    .setMessage("拍照需要相机权限打开")
                    .setPositiveButton("去设置", (dialog, which) -> {
                        dialog.dismiss();
                        // Without permission, an explanation dialog comes first. Only its confirm
                        // button triggers the runtime request, and a denial leads to the
                        // app-settings offer.
                        RxPermissions rxPermission = new RxPermissions(this);
                        rxPermission.request(Manifest.permission.CAMERA)
                                .subscribe(granted -> {
                                    if (!granted) {
                                        new IOSDialog.Builder(getActivity())
                                                .setTitle("提醒")
                                                .setMessage("相机权限未打开，可能导致拍照功能不可用")
                                                .setPositiveButton("去设置", (dialog1, which1) -> {
                                                    dialog1.dismiss();
                                                    PermissionUtil.startApplicationDetailsSettings(getActivity(), 0);
                                                })
                                                .setNegativeButton("取消", (dialog12, which12) -> dialog12.dismiss())
                                                .create()
                                                .show();
                                    } else {
                                        mNewPhotoUri = CameraUtil.getOutputMediaFileUri(getActivity(), 1);
                                        CameraUtil.captureImage(this, mNewPhotoUri, REQUEST_CODE_CAPTURE_CROP_PHOTO);
                                    }
                                });

                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        } else {
            mNewPhotoUri = CameraUtil.getOutputMediaFileUri(getActivity(), 1);
            CameraUtil.captureImage(this, mNewPhotoUri, REQUEST_CODE_CAPTURE_CROP_PHOTO);
        }
    }

    private void selectPhoto() {
        // The picked image comes back as data.getData() under REQUEST_CODE_PICK_CROP_PHOTO.
        CameraUtil.pickImageSimple(this, REQUEST_CODE_PICK_CROP_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled before the null-data check below, because this branch takes its source from
        // mNewPhotoUri rather than from data.
        if (requestCode == REQUEST_CODE_CAPTURE_CROP_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                if (mNewPhotoUri != null) {
                    // The captured photo is cropped into a new output file, and the crop
                    // branch then uploads it.
                    Uri sourceUri = mNewPhotoUri;
                    // A fresh output URI is made so the crop does not write over the captured
                    // source. The crop-result branch then requires this field to be non-null.
                    mNewPhotoUri = CameraUtil.getOutputMediaFileUri(getActivity(), 1);
                    mCurrentFile = new File(mNewPhotoUri.getPath());
                    // The crop call gets ratio arguments 1.0f, 1.0f and size arguments 300, 300,
                    // the same as the gallery path.
                    CameraUtil.corpImageWithUF(getContext(), this, sourceUri, mNewPhotoUri, 1.0f, 1.0f, 300, 300);
                } else {
                    ToastUtil.showToast(getActivity(), com.selmeria.affair.R.string.c_photo_album_failed);
                }
            }
            // Returning here keeps every capture result, including a cancelled one, out of the
            // branches below.
            return;
        }

        // Every later branch needs RESULT_OK and a result intent, so cancelled scans, company
        // choices, picks and crops are silently ignored.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == QR_CODE_REQUEST_ID) {
            // 返回的二维码信息
            String value = data.getStringExtra("qr_result");
            LogUtils.i(TAG, "二维码信息：" + value);
            // A null extra is passed through as is; checkCodeResult turns an empty channelId into
            // an error toast.
            checkCodeResult(value);
        } else if (requestCode == REQUEST_CHOOSE_COMPANY) {
            String value = data.getStringExtra("value");
            mOrgNameTv.setText(value);
            // After the chosen company's name is shown, this broadcast tells other receivers in
            // the app that the company has changed.
            Intent intent = new Intent("action_switch_company");
            getActivity().sendBroadcast(intent);
        } else if (requestCode == REQUEST_CODE_PICK_CROP_PHOTO) {
            /**
             * 选择图片
             */
            Log.e("zx", "onActivityResult: 选择一张图片");
            if (resultCode == Activity.RESULT_OK) {
                Log.e("zx", "onActivityResult: RESULT_OK 选择一张图片");
                if (data != null && data.getData() != null) {
                    // Same crop step as the camera path, except that the source is the picked
                    // content URI.
                    Uri sourceUri = data.getData();
                    mNewPhotoUri = CameraUtil.getOutputMediaFileUri(getActivity(), 1);
                    mCurrentFile = new File(mNewPhotoUri.getPath());
                    CameraUtil.corpImageWithUF(getContext(), this, sourceUri, mNewPhotoUri, 1.0f, 1.0f, 300, 300);
                } else {
                    ToastUtil.showToast(getActivity(), com.selmeria.affair.R.string.c_photo_album_failed);
                }
            }

        } else if (requestCode == REQUEST_CODE_CROP_PHOTO || requestCode == UCrop.REQUEST_CROP) {

            /**
             * 上传图片
             */
            if (resultCode == Activity.RESULT_OK) {
                if (mNewPhotoUri != null) {
                    // The URI that UCrop returns replaces the requested output. Upload success
                    // calls back to onSuccess, which reloads the avatar.
                    mNewPhotoUri = UCrop.getOutput(data);
                    mCurrentFile = new File(mNewPhotoUri.getPath());
                    IMsdkMain.uploadAvatar(getActivity(), mCurrentFile, this);
                } else {
                    ToastUtil.showToast(getActivity(), com.selmeria.affair.R.string.c_crop_failed);
                }
            }
        }
    }

    /**
     * A scan is rejected unless an organisation is selected, a channelId is present and the type
     * is exactly login or wifi. For example, channelId abc with type wifi leads to uploadWifiInfo
     * with abc, while type pay shows the error toast.
     */
    private void checkCodeResult(String value) {
        if (StringUtils.isNullOrEmpty(OrgInfoBean.getInstance().getOrgId())) {
            showToast(com.sk.weichat.R.string.no_company_err_msg);
            return;
        }
        String channelId = ResultHelper.getStringContent(value, "channelId");
        if (TextUtils.isEmpty(channelId)) {
            showToast("错误的二维码");
            return;
        }

        String type = ResultHelper.getStringContent(value, "type");
        if (!TextUtils.isEmpty(type)) {
            // equals is only reached after the emptiness check, so type is not null here.
            if (type.equals("login")) {
                loginQRcode(channelId);
            } else if (type.equals("wifi")) {
                uploadWifiInfo(channelId);
            } else {
                showToast("错误的二维码");
            }
        } else {
            showToast("错误的二维码");
        }

    }

    private void uploadWifiInfo(String channelId) {
        WifiInfoManager manager = WifiInfoManager.getInstance(getContext());
        // Nothing is sent unless wifi is connected. The toast shows the BSSID and SSID joined with
        // no separator.
        if (manager.isConnected()) {
            showToast(manager.getBssid() + manager.getSsid());
            // The SSID is sent as wifiName and the BSSID as macAddress.
            wifiSetQRcode(channelId, manager.getSsid(), manager.getBssid());
        } else {
            showToast("请先连接WIFI");
        }

    }

    private void wifiSetQRcode(String channelId, String wifiName, String macAddress) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("macAddress", macAddress);
        params.put("wifiName", wifiName);
        // Posts form fields. Both outcomes are reported by toast, and on failure the server
        // message is shown.
        HttpManager.doPostForm("ideal-new-attend/api/app/saveWifi", params, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("wifi信息设置成功！");
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                showToast(strMsg);
            }
        });

    }

    /**
     * 获取积分
     */
    private void fetchJstPoints() {
        // Starts the score chain: it finds the user's post from the attendance schedule, and
        // getJstScore then fetches that post's score.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoBean.getInstance().getUserId());
        HttpManager.doGet("ideal-new-attend/api/attend/home/userDetail", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.i(TAG, result.data);
                if (result.isSuccess()) {
                    AttendHomeDetail data = result.getData(AttendHomeDetail.class);
                    //获取岗位id
                    String today = TimeUtils.friendly_format1.format(new Date());
                    String postId = null;
                    if (data.getScheduleList() != null && !data.getScheduleList().isEmpty()) {
                        for (AttendHomeDetail.ScheduleBean scheduleBean : data.getScheduleList()) {
                            // Picks the first schedule whose end time sorts after today. With end
                            // times A before today and B after it, B's post is chosen.
                            if (today.compareTo(scheduleBean.getEndTime()) < 0) {
                                postId = scheduleBean.getPostId();
                                break;
                            }
                        }
                        // If no schedule ends after today, or the matched post id is empty, the
                        // last schedule's post id is used.
                        postId = TextUtils.isEmpty(postId) ? data.getScheduleList().get(data.getScheduleList().size() - 1).getPostId() : postId;
                        getJstScore(postId);
                    } else {
                        // No schedule at all resets the row to six unselected icons.
                        refreshJstPoints(0);
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                LogUtils.i(TAG, strMsg);
            }
        });
    }

    private void refreshJstPoints(int jstScore) {
        // Rounds up to whole steps of 25. For example, 60 gives 2 + 1 = 3 and 50 gives exactly 2;
        // 0 or a negative score gives 0. Any score over 125 selects all six icons.
        int score = jstScore / 25 + (jstScore % 25 > 0 ? 1 : 0);

        // Six icons replace the row's old ones, and icon i is marked selected only while i is below
        // the rounded score.
        mJstLayout.removeAllViews();
        for (int i = 0; i < 6; i++) {
            ImageView jstImg = new ImageView(getActivity());
            // Each icon is an 11 dp square; the size is converted to pixels for the current screen
            // density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(getActivity(), 11), DensityUtil.dp2px(getActivity(), 11));
            jstImg.setLayoutParams(params);
            jstImg.setImageResource(R.drawable.select_jst_score);
            jstImg.setSelected(i < score);
            mJstLayout.addView(jstImg);
        }

    }

    // 获取岗位积分
    private void getJstScore(String postId) {
        // Asks for the score of today's date in the current organisation for the chosen post and
        // user.
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", OrgInfoBean.getInstance().getOrgId());
        params.put("date", TimeUtils.s_format.format(new Date()));
        params.put("postId", postId);
        params.put("userId", UserInfoBean.getInstance().getUserId());
        HttpManager.doPost("ideal-new-org/api/org/grade/getPostScore", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    PostScore jstScore = result.getData(PostScore.class);
                    // A successful result redraws the row; failures show the server message as a
                    // toast.
                    refreshJstPoints(jstScore.getScore());

                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                showToast(strMsg);
            }
        });

    }

    /**
     * 登录二维码
     *
     * @param channelId
     */
    private void loginQRcode(String channelId) {
        Intent intent = new Intent(getActivity(), LoginWebActivity.class);
        // The scanned channelId is handed to the web login screen.
        intent.putExtra("channelId", channelId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The member info is reloaded on every resume, but the score is not; only
        // setUserVisibleHint fetches it.
        resetValue();
        // The customer service entry is hidden when the user belongs to no organisation.
        if (OrgInfoBean.getInstance().getOrgIds().isEmpty()) {
            layoutCustom.setVisibility(View.GONE);
        } else {
            layoutCustom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both loads wait until onCreate has run and the page is visible to the user.
        if (isCreate && isVisibleToUser) {
            resetValue();
            fetchJstPoints();
        }
    }

    //===================================================================

    public void switchCompany(final View v) {
        // Repeated taps are dropped. The chosen company comes back under REQUEST_CHOOSE_COMPANY.
        if (ViewUtils.isFastClick()) {
            return;
        }
        startActivityForResult(new Intent(getActivity(), CompanyChooseActivity.class), REQUEST_CHOOSE_COMPANY);
    }

    public void changePassword(View v) {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    public void attendanceDevice(View v) {
        startActivity(new Intent(getActivity(), DeviceActivity.class));
    }

    public void about(View v) {
        AboutActivity.gotoActivity(getActivity());

    }

    public void textFontSetting(View v) {
        startActivity(new Intent(getActivity(), FontSizeActivity.class));
    }

    public void escapeClause(View v) {
        // The web page gets its title, back label and address as extras, and is_read is set to
        // true.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", getString(com.sk.weichat.R.string.escape_clause));
        intent.putExtra("back_title", "设置");
        intent.putExtra("url", "https://docs.example/privacy.html");
        intent.putExtra("is_read", true);
        startActivity(intent);
    }

    public void logout(View v) {
        // The left button does nothing beyond closing the dialog. The right button first resets
        // the React package, then broadcasts the login event.
        GLDialog.build(getActivity())
                .setTitle("退出登录")
                .setMsg("是否退出当前账号？")
                .setLeftButton("取消", () -> {
                })
                .setRightButton("确定", () -> {
                    ReactInstanceManagerHelper.getInstance().resetRectPackage(getActivity());
                    BaseApplication.broadcastLogin(getActivity());
                }).show();

    }

    @Override
    public void onSuccess() {
        resetValue();
    }
}
