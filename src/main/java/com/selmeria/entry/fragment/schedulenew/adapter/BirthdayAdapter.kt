/*
 * Binds each BirthdayModel to one row of item_plan_birthday, showing only the user name followed
 * by a fixed suffix.
 */
package com.selmeria.entry.fragment.schedulenew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.fragment.model.BirthdayModel
import com.selmeria.entry.gwy.R

class BirthdayAdapter :
    BaseQuickAdapter<BirthdayModel, BaseViewHolder>(
        R.layout.item_plan_birthday
    ) {

    override fun convert(holder: BaseViewHolder, item: BirthdayModel) {

        holder.setText(R.id.tv_name, item.userName + "生日")
    }


}
