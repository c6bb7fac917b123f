package com.syderen.task.bean;

import java.util.List;

/**
 * The tasks in progress (get/assign/doingtaskList, get/assginToMe/doingTaskList), not paged.
 */
public class DoingTaskListBean {
    private List<TaskSimpleBean> taskSimpleDTOS;

    public List<TaskSimpleBean> getTaskSimpleDTOS() {
        return taskSimpleDTOS;
    }
}
