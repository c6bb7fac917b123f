/*
 * Empty class with no fields or methods; an instance carries no data beyond its type.
 */
package com.selmeria.affair.entity;

public class ChangeAfterBean {
}
