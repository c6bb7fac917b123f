/*
 * Turns a Retrofit callback into three app-level outcomes: onRxResponse for a successful RxResult,
 * onRxError for HTTP 401 or 402, a missing body or a failure code, and onRxFailure for transport
 * failures. The constructor can show a progress dialog whose cancel aborts the bound Call, and
 * both onResponse and onFailure dismiss it first. Two result codes redirect instead: 4002
 * broadcasts a login request, and 555 broadcasts an app update built from data.
 */
package com.selmeria.http.callback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.VersionNewBean;
import com.selmeria.helper.ToastHelper;
import com.selmeria.http.RxResult;
import com.selmeria.utils.LogX;
import com.selmeria.widget.GLProgressBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpResultCallback<T extends RxResult> implements Callback<T> {

    private static final String TAG = HttpResultCallback.class.getSimpleName();


    Context activity;

    private ToastHelper toastHelper;

    private Call<T> call;


    /**
     * Pass the same Call that is enqueued so that cancelling the dialog stops it; a null context
     * creates neither the dialog nor toastHelper, and a non-Activity context gets no dialog.
     */
    public HttpResultCallback(Context activity, Call<T> call, boolean showDialog) {
        this.activity = activity;
        this.call = call;
        if (activity != null) {
            if (showDialog && activity instanceof Activity) {
                showWaitDialog((Activity) activity);
            }
            toastHelper = new ToastHelper(activity);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            dismissDialog();
            // A 401 is reported and then triggers the login broadcast before the body is read.
            if (response.code() == 401) {
                LogX.e(TAG, "http error 401");
                onRxError(call, response.code(), "登录失效");
                gotoLogin();
                return;
            }
            T result = response.body();
            // Gson maps keys straight onto RxResult fields, bypassing the converter, so an error
            // body with code and desc lands in code and desc, and success is true only if the JSON
            // has a success key.
            if (result == null && response.errorBody() != null) {
                try {
                    result = (T) GsonUtils.fromJson(response.errorBody().string(), RxResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A 402 is handled after the error body is parsed, but the parsed result is ignored.
            if (response.code() == 402) {
                onRxError(call, response.code(), "验证失败，请重新登录");
                return;
            }
            if (result == null) {
                LogX.e(TAG, "网络错误111");
                onRxError(call, response.code(), "网络错误");
                return;
            }

            LogX.e(TAG, "请求地址：\n" + response.raw().request().url() + "\n result.getCode=" + result.getCode() + "\n result.getMessage=" +
                    result.getMessage() + " \nresult.data = " + result.data);

            // Redirect codes win over success: a 4002 or 555 result reaches neither onRxResponse
            // nor onRxError.
            if (result.getCode() == 4002) {
                LogX.e(TAG, "result error 4002");
                gotoLogin();
            } else if (result.getCode() == 555) {
                LogX.e(TAG, "result error 555");
                gotoUpdateApp(result);
            } else if (result.isSuccess()) {
                onRxResponse(call, result);
            } else {
                onRxError(call, result.getCode(), result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retrofit also calls this after the dialog's cancel runs call.cancel(), so onRxFailure
     * receives cancellations as well.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dismissDialog();
        onRxFailure(call, t);
        LogX.e(TAG, "网络错误222---" + t.getMessage());
    }


    /**
     * Does nothing when data is empty, is "null", or parses to null.
     */
    private void gotoUpdateApp(RxResult result) {
        VersionNewBean versionNewBean = result.getData(VersionNewBean.class);
        if (versionNewBean != null) {
            BaseApplication.broadcastUpdateApp(activity, versionNewBean);
        }
    }


    private void gotoLogin() {
        LogX.e(TAG, "---gotoLogin");
        BaseApplication.broadcastLogin(activity);
    }


    private GLProgressBar mWaitDialog;

    /**
     * Reuses one dialog per callback and skips a finishing Activity; touching outside does not
     * cancel it, and other cancels stop the call unless it is already cancelled.
     */
    public void showWaitDialog(Activity context) {
        if (context != null && !context.isFinishing()) {
            if (mWaitDialog == null) {
                mWaitDialog = new GLProgressBar(context);
                mWaitDialog.setCanceledOnTouchOutside(false);
                mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (call != null && !call.isCanceled()) {
                            call.cancel();
                        }
                    }
                });
            }
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        }
    }

    public void dismissDialog() {
        if (mWaitDialog != null) {
            // Clearing the reference makes a later showWaitDialog build a new dialog.
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }

    public abstract void onRxResponse(Call<T> call, T body);

    public abstract void onRxError(Call<T> call, int code, String message);

    public abstract void onRxFailure(Call<T> call, Throwable t);
}
