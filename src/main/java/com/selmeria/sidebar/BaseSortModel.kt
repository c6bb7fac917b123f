/*
 * Holds the sort keys that BaseComparator reads, plus the wrapped item.
 */
package com.selmeria.sidebar

class BaseSortModel<T> {
    var firstLetter = ""
    var wholeSpell = ""
    @JvmField
    var bean:T? = null
}
