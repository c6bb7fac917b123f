/*
 * Carries a list of application codes, stored as given by the constructor.
 */
package com.selmeria.entry.entity;

import java.util.List;

public class SaveFun {

    List<String> applicationCodeList;

    public SaveFun(List<String> applicationCodeList) {
        this.applicationCodeList = applicationCodeList;
    }
}
