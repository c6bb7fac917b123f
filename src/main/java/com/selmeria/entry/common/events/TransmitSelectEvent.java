/*
 * Pairs a checked flag with an int id, both given to the constructor.
 */
package com.selmeria.entry.common.events;

public class TransmitSelectEvent {
    public boolean isCheck;
    public int id;

    public TransmitSelectEvent(boolean isCheck, int id) {
        this.isCheck = isCheck;
        this.id = id;
    }
}
