/*
 * After each edit the row's person field takes the full current text; the before and on-change
 * callbacks do nothing.
 */
package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.selmeria.affair.entity.sheet.SheetReceiveType

/**
 * Keeps the addressee of a receive-type row in its item.
 */
class PersonTextWatcher(val item: SheetReceiveType) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Kotlin turns a null Editable into the string "null" here, not an empty one.
        item.person = s.toString()
    }
}
