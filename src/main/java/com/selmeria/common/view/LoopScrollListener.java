/*
 * Callback interface that reports a selected item position through onItemSelect.
 */
package com.selmeria.common.view;

public interface LoopScrollListener {
    void onItemSelect(int pos);
}
