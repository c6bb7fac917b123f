/*
 * Plain holder for a run's date text and run count, read and written only through its getters and
 * setters.
 */
package com.selmeria.common.step.model;

public class RunDataModel {

    private String runDataDate;
    private int runNum;

    public String getRunDataDate() {
        return runDataDate;
    }

    public int getRunNum() {
        return runNum;
    }

    public void setRunDataDate(String runDataDate) {
        this.runDataDate = runDataDate;
    }

    public void setRunNum(int runNum) {
        this.runNum = runNum;
    }
}
