// Stand-in for EasyFloat (not served by a registry): where a float is shown.
package com.lzf.easyfloat.enums;

/** Where the float is visible. */
public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
