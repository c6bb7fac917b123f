/*
 * Callback through which a card's owner is told that its delete icon was tapped.
 */
package com.syderen.contacts.fragment.outreach.view;

public interface OnClickOutReachCallback{
    void onDelete();
}
