/*
 * Callbacks a meeting presenter uses to show progress, dismiss it and show messages.
 */
package com.sk.weichat.view.chatHolder;

public interface MeettingView {
    void showProgress(String message);

    void dismissProgress();

    void showMessage(String message);
}
