/*
 * Handles a notice about a private meeting room. applyResponse parses a JSON string and asks the
 * user, in a dialog over the current activity, whether to enter; on confirmation it hands the
 * meeting id to check. check requests the room's status from the server, then either opens the
 * calling screen through ARouter or shows a toast. Both methods take the current activity from
 * BaseApplication for their dialog, callback and toasts.
 */
package com.syderen.meetting.proom;

import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.meetting.model.PrivateMeetApplyResponse;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.utils.JsonUtil;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.view.chatHolder.present.model.MeetStatus;

import java.util.HashMap;
import java.util.Map;

public class PrivateMeetHelper {


    public static void applyResponse(String result) {

        PrivateMeetApplyResponse message = JsonUtil.getInstance().json2T(result, PrivateMeetApplyResponse.class);
        // Returns before showing anything when no activity is current, since the dialog needs one
        // to attach to.
        if (BaseApplication.getInstance().getCurrentActivity() == null)
            return;
        // Only messages whose name contains the literal 私人会议室 go on to the dialog; any other
        // message is dropped without feedback.
        if (!message.getName().contains("私人会议室"))
            return;


        new IOSDialog.Builder(BaseApplication.getInstance().getCurrentActivity())
                .setMessage("确定进入" + message.getName() + "吗？")
                .setCancelable(false)
                .setPositiveButton("进入会议", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check(message.getId());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("暂不进入", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * 检查会议是否可以进入
     *
     * @param conferenceId 会议id
     */

    public static void check(String conferenceId) {


        // The id travels as the conferenceId parameter of the status request.
        Map<String, Object> param1 = new HashMap<>();
        param1.put("conferenceId", conferenceId);

        RxCallback applyCallback = new RxCallback(BaseApplication.getInstance().getCurrentActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    MeetStatus status = result.getData(MeetStatus.class);
                    // A check value of exactly 1 opens the meeting; any other value, such as 0 or
                    // 2, shows the meeting-ended toast.
                    if (status.getCheck() == 1) {
                        // Opens the /meet/calling route with mCallType 4 and the checked
                        // conference id as meetingId.
                        ARouter.getInstance().build("/meet/calling")
                                .withInt("mCallType",
                                        4)
                                .withString("meetingId", conferenceId)
                                .navigation();
                    } else {
                        ToastUtil.showToast(BaseApplication.getInstance().getCurrentActivity(), "会议已结束");
                    }
                } else {
                    // A response marked unsuccessful shows the server's message instead of
                    // navigating.
                    ToastUtil.showToast(BaseApplication.getInstance().getCurrentActivity(), result.getMessage());
                }
            }

            @Override
            public void onError(int httpCode, String msg) {
                ToastUtil.showToast(BaseApplication.getInstance().getCurrentActivity(), msg);
            }
        };
        HttpManager.doGet("ideal-new-org/api/conference/person/conference/status", param1, applyCallback);
    }
}
