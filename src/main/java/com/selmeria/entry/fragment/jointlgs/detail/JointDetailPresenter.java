/*
 * Loads and edits the detail panel for one selected member. selectCurrentJointMember stores the
 * member, resets and shows the panel, and requests its detail; the reply is kept and exposed
 * through getCurrentJointUserDetail. cancelLook posts that member's removal to the home setting
 * endpoint, and remoteSetMood saves an emoji and patches it into the loaded detail. Both show
 * progress until their request answers.
 */
package com.selmeria.entry.fragment.jointlgs.detail;

import com.selmeria.common.utils.JsonUtil;
import com.selmeria.entry.fragment.jointlgs.model.HomeSetBean;
import com.selmeria.entry.fragment.jointlgs.model.JointMemberBean;
import com.selmeria.entry.fragment.jointlgs.model.JointUserDetailBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;

public class JointDetailPresenter {

    private JointDetailView mJointDetailView;
    private JointMemberBean mCurrentJointMemberBean;
    private JointUserDetailBean mCurrentJointUserDetailBean;

    public JointDetailPresenter(JointDetailView jointDetailView) {
        mJointDetailView = jointDetailView;
    }

    public void selectCurrentJointMember(JointMemberBean currentJointMemberBean) {
        mCurrentJointMemberBean = currentJointMemberBean;
        mJointDetailView.resetBasicInfo();
        mJointDetailView.showJDetail(true);
        fetchUserDetail();
    }

    public void fetchUserDetail() {
        HashMap<String, Object> queryMap = new HashMap<>();
        // A member must have been selected first; userId and type go out as query parameters.
        queryMap.put("userId", mCurrentJointMemberBean.getUserId());
        queryMap.put("type", mCurrentJointMemberBean.getType());
        // The member this request is for is captured so that a reply arriving after another
        // selection is dropped and does not overwrite the newer detail: select A, then B, and A's
        // late reply is ignored. The test compares references.
        final JointMemberBean requestedMember = mCurrentJointMemberBean;
        HttpManager.doGet("ideal-new-attend/api/attend/home/userDetailForAPP", queryMap, new RxCallback(mJointDetailView.getContext(), false) {
            @Override
            public void onSuccess(RxResult result) {
                if (requestedMember != mCurrentJointMemberBean) {
                    return;
                }
                if (result.isSuccess()) {
                    mCurrentJointUserDetailBean = result.getData(JointUserDetailBean.class);
                    mJointDetailView.refreshWithDetail();
                } else {
                    mJointDetailView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mJointDetailView.showMessage(msg);
            }
        });
    }

    public void cancelLook() {
        mJointDetailView.showProgress("正在取消查看");

        HomeSetBean homeSetBean = new HomeSetBean();
        // The request body holds only the current member's userId in its delete list, sent as
        // JSON.
        homeSetBean.getDelList().add(mCurrentJointMemberBean.getUserId());
        HttpManager.doPostJson("ideal-new-org/api/org/home/set", JsonUtil.getInstance().object2Json(homeSetBean), new RxCallback(mJointDetailView.getContext(), false) {
            @Override
            public void onSuccess(RxResult result) {
                mJointDetailView.dismissProgress();
                if (result.isSuccess()) {
                    mJointDetailView.showMessage("取消查看成功");
                    mJointDetailView.cancelLook();
                } else {
                    mJointDetailView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mJointDetailView.dismissProgress();
                mJointDetailView.showMessage(msg);
            }
        });
    }

    /**
     * Only on success is the emoji written into the detail already loaded, the view refreshed and
     * the mood page closed; on failure the detail stays unchanged.
     */
    public void remoteSetMood(String emoji){
        HashMap<String, String> params = new HashMap<>();
        params.put("emoji", emoji);
        mJointDetailView.showProgress("正在设置心情...");
        HttpManager.doPostForm("ideal-new-user/api/user/emoji/save", params, new RxCallback(mJointDetailView.getContext(), false) {
            @Override
            public void onSuccess(RxResult result) {
                mJointDetailView.dismissProgress();
                if (result.isSuccess()) {
                    mJointDetailView.showMessage("设置成功");
                    mCurrentJointUserDetailBean.setEmoji(emoji);
                    mJointDetailView.refreshWithDetail();
                    mJointDetailView.closeMoodSettingPage();
                }else {
                    mJointDetailView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mJointDetailView.dismissProgress();
                mJointDetailView.showMessage(msg);
            }
        });
    }

    public JointMemberBean getCurrentJointMember() {
        return mCurrentJointMemberBean;
    }

    public JointUserDetailBean getCurrentJointUserDetail() {
        return mCurrentJointUserDetailBean;
    }

}
