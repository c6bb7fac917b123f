/*
 * Callbacks the presenter uses to update and close the screen.
 */
package com.selmeria.entry.fragment.jointlgs.other;

import com.selmeria.base.BaseView;

public interface LookOtherView extends BaseView {
    void updateBottomView();

    void closePage();

    void refreshUI();
}
