/*
 * Binds each UserSignVo to an affair_item_signature row by loading its signUrl into the row's
 * iv_image through ImageUtil. It keeps no state beyond the list it is given.
 */
package com.selmeria.affair.signature

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.UserSignVo
import com.selmeria.utils.imageutil.ImageUtil

/**
 * @Package com.selmeria.affair.signature
 */
class SignatureAdapter :
    BaseQuickAdapter<UserSignVo, BaseViewHolder>(R.layout.affair_item_signature) {
    override fun convert(holder: BaseViewHolder, item: UserSignVo) {
        ImageUtil.load(context, holder.getView<ImageView>(R.id.iv_image), item.signUrl)
    }

}
