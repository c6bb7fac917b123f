/*
 * Holds one page of records with its paging counts; T may be nullable.
 */
package com.selmeria.bean

data class PagerBean<T : Any?>(
    val current: Int,
    val pages: Int,
    val records: List<T>,
    val size: Int,
    val total: Int
)
