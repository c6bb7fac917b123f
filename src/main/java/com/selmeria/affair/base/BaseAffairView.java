/*
 * Screen contract driven by BaseAffairPresenter: messages, detail-loaded and commit-success hooks.
 */
package com.selmeria.affair.base;

import android.content.Context;

public interface BaseAffairView {
    void showMessage(String message);

    void onHandleDetail();

    void commitSuccess();

    Context getContext();
}
