/*
 * Holds one int position, set at construction, as an event payload.
 */
package com.yd.kjcj.event;

public class CloseImageEvent {
    public int pos;

    public CloseImageEvent(int pos){
        this.pos = pos;
    }
}
