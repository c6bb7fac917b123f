/*
 * Shows a fixed layout with no behaviour: newInstance attaches an empty argument bundle,
 * getLayoutId supplies the layout resource to BaseFragment, and initView binds nothing.
 */
package com.selmeria.entry.fragment;

import android.os.Bundle;
import android.view.View;

import com.selmeria.base.BaseFragment;
import com.selmeria.entry.gwy.R;

public class WaitDevFragment extends BaseFragment {
    public static WaitDevFragment newInstance() {

        Bundle args = new Bundle();

        WaitDevFragment fragment = new WaitDevFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_t_start_not_dev;
    }

    @Override
    public void initView(View view) {

    }
}
