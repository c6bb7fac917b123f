/*
 * Single no-argument callback, onRetry, for triggering a retry.
 */
package com.selmeria.common.base;

public interface OnRetryListener {
    void onRetry();
}
