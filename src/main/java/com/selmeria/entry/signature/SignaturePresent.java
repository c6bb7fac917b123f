/*
 * Handles the signature screen's server calls: it saves a new signature, loads the signature
 * history and deletes history entries, and reports each outcome through SignatureView. The view
 * passed in is also cast to Activity for the HTTP callbacks and for saving login info, so it must
 * be an Activity. History is kept in a field that the view's adapter reads through
 * getSignatureHistoryModels, and a successful delete reloads it.
 */
package com.selmeria.entry.signature;

import android.app.Activity;

import com.selmeria.bean.LoginInfoBean;
import com.selmeria.entry.signature.entity.SignatureHistoryModel;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignaturePresent {
    private SignatureView mSignatureView;
    private List<SignatureHistoryModel> mSignatureHistoryModels;

    public SignaturePresent(SignatureView signatureView) {
        mSignatureView = signatureView;
    }

    /**
     * On success it also updates the cached LoginInfoBean and saves the whole bean as JSON, so the
     * new signature prefills the screen next time; then it shows a message and closes the page. A
     * server failure shows the server's message and leaves the page open.
     */
    public void saveSignature(final String signature) {
        mSignatureView.showProgress("正在保存...");
        Map<String, String> params = new HashMap<>();
        params.put("autograph", signature);
        HttpManager.doPostForm("ideal-new-user/api/user/autograph/save", params, new RxCallback((Activity) mSignatureView, false) {
            @Override
            public void onSuccess(RxResult result) {
                mSignatureView.dismissProgress();
                if (result.isSuccess()) {
                    LoginInfoBean.getInstance().setAutograph(signature);
                    LoginInfoBean.saveInfo((Activity) mSignatureView, GsonUtil.buildGson().toJson(LoginInfoBean.getInstance()));
                    mSignatureView.showMessage("保存成功");
                    mSignatureView.closePage();
                } else {
                    mSignatureView.showMessage(result.getResultMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mSignatureView.dismissProgress();
                mSignatureView.showMessage(errorMsg);
            }
        });
    }

    public void getHistorySignature() {
        HashMap<String, Object> map = new HashMap<>();
        // A GET with no parameters. Each success replaces the list reference, then showHistory
        // refreshes the screen.
        HttpManager.doGet("ideal-new-user/api/user/autograph/getHistory", map, new RxCallback((Activity) mSignatureView, false) {
            @Override
            public void onSuccess(RxResult result) {
                mSignatureView.dismissProgress();
                if (result.isSuccess()) {
                    mSignatureHistoryModels = result.getList(SignatureHistoryModel[].class);
                    mSignatureView.showHistory();
                } else {
                    mSignatureView.showMessage(result.getResultMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mSignatureView.dismissProgress();
                mSignatureView.showMessage(errorMsg);
            }
        });
    }

    public void deleteHistory(int id) {
        Map<String, String> params = new HashMap<>();
        // The id goes out as a string form field; for example, 42 is sent as "42".
        params.put("historyId", id + "");
        mSignatureView.showMessage("正在删除记录...");
        HttpManager.doPostForm("ideal-new-user/api/user/autograph/deleteHistory", params, new RxCallback((Activity) mSignatureView, false) {
            @Override
            public void onSuccess(RxResult result) {
                mSignatureView.dismissProgress();
                if (result.isSuccess()) {
                    mSignatureView.showMessage("删除成功");
                    // After a delete, the list is reloaded from the server rather than changed
                    // locally, so the screen matches server state.
                    getHistorySignature();
                } else {
                    mSignatureView.showMessage(result.getResultMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mSignatureView.dismissProgress();
                mSignatureView.showMessage(errorMsg);
            }
        });
    }

    /**
     * Returns null until the first successful history load.
     */
    public List<SignatureHistoryModel> getSignatureHistoryModels() {
        return mSignatureHistoryModels;
    }
}
