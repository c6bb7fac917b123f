/*
 * Maps each affair kind to its integer code, which is stored in type and is separate from the enum
 * ordinal.
 */
package com.selmeria.affair.entity

enum class AffairType (val type: Int) {
    RECOVER(1),
    PAY_COMPANY_APPLY(2),
    INVOICE_APPLY(3),
    ACCOUNT_DEPOSIT(5),
    FUND_WITHDRAW(6),
    LEAVE(9),
    LEAVE_BACK(10),
    ACCOUNT_BACK(11),
    /**
     * Declared after code 11 while its code is 8, so ordinal order differs from code order and
     * lookups must compare type.
     */
    AFFAIR_REGISTER_FORM_FUND(8),
    LEAVE_BACK_FUNCTION(1001),
    AFFAIR_LEAVE(227),
    AFFAIR_LEAVE_BACK(228),
    AFFAIR_LEAVE_BACK_CONFIRM(229),
    FUND_WITHDRAW_TICKET(601),
    FUND_WITHDRAW_ACCOUNT(602),
    FUND_WITHDRAW_PAY(603),
    AFFAIR_TYPE_FUND_WITH_DRAW(223),
    AFFAIR_TYPE_FUND_WITH_DRAW_CONFIRM(224);
}
