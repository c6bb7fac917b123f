/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.selmeria.entry.entity;

public class OrgInfoListBean {}
