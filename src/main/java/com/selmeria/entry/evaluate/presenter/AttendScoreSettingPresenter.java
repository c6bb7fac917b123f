/*
 * Drives a score-setting screen. It loads a user's schedule list, loads one schedule's details,
 * and posts the score model as JSON, reporting every outcome back through the view. The schedule
 * details supply the grade id kept in the shared save model, so fetchScheduleInfo must succeed
 * before saveScore will send anything. Callers fill the rest of the model through
 * getScoreSaveModel, which returns the same instance that saveScore serializes.
 */
package com.selmeria.entry.evaluate.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.common.utils.JsonUtil;
import com.selmeria.entry.evaluate.view.AttendScoreSettingView;
import com.selmeria.entry.fragment.jointlgs.model.ScoreSaveModel;
import com.selmeria.entry.fragment.jointlgs.model.ScoreScheduleInfoBean;
import com.selmeria.entry.fragment.jointlgs.model.ScoreScheduleItem;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;
import java.util.List;

public class AttendScoreSettingPresenter {
    /**
     * Null until fetchScheduleList succeeds, and replaced wholesale on each successful load.
     */
    private List<ScoreScheduleItem> mScoreScheduleItems;
    /**
     * Created once and reused for the presenter's lifetime. Only its grade id is written here; the
     * rest comes from callers of getScoreSaveModel.
     */
    private ScoreSaveModel mScoreSaveModel = new ScoreSaveModel();

    private AttendScoreSettingView mAttendScoreSettingView;
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    private int mType;

    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    private String mUserId;

    public AttendScoreSettingPresenter(AttendScoreSettingView attendScoreSettingView, int type, String userId) {
        mAttendScoreSettingView = attendScoreSettingView;
        mType = type;
        mUserId = userId;
    }

    public void fetchScheduleList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("userId", mUserId);
        HttpManager.doGet("ideal-new-attend/api/attend/grade/scheduleList", map, new RxCallback(mAttendScoreSettingView.getContext(), false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    // The list is stored before the view is notified, so refreshScheduleSel can
                    // read it through getScoreScheduleItems.
                    mScoreScheduleItems = result.getList(ScoreScheduleItem[].class);
                    mAttendScoreSettingView.refreshScheduleSel();
                } else {
                    mAttendScoreSettingView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mAttendScoreSettingView.showMessage(msg);
            }
        });
    }

    public void fetchScheduleInfo(String scheduleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("scheduleId", scheduleId);
        HttpManager.doGet("ideal-new-attend/api/attend/grade/scheduleInfo", map, new RxCallback(mAttendScoreSettingView.getContext(), false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    ScoreScheduleInfoBean scoreScheduleInfoBean = result.getData(ScoreScheduleInfoBean.class);
                    // The grade id is recorded before the view refreshes, and it is what saveScore
                    // checks. A later failed info load leaves the previous id in place.
                    mScoreSaveModel.setScheduleGradeId(scoreScheduleInfoBean.getScheduleGradeId());
                    mAttendScoreSettingView.refreshInfo(scoreScheduleInfoBean);
                } else {
                    mAttendScoreSettingView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mAttendScoreSettingView.showMessage(msg);
            }
        });
    }

    public void saveScore() {

        // Stops here when no grade id has been loaded (null or empty), showing a message instead
        // of sending a request.
        if (TextUtils.isEmpty(mScoreSaveModel.getScheduleGradeId())) {
            mAttendScoreSettingView.showMessage("当前暂无可评分时段");
            return;
        }

        mAttendScoreSettingView.showProgress("正在提交中....");
        // The model is serialized when this call is made, so later edits don't change this
        // request. The view is cast to Context, so its implementation must itself be a Context or
        // this throws ClassCastException.
        HttpManager.doPostJson("ideal-new-attend/api/attend/grade/save", JsonUtil.getInstance().object2Json(mScoreSaveModel), new RxCallback((Context) mAttendScoreSettingView, false) {
            @Override
            public void onSuccess(RxResult result) {
                // Progress is dismissed on both the success and the error callbacks, so the dialog
                // closes whichever way the reply arrives.
                mAttendScoreSettingView.dismissProgress();
                if (result.isSuccess()) {
                    mAttendScoreSettingView.showMessage("提交成功");
                    mAttendScoreSettingView.closePage();
                } else {
                    mAttendScoreSettingView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mAttendScoreSettingView.dismissProgress();
                mAttendScoreSettingView.showMessage(msg);
            }
        });
    }

    public ScoreSaveModel getScoreSaveModel() {
        return mScoreSaveModel;
    }

    public List<ScoreScheduleItem> getScoreScheduleItems() {
        return mScoreScheduleItems;
    }

}
