/*
 * Describes one online session record for a list that shows more than one kind of row. Besides the
 * session data it carries itemType, which getItemType reports so that a multi-type adapter from
 * the chad adapter library can pick a layout for each entry. All other members are plain fields
 * with getters and setters that store values as given, with no checks or parsing: times stay
 * strings and counts stay ints. The organizer is an OnlineUser and the chosen organisation names
 * are a list of strings, and both are kept by reference.
 */
package com.selmeria.entry.online.list.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmeria.entry.online.OnlineUser;

import java.util.List;

public class OnlineRecord implements MultiItemEntity {
    /**
     * The ONLINE_TYPE_ constants run from 0 to 3 and the two item-type constants below run from 0
     * to 1, so the same number can mean different things; compare each field only with its own
     * set.
     */
    public static final int ONLINE_TYPE_XZ = 0;
    public static final int ONLINE_TYPE_ZYJS = 1;
    public static final int ONLINE_TYPE_ZCLY = 2;
    public static final int ONLINE_TYPE_SHYS = 3;
    /**
     * Row kinds for itemType; because an int field starts at 0, a record whose itemType was never
     * set counts as TYPE_ONLINE_VIEW_RECORD.
     */
    public static final int TYPE_ONLINE_VIEW_RECORD = 0;
    public static final int TYPE_ONLINE_VIEW_RECORD_TYPE = 1;

    private boolean app;
    private String applyBeginTime;
    private String applyEndTime;
    private int applyResult;
    private String coverUrl;
    private String createTime;
    private String id;
    private int mustNoViewSum;
    /**
     * The view counters are independent ints set one by one; nothing here keeps totalViewSum in
     * step with the others.
     */
    private int mustViewSum;
    private String name;
    private OnlineUser organizer;
    /**
     * Held as a whole number of seconds, with no conversion here.
     */
    private int runSeconds;
    private List<String> selectOrgNames;
    private boolean shutUp;
    private String startTime;
    private int status;
    private String thirdRoomId;
    private String thirdStreamId;
    private String topic;
    private int totalViewSum;
    private int type;
    private String typeName;
    private int visitorViewSum;
    private String webCastApplyId;
    private String webCastId;

    /**
     * Separate from type: this is the value getItemType returns to the adapter, so changing it
     * changes the row layout, not the record's own type.
     */
    private int itemType;// TYPE_ONLINE_VIEW_RECORD or TYPE_ONLINE_VIEW_RECORD_TYPE

    public String getApplyBeginTime() {
        return applyBeginTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public int getApplyResult() {
        return applyResult;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Required by MultiItemEntity; returns itemType unchanged, so setItemType must be called
     * before the list is bound if the second row kind is wanted.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getMustNoViewSum() {
        return mustNoViewSum;
    }

    public int getMustViewSum() {
        return mustViewSum;
    }

    public String getName() {
        return name;
    }

    public OnlineUser getOrganizer() {
        return organizer;
    }

    public int getRunSeconds() {
        return runSeconds;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this record; it is
     * null until setSelectOrgNames is called.
     */
    public List<String> getSelectOrgNames() {
        return selectOrgNames;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getThirdRoomId() {
        return thirdRoomId;
    }

    public String getThirdStreamId() {
        return thirdStreamId;
    }

    public String getTopic() {
        return topic;
    }

    public int getTotalViewSum() {
        return totalViewSum;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getVisitorViewSum() {
        return visitorViewSum;
    }

    public String getWebCastApplyId() {
        return webCastApplyId;
    }

    public String getWebCastId() {
        return webCastId;
    }

    public boolean isApp() {
        return app;
    }

    public boolean isShutUp() {
        return shutUp;
    }

    public void setApp(boolean app) {
        this.app = app;
    }

    public void setApplyBeginTime(String applyBeginTime) {
        this.applyBeginTime = applyBeginTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public void setApplyResult(int applyResult) {
        this.applyResult = applyResult;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMustNoViewSum(int mustNoViewSum) {
        this.mustNoViewSum = mustNoViewSum;
    }

    public void setMustViewSum(int mustViewSum) {
        this.mustViewSum = mustViewSum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizer(OnlineUser organizer) {
        this.organizer = organizer;
    }

    public void setRunSeconds(int runSeconds) {
        this.runSeconds = runSeconds;
    }

    public void setSelectOrgNames(List<String> selectOrgNames) {
        this.selectOrgNames = selectOrgNames;
    }

    public void setShutUp(boolean shutUp) {
        this.shutUp = shutUp;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThirdRoomId(String thirdRoomId) {
        this.thirdRoomId = thirdRoomId;
    }

    public void setThirdStreamId(String thirdStreamId) {
        this.thirdStreamId = thirdStreamId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTotalViewSum(int totalViewSum) {
        this.totalViewSum = totalViewSum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVisitorViewSum(int visitorViewSum) {
        this.visitorViewSum = visitorViewSum;
    }

    public void setWebCastApplyId(String webCastApplyId) {
        this.webCastApplyId = webCastApplyId;
    }

    public void setWebCastId(String webCastId) {
        this.webCastId = webCastId;
    }
}
