/*
 * Meetings tab that embeds the meeting list as a child fragment and offers three entries: the
 * create-meeting screen, starting a private room, and the history screen. Starting a room needs
 * both microphone and camera permission. If either is missing, the user is asked through a dialog
 * and RxPermissions, and only a full grant leads on to the create request. On a successful
 * request, the returned meeting id is routed to the calling screen. The fragment subscribes to
 * OnlineNotificationHelper in initView, refreshes the count whenever it becomes visible after
 * that, and unsubscribes in onDestroyView.
 */
package com.selmeria.entry.fragment.video;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.syderen.meetting.MeettingListFragment;
import com.selmeria.base.BaseFragment;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.online.list.OnlineNotificationHelper;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.PermissionUtil;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.HashMap;

public class VideoFragment extends BaseFragment implements OnlineNotificationHelper.OnlineNotificationNumChanged {
    /**
     * Set at the end of view setup. setUserVisibleHint can run before initView, and this flag
     * keeps it from refreshing before that point.
     */
    private boolean isInit = false;

    public static VideoFragment newInstance() {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    private void createPrivateMeeting() {
        // The progress dialog is closed in both onSuccess and onError, so every finished request
        // removes it.
        showProgress("正在创建房间...");
        HashMap<String, Object> param = new HashMap<>();
        HttpManager.doPost("ideal-new-org/api/conference/person/conference/create", param, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                dismissDialog();
                // A result whose isSuccess is false shows the server's message, and onError shows
                // the error message. Neither of these paths navigates.
                if (result.isSuccess()) {
                    ToastUtil.showToast(getActivity(), "创建成功");
                    // result.data is passed on as meetingId to the calling route, together with
                    // mCallType 4.
                    ARouter.getInstance().build("/meet/calling")
                            .withInt("mCallType", 4)
                            .withString("meetingId", result.data)
                            .navigation();
                } else {
                    ToastUtil.showToast(getActivity(), result.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissDialog();
                ToastUtil.showToast(getActivity(), message);
            }
        });
    }

    @Override
    public void initView(View view) {
        setStatusBarHeight(view);
        // Adding through the child fragment manager ties the meeting list to this fragment's
        // lifecycle.
        getChildFragmentManager().beginTransaction().add(R.id.fl_meet_container, new MeettingListFragment()).commit();

        // Paired with removeListener in onDestroyView.
        OnlineNotificationHelper.getInstance().addListener(this);
        isInit = true;
        OnlineNotificationHelper.getInstance().refreshNotificationNum(mActivity);

        view.findViewById(R.id.layout_create).setOnClickListener(v -> {
            ARouter.getInstance().build("/meet/create").navigation();
        });
        view.findViewById(R.id.layout_room).setOnClickListener(v -> {
            // Both permissions must already be granted for the meeting to be created at once.
            // Missing either one leads to the explanation dialog.
            boolean audioPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            boolean cameraPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (audioPermission && cameraPermission) {
                createPrivateMeeting();
            } else {
                new com.selmeria.common.view.IOSDialog.Builder(mActivity)
                        .setTitle("提醒")
                        .setMessage("会客厅功能需要麦克风和存储权限以保证录音功能可用")
                        .setPositiveButton("去设置", (dialog, which) -> {
                            RxPermissions rxPermissions = new RxPermissions(this);
                            // The subscriber receives true only when both permissions are granted,
                            // so a single refusal takes the denial branch.
                            rxPermissions.request(
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA).subscribe(granted -> {
                                if (!granted) {
                                    //拒绝权限
                                    com.selmeria.common.view.IOSDialog.Builder builder = new com.selmeria.common.view.IOSDialog.Builder(mActivity);
                                    builder.setTitle("提醒")
                                            .setMessage("麦克风和相机权限未打开，不能进入会议相关功能")
                                            .setPositiveButton("去设置", (dialog1, which1) -> {
                                                dialog1.dismiss();
                                                PermissionUtil.startApplicationDetailsSettings(mActivity, 0);
                                            }).setNegativeButton("取消", (dialog12, which12) -> dialog12.dismiss()).create().show();
                                } else {
                                    createPrivateMeeting();
                                }
                            });
                            // Runs right after subscribing and before the user answers the system
                            // prompt, so the explanation dialog closes while the request is still
                            // pending.
                            dialog.dismiss();
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .create().show();
            }

        });

        view.findViewById(R.id.tv_history_right).setOnClickListener(v -> {
            // A tap that isFastClick flags is ignored, so a quick repeat does not open the history
            // screen again.
            if (ViewUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/meet/meetHistory")
                    .navigation();
        });
    }


    private void setStatusBarHeight(View root) {
        // The id comes from com.selmeria.affair.R, so the layout must contain that view. Its height
        // is set to the status bar height.
        ImageView statusBarView = (ImageView) root.findViewById(com.selmeria.affair.R.id.iv_status_bar);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(layoutParams);
    }

    @Override
    public void onNotificationNumChanged(int num) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes on becoming visible, but only once initView has registered the listener and
        // set isInit.
        if (isVisibleToUser) {
            if (isInit) {
                OnlineNotificationHelper.getInstance().refreshNotificationNum(mActivity);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances addListener in initView, so the helper no longer calls back into a fragment
        // whose view is gone.
        OnlineNotificationHelper.getInstance().removeListener(this);
    }
}
