/*
 * Per-date view model for schedule approval. Its lists start empty rather than null, so callers
 * can add entries at once, and the edit and selection flags start false.
 */
package com.selmeria.attendance.entity;

import java.util.ArrayList;
import java.util.List;

public class ApproveModel {
    public String attendDate;//排班申请日期
    public String week;//周几
    public ApproveChange approveNew;//新的排班对象
    public ApproveChange approveValid;//有效排班对象
    public List<ApproveChange> approveDelList = new ArrayList<>();//删除的条目

    public List<ApproveChange> approveChangeList = new ArrayList<>();//新增的和旧的间的排班申请
    public List<ApproveChange> approveChangeOldList = new ArrayList<>();//旧的排班申请

    public boolean editMode = false;//是否在编辑模式
    public boolean selected = false;//是否选择
}
