package com.selmeria.base;

/**
 * View side of the MVP screens: what a presenter may show while and after it talks to the server.
 */
public interface BaseView {

    /**
     * 提示
     */
    void showMessage(String message);

    /**
     * Shows a waiting indicator with message; screens without one ignore it.
     */
    default void showProgress(String message) {
    }

    /**
     * Hides the waiting indicator.
     */
    default void dismissProgress() {
    }
}
