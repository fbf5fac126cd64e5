/*
 * Enumerates five log tag constants, used as they stand: i, d, w, e and v.
 */
package com.yd.kjcj.utils.pop.util.log;

public enum LogTag {
    i, d, w, e, v
}
