/*
 * Adapts Retrofit's callback to the RxResult protocol and routes each completed call to at most
 * one of onRxResponse, onRxError or onRxFailure, or to a forced logout. A wait dialog can be shown
 * while the call runs. onResponse treats HTTP 401 and a payload code of 301 as a lost session. It
 * decodes the error body into an RxResult when the normal body is absent, and counts a result as
 * success only when its code is 200. Transport failures go to onRxFailure and also show a network
 * error toast. Cancelling the dialog cancels the call.
 */
package com.selmeria.common.retrofit.client;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.R;
import com.selmeria.common.entity.User;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.ToastHelper;
import com.selmeria.common.widget.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调
 *
 * @param <T>
 */
public abstract class RxCallback<T extends RxResult> implements Callback<T> {
    private final static String TAG = "RxCallback";

    /**
     * Non-null only while a dialog created by showWaitDialog has not yet been dismissed.
     */
    private WaitDialog mWaitDialog;
    private Call<T> call;
    private ToastHelper toastHelper;

    public RxCallback(Activity activity, Call<T> call) {
        this(activity, call, true);
    }
    /**
     * 提供一个可选activity对象的构造器，方便在需要时显示对话框。
     *
     * @param activity
     */
    public RxCallback(Activity activity, Call<T> call, boolean showDialog) {
        this.call = call;
        if (showDialog) {
            showWaitDialog(activity);
        }
        toastHelper = new ToastHelper(BaseApplication.getInstance());
    }

    /**
     * Shows no dialog; the context argument is not kept.
     */
    public RxCallback(Context context, Call<T> call) {
        this.call = call;
        toastHelper = new ToastHelper(BaseApplication.getInstance());
    }

    public RxCallback(Call<T> call) {
        this.call = call;
        toastHelper = new ToastHelper(BaseApplication.getInstance());
    }

    /**
     * 请求返回具体数据，success字段不一定是true，此时还要更进一步判断
     *
     * @param call
     * @param response
     */
    public abstract void onRxResponse(Call<T> call, T response);

    /**
     * 返回错误信息
     *
     * @param call
     * @param errCode
     * @param msg
     */
    public abstract void onRxError(Call<T> call, int errCode, String msg);

    /**
     * 连接失败
     *
     * @param call
     * @param t
     */
    public abstract void onRxFailure(Call<T> call, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            // Dismisses first so the dialog closes on every outcome, including the 401 and error
            // paths that return early.
            dismissDialog();
            if (response.code() == 401) {
                LogUtils.e(TAG, "http error 401");
                gotoLogin();
                return;
            }

            RxResult result = response.body();
            // Retrofit leaves body() null for non-2xx replies, so the server's error JSON is
            // parsed here to recover its code and desc. If that parse fails, the flow falls
            // through to the generic network error below.
            if (result == null && response.errorBody() != null) {
                try {
                    result = GsonUtils.fromJson(response.errorBody().string(), RxResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
            }
            if (result == null) {
                LogUtils.e(TAG, "请求地址：\n" + response.raw().request().url() + "\n response.data = " + response.body() + " \ncode = " + response.code() + " \nmsg = " + response.message());
                onRxError(call, response.code(), BaseApplication.getInstance().getString(R.string.error_network));
                return;
            } else {
                LogUtils.e(TAG, "请求地址：\n" + response.raw().request().url() + "\n response.data = " + result.getStringBody());
            }

            // Code 301 is handled like HTTP 401 and no subclass callback runs. Otherwise code 200
            // means success, and any other code reaches onRxError with the server's desc; for
            // example, code 500 with desc busy calls onRxError(call, 500, busy).
            if (result.getCode() == 301) {
                gotoLogin();
            } else if (result.isSuccess()) {
                onRxResponse(call, (T) result);
            } else {
                onRxError(call, result.getCode(), result.getDesc());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dismissDialog();
        onRxFailure(call, t);
        LogUtils.e(TAG, t.getMessage());
        toastHelper.showToast(R.string.error_network);
    }

    /**
     * Acts only while the user is logged in. It opens the login screen by class name with
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from the application context.
     * It then stops the named background service and JPush delivery, and clears stored personal
     * data.
     */
    private void gotoLogin() {
        Context context = BaseApplication.getInstance();
        if (User.getInstance().hasLogin()) {
            toastHelper.showToast("请重新登录");
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), "com.selmeria.entry.account.LoginActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Intent serviceIntent = new Intent();
            serviceIntent.setClassName(context.getPackageName(), "com.syderen.attendance.service.MiningPointService");
            context.stopService(serviceIntent);
            JPushInterface.stopPush(context.getApplicationContext());
            User.getInstance().clearPersonalInfo();
        }
    }

    /**
     * 显示加载对话框
     *
     * @param activity
     */
    public void showWaitDialog(Activity activity) {
        // Skips finishing activities, because a dialog cannot be attached to a window that is
        // going away.
        if (activity != null && !activity.isFinishing()) {
            // Reuses an existing dialog so repeated calls don't stack dialogs. Its cancel listener
            // aborts the in-flight call, which makes Retrofit report it through onFailure.
            if (mWaitDialog == null) {
                mWaitDialog = new WaitDialog(activity);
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
            mWaitDialog.dismiss();
            // Cleared so a later showWaitDialog builds a fresh dialog and repeated dismiss calls
            // do nothing.
            mWaitDialog = null;
        }
    }

}
