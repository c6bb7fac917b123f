/*
 * Receives grid taps: a single form through callback, a whole group through callbackGroup.
 */
package com.selmeria.entry.work;

import com.selmeria.entry.entity.WorkBean;
import com.selmeria.entry.entity.WorkGroupBean;

public interface WorkSelectCallback {
    void callback(WorkBean workBean);

    void callbackGroup(WorkGroupBean groupBean);
}
