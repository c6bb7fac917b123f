/*
 * Callback that reports pending-item counts per category for a badge.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming;

public interface IUpdateBadge {
    void updateWaitListBadge(int type, int unDealSize, int totalSize);
}
