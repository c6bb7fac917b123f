package com.sk.weichat.db.dao;

/**
 * Progress of a DAO job that runs in the background; called on the handler's thread.
 */
public interface OnCompleteListener2 {
    /** current of total items are done. */
    void onLoading(int total, int current);

    void onCompleted();
}
