/*
 * Carries one hasLock flag, set when the event is constructed.
 */
package com.z3z.srthl.asw.bean;

public class UnlockEvent {

    public boolean hasLock;

    public UnlockEvent(boolean hasLock) {
        this.hasLock = hasLock;
    }
}
