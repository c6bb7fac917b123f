/*
 * Shows which users have and have not read a group notice. launch passes the notice id, and
 * initData reads it back and calls getNoticeDetail, which fetches the detail behind a progress
 * dialog and refills the shared list. Unread users come first, and the adapter shows each as a
 * name plus an icon picked by its read flag, in a four-column grid. A request error or a
 * non-success result closes the screen.
 */
package com.sk.weichat.ui.message.multi

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.base.BaseTitleActivity
import com.selmeria.utils.ToastUtil
import com.sk.weichat.R
import com.sk.weichat.bean.NoticeDetailBean
import com.sk.weichat.bean.NoticeUserReadBean
import com.sk.weichat.helper.DialogHelper
import com.sk.weichat.ui.base.CoreManager
import com.xuan.xuanhttplibrary.okhttp.HttpUtils
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import okhttp3.Call

class NoticeReadDetailActivity : BaseTitleActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, noticeId: String) {
            val intent = Intent(context, NoticeReadDetailActivity::class.java)
            // The "id" key must match the one initData reads; without it the activity finishes at
            // once.
            intent.putExtra("id", noticeId)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the adapter's rows; it is cleared and refilled on each successful response and handed
     * to the adapter as is.
     */
    val list = mutableListOf<NoticeUserReadBean>()

    /**
     * Set in initView; the network callback uses it, so initView has to run before a response
     * arrives.
     */
    lateinit var adapter: NoticeReadAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_notice_read_detail
    }

    override fun initView() {
        setTitle("公告已读情况")
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        adapter = NoticeReadAdapter()
        recyclerView.adapter = adapter
    }

    override fun initData() {
        val id = intent.getStringExtra("id")
        // A missing or blank id leaves nothing to query, so the screen closes without a request.
        if (id.isNullOrBlank()) {
            finish()
            return
        }
        getNoticeDetail(id)

    }

    private fun getNoticeDetail(id: String) {
        val map: MutableMap<String, String> = HashMap()
        map["access_token"] = CoreManager.requireSelfStatus(this).accessToken
        map["noticeId"] = id
        DialogHelper.showDefaulteMessageProgressDialog(this)
        HttpUtils.get().url(CoreManager.getInstance(applicationContext).config.ROOM_NOTICE_DETAIL)
            .params(map)
            .build()
            .execute(object : BaseCallback<NoticeDetailBean>(NoticeDetailBean::class.java) {

                override fun onResponse(result: ObjectResult<NoticeDetailBean?>) {
                    // Dismissed before any other handling, as onError also does, so the dialog
                    // closes whatever the outcome.
                    DialogHelper.dismissProgressDialog()
                    if (result.resultCode == 1) {
                        val data = result.data
                        // With a success code but null data, the dialog closes and the grid stays
                        // as it was.
                        if (data != null) {
                            list.clear()
                            val readNoticeUserList = data.readNoticeUserList
                            val notReadNoticeUserList = data.notReadNoticeUserList
                            // Unread users are added first so they lead the grid; two unread and
                            // three read give rows unread, unread, read, read, read. A null list
                            // adds nothing.
                            notReadNoticeUserList?.forEach{
                                list.add(NoticeUserReadBean(false, it))
                            }
                            readNoticeUserList?.forEach {
                                list.add(NoticeUserReadBean(true, it))
                            }
                            adapter.setNewInstance(list)
                        }
                    } else {
                        // Any result code other than 1 closes the screen without a message.
                        finish()
                    }

                }

                override fun onError(call: Call, e: Exception) {
                    DialogHelper.dismissProgressDialog()
                    ToastUtil.showToast(baseContext, e.message)
                    finish()

                }
            })
    }

    inner class NoticeReadAdapter : BaseQuickAdapter<NoticeUserReadBean, BaseViewHolder>(R.layout.item_notice_user_read) {
        override fun convert(holder: BaseViewHolder, item: NoticeUserReadBean) {
            holder.setText(R.id.tv_name, item.item?.userName)
            // The read flag picks the icon: the gray one for read users, the orange one for
            // unread.
            if (item.isRead) {
                holder.setImageResource(R.id.iv_image, R.mipmap.icon_im_at_tip_gray)

            } else {
                holder.setImageResource(R.id.iv_image, R.mipmap.icon_im_at_tip_orange)
            }
        }

    }
}
