/*
 * Wraps a list of LiveGradeInfoVO objects; the field stays null until setList is called.
 */
package com.selmeria.affair.entity;

import java.util.List;

public class ComittLiveBean {
    private List<LiveGradeInfoVO> list;

    public List<LiveGradeInfoVO> getList() {
        return list;
    }

    public void setList(List<LiveGradeInfoVO> list) {
        this.list = list;
    }
}
