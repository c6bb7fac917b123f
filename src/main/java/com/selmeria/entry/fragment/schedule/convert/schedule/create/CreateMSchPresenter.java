/*
 * Holds the memo being created, checks it, and posts it as JSON to the memo add endpoint. The
 * activity fills the shared model through getScheduleModel as the user types and picks a time,
 * then calls saveSchedule. On success it sends a local refresh broadcast of type 3 and closes the
 * page; otherwise it shows the server or error message.
 */
package com.selmeria.entry.fragment.schedule.convert.schedule.create;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmeria.entry.fragment.schedule.model.MScheduleModel;
import com.selmeria.entry.location.util.JsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

public class CreateMSchPresenter {

    private CreateMSchView mCreateMSchView;
    /**
     * There is one model per presenter, and the activity edits it in place; nothing here resets
     * it.
     */
    private MScheduleModel mScheduleModel = new MScheduleModel();

    public CreateMSchPresenter(CreateMSchView createMSchView) {
        this.mCreateMSchView = createMSchView;
    }

    /**
     * Content is checked before time, so only the first missing field is reported. The date field
     * is not checked here.
     */
    private boolean checkSchedule() {
        if (TextUtils.isEmpty(mScheduleModel.getContent())) {
            mCreateMSchView.showMessage("请输入主题");
            return false;
        }

        if (TextUtils.isEmpty(mScheduleModel.getTime())) {
            mCreateMSchView.showMessage("请选择提醒时间");
            return false;
        }

        return true;
    }

    public void saveSchedule() {
        if (!checkSchedule()) {
            return;
        }
        mCreateMSchView.showProgress("正在创建日程...");
        HttpManager.doPostJson("ideal-new-attend/api/schedule/memo/add", JsonUtil.getInstance().object2Json(mScheduleModel), new RxCallback(
                (Context) mCreateMSchView,false) {
            @Override
            public void onSuccess(RxResult result) {
                mCreateMSchView.dismissProgress();
                if (result.isSuccess()) {
                    mCreateMSchView.showMessage("创建成功");
                    Intent refresh = new Intent("ACTION_UPDATE_LAYOUT");
                    // Type 3 is the same part number that MSchedulePresenter passes to
                    // partRefresh.
                    refresh.putExtra("EXTRA_REFRESH_TYPE", 3);
                    LocalBroadcastManager.getInstance((Context) mCreateMSchView).sendBroadcast(refresh);
                    mCreateMSchView.closePage();
                } else {
                    mCreateMSchView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errno, String strMsg) {
                // The page stays open, so save can be tapped again.
                mCreateMSchView.dismissProgress();
                mCreateMSchView.showMessage(TextUtils.isEmpty(strMsg) ? "创建失败" : strMsg);
            }

        });


    }

    public MScheduleModel getScheduleModel() {
        return mScheduleModel;
    }
}
