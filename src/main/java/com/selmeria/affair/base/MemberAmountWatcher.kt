package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.selmeria.affair.deposit.event.EventMemberAmount
import com.selmeria.affair.entity.sheet.SheetMember
import org.greenrobot.eventbus.EventBus

/**
 * Keeps a member's applied amount in its row and posts EventMemberAmount so the sheet's total is
 * summed again.
 */
class MemberAmountWatcher(val item: SheetMember) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.memberData.applyAmount = s.toString()
        EventBus.getDefault().post(EventMemberAmount())
    }
}
