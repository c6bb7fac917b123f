/*
 * Range picker callback: refreshOrgInfo redraws the list after the org data changes.
 */
package com.selmeria.entry.online.create.sel;

import com.selmeria.base.BaseView;

public interface LucyRangeView extends BaseView {
    void refreshOrgInfo();
}
