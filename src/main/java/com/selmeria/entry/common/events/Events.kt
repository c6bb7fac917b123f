/*
 * Holds OnBadgeViewEvent, an object carrying one mutable visibility flag.
 */
package com.selmeria.entry.common.events

object Events {
    class OnBadgeViewEvent(var visible: Boolean)
}
