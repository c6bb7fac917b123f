/*
 * Contract for the webcast detail screen: redraw from fetched data, or close.
 */
package com.selmeria.entry.online.apply;

import com.selmeria.base.BaseView;

public interface OnlineDetailView extends BaseView {

    void refreshUI();

    void closePage();
}
