package com.syderen.contacts.bean

/**
 * Has no fields; only its type identifies it.
 */
class BadgeRefreshEvent
