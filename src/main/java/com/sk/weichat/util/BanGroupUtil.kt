/*
 * Caches three lists of group identifiers on the device. Each fetcher posts the user's access
 * token to its endpoint and, when the response carries data, saves the returned list as JSON in
 * MMKV under its key. The matching reader decodes that JSON and returns an empty list when nothing
 * was stored, and each contain check tests one id against that list. Fetch and read are
 * independent, so a check made before the first successful fetch sees an empty list.
 */
package com.sk.weichat.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.selmeria.common.utils.JsonUtil
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.MMKVUtils
import com.sk.weichat.bean.message.MucRoom
import com.sk.weichat.ui.base.CoreManager

object BanGroupUtil {
    /**
     * MMKV keys; each names the JSON string written by one save method and read by its getter.
     */
    const val BAN_GROUP = "BAN_GROUP"
    const val INTEREST_GROUP = "INTEREST_GROUP"
    const val OFFLINE_GROUP = "OFFLINE_GROUP"

    /**
     * 获取禁言群组
     */
    @JvmStatic
    fun getTopManagerRoom(context: Context) {
        val status = CoreManager.requireSelfStatus(context)
        // Without a token the request is skipped and any cached list stays unchanged.
        if (status.accessToken.isNullOrBlank()) {
            return
        }
        val params = mutableMapOf<String, Any>()
        params["access_token"] = status.accessToken
        HttpManager.doPostJson("ideal-new-imapi/api/room/getTopManageRoom", params, object : RxCallback(context, false) {
            override fun onSuccess(result: RxResult?) {
                if (result?.data != null) {
                    // The server list replaces the cached list rather than merging with it.
                    saveBanGroup(result.getList(Array<String>::class.java))
                }
            }

            // Failures are only logged; the previously saved list is kept.
            override fun onError(errorCode: Int, errorMsg: String?) {
                Log.d("getTopManagerRoom", "onError: $errorMsg")
            }

        })

    }

    /**
     * 获取离线群组
     */
    @JvmStatic
    fun getOfflineGroup(context: Context) {
        val status = CoreManager.requireSelfStatus(context)
        if (status.accessToken.isNullOrBlank()) {
            return
        }
        val params = mutableMapOf<String, Any>()
        params["access_token"] = status.accessToken
        HttpManager.doPostJson("ideal-new-imapi/api/getOfflineGroup", params, object : RxCallback(context, false) {
            override fun onSuccess(result: RxResult?) {
                if (result?.data != null) {
                    // The offline endpoint returns room objects, so only each room's jid is kept
                    // before saving; two rooms give a two-element jid list.
                    val offlineGroups = result.getList(Array<MucRoom>::class.java)
                    val resultGroups: ArrayList<String> = ArrayList()
                    for (o in offlineGroups) {
                        val jid = o.jid
                        resultGroups.add(jid)
                    }
                    saveOfflineGroup(resultGroups)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                Log.d("getOfflineGroup", "onError: $errorMsg")
            }

        })

    }

    /**
     * 获取关注群组
     */
    @JvmStatic
    fun getInterestGroup(context: Context) {
        val status = CoreManager.requireSelfStatus(context)
        if (status.accessToken.isNullOrBlank()) {
            return
        }
        val params = mutableMapOf<String, Any>()
        params["access_token"] = status.accessToken
        HttpManager.doPostJson("ideal-new-imapi/api/room/getInterestGroupRoom", params, object : RxCallback(context, false) {
            override fun onSuccess(result: RxResult?) {
                if (result?.data != null) {
                    saveInterestGroup(result.getList(Array<String>::class.java))
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                Log.d("getOfflineGroup", "onError: $errorMsg")
            }

        })

    }

    /**
     * Serialises the whole list to one JSON string, overwriting any earlier value under the key.
     */
    @JvmStatic
    fun saveInterestGroup(list: List<String>) {
        MMKVUtils.getInstance().encode(INTEREST_GROUP, GsonUtil.buildGson().toJson(list))
    }

    @JvmStatic
    fun getInterestGroup(): List<String> {
        val json = MMKVUtils.getInstance().decodeString(INTEREST_GROUP)
        // Null or empty stored JSON, as before the first save, yields an empty list without
        // parsing.
        return if (json.isNullOrEmpty()) {
            listOf()
        } else {
            JsonUtil.getInstance().jsonToList(json, String::class.java)
        }
    }

    @JvmStatic
    fun isContainInterestGroup(groupId: String): Boolean {
        // Decodes the stored JSON on every call, so repeated checks each parse it again.
        return getInterestGroup().contains(groupId)
    }

    @JvmStatic
    fun saveBanGroup(list: List<String>) {
        MMKVUtils.getInstance().encode(BAN_GROUP, GsonUtil.buildGson().toJson(list))
    }

    @JvmStatic
    fun getBanGroup(): List<String> {
        val json = MMKVUtils.getInstance().decodeString(BAN_GROUP)
        return if (json.isNullOrEmpty()) {
            listOf()
        } else {
            JsonUtil.getInstance().jsonToList(json, String::class.java)
        }
    }

    /**
     * Checks the list stored by saveBanGroup, which getTopManagerRoom fills.
     */
    @JvmStatic
    fun isContainGroup(groupId: String): Boolean {
        return getBanGroup().contains(groupId)
    }

    @JvmStatic
    fun saveOfflineGroup(list: List<String>) {
        MMKVUtils.getInstance().encode(OFFLINE_GROUP, GsonUtil.buildGson().toJson(list))
    }

    @JvmStatic
    fun getOfflineGroup(): List<String> {
        val json = MMKVUtils.getInstance().decodeString(OFFLINE_GROUP)
        return if (json.isNullOrEmpty()) {
            listOf()
        } else {
            JsonUtil.getInstance().jsonToList(json, String::class.java)
        }
    }

    /**
     * Uses an exact string match against the stored jids, so groupId must be a jid.
     */
    @JvmStatic
    fun isContainOfflineGroup(groupId: String): Boolean {
        return getOfflineGroup().contains(groupId)
    }
}
