/*
 * View contract for creating a memo; it adds a way to close the page.
 */
package com.selmeria.entry.fragment.schedule.convert.schedule.create;

import com.selmeria.base.BaseView;

public interface CreateMSchView extends BaseView {
    void closePage();
}
