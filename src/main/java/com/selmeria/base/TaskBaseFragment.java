/*
 * Base fragment that calls the subclass's load() whenever it is both marked visible to the user
 * and has a view, checked from setUserVisibleHint and again from onResume; it also keeps one
 * reusable Toast and can dismiss the soft keyboard.
 */
package com.selmeria.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public abstract class TaskBaseFragment extends Fragment {
    /**
     * Set once the view exists and never cleared, so a visibility hint that arrives before the
     * view is built does not call load().
     */
    private boolean hasViewCreated;
    Toast toast;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        hasViewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // load() can run many times: on each switch to visible and on each resume while visible.
        if (getUserVisibleHint() && hasViewCreated) {
            load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && hasViewCreated) {
            load();
        }
    }

    public void showToast(String msg) {
        if(TextUtils.isEmpty(msg)){
            return;
        }
        // One Toast is reused, so a new message replaces the text of the one showing instead of
        // queuing behind it; null or empty messages show nothing.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }

    public abstract void load();

    /**
     * 关闭软键盘
     */
    public void hideSoftKeyboard() {

        // requireNonNull throws if the fragment is not attached; the hide request is only made
        // when some view holds focus, because its window token is needed.
        if (Objects.requireNonNull(getActivity()).getWindow().getAttributes()
                .softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                Objects.requireNonNull((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken()
                        , InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
