package com.selmeria.sidebar

class BaseSortModel<T> {
    /**
     * BaseComparator puts "#" after every other value.
     */
    var firstLetter = ""
    var wholeSpell = ""
    var bean:T? = null
}
