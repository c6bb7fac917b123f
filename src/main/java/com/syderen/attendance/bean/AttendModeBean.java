/*
 * Wraps one clock-in mode number as a GLItemBean so a list can show it; getShowName turns 1 to 4
 * into mode names and any other value into --.
 */
package com.syderen.attendance.bean;

import com.selmeria.widget.GLItemBean;

public class AttendModeBean extends GLItemBean {

    private int type;   //打卡模式

    public AttendModeBean(int type) {
        this.type = type;
    }

    @Override
    public String getShowName() {
        if(type==4){
            return  "自由模式";
        }else if(type==3){
            return "外勤模式";
        }else if(type==2){
            return "断点模式";
        }else if(type==1){
            return "打卡模式";
        }
        return "--";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
