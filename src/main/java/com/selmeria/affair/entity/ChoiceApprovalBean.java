package com.selmeria.affair.entity;

import com.selmeria.widget.GLItemBean;

/**
 * 审批结果: one outcome offered in the live room approval popup (同意, 拒绝, 退回, 向上提交).
 */
public class ChoiceApprovalBean extends GLItemBean {

    public ChoiceApprovalBean(String showName) {
        this.showName = showName;
    }

    @Override
    public String getShowName() {
        return showName;
    }
}
