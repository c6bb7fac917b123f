/*
 * Holds task settings for one department: an audit version, the department id, minimum, maximum
 * and standard grades, and a list of task types. Each TaskTypeBean extends GLItemBean and reports
 * taskTypeName through getShowName, so the list can go to code that accepts GLItemBean items. The
 * grade setters store values as given without comparing them with each other.
 */
package com.syderen.attendance.bean;

import com.selmeria.widget.GLItemBean;

import java.util.List;

public class TaskSetBean {

    /**
     * Settings-level version; each TaskTypeBean keeps its own separate auditVersion, and setting
     * one does not change the other.
     */
    private int auditVersion;

    /**
     * 科室id
     */
    private String departmentId;

    /**
     * The three grades are independent ints that default to 0 until set; this class does not check
     * their order.
     */
    private int maxGrade;

    private int minGrade;

    private int standardGrade;

    /**
     * 任务类型
     */
    private List<TaskTypeBean> taskType;

    public int getAuditVersion() {
        return auditVersion;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public int getMaxGrade() {
        return maxGrade;
    }

    public int getMinGrade() {
        return minGrade;
    }

    public int getStandardGrade() {
        return standardGrade;
    }

    public List<TaskTypeBean> getTaskType() {
        return taskType;
    }

    public void setAuditVersion(int auditVersion) {
        this.auditVersion = auditVersion;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setMaxGrade(int maxGrade) {
        this.maxGrade = maxGrade;
    }

    public void setMinGrade(int minGrade) {
        this.minGrade = minGrade;
    }

    public void setStandardGrade(int standardGrade) {
        this.standardGrade = standardGrade;
    }

    public void setTaskType(List<TaskTypeBean> taskType) {
        this.taskType = taskType;
    }

    /**
     * One selectable task type; the GLItemBean parent lets the type name serve as its display
     * text.
     */
    public static class TaskTypeBean extends GLItemBean{

        private int auditVersion;
        /**
         * 任务类型id
         */
        private String taskTypeId;

        /**
         * 任务类型名称
         */
        private String taskTypeName;

        /**
         * 单位时长金额
         */
        private int unitHourMoney;

        public int getAuditVersion() {
            return auditVersion;
        }

        /**
         * Returns taskTypeName, so a type without a name shows as null.
         */
        @Override
        public String getShowName() {
            return taskTypeName;
        }

        public String getTaskTypeId() {
            return taskTypeId;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public int getUnitHourMoney() {
            return unitHourMoney;
        }

        public void setAuditVersion(int auditVersion) {
            this.auditVersion = auditVersion;
        }

        public void setTaskTypeId(String taskTypeId) {
            this.taskTypeId = taskTypeId;
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        public void setUnitHourMoney(int unitHourMoney) {
            this.unitHourMoney = unitHourMoney;
        }
    }
}
