/*
 * Holds the full detail of one task as a tree of mutable value objects. The outer class carries
 * the task's scalar fields, many boolean flags, one nested node-detail object and six lists, and
 * static nested classes model the elements of those lists. Only the two getShowType methods
 * compute anything: each turns an integer code into a fixed Chinese label. Every setter stores its
 * argument as given, and every other getter returns the stored value or reference, so lists handed
 * in are shared with the caller rather than copied. Fields that are never set keep Java defaults:
 * false, 0, 0L or null.
 */
package com.syderen.attendance.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so each instance starts empty and is filled field
 * by field through setters. No method checks that related fields agree, such as this taskId and
 * the taskId values held by nested node and process-flow objects.
 */
public class TaskNewDetailBean {

    /**
     * decomposed and taskDecompose are independent booleans; setting one never changes the other,
     * and both default to false.
     */
    private boolean decomposed;
    private int difficultyCoefficient;
    private String difficultyCoefficientId;
    /**
     * endTime and startTime are long while loopTaskStartTime is an int, and no method compares
     * them, so an endTime earlier than startTime is stored without complaint.
     */
    private long endTime;
    private int frequence;
    private String issueDeptId;
    private String issuePostId;
    private String issuePostName;
    private String issueUserId;
    private String issueUserName;
    private boolean loopTask;
    /**
     * A plain int with no range check; it stays 0 until setLoopTaskStartTime is called, whatever
     * loopTask holds.
     */
    private int loopTaskStartTime;
    private int loopType;
    /**
     * manhour and surplusManhour are stored separately; nothing keeps surplusManhour at or below
     * manhour, and both accept negative values.
     */
    private int manhour;
    private String name;
    /**
     * Not derived from taskNodes, so it can disagree with taskNodes.size() unless whoever fills
     * the bean keeps the two aligned.
     */
    private int nodeNumber;
    private String postId;
    private String postName;
    private int postProperty;
    private String refuseRemark;
    private String remark;
    private String reportRemark;
    private long startTime;
    /**
     * A bare int code with no label method in this class, unlike the type codes handled by
     * TaskProcessFlowDTOSBean.getShowType.
     */
    private int status;
    private int surplusManhour;
    /**
     * The taskXxx and taskNodeXxx booleans form one flat set with no mutual exclusion: any
     * combination, including all true or all false, can be stored, and each starts as false.
     */
    private boolean taskAccept;
    private boolean taskAgain;
    private boolean taskCancel;
    private boolean taskComplete;
    private boolean taskDecompose;
    private String taskId;
    private boolean taskNodeCancel;
    private boolean taskNodeComplete;
    /**
     * A single object rather than a list; it is null until setTaskNodeDetailDTO is called, so read
     * its fields only after a null check.
     */
    private TaskNodeDetailDTOBean taskNodeDetailDTO;
    private boolean taskNodeReport;
    private boolean taskNodeReturn;
    private String taskNumber;
    private boolean taskReport;
    private boolean taskReturn;
    private boolean taskStop;
    private String taskTypeId;
    private String taskTypeName;
    private int toPostUserType;
    private int unitHurMoney;
    private String userId;
    private String userName;
    /**
     * All six List fields start as null, not empty, so code iterating over getAttachment(),
     * getDays(), getPostUsers(), getReportAttachment(), getTaskNodes() or getTaskProcessFlowDTOS()
     * must handle null when the list was never set.
     */
    private List<AttachmentBeanXX> attachment;
    /**
     * Holds boxed Integer values, so an element may itself be null, and unboxing such an element
     * to int throws NullPointerException.
     */
    private List<Integer> days;
    private List<PostUsersBean> postUsers;
    private List<ReportAttachmentBean> reportAttachment;
    private List<TaskNodesBean> taskNodes;
    private List<TaskProcessFlowDTOSBean> taskProcessFlowDTOS;
    /**
     * Stored on its own; nothing derives it from taskReport, reportRemark or reportAttachment, so
     * it can be false while report data is present, or the reverse.
     */
    private boolean haveTaskReport;

    /**
     * These accessors sit above the field they use; Java resolves fields regardless of textual
     * order, so standardGrade behaves like any other int property.
     */
    public int getStandardGrade() {
        return standardGrade;
    }

    public void setStandardGrade(int standardGrade) {
        this.standardGrade = standardGrade;
    }

    /**
     * Like the other int fields, it defaults to 0 and has no range check, so an unset grade and a
     * grade of zero look the same.
     */
    private int standardGrade;

    public boolean isHaveTaskReport() {
        return haveTaskReport;
    }

    public void setHaveTaskReport(boolean haveTaskReport) {
        this.haveTaskReport = haveTaskReport;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * bean's contents.
     */
    public List<AttachmentBeanXX> getAttachment() {
        return attachment;
    }

    public List<Integer> getDays() {
        return days;
    }

    public int getDifficultyCoefficient() {
        return difficultyCoefficient;
    }

    public String getDifficultyCoefficientId() {
        return difficultyCoefficientId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFrequence() {
        return frequence;
    }

    public String getIssueDeptId() {
        return issueDeptId;
    }

    public String getIssuePostId() {
        return issuePostId;
    }

    public String getIssuePostName() {
        return issuePostName;
    }

    public String getIssueUserId() {
        return issueUserId;
    }

    public String getIssueUserName() {
        return issueUserName;
    }

    public int getLoopTaskStartTime() {
        return loopTaskStartTime;
    }

    public int getLoopType() {
        return loopType;
    }

    public int getManhour() {
        return manhour;
    }

    public String getName() {
        return name;
    }

    public int getNodeNumber() {
        return nodeNumber;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public int getPostProperty() {
        return postProperty;
    }

    public List<PostUsersBean> getPostUsers() {
        return postUsers;
    }

    public String getRefuseRemark() {
        return refuseRemark;
    }

    public String getRemark() {
        return remark;
    }

    public List<ReportAttachmentBean> getReportAttachment() {
        return reportAttachment;
    }

    public String getReportRemark() {
        return reportRemark;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusManhour() {
        return surplusManhour;
    }

    public String getTaskId() {
        return taskId;
    }

    public TaskNodeDetailDTOBean getTaskNodeDetailDTO() {
        return taskNodeDetailDTO;
    }

    public List<TaskNodesBean> getTaskNodes() {
        return taskNodes;
    }

    public String getTaskNumber() {
        return taskNumber;
    }

    public List<TaskProcessFlowDTOSBean> getTaskProcessFlowDTOS() {
        return taskProcessFlowDTOS;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public int getToPostUserType() {
        return toPostUserType;
    }

    public int getUnitHurMoney() {
        return unitHurMoney;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDecomposed() {
        return decomposed;
    }

    public boolean isLoopTask() {
        return loopTask;
    }

    public boolean isTaskAccept() {
        return taskAccept;
    }

    public boolean isTaskAgain() {
        return taskAgain;
    }

    public boolean isTaskCancel() {
        return taskCancel;
    }

    public boolean isTaskComplete() {
        return taskComplete;
    }

    public boolean isTaskDecompose() {
        return taskDecompose;
    }

    public boolean isTaskNodeCancel() {
        return taskNodeCancel;
    }

    public boolean isTaskNodeComplete() {
        return taskNodeComplete;
    }

    public boolean isTaskNodeReport() {
        return taskNodeReport;
    }

    public boolean isTaskNodeReturn() {
        return taskNodeReturn;
    }

    public boolean isTaskReport() {
        return taskReport;
    }

    public boolean isTaskReturn() {
        return taskReturn;
    }

    public boolean isTaskStop() {
        return taskStop;
    }

    /**
     * Keeps the caller's reference; later changes the caller makes to that list show through
     * getAttachment(), and passing null puts the field back to null.
     */
    public void setAttachment(List<AttachmentBeanXX> attachment) {
        this.attachment = attachment;
    }

    /**
     * Stored by reference like the other lists; null elements in the list are accepted.
     */
    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public void setDecomposed(boolean decomposed) {
        this.decomposed = decomposed;
    }

    public void setDifficultyCoefficient(int difficultyCoefficient) {
        this.difficultyCoefficient = difficultyCoefficient;
    }

    public void setDifficultyCoefficientId(String difficultyCoefficientId) {
        this.difficultyCoefficientId = difficultyCoefficientId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFrequence(int frequence) {
        this.frequence = frequence;
    }

    public void setIssueDeptId(String issueDeptId) {
        this.issueDeptId = issueDeptId;
    }

    public void setIssuePostId(String issuePostId) {
        this.issuePostId = issuePostId;
    }

    public void setIssuePostName(String issuePostName) {
        this.issuePostName = issuePostName;
    }

    public void setIssueUserId(String issueUserId) {
        this.issueUserId = issueUserId;
    }

    public void setIssueUserName(String issueUserName) {
        this.issueUserName = issueUserName;
    }

    public void setLoopTask(boolean loopTask) {
        this.loopTask = loopTask;
    }

    public void setLoopTaskStartTime(int loopTaskStartTime) {
        this.loopTaskStartTime = loopTaskStartTime;
    }

    public void setLoopType(int loopType) {
        this.loopType = loopType;
    }

    public void setManhour(int manhour) {
        this.manhour = manhour;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodeNumber(int nodeNumber) {
        this.nodeNumber = nodeNumber;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostProperty(int postProperty) {
        this.postProperty = postProperty;
    }

    /**
     * The list is kept as passed, and no duplicate check runs, so the same post and user pair can
     * appear more than once.
     */
    public void setPostUsers(List<PostUsersBean> postUsers) {
        this.postUsers = postUsers;
    }

    public void setRefuseRemark(String refuseRemark) {
        this.refuseRemark = refuseRemark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReportAttachment(List<ReportAttachmentBean> reportAttachment) {
        this.reportAttachment = reportAttachment;
    }

    public void setReportRemark(String reportRemark) {
        this.reportRemark = reportRemark;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplusManhour(int surplusManhour) {
        this.surplusManhour = surplusManhour;
    }

    public void setTaskAccept(boolean taskAccept) {
        this.taskAccept = taskAccept;
    }

    public void setTaskAgain(boolean taskAgain) {
        this.taskAgain = taskAgain;
    }

    public void setTaskCancel(boolean taskCancel) {
        this.taskCancel = taskCancel;
    }

    public void setTaskComplete(boolean taskComplete) {
        this.taskComplete = taskComplete;
    }

    public void setTaskDecompose(boolean taskDecompose) {
        this.taskDecompose = taskDecompose;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskNodeCancel(boolean taskNodeCancel) {
        this.taskNodeCancel = taskNodeCancel;
    }

    public void setTaskNodeComplete(boolean taskNodeComplete) {
        this.taskNodeComplete = taskNodeComplete;
    }

    /**
     * Replaces the nested node detail as a whole; passing null removes it, and
     * getTaskNodeDetailDTO then returns null.
     */
    public void setTaskNodeDetailDTO(TaskNodeDetailDTOBean taskNodeDetailDTO) {
        this.taskNodeDetailDTO = taskNodeDetailDTO;
    }

    public void setTaskNodeReport(boolean taskNodeReport) {
        this.taskNodeReport = taskNodeReport;
    }

    public void setTaskNodeReturn(boolean taskNodeReturn) {
        this.taskNodeReturn = taskNodeReturn;
    }

    /**
     * Stored by reference; entries are kept in the caller's order, and nothing sorts them or
     * checks them against nodeNumber.
     */
    public void setTaskNodes(List<TaskNodesBean> taskNodes) {
        this.taskNodes = taskNodes;
    }

    public void setTaskNumber(String taskNumber) {
        this.taskNumber = taskNumber;
    }

    /**
     * Stored by reference; the order of the records is the caller's order, since processTime is
     * never used to sort them here.
     */
    public void setTaskProcessFlowDTOS(List<TaskProcessFlowDTOSBean> taskProcessFlowDTOS) {
        this.taskProcessFlowDTOS = taskProcessFlowDTOS;
    }

    public void setTaskReport(boolean taskReport) {
        this.taskReport = taskReport;
    }

    public void setTaskReturn(boolean taskReturn) {
        this.taskReturn = taskReturn;
    }

    public void setTaskStop(boolean taskStop) {
        this.taskStop = taskStop;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setToPostUserType(int toPostUserType) {
        this.toPostUserType = toPostUserType;
    }

    public void setUnitHurMoney(int unitHurMoney) {
        this.unitHurMoney = unitHurMoney;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Element type of the top-level attachment list and the only attachment element class here
     * that carries more than name and url: it adds identity, ordering and audit fields, all plain
     * values with no behaviour.
     */
    public static class AttachmentBeanXX {

        /**
         * An int that defaults to 0; no method here increments or compares it.
         */
        private int auditVersion;
        private String bizId;
        /**
         * createTime and updateTime are Strings, not numbers, so this class does no date parsing,
         * ordering or format check on them.
         */
        private String createTime;
        private String createUserId;
        private String id;
        private String name;
        /**
         * Nothing here sorts the attachment list by sequence, so list order stays whatever the
         * caller supplied, and equal sequence values are allowed.
         */
        private int sequence;
        private String updateTime;
        private String updateUserId;
        /**
         * No format check is made, so any string, empty or null, is stored as the url.
         */
        private String url;

        public int getAuditVersion() {
            return auditVersion;
        }

        public String getBizId() {
            return bizId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSequence() {
            return sequence;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public String getUrl() {
            return url;
        }

        public void setAuditVersion(int auditVersion) {
            this.auditVersion = auditVersion;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Element type of postUsers; it repeats the five post and user fields the outer class holds
     * directly, but the two sets are never kept in step by any method here.
     */
    public static class PostUsersBean {

        private String postId;
        private String postName;
        /**
         * An int code with no label method or range check; it defaults to 0.
         */
        private int postProperty;
        private String userId;
        private String userName;

        public String getPostId() {
            return postId;
        }

        public String getPostName() {
            return postName;
        }

        public int getPostProperty() {
            return postProperty;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setPostProperty(int postProperty) {
            this.postProperty = postProperty;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Element type of reportAttachment; a name and url pair kept as a distinct type from
     * AttachmentBeanXX, so a list of one cannot be assigned where the other is expected.
     */
    public static class ReportAttachmentBean {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Type of the single taskNodeDetailDTO object; its fields match TaskNodesBean by name, but
     * completeTime here is an int where TaskNodesBean uses long, and its process-flow records use
     * an int operationTime where TaskNodeProcessFlowDTOSBeanX uses long, so copying values across
     * needs an explicit conversion.
     */
    public static class TaskNodeDetailDTOBean {

        /**
         * Declared int, unlike the long completeTime in TaskNodesBean; any value assigned from a
         * long must be cast to fit.
         */
        private int completeTime;
        private int manhour;
        private String name;
        private String nodeReport;
        /**
         * A bare int code with no label method; the label method in TaskNodeProcessFlowDTOSBeanX
         * reads nodeType, not nodeStatus.
         */
        private int nodeStatus;
        private int nodeTime;
        private String taskId;
        private String taskNodeId;
        private List<AttachmentBean> attachment;
        /**
         * Starts as null like the other lists; it is null-safe to iterate only after
         * setTaskNodeProcessFlowDTOS has been called with a list.
         */
        private List<TaskNodeProcessFlowDTOSBean> taskNodeProcessFlowDTOS;

        public List<AttachmentBean> getAttachment() {
            return attachment;
        }

        public int getCompleteTime() {
            return completeTime;
        }

        public int getManhour() {
            return manhour;
        }

        public String getName() {
            return name;
        }

        public String getNodeReport() {
            return nodeReport;
        }

        public int getNodeStatus() {
            return nodeStatus;
        }

        public int getNodeTime() {
            return nodeTime;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskNodeId() {
            return taskNodeId;
        }

        public List<TaskNodeProcessFlowDTOSBean> getTaskNodeProcessFlowDTOS() {
            return taskNodeProcessFlowDTOS;
        }

        public void setAttachment(List<AttachmentBean> attachment) {
            this.attachment = attachment;
        }

        public void setCompleteTime(int completeTime) {
            this.completeTime = completeTime;
        }

        public void setManhour(int manhour) {
            this.manhour = manhour;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNodeReport(String nodeReport) {
            this.nodeReport = nodeReport;
        }

        public void setNodeStatus(int nodeStatus) {
            this.nodeStatus = nodeStatus;
        }

        public void setNodeTime(int nodeTime) {
            this.nodeTime = nodeTime;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskNodeId(String taskNodeId) {
            this.taskNodeId = taskNodeId;
        }

        public void setTaskNodeProcessFlowDTOS(List<TaskNodeProcessFlowDTOSBean> taskNodeProcessFlowDTOS) {
            this.taskNodeProcessFlowDTOS = taskNodeProcessFlowDTOS;
        }

        /**
         * A name and url pair for this node detail's attachment list, with no behaviour beyond
         * getters and setters.
         */
        public static class AttachmentBean {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * A process-flow record inside TaskNodeDetailDTOBean; unlike TaskNodeProcessFlowDTOSBeanX
         * it has no getShowType, so code needing a label must map nodeType itself.
         */
        public static class TaskNodeProcessFlowDTOSBean {

            private String id;
            /**
             * Defaults to 0, so a record whose score was never set cannot be told apart from one
             * scored zero.
             */
            private int nodeScore;
            private int nodeType;
            /**
             * Declared int, whereas the matching field in TaskNodeProcessFlowDTOSBeanX is long.
             */
            private int operationTime;
            private String postId;
            private String postName;
            private String remark;
            private String userId;
            private String userName;
            private List<AttachmentBeanX> attachment;

            public List<AttachmentBeanX> getAttachment() {
                return attachment;
            }

            public String getId() {
                return id;
            }

            public int getNodeScore() {
                return nodeScore;
            }

            public int getNodeType() {
                return nodeType;
            }

            public int getOperationTime() {
                return operationTime;
            }

            public String getPostId() {
                return postId;
            }

            public String getPostName() {
                return postName;
            }

            public String getRemark() {
                return remark;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setAttachment(List<AttachmentBeanX> attachment) {
                this.attachment = attachment;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNodeScore(int nodeScore) {
                this.nodeScore = nodeScore;
            }

            public void setNodeType(int nodeType) {
                this.nodeType = nodeType;
            }

            public void setOperationTime(int operationTime) {
                this.operationTime = operationTime;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * A name and url pair for one process-flow record's attachments; it stores both values
             * without checks.
             */
            public static class AttachmentBeanX {

                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }

    /**
     * Element type of taskProcessFlowDTOS; each record carries who acted, with what score and
     * remark, and a type code that getShowType turns into a label.
     */
    public static class TaskProcessFlowDTOSBean {

        private String id;
        private String postId;
        private String postName;
        /**
         * A long, and no method here compares it or sorts records by it.
         */
        private long processTime;
        private String remark;
        /**
         * Defaults to 0, so an unset score and a score of zero look the same.
         */
        private int score;
        private String taskId;
        /**
         * Only the values 1 to 6 get a label from getShowType; any other value, including the
         * default 0, yields an empty string.
         */
        private int type;
        private String userId;
        private String userName;
        private List<AttachmentBeanXXXXX> attachment;

        public List<AttachmentBeanXXXXX> getAttachment() {
            return attachment;
        }

        public String getId() {
            return id;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostName() {
            return postName;
        }

        public long getProcessTime() {
            return processTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getScore() {
            return score;
        }

        /**
         * Tests type against 1 through 6 in turn and returns a fixed label: 1 initiate task, 2
         * receive task, 3 cancel task, 4 task report, 5 task returned, 6 task completed. For
         * example, a record with type 4 returns "任务汇报", while type 0 (never set) or 7 reaches the
         * last branch. Because the name starts with get, JavaBeans introspection reports a
         * read-only showType property with no backing field.
         */
        public String getShowType(){
            if(type==1){
                return "发起任务";
            } else if(type==2){
                return "接收任务";
            } else if(type==3){
                return "取消任务";
            } else if(type==4){
                return "任务汇报";
            } else if(type==5){
                return "任务退回";
            } else if(type==6){
                return "任务完成";
            } else {
                return "";
            }
        }

        public String getTaskId() {
            return taskId;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAttachment(List<AttachmentBeanXXXXX> attachment) {
            this.attachment = attachment;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setProcessTime(long processTime) {
            this.processTime = processTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * A name and url pair for one task process-flow record's attachments, stored without
         * checks.
         */
        public static class AttachmentBeanXXXXX {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Element type of taskNodes; same field names as TaskNodeDetailDTOBean, but completeTime is a
     * long here and its process-flow records have a getShowType label method.
     */
    public static class TaskNodesBean {

        /**
         * Declared long, so it can take a long value directly, unlike the int completeTime in
         * TaskNodeDetailDTOBean.
         */
        private long completeTime;
        private int manhour;
        private String name;
        private String nodeReport;
        /**
         * A bare int code; no label method reads it, and it is not derived from the nodeType of
         * its process-flow records.
         */
        private int nodeStatus;
        private int nodeTime;
        private String taskId;
        private String taskNodeId;
        private List<AttachmentBeanXXX> attachment;
        /**
         * Starts as null, so a node that never had setTaskNodeProcessFlowDTOS called returns null
         * rather than an empty list.
         */
        private List<TaskNodeProcessFlowDTOSBeanX> taskNodeProcessFlowDTOS;

        public List<AttachmentBeanXXX> getAttachment() {
            return attachment;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public int getManhour() {
            return manhour;
        }

        public String getName() {
            return name;
        }

        public String getNodeReport() {
            return nodeReport;
        }

        public int getNodeStatus() {
            return nodeStatus;
        }

        public int getNodeTime() {
            return nodeTime;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskNodeId() {
            return taskNodeId;
        }

        public List<TaskNodeProcessFlowDTOSBeanX> getTaskNodeProcessFlowDTOS() {
            return taskNodeProcessFlowDTOS;
        }

        public void setAttachment(List<AttachmentBeanXXX> attachment) {
            this.attachment = attachment;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }

        public void setManhour(int manhour) {
            this.manhour = manhour;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNodeReport(String nodeReport) {
            this.nodeReport = nodeReport;
        }

        public void setNodeStatus(int nodeStatus) {
            this.nodeStatus = nodeStatus;
        }

        public void setNodeTime(int nodeTime) {
            this.nodeTime = nodeTime;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskNodeId(String taskNodeId) {
            this.taskNodeId = taskNodeId;
        }

        public void setTaskNodeProcessFlowDTOS(List<TaskNodeProcessFlowDTOSBeanX> taskNodeProcessFlowDTOS) {
            this.taskNodeProcessFlowDTOS = taskNodeProcessFlowDTOS;
        }

        /**
         * A name and url pair for a node's attachment list, with no behaviour beyond getters and
         * setters.
         */
        public static class AttachmentBeanXXX {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * A process-flow record inside TaskNodesBean; operationTime is a long, and getShowType
         * gives a label for nodeType.
         */
        public static class TaskNodeProcessFlowDTOSBeanX {

            private String id;
            private int nodeScore;
            /**
             * Only the values 1 to 5 get a label from getShowType; 0, the default, and every other
             * value give an empty string.
             */
            private int nodeType;
            private long operationTime;
            private String postId;
            private String postName;
            private String remark;
            private String userId;
            private String userName;
            private List<AttachmentBeanXXXX> attachment;

            public List<AttachmentBeanXXXX> getAttachment() {
                return attachment;
            }

            public String getId() {
                return id;
            }

            public int getNodeScore() {
                return nodeScore;
            }

            public int getNodeType() {
                return nodeType;
            }

            public long getOperationTime() {
                return operationTime;
            }

            public String getPostId() {
                return postId;
            }

            public String getPostName() {
                return postName;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Tests nodeType against 1 through 5 in turn: 1 not reported, 2 reported, 3 scored, 4
             * returned, 5 cancelled. For example, nodeType 3 returns "已评分", while nodeType 6 or an
             * unset 0 reaches the last branch. As with the task-level method, JavaBeans
             * introspection sees a read-only showType property here.
             */
            public String getShowType(){
                if(nodeType==1){
                    return "未汇报";
                } else if(nodeType==2){
                    return "已汇报";
                } else if(nodeType==3){
                    return "已评分";
                } else if(nodeType==4){
                    return "退回";
                } else if(nodeType==5){
                    return "取消";
                } else {
                    return "";
                }
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setAttachment(List<AttachmentBeanXXXX> attachment) {
                this.attachment = attachment;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNodeScore(int nodeScore) {
                this.nodeScore = nodeScore;
            }

            public void setNodeType(int nodeType) {
                this.nodeType = nodeType;
            }

            public void setOperationTime(long operationTime) {
                this.operationTime = operationTime;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * A name and url pair for one node process-flow record's attachments; both values are
             * stored as given, including null.
             */
            public static class AttachmentBeanXXXX {

                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
