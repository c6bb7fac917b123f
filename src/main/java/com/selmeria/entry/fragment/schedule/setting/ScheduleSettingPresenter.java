/*
 * Owns the list of layout rows behind the settings screen and exchanges it with the server.
 * fetchUserLayout loads the user's elements, then setNewData puts a "正在使用" label at the top and a
 * "未使用" label before the first hidden element, and tells the view to redraw. The view reorders
 * this same list in place while the user drags. saveUserLayout then posts only the element rows,
 * in their current order and with their hidden flags. On success it broadcasts
 * ACTION_UPDATE_LAYOUT and closes the page.
 */
package com.selmeria.entry.fragment.schedule.setting;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmeria.entry.fragment.schedule.model.ScheduleSettingModel;
import com.selmeria.entry.fragment.schedule.model.UserLayoutSaveModel;
import com.selmeria.entry.location.util.JsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ScheduleSettingPresenter {

    /**
     * Also cast to Context for the HTTP callbacks and the broadcast, so the view must be a Context
     * such as the activity.
     */
    private ScheduleSettingView mScheduleSettingView;
    /**
     * Null until the first successful fetch; after that it holds the labels and elements in screen
     * order.
     */
    private List<ScheduleSettingModel> mScheduleSettingModels;


    public ScheduleSettingPresenter(ScheduleSettingView scheduleSettingView) {
        this.mScheduleSettingView = scheduleSettingView;
    }

    /**
     * Adds the two labels to the server list in place. Example: [A, B hidden, C hidden] becomes
     * [正在使用, A, B, C]; the first hidden row is at 2, so the result is [正在使用, A, 未使用, B, C]. Only
     * the first hidden flag decides where the second label goes.
     */
    private void setNewData(List<ScheduleSettingModel> list) {
        mScheduleSettingModels = list;
        // 构造起始“正在使用”标签
        ScheduleSettingModel labelUsed = new ScheduleSettingModel();
        labelUsed.setFieldType(ScheduleSettingModel.ITEM_TYPE_LABEL);
        labelUsed.setLayoutName("正在使用");
        mScheduleSettingModels.add(0, labelUsed);

        // 找到第一次出现隐藏标志的地方，在其前面恢复“未使用”标签
        int unusedLabelPosition = -1;
        for (int i = 0; i < mScheduleSettingModels.size(); i++) {
            if (mScheduleSettingModels.get(i).isHidden()) {
                unusedLabelPosition = i;
                break;
            }
        }
        ScheduleSettingModel labelUnused = new ScheduleSettingModel();
        labelUnused.setFieldType(ScheduleSettingModel.ITEM_TYPE_LABEL);
        labelUnused.setLayoutName("未使用");
        // The "正在使用" label at 0 is never hidden, so a match is always at 1 or later. When no
        // element is hidden, "未使用" goes at the end and its group starts empty.
        if (unusedLabelPosition > 0) {
            mScheduleSettingModels.add(unusedLabelPosition, labelUnused);
        } else {
            mScheduleSettingModels.add(labelUnused);
        }

        // Runs only after both labels are in place.
        mScheduleSettingView.notifyDataChanged();
    }

    /**
     * Sends a GET for the user's layout with no parameters. On success the parsed array becomes
     * the list and gets its labels; otherwise the server's message or the error text is shown. The
     * progress dialog is dismissed on every path.
     */
    public void fetchUserLayout() {
        mScheduleSettingView.showProgress("正在加载数据...");
        HttpManager.doGet("ideal-new-user/api/user/layout/getUserLayout", new HashMap<>(), new RxCallback((Context) mScheduleSettingView, false) {

            @Override
            public void onSuccess(RxResult rxResult) {
                mScheduleSettingView.dismissProgress();
                if (rxResult.isSuccess()) {
                    mScheduleSettingModels = rxResult.getList(ScheduleSettingModel[].class);
                    setNewData(mScheduleSettingModels);
                } else {
                    mScheduleSettingView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mScheduleSettingView.dismissProgress();
                mScheduleSettingView.showMessage(msg);
            }
        });
    }

    /**
     * Posts the current order and hidden flags. This needs a successful fetch first, because it
     * walks mScheduleSettingModels.
     */
    public void saveUserLayout() {
        mScheduleSettingView.showProgress("正在保存数据...");
        UserLayoutSaveModel userLayoutSaveModel = new UserLayoutSaveModel();
        // 只把板块数据（不含分组标签）传给服务器
        Iterator<ScheduleSettingModel> it = mScheduleSettingModels.iterator();
        List<ScheduleSettingModel> usedList = new ArrayList<>();
        while(it.hasNext()) {
            ScheduleSettingModel model = it.next();
            // Labels carry ITEM_TYPE_LABEL, so this keeps only element rows, in their on-screen
            // order.
            if(model.getFieldType() == ScheduleSettingModel.ITEM_TYPE_NORMAL) {
                usedList.add(model);
            }
        }
        userLayoutSaveModel.setBaseLayoutUserList(usedList);
        HttpManager.doPostJson("ideal-new-user/api/user/layout/saveUserLayout",
                JsonUtil.getInstance().object2Json(userLayoutSaveModel),
                new RxCallback((Context) mScheduleSettingView, false) {
                    @Override
                    public void onSuccess(RxResult rxResult) {
                        mScheduleSettingView.dismissProgress();
                        if (rxResult.isSuccess()) {
                            mScheduleSettingView.showMessage("保存成功");
                            // Announces the layout change through a local broadcast, then closes
                            // the screen; on failure the page stays open and shows the message.
                            Intent intent = new Intent("ACTION_UPDATE_LAYOUT");
                            LocalBroadcastManager.getInstance((Context) mScheduleSettingView).sendBroadcast(intent);
                            mScheduleSettingView.closePage();
                        } else {
                            mScheduleSettingView.showMessage(rxResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mScheduleSettingView.dismissProgress();
                        mScheduleSettingView.showMessage(msg);
                    }
                });
    }

    /**
     * Returns the live list itself. The activity's swapData reorders it in place, and
     * saveUserLayout sends it.
     */
    public List<ScheduleSettingModel> getScheduleSettingModels() {
        return mScheduleSettingModels;
    }
}
