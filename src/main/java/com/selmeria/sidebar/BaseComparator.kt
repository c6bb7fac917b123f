/*
 * Orders sort models so that entries whose first letter is "#" come after all others, with each
 * group sorted by wholeSpell; a null on either side counts as equal.
 */
package com.selmeria.sidebar

class BaseComparator<T> : Comparator<BaseSortModel<T>> {
    override fun compare(o1: BaseSortModel<T>?, o2: BaseSortModel<T>?): Int {
        return if(o1 != null && o2 != null){
            when {
                //#表示排在最后
                o1.firstLetter == "#" -> {
                    if(o2.firstLetter == "#"){
                        //比较wholeSpell，A-Z
                        o1.wholeSpell.compareTo(o2.wholeSpell)
                    }else{
                        // Only o1 is "#", so it sorts after o2.
                        1
                    }
                }
                o2.firstLetter == "#" -> {
                    -1
                }
                else -> {
                    //比较wholeSpell，A-Z
                    o1.wholeSpell.compareTo(o2.wholeSpell)
                }
            }
        } else {
            0
        }
    }
}
