package com.selmeria.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selmeria.utils.ToastUtil;
import com.selmeria.widget.GLProgressBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the office fragments: inflates getLayoutId, hands the view to initView and registers on
 * EventBus when isRegisterEventBus says so.
 */
public abstract class BaseFragment extends Fragment {

    /** The activity this fragment is attached to. */
    protected Activity mActivity;

    private GLProgressBar mWaitDialog;

    /**
     * A new fragment of class cls with args as its arguments.
     */
    public static <T extends Fragment> T newInstance(Class<T> cls, Bundle args) {
        try {
            T fragment = cls.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }

    /**
     * Shows a new fragment of class cls (with args) in the container containerId, under tag.
     */
    public static void replace(FragmentManager fragmentManager, Class<? extends Fragment> cls,
                               int containerId, String tag, Bundle args) {
        fragmentManager.beginTransaction()
                .replace(containerId, newInstance(cls, args), tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 显示提示信息; an empty message shows nothing.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            ToastUtil.showToast(getContext(), msg);
        }
    }

    /**
     * 是否注册事件分发，默认不绑定
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Finds and fills the views of the inflated layout.
     */
    public abstract void initView(View view);

    /**
     * Shows the waiting dialog; nothing when the fragment is detached or its activity finishing.
     */
    public void showWaitDialog() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mWaitDialog == null) {
            mWaitDialog = new GLProgressBar(activity);
            mWaitDialog.setCanceledOnTouchOutside(false);
        }
        if (!mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * Shows the waiting dialog with the given text. It takes a CharSequence so that it stays apart
     * from BaseView's showProgress(String) in the Kotlin fragments that are views too.
     */
    public void showProgress(CharSequence content) {
        showWaitDialog();
        if (mWaitDialog != null) {
            mWaitDialog.setLoadingText(String.valueOf(content));
        }
    }

    /**
     * Closes the waiting dialog shown by showWaitDialog.
     */
    public void dismissDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }
}
