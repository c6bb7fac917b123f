package com.selmeria.entry.online.model;

import java.util.List;

/**
 * The whispers of a live broadcast (getUploadWhisperList).
 */
public class OnlineNoteResultModel {

    private List<OnlineNoteModel> records;

    public List<OnlineNoteModel> getRecords() {
        return records;
    }
}
