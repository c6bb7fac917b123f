package com.selmeria.common.utils;

import android.view.View;

public abstract class OnMyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The view stays disabled while onDoClick runs, so repeat taps on it are ignored. If
        // onDoClick throws, the view stays disabled.
        view.setEnabled(false);
        onDoClick(view);
        view.setEnabled(true);
    }

    /**
     * 在单击事件中执行相关操作
     * @param view  按下的控件
     */
    public abstract void onDoClick(View view);
}
