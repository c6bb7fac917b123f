/*
 * Names sixteen kinds of sheet row, each with a distinct integer code running 1 to 16 in
 * declaration order.
 */
package com.selmeria.affair.entity

enum class SheetType(val int: Int) {
    HEAD(1),
    RIGHT_TEXT_VIEW(2),
    RIGHT_EDIT_TEXT(3),
    PIC_VIEW(4),
    SINGLE_EDIT(5),
    SINGLE_TEXT(6),
    DIVIDER(7),
    RIGHT_EDIT_TEXT_WITH_PIC(8),
    RIGHT_TEXT_WITH_PIC(9),
    SWITCH_BUTTON(10),
    RECEIVE_TYPE(11),
    BILL_DETAIL(12),
    PAY_DETAIL(13),
    MEMBER(14),
    RECOVER_DETAIL(15),
    DEDUCTION_DETAIL(16)
}
