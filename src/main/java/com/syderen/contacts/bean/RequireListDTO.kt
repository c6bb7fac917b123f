/*
 * Mutable bean pairing an integer key with a string value for PostsDTO.requireList.
 */
package com.syderen.contacts.bean

class RequireListDTO(var requireKey: Int,var requireValue:String)
