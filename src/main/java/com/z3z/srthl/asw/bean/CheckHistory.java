/*
 * Holds one date string, set by the constructor.
 */
package com.z3z.srthl.asw.bean;

public class CheckHistory {
    public CheckHistory(String date) {
        this.date = date;
    }

    public String date;
}
