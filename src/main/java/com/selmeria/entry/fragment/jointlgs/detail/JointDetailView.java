/*
 * Screen callbacks JointDetailPresenter drives for panel reset and showing, detail refresh, look
 * cancelling and mood page closing.
 */
package com.selmeria.entry.fragment.jointlgs.detail;

import android.content.Context;

import com.selmeria.base.BaseView;

public interface JointDetailView extends BaseView {

    Context getContext();

    void resetBasicInfo();

    void showJDetail(boolean bool);

    void refreshWithDetail();

    void cancelLook();

    void closeMoodSettingPage();

}
