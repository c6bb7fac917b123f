/*
 * Turns a duty action name (one of the TYPE_ constants) into navigation to its screen with
 * ARouter, after settling which organization id to pass along. Users outside a group go straight
 * to routing with the current org id from OrgInfoBean. Group users first fetch their org list from
 * the server. With zero or one org the id is picked without asking; with more, a popup lets the
 * user choose. The class holds no state besides constants, so every call runs the whole flow from
 * scratch.
 */
package com.selmeria.common.gwy;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.common.gwy.bean.DutyOrgBean;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DutyCommonPresenter {

    /**
     * 排班申请
     */
    public static final String TYPE_SCHEDULE = "排班申请";
    /**
     * 直播申请
     */
    public static final String TYPE_ONLINE_APPLY = "直播申请";
    /**
     * 提现申请
     */
    public static final String TYPE_FUND_WITH_DRAW = "提现申请";
    /**
     * 加班申请
     */
    public static final String TYPE_EXTRATIME = "加班申请";
    /**
     * 请假申请
     */
    public static final String TYPE_ASKLEAVE = "请假申请";
    /**
     * 加时申请
     */
    public static final String TYPE_OVERTIME = "加时申请";
    /**
     * 勤务历史
     */
    public static final String TYPE_ATTEND_HISTORY = "勤务历史";
    /**
     * 异常申诉废弃
     */
    @Deprecated
    public static final String TYPE_ABNORMAL = "异常申诉";
    /**
     * 派班
     */
    public static final String TYPE_DISPATCH = "派班";


    /**
     * Entry point of the flow. actionIndex must equal a constant handled in switchOrg; any other
     * string, TYPE_FUND_WITH_DRAW included, ends in no navigation. A null actionIndex makes the
     * String switch throw NullPointerException.
     */
    public static void selectOrgListSelect(Activity mActivity, final String actionIndex) {
        // A non-group user has only the current org, so the network round trip is skipped.
        if (!OrgInfoBean.getInstance().isBloc()) {
            switchOrg(OrgInfoBean.getInstance().getOrgId(),actionIndex);
        } else {
            Map<String, Object> params = new HashMap<>();
            HttpManager.doGet("ideal-new-org/api/common/user/orgs", params,
                    new RxCallback(mActivity, true) {
                        @Override public void onSuccess(RxResult result) {
                            LogUtils.d("---", result.data);
                            // A null or empty list is not handled here; showOrgSwitchAction falls
                            // back to the current org for it.
                            List<DutyOrgBean> list = result.getList(DutyOrgBean[].class);
                            showOrgSwitchAction(mActivity, list, actionIndex);
                        }

                        @Override public void onError(int errCode, String msg) {
                            // On error only a toast is shown, and only for a non-empty message, so
                            // the user is not navigated anywhere.
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Picks the org by list size. Null or empty falls back to OrgInfoBean's current org, exactly
     * one is used without asking, and two or more open a popup anchored to the window's decor
     * view.
     */
    private static void showOrgSwitchAction(Activity activity, final List<DutyOrgBean> orgList, final String actionIndex) {
        if (orgList == null || orgList.size() == 0) {
            switchOrg(OrgInfoBean.getInstance().getOrgId(),actionIndex);
        } else if (orgList.size() == 1) {
            switchOrg(orgList.get(0).getOrgId(),actionIndex);
        } else {
            GLPopWindow popWindow = new GLPopWindow(activity, orgList, new GLPopAdapter.GLPopCallback() {
                @Override public void callback(int position) {
                    // position indexes the same orgList the popup was built from, so the tapped
                    // row and the id passed on always match.
                    switchOrg(orgList.get(position).getOrgId(),actionIndex);
                }
            });
            popWindow.showPopupWindow(activity.getWindow().getDecorView());
        }
    }

    private static void switchOrg(String orgId,String actionIndex) {
        // Routes do not agree on the extra key: most use "mOrgId", TYPE_OVERTIME uses "id" and
        // TYPE_ABNORMAL uses "orgId". TYPE_SCHEDULE and TYPE_DISPATCH pass no org at all, so the
        // chosen org is dropped for them. For example, TYPE_OVERTIME opens "/rn/page" with a
        // routePath plus the org under "id".
        switch (actionIndex) {
            case DutyCommonPresenter.TYPE_ONLINE_APPLY:
                ARouter.getInstance().build("/online/create").withString("mOrgId", orgId).navigation();
                break;
            case DutyCommonPresenter.TYPE_SCHEDULE:
                ARouter.getInstance().build("/gwyattend/activity_attend_schedule_apply").navigation();
                break;
            case DutyCommonPresenter.TYPE_OVERTIME:
                ARouter.getInstance().build("/rn/page")
                    .withString("routePath", "home/duty/apply/apply-add-time")
                    .withString("id", orgId).navigation();
                break;
            case DutyCommonPresenter.TYPE_ASKLEAVE:
                ARouter.getInstance().build("/api/attend/leaveNew/getMyLeaveTypeList").withString("mOrgId", orgId).navigation();
                break;
            case DutyCommonPresenter.TYPE_EXTRATIME:
                ARouter.getInstance().build("/gwyattend/activity_attend_extra_apply").withString("mOrgId", orgId).navigation();
                break;
            case DutyCommonPresenter.TYPE_ATTEND_HISTORY:
                ARouter.getInstance().build("/gwyattend/activity_attend_history_pending").withString("mOrgId", orgId).navigation();
                break;
            // The deprecated TYPE_ABNORMAL constant is still routed here.
            case DutyCommonPresenter.TYPE_ABNORMAL:
                ARouter.getInstance().build("/rn/page").withString("routePath", "/home/duty/apply/apply-abnormal").withString("orgId", orgId).navigation();
                break;
            case DutyCommonPresenter.TYPE_DISPATCH:
                ARouter.getInstance().build("/gwyattend/activity_attend_dispatch").navigation();
                break;
        }
    }

}
