package com.sk.weichat.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the IM screens: routed fields injected, toasts, a progress dialog and the action bar's
 * home button.
 */
public class BaseActivity extends BaseLoginActivity {
    /** This screen, as the context of its dialogs and requests. */
    protected BaseActivity mContext;
    protected String TAG;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        TAG = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        // Routed fields are filled before the subclass's onCreate goes on.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onHomeAsUp();
        }
        return super.onOptionsItemSelected(item);
    }

    /** The action bar's home button: closes the screen. */
    protected boolean onHomeAsUp() {
        finish();
        return true;
    }

    /** Shows a short message; an empty one shows nothing. */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows a short message from a string resource. */
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /** Shows a progress dialog with the message until dismissDialog. */
    public void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(msg);
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /** Closes the progress dialog. */
    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
