/*
 * Callbacks through which JointLgsPresenter pushes member lists, overlay redraws and the own-entry
 * refresh, plus the Context its requests use.
 */
package com.selmeria.entry.fragment.jointlgs;

import android.content.Context;

import com.selmeria.base.BaseView;
import com.selmeria.entry.fragment.jointlgs.model.JointMemberBean;

import java.util.List;

public interface JointLgsView extends BaseView {

    void updateMyself();

    void updateOverlays(boolean overlay);

    void notifyDataChanged(List<JointMemberBean> dataList);

    Context getContext();

}
