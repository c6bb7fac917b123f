/*
 * Carries one meeting's summary fields (identifier, name, topic, start and end times as longs, and
 * a status code) with plain accessors, and implements MultiItemEntity so that a multi-type list
 * adapter can ask each item for its view type.
 */
package com.selmeria.entry.fragment.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MeetSummaryModel implements MultiItemEntity {

    private String conferenceId;
    private String name;
    private String topic;
    /**
     * Start and end are stored as given, and nothing checks that endTime is not before startTime.
     */
    private long startTime;
    private long endTime;
    private int conferenceStatus;

    /**
     * Always returns 1 regardless of the field values, so every instance is bound with whatever
     * layout the adapter registers for type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }


    public String getConferenceId() {
        return conferenceId;
    }

    public String getName() {
        return name;
    }

    public String getTopic() {
        return topic;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getConferenceStatus() {
        return conferenceStatus;
    }


    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setConferenceStatus(int conferenceStatus) {
        this.conferenceStatus = conferenceStatus;
    }
}
