/*
 * Carries the text of one error as a public field.
 */
package com.selmeria.bean;

public class CrashEvent {
    /**
     * 错误内容
     */
    public String errorContent;

    public CrashEvent(String errorContent) {
        this.errorContent = errorContent;
    }
}
