/*
 * Lets the user build a vote's selection groups, validate them, preview them and return them to
 * the caller. onCreate seeds mList from the "list" extra or with one default group, then wires the
 * adapter, the add-group link and the buttons, which all edit or read that one list. The preview
 * route and commitData both run checkData first, and checkData stops at the first problem with a
 * toast. commitData returns mList under the same "list" key that onCreate reads, so the caller can
 * pass it back in to resume editing.
 */
package com.selmeria.entry.charmber.vote.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.entity.Item
import com.selmeria.affair.entity.Selection
import com.selmeria.common.base.BaseNActivity
import com.selmeria.common.view.TitleView
import com.selmeria.entry.charmber.vote.adapter.VotinfConfigurationAdapter
import com.selmeria.utils.InputUtils
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.sk.weichat.R

@SuppressLint("Registered")
class VotingConfigurationActivity : BaseNActivity() {
    private val mContext = this
    private var mTvAddMoreProject: AppCompatTextView? = null
    /**
     * Both the adapter's delete callback and the add link change this list and then refresh the
     * adapter.
     */
    private val mList = ArrayList<Selection>()
    private  var mAdapter: VotinfConfigurationAdapter? =null
    private var voteType = 0 //1是带签核的选项，0不带

    override fun getContentViewId(): Int = com.selmeria.entry.gwy.R.layout.activity_voting_configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.run {
            setTitle("投票配置")
            this@VotingConfigurationActivity.setPreTitle("")
        }
        // Forwarded unchanged as the preview's "type" extra, where only 1 shows the signature
        // section.
        voteType = intent.getIntExtra("type", 0)

        titleView.showRightText("预览")
        titleView.setListener(object : TitleView.TitleListener{
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                if (checkData()) {
                    ARouter.getInstance().build("/vote/vote_preview")
                        .withInt("type", voteType)

                        .withParcelableArrayList("data", mList).navigation()
                }
            }

        })




        val list = intent.getParcelableArrayListExtra<Selection>("list")

        // A missing or empty "list" extra falls back to one default group with two blank items,
        // whose second Item arguments are 1 and 2.
        if (list != null && !list.isEmpty()) {
            mList.addAll(list)
        } else {
            if (mList.isEmpty()) {
                val itemList = mutableListOf<Item>().apply {
                    add(Item("", 1, "", "", false))
                    add(Item("", 2, "", "", false))
                }

                // The fourth argument is 1 here, the same value the add link computes as
                // mList.size + 1 for an empty list.
                mList.add(Selection(false,itemList , 0, 1, "", 1))
            }
        }
        // Only callback type 1 acts: it removes the group at pos, which must be a valid index, and
        // redraws the whole list. Removing the last group leaves mList empty, and checkData
        // rejects an empty list.
        mAdapter = VotinfConfigurationAdapter(mContext, mList, object : VotinfConfigurationAdapter.onListener { override fun OnListener(pos: Int, type: Int) {
            if (type == 1) {
                //删除 更新当前的position位置
                mList.removeAt(pos)
                mAdapter?.notifyDataSetChanged()
            }
        } })
        mAdapter?.setOnItemClickListener { adapter, view, position ->

        }
        val rv = findViewById<RecyclerView>(R.id.rv)
        mTvAddMoreProject = findViewById(com.selmeria.entry.gwy.R.id.tv_add_more_project)
        mTvAddMoreProject?.setOnClickListener {
            // Ignores rapid repeat taps and hides the keyboard before the new group is added.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            InputUtils.hideInputMethod(mContext)
            val itemList = mutableListOf<Item>().apply {
                add(Item("", 1, "", "", false))
                add(Item("", 2, "", "", false))
            }

            // A new group gets mList.size + 1 as its fourth argument; for example, it gets 3 when
            // two groups exist.
            mList.add(Selection(false,itemList,0, mList.size+1,"",1))
            mAdapter?.notifyDataSetChanged()

        }
        rv.layoutManager = LinearLayoutManager(mContext)
        val itemDecoration =
                DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(
                ContextCompat.getDrawable(mContext, com.selmeria.entry.gwy.R.drawable.rv_devider_line)!!
        )
        rv.addItemDecoration(itemDecoration)
        rv.adapter = mAdapter
        val btn_submit = findViewById<Button>(io.realm.react.R.id.btn_submit)
        btn_submit.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener

            commitData()
        }
        findViewById<Button>(com.selmeria.entry.gwy.R.id.btn_regikt).setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener

            // Closes without calling setResult, so the caller gets RESULT_CANCELED and no list.
            finish()
        }
    }

    /**
     * Returns true only if every group passes. The checks run in this order: the list must not be
     * empty, and each group needs a non-empty title and at least one item. Items of types 1 and 3
     * need content. Items of type 2 need content, plus a selectionDetail when a pic is set. Other
     * types skip the item checks. TextUtils.isEmpty treats both null and "" as empty.
     */
    private fun checkData(): Boolean {
        if (mList.isEmpty()) {
            ToastUtil.showToast(mContext, "数据为空！")
            return false
        }
        val size = mList.size
        for (i in 0 until size) {
            val selection = mList[i]
            val type = selection.type
            val itemlist = selection.itemList
            if (TextUtils.isEmpty(selection.title)) {
                ToastUtil.showToast(mContext, "请输入项目组名称！")
                return false
            }
            if (itemlist == null || itemlist.isEmpty()) {
                ToastUtil.showToast(mContext, "选项不可为空！")
                return false
            }
            val size1: Int = itemlist.size

            for (ii in 0 until size1) {
                val item: Item = itemlist[ii]
                when (type) {
                    1, 3 -> {
                        if (TextUtils.isEmpty(item.content)) {
                            ToastUtil.showToast(mContext, "请输入选项！")
                            return false
                        }
                    }
                    2 -> {
                        if (TextUtils.isEmpty(item.content)) {
                            ToastUtil.showToast(mContext, "请输入选项！")
                            return false
                        }
                        if (!TextUtils.isEmpty(item.pic) && TextUtils.isEmpty(item.selectionDetail)) {
                            ToastUtil.showToast(mContext, "请输入描述！")
                            return false
                        }
                    }
                }
            }
            // After the item checks, a type 2 group with ifMust set needs a non-null, non-zero
            // limitVote; for example, ifMust true with limitVote 0 shows a toast and returns
            // false.
            if (type == 2) {
                val ifMust = selection.ifMust //是否是必填项，
                if (ifMust) {
                    val limitVote = selection.limitVote
                    if (limitVote == null || limitVote == 0) {
                        ToastUtil.showToast(mContext, "当前项目组为必填项，票数必须大于0")
                        return false
                    }
                }
            }
        }
        return true
    }

    private fun commitData() {
        if (checkData()) {
            val intent = Intent()
            // This line is reached only after checkData passes, so the list returned with
            // RESULT_OK always satisfies its rules.
            intent.putParcelableArrayListExtra("list", mList)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
