/*
 * Carries one file path string, set through the constructor.
 */
package com.selmeria.event;

public class FileEvent {

    public String filePath;
    public FileEvent(String filePath){
        this.filePath = filePath;
    }
}
