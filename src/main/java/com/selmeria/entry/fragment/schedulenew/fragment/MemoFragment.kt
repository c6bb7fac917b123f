/*
 * Shows memo groups in a vertical list and reloads them from the server each time the fragment
 * resumes. initView must run first because it creates memoAdapter, which the network callback
 * notifies after replacing the contents of list. Tapping a row opens the memo creation route with
 * that group's id.
 */
package com.selmeria.entry.fragment.schedulenew.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.base.BaseFragment
import com.selmeria.entry.entity.MemoNewDto
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils

class MemoFragment : BaseFragment() {
    private lateinit var memoRecyclerView: RecyclerView
    lateinit var memoAdapter: MemoAdapter
    /**
     * Backing rows for memoAdapter; only getMemoList changes it, by clearing and refilling it.
     */
    var list: MutableList<MemoNewDto> = ArrayList()

    override fun initView(view: View) {
        memoRecyclerView = view.findViewById(R.id.rv_memo)
        memoRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        memoAdapter = MemoAdapter()
        // The adapter shows this view while it has no rows, for example before the first response
        // arrives or when the server returns none.
        var emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty,null)
        emptyView.findViewById<TextView>(R.id.tv_msg).text = "暂无备忘录"
        memoAdapter.setEmptyView(emptyView)
        memoAdapter.setNewInstance(list)
        memoRecyclerView.adapter = memoAdapter
    }

    /**
     * Fetching in onResume rather than only once means that coming back from the memo screen
     * opened below shows the updated groups.
     */
    override fun onResume() {
        super.onResume()
        getMemoList()
    }

    private fun getMemoList() {
        // The request carries no query parameters.
        var map = emptyMap<String, Any>()
        HttpManager.doGet("ideal-new-attend/api/schedule/memoNew/memoGroupList", map, object : RxCallback(activity, false) {
            override fun onSuccess(result: RxResult) {
                var user: List<MemoNewDto>? = result.getList(Array<MemoNewDto>::class.java)
                // Clearing before adding replaces the old rows instead of appending to them, so
                // repeated resumes do not duplicate groups.
                list.clear()
                list.addAll(user!!)
                memoAdapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast(context, errorMsg)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_memo
    }

    inner class MemoAdapter :
        BaseQuickAdapter<MemoNewDto, BaseViewHolder>(R.layout.item_memo_group_fragment) {
        override fun convert(holder: BaseViewHolder, item: MemoNewDto) {
            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.time)

            holder.itemView.setOnClickListener {
                // Returning early when ViewUtils.isFastClick is true keeps rapid repeated taps
                // from each starting navigation.
                var isFastClick = ViewUtils.isFastClick()
                if (isFastClick) return@setOnClickListener
                ARouter.getInstance().build("/upcoming/createMemo")
                    .withString("id", item.memoNewGroupId).navigation()
            }
        }
    }
}
