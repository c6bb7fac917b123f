/*
 * Screen callbacks that supply a context and react when a commit finishes or detail arrives.
 */
package com.selmeria.affair.fund.view;

import android.content.Context;

import com.selmeria.base.BaseView;

public interface FundWithDrawCheckView extends BaseView {

    Context getContext();
    void commitFinish();
    void getCheckDetail();
}
