/*
 * View callbacks for the description page, plus a request to close it.
 */
package com.sk.weichat.ui.message.multi.desc;

import com.selmeria.base.BaseView;

public interface GroupDescView extends BaseView {

    public void closePage();

}
