/*
 * Empty class with no fields or methods, usable only as a marker type.
 */
package com.selmeria.entry.organization;

public class SelectAllMemberEvent {
}
