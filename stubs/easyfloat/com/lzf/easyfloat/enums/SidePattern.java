// Stand-in for EasyFloat (not served by a registry): how a float settles after a drag.
package com.lzf.easyfloat.enums;

/** DEFAULT stays where dropped; RESULT_HORIZONTAL moves to the nearer left or right edge. */
public enum SidePattern {
    DEFAULT, RESULT_HORIZONTAL
}
