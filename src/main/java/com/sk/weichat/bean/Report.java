package com.sk.weichat.bean;

/**
 * A reason a user or group can be reported for: its id (sent to the server) and its text.
 */
public class Report {
    private final int reportId;
    private final String reportInfo;

    public Report(int reportId, String reportInfo) {
        this.reportId = reportId;
        this.reportInfo = reportInfo;
    }

    public int getReportId() {
        return reportId;
    }

    public String getReportInfo() {
        return reportInfo;
    }
}
