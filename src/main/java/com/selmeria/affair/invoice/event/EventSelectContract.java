/*
 * Carries one ContractNo chosen in the contract picker to EventBus subscribers; the constructor
 * sets it, and the setter can replace it.
 */
package com.selmeria.affair.invoice.event;

import com.selmeria.affair.entity.ContractNo;

/*** 选择的合同*/
public class EventSelectContract {
    public EventSelectContract(ContractNo contractNo) {
        this.contractNo = contractNo;
    }

    private ContractNo contractNo;

    public ContractNo getContractNo() {
        return contractNo;
    }

    public void setContractNo(ContractNo contractNo) {
        this.contractNo = contractNo;
    }
}
