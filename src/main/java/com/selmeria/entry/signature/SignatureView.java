package com.selmeria.entry.signature;

import com.selmeria.base.BaseView;

/**
 * Callbacks the signature presenter uses to close the screen and refresh the history list.
 */
public interface SignatureView extends BaseView {
    void closePage();

    void showHistory();
}
