/*
 * Callbacks the meeting-creation presenter drives to update role labels, show progress and
 * messages, offer types, redraw members and close the screen.
 */
package com.syderen.meetting.create;

import com.syderen.meetting.create.model.CreateTypeModel;

import java.util.List;

public interface MeetCreateView {
    void changeHost(String name);
    void changeChronicer(String name);
    void changeChairman(String name);
    
    void showProgress(String msg);

    void dismissProgress();

    void showMessage(String msg);

    void closePage();

    void showSelectType(List<CreateTypeModel> types);

    void refresh();
}
