/*
 * Binds user search results, showing each name and phone number with the search key highlighted.
 * Tapping the avatar opens the contact profile. Tapping the row first makes sure a friend record
 * exists, then reads that record back and opens a chat carrying the search key.
 */
package com.selmeria.entry.organization.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.bean.UserInfoBean
import com.selmeria.entry.gwy.R
import com.selmeria.entry.organization.bean.SearchAllBean
import com.sk.weichat.IMsdkMain
import com.sk.weichat.MyApplication
import com.sk.weichat.db.dao.FriendDao
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.ui.message.ChatActivity
import java.io.Serializable

class SearchUserAdapter(private val searchKey: String) : BaseQuickAdapter<SearchAllBean.UserListBeanX, BaseViewHolder>(R.layout.item_item_search_info, null) {
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SearchAllBean.UserListBeanX) {
        var userNameInfo = item.userName
        // The phone number is wrapped in parentheses before highlighting, so the key still matches
        // digits inside it. For example, key "138" turns "(13800)" into "(" + a colored "138" +
        // "00)".
        var userPhoneInfo = "(" + item.phone + ")"
        if (!searchKey.isBlank()) {
            // Each exact match is wrapped in a font tag that Html.fromHtml renders in the
            // highlight color.
            userNameInfo = userNameInfo!!.replace(searchKey, "<font color='#1D6FF5'>$searchKey</font>")
            userPhoneInfo = userPhoneInfo.replace(searchKey, "<font color='#1D6FF5'>$searchKey</font>")
        }
        holder.setText(com.sk.weichat.R.id.tv_item_name, Html.fromHtml(userNameInfo))
                .setText(R.id.tv_item_phone, Html.fromHtml(userPhoneInfo))

        val imageView = holder.getView<ImageView>(R.id.iv_item_head_img)
        // The avatar is loaded from portraitUrl. The user name and user id are passed along for
        // the helper to use.
        AvatarHelper.getInstance().displayAvatar(
                item.portraitUrl, item.userName,
                "" + item.userId, imageView, true, true
        )

        // Opens the profile route with this user's id and type 2.
        imageView.setOnClickListener {
            ARouter.getInstance().build("/gwycontacts/activity_contact_profile")
                .withString("user_id", item.userId)
                .withInt("type",2)
                .navigation()
        }

        holder.itemView.setOnClickListener {

            // The record is created or updated first, so the FriendDao lookup below can find this
            // user.
            IMsdkMain.createOrUpdateNewFriend(
                UserInfoBean.getInstance().skUserId,//本人id
                item.userId,//被创建人id
                item.userName//被创建人name
            )
            val friend = FriendDao.getInstance().getFriend(
                    MyApplication.getInstance().skUserId, item.userId
            )
            // The chat screen receives the friend record, an isserch flag and the search key.
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("friend", friend as Serializable?)
            intent.putExtra("isserch", true)
            intent.putExtra("searchKey", searchKey)
            context.startActivity(intent)

        }
    }

}
