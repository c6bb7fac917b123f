package com.selmeria.entry.online.model;

/**
 * A member of the lottery list; only confirmed members stay in it.
 */
public class LotteryMember {

    private boolean confirm;

    public boolean getConfirm() {
        return confirm;
    }
}
