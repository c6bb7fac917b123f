/*
 * Describes one attachment by name, size kept as text, and url.
 */
package com.selmeria.affair.entity

data class Appendix(val name:String,
                    val size:String,
                    val url:String)
