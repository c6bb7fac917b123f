/*
 * Declares an empty class that has no fields or members and carries no data.
 */
package com.syderen.newtask.bean

class NotifyEvent
