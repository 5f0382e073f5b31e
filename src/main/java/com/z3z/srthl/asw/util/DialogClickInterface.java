/*
 * Declares two callbacks, onKnow and onRefused, for an implementer to handle.
 */
package com.z3z.srthl.asw.util;

public interface DialogClickInterface {

    void onKnow();

    void onRefused();
}
