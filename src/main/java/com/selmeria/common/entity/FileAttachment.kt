/*
 * Holds one file's id, name, URL and size; id and name may be null.
 */
package com.selmeria.common.entity

data class FileAttachment(val id: String?, val name: String?, val url: String, val size: Long)
