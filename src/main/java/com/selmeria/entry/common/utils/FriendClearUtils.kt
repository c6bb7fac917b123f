/*
 * Deletes local group-room friend records for rooms that the server no longer lists. It reads the
 * access token and requests up to 9999 rooms in a single page. Each locally stored room whose
 * roomId matches no returned room id is deleted by its userId. Missing tokens, null results and
 * empty lists end the call without deleting anything, and request errors are ignored.
 */
package com.selmeria.entry.common.utils

import android.content.Context
import com.sk.weichat.bean.message.MucRoom
import com.sk.weichat.db.dao.FriendDao
import com.sk.weichat.ui.base.CoreManager
import com.xuan.xuanhttplibrary.okhttp.HttpUtils
import com.xuan.xuanhttplibrary.okhttp.callback.ListCallback
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult
import kotlin.jvm.JvmStatic
import okhttp3.Call

object FriendClearUtils {
    @JvmStatic
    fun clearFriend(context: Context){
        // Returns early when there is no self status or no token; the next check also stops an
        // empty token.
        val accessToken = CoreManager.getSelfStatus(context)?.accessToken ?: return
        if (accessToken.isNullOrEmpty()) {
            return
        }

        val params = HashMap<String, String>()
        params["access_token"] = accessToken
        params["type"] = "0"
        params["pageIndex"] = "0"
        params["pageSize"] = "9999"

        //获取群组列表
        HttpUtils.get().url(
            CoreManager.getInstance(context).config.ROOM_LIST_HIS
        ).params(params)
            .build()
            .execute(object : ListCallback<MucRoom>(MucRoom::class.java) {
                override fun onResponse(result: ArrayResult<MucRoom>?) {
                    if (result == null) {
                        return
                    } else if (result.data.isEmpty()) {
                        return
                    }
                    //删除已不在群组列表中的房间
                    val allGroupFriend = FriendDao.getInstance()
                        .getAllRooms(CoreManager.getSelf(context).userId)
                    if (allGroupFriend != null && allGroupFriend.isNotEmpty()) {
                        // After filtering, only rooms absent from the server list remain, and
                        // those are deleted.
                        allGroupFriend.removeIf { containRoomId(it.roomId, result.data) }
                        for (friend in allGroupFriend) {
                            FriendDao.getInstance()
                                .deleteFriend(CoreManager.getSelf(context).userId, friend.userId)
                        }
                    }

                }

                override fun onError(call: Call, e: Exception) {

                }
            })
    }

    /**
     * Linear scan of the returned rooms. A null or empty roomId returns false, so such rooms are
     * deleted. For example, roomId "a" against ids ["b","a"] returns true.
     */
    private fun containRoomId(roomId: String?, data: List<MucRoom>): Boolean {
        var isContain = false
        if (!roomId.isNullOrEmpty()) {
            for (room in data) {
                if (room.id == roomId) {
                    isContain = true
                }
            }
        }
        return isContain
    }
}
