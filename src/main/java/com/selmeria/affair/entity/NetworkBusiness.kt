/*
 * Holds an import/export turnover count and an online trade count.
 */
package com.selmeria.affair.entity

data class NetworkBusiness(val importExportTurnover: Int, val onlineTrade: Int)
