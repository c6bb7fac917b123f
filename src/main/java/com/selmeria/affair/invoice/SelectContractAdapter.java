/*
 * Binds each ContractNo to a two-line row. The adapter keeps no state beyond the list it is given.
 */
package com.selmeria.affair.invoice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.ContractNo;

/**
 * Rows of the contract lookup: the contract number above its project name.
 */
public class SelectContractAdapter extends BaseQuickAdapter<ContractNo, BaseViewHolder> {

    public SelectContractAdapter() {
        // This layout is inflated once for every row, and convert only fills in its two text
        // views.
        super(R.layout.item_select_contract);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContractNo item) {
        holder.setText(R.id.tv_contract_number, item.getContractNumber())
                .setText(R.id.tv_project_name, item.getProjectName());
    }
}
