/*
 * Holds one record with ids and names for user, org, department and post, leave-type fields, two
 * long date values, an int minute total, an int status, a boolean ifUp, attachments and an ordered
 * list of flow entries. The flow entries are LeaveApproveFlowDTOSBean objects, a static nested
 * Serializable class with its own org, department, post and user fields, a creation time, a remark
 * and a status. Neither class computes anything: each getter returns the stored field and each
 * setter overwrites it. Keeping the outer status consistent with the flow entries is left to
 * whoever fills them.
 */
package com.syderen.attendance.bean;

import com.selmeria.common.entity.Attachment;

import java.io.Serializable;
import java.util.List;

public class LeaveInfoBean implements Serializable {

    /**
     * applyId : string
     * applyTotalMinutes : 0
     * approveId : string
     * attachmentList : []
     * departmentId : string
     * departmentName : string
     * endAttendDateL : 0
     * ifUp : true
     * leaveApproveFlowDTOS : [{"createTime":0,"departmentId":"string","departmentName":"string","orgId":"string","orgName":"string","postId":"string","postName":"string","remark":"string","status":0,"userId":"string","userName":"string"}]
     * leaveTypeId : string
     * leaveTypeName : string
     * leaveUnit : 0
     * orgId : string
     * orgName : string
     * postId : string
     * postName : string
     * remark : string
     * startAttendDateL : 0
     * status : 0
     * userId : string
     * userName : string
     */

    private String applyId;
    /**
     * An int total, so 0 means both unset and an explicit zero. It is stored as given and never
     * recomputed from startAttendDateL and endAttendDateL.
     */
    private int applyTotalMinutes;
    /**
     * approveId and applyId are separate strings; neither is derived from the other.
     */
    private String approveId;
    private String departmentId;
    private String departmentName;
    private long endAttendDateL;
    /**
     * A primitive boolean defaulting to false. It is read through isIfUp, so the bean property
     * name is ifUp.
     */
    private boolean ifUp;
    private String leaveTypeId;
    private String leaveTypeName;
    /**
     * leaveUnit is an int with no enforced range; any value set is kept.
     */
    private int leaveUnit;
    private String orgId;
    private String orgName;
    private String postId;
    private String postName;
    private String remark;
    /**
     * startAttendDateL and endAttendDateL are independent longs; nothing keeps start before end.
     */
    private long startAttendDateL;
    /**
     * A raw int code that is 0 when unset. This class maps no values to meanings, so comparisons
     * elsewhere depend on the codes that fill it.
     */
    private int status;
    private String userId;
    private String userName;
    /**
     * Stored and returned by reference, like the flow list below, and null until set.
     */
    private List<Attachment> attachmentList;
    /**
     * Null until set, and its order is whatever the setter received. The getter hands back that
     * same reference, so adding entries through it changes this bean.
     */
    private List<LeaveApproveFlowDTOSBean> leaveApproveFlowDTOS;

    public String getApplyId() {
        return applyId;
    }

    public int getApplyTotalMinutes() {
        return applyTotalMinutes;
    }

    public String getApproveId() {
        return approveId;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public long getEndAttendDateL() {
        return endAttendDateL;
    }

    public List<LeaveApproveFlowDTOSBean> getLeaveApproveFlowDTOS() {
        return leaveApproveFlowDTOS;
    }

    public String getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public int getLeaveUnit() {
        return leaveUnit;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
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

    public long getStartAttendDateL() {
        return startAttendDateL;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isIfUp() {
        return ifUp;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyTotalMinutes(int applyTotalMinutes) {
        this.applyTotalMinutes = applyTotalMinutes;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEndAttendDateL(long endAttendDateL) {
        this.endAttendDateL = endAttendDateL;
    }

    public void setIfUp(boolean ifUp) {
        this.ifUp = ifUp;
    }

    /**
     * Replaces the whole list reference. Passing null makes getLeaveApproveFlowDTOS return null
     * afterwards.
     */
    public void setLeaveApproveFlowDTOS(List<LeaveApproveFlowDTOSBean> leaveApproveFlowDTOS) {
        this.leaveApproveFlowDTOS = leaveApproveFlowDTOS;
    }

    public void setLeaveTypeId(String leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public void setLeaveUnit(int leaveUnit) {
        this.leaveUnit = leaveUnit;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public void setStartAttendDateL(long startAttendDateL) {
        this.startAttendDateL = startAttendDateL;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Static nested, so an entry holds no reference to an outer LeaveInfoBean and can be built
     * alone, for example when filling the flow list element by element. It is Serializable so the
     * list can be serialized together with the outer bean.
     */
    public static class LeaveApproveFlowDTOSBean implements Serializable {
        /**
         * createTime : 0
         * departmentId : string
         * departmentName : string
         * orgId : string
         * orgName : string
         * postId : string
         * postName : string
         * remark : string
         * status : 0
         * userId : string
         * userName : string
         */

        private long createTime;
        private String departmentId;
        private String departmentName;
        private String orgId;
        private String orgName;
        private String postId;
        private String postName;
        private String remark;
        /**
         * Each entry keeps its own status int, separate from the outer status field; nothing keeps
         * the two in step.
         */
        private int status;
        private String userId;
        private String userName;

        public long getCreateTime() {
            return createTime;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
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

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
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

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
