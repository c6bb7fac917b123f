/*
 * Adapts TipDialog's confirm callback so that confirming the dialog calls hideBottomUIMenu on the
 * meeting activity it was built with.
 */
package com.syderen.meetting;

import com.sk.weichat.view.TipDialog;

class HideBottomUiConfirmListener implements TipDialog.ConfirmOnClickListener {

    final MeettingConnectingActivity activity;

    HideBottomUiConfirmListener(MeettingConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        activity.hideBottomUIMenu();
    }
}
