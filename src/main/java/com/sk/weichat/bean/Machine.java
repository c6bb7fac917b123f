package com.sk.weichat.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One of the signed-in user's other devices (android, ios, pc, web) and whether it is online.
 */
@DatabaseTable(tableName = "machine")
public class Machine {
    @DatabaseField(id = true)
    private String machineName;
    @DatabaseField
    private boolean online;

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
