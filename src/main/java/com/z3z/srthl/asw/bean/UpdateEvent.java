/*
 * Carries one isUpdate flag, set when the event is constructed.
 */
package com.z3z.srthl.asw.bean;

public class UpdateEvent {

    public boolean isUpdate;

    public UpdateEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
