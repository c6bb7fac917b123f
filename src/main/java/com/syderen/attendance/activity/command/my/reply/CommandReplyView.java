/*
 * View contract for the reply screen: BaseView plus a call that closes it.
 */
package com.syderen.attendance.activity.command.my.reply;

import com.selmeria.base.BaseView;

public interface CommandReplyView extends BaseView {

    void closePage();
}
