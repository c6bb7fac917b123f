package com.selmeria.affair.entity

/**
 * Inserting entries shifts the ordinal of every entry after them.
 */
enum class DealFormType {
    NONE,DEAL_SIGNET,DEAL_SIGNET_APPROVE,/*公章申请审核*/
    DEAL_LEAVE_CHAIRMAN,
    /*校领导*/
    DEAL_LEAVE_MANAGER,/*院部领导*/
    DEAL_LEAVE_ADMIN,/*行政*/
    DEAL_LEAVE_LEADER,/*领导*/
}
