package com.selmeria.entry.entity;

/**
 * One post the current user manages; only the size of the returned list is read.
 */
public class MyAllPostListBean {
}
