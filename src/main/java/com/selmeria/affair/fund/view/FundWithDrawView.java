/*
 * Callbacks that FundWithDrawPresenter drives. The no-argument update methods only signal that the
 * presenter's fields hold fresh data to read.
 */
package com.selmeria.affair.fund.view;

import android.content.Context;

import com.selmeria.base.BaseView;

public interface FundWithDrawView extends BaseView {

    Context getContext();
    void getBalanceUpdate();
    void getMyPostUpdate();
    void getPostBalanceUpdate(String data);
    void getPostBalanceUpdateNew(String data);
    void commitSuccess();
    void getHandleDetailUpdate();
}
