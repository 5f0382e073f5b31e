/*
 * Serializable pair of a color value and a resource id, with no logic.
 */
package com.z3z.srthl.asw.bean;

import java.io.Serializable;

public class BorderColorBean implements Serializable {
    public int color;
    public int res;
}
