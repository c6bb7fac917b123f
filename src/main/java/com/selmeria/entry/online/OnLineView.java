/*
 * Screen callbacks for a live room page: messages, users, mute state, lottery, notes, pictures,
 * progress and paging.
 */
package com.selmeria.entry.online;

public interface OnLineView {

    void closePage();

    void updateMessage();

    void updateUsers();

    void muteUpdate(boolean isMute);

    void showLotteryAnimation();

    void notifyLotteryMember();

    void notifyNoteRecordsChanged(boolean onClick);

    void showPicRedHint(boolean isShow);

    void updatePicList(boolean isAdd);

    void showMessage(String message);

    void dismissProgress();

    void finishLoadMore(boolean hasMore);

    void showProgress(String message);
}
