/*
 * Abstract BaseMultipleItemBean subtype requiring every subclass to implement getName.
 */
package com.selmeria.common.entity;

import com.selmeria.common.view.select.multipleselect.BaseMultipleItemBean;

public abstract class ShowNameEntity extends BaseMultipleItemBean {

  public abstract String getName();

}
