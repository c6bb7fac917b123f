/*
 * Wraps one boolean flag, false until setButton is called, read back through isButton.
 */
package com.syderen.attendance.bean;

public class DutySwitchButtonBean {

    /**
     * button : true
     */

    boolean button;

    public boolean isButton() {
        return button;
    }

    public void setButton(boolean button) {
        this.button = button;
    }
}
