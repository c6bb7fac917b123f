/*
 * Stores one chat draft for each pair of login and friend ids in MMKV, under the key DRAFT
 * followed by both ids, together with the time it was saved.
 */
package com.sk.weichat.util

import com.selmeria.utils.MMKVUtils
import com.sk.weichat.bean.DraftBean

object DraftUtils {
    const val DRAFT = "DRAFT"
    @JvmStatic
    fun saveContent(draft: String, loginId: String?, friendId: String?) {
        // If either id is blank, nothing is saved.
        if (loginId.isNullOrBlank()) return
        if (friendId.isNullOrBlank()) return
        MMKVUtils.getInstance().encode(DRAFT + loginId + friendId, DraftBean(draft, TimeUtils.sk_time_current_time()))
    }

    @JvmStatic
    fun getContent(loginId: String?, friendId: String): String {
        var draft=""
        // Returns an empty string when the login is blank, when nothing is stored, or when the
        // stored draft text is null.
        if (loginId.isNullOrBlank()) return draft

        val parcelable = MMKVUtils.getInstance().decodeParcelable(DRAFT + loginId + friendId, DraftBean::class.java, DraftBean())
        parcelable?.run {
            this.draft?.let { draft = it }
        }

        return draft
    }

    fun getContentFullDraft(loginId: String, friendId: String): DraftBean? {
        return MMKVUtils.getInstance().decodeParcelable(DRAFT + loginId + friendId, DraftBean::class.java, DraftBean())
    }


}
