/*
 * Shows an empty placeholder page whose title bar appears only when a non-empty title was passed
 * in through newInstance.
 */
package com.selmeria.entry.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.base.BaseFragment;
import com.sk.weichat.R;

public class EmptyFragment extends BaseFragment {
    private RelativeLayout rlTitle;
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    private TextView tvTitle;

    /**
     * Use this factory rather than the constructor. initView reads the title from the arguments
     * bundle set here, and without it getArguments() would return null.
     */
    public static EmptyFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);

        EmptyFragment emptyFragment = new EmptyFragment();
        emptyFragment.setArguments(bundle);
        return emptyFragment;
    }

    @Override
    public void initView(View view) {
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);

        String title = getArguments().getString(EXTRA_TITLE);
        // A null or empty title hides the whole title bar rather than showing a blank one.
        if (TextUtils.isEmpty(title)) {
            rlTitle.setVisibility(View.GONE);
        } else {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
