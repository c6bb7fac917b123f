/*
 * Holds one boolean flag, false unless set through the second constructor or the setter.
 */
package com.selmeria.affair.deposit.event;

public class EventMemberAmount {
    private boolean isRemoveItem;

    public EventMemberAmount() {
    }

    public EventMemberAmount(boolean isRemoveItem) {
        this.isRemoveItem = isRemoveItem;
    }

    public boolean isRemoveItem() {
        return isRemoveItem;
    }

    public void setRemoveItem(boolean removeItem) {
        isRemoveItem = removeItem;
    }
}
