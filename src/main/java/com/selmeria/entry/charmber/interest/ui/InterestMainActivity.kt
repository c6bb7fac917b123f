/*
 * Shows the user's interest groups and a recommended list, plus a title-bar add button that opens
 * group creation. initView builds both lists with empty backing lists and an empty-state view.
 * initData then fires three independent requests, and each success callback swaps in its own data.
 * One callback refreshes the group list, one refreshes the recommendations and hides or shows
 * their section, and one shows or hides the add button. initView must run before initData, because
 * the callbacks use the lateinit adapters, layoutLike and the title view.
 */
package com.selmeria.entry.charmber.interest.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.entity.JournalFolder
import com.selmeria.base.BaseTitleActivity
import com.selmeria.entry.charmber.interest.adapter.InterestAdapter
import com.selmeria.entry.charmber.interest.adapter.InterestLikeAdapter
import com.selmeria.entry.entity.GuessYouLikeItemVO
import com.selmeria.entry.entity.InterestGroupItemDTO
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

/**
 * 我的-小组队列
 */
class InterestMainActivity : BaseTitleActivity() {
    lateinit var rvInterest: RecyclerView
    lateinit var rvGuessLike: RecyclerView
    /**
     * Backing list for rvInterest. getInterestList replaces it with a new list rather than
     * mutating it, so the adapter is handed each new list explicitly.
     */
    private var interestList: MutableList<InterestGroupItemDTO> = ArrayList<InterestGroupItemDTO>()
    lateinit var adapter: InterestAdapter


    /**
     * Backing list for rvGuessLike, replaced the same way by getInterestGuessYouLike.
     */
    var interestLikeList: MutableList<GuessYouLikeItemVO> = ArrayList<GuessYouLikeItemVO>()
    lateinit var likeAdapter: InterestLikeAdapter
    /**
     * Container for the recommendation section, hidden whenever the response list is empty.
     */
    lateinit var layoutLike: LinearLayout
    override fun getContentViewId(): Int {
        return R.layout.activity_interest_main
    }

    override fun initView() {
        setTitle("我的小组")
        // The icon is set here unconditionally, and getAuthCreate later decides whether it stays
        // visible.
        getTitleView()?.setRightImage(R.drawable.icon_round_add_white)
        getTitleView()?.setOnClickRight { view ->
            if (ViewUtils.isFastClick()) {
                return@setOnClickRight
            }
            ARouter.getInstance().build("/interest/interest_group_create")
                .withInt("type",0).navigation()
        }
        rvInterest = findViewById(R.id.rv_interest)
        rvGuessLike = findViewById(R.id.rv_interest_like)

        rvInterest.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvGuessLike.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        adapter = InterestAdapter()
        // Inflated with no parent and attachToRoot false, so the adapter can attach it as its own
        // empty view.
        val emptyDataView =
            LayoutInflater.from(this).inflate(com.selmeria.common.R.layout.empty_data_view, null, false)
        emptyDataView.findViewById<ImageView>(com.selmeria.common.R.id.iv_empty)
            .setImageResource(com.selmeria.affair.R.mipmap.icon_interest_no_data)
        emptyDataView.findViewById<TextView>(com.selmeria.common.R.id.msg_tv).text = "暂无小组"
        emptyDataView.findViewById<TextView>(com.selmeria.common.R.id.msg_tv)
            .setTextColor(resources.getColor(com.selmeria.common.R.color.color_black_999999))
        // The adapter shows this view while its list is empty, both before the request returns and
        // when the server returns no groups.
        adapter.setEmptyView(emptyDataView)
        adapter.setList(interestList)
        rvInterest.adapter = adapter


        likeAdapter = InterestLikeAdapter()
        // setNewInstance uses the given list object itself as the adapter's data.
        likeAdapter.setNewInstance(interestLikeList)
        rvGuessLike.adapter = likeAdapter

        layoutLike = findViewById(R.id.layout_interest_like)


    }

    override fun initData() {
        // The three requests are not chained, so they may complete in any order. Each callback
        // touches only its own views, so the order does not matter.
        getAuthCreate()
        getInterestList()
        getInterestGuessYouLike()

    }

    /**
     *
     * 小组列表
     */
    private fun getInterestList() {
        HttpManager.doGet(
            "ideal-new-org/api/interestGroup/list",
            mapOf(), object : RxCallback(this@InterestMainActivity, false) {
                override fun onSuccess(result: RxResult) {
                    result.let {
                        if (it.isSuccess) {
                            // The field is reassigned, then the same list object is passed through
                            // getInterestListValue to the adapter.
                            interestList =
                                result.getList(Array<InterestGroupItemDTO>::class.java)

                            adapter.setNewInstance(getInterestListValue())
                        } else {
                            // On a server-side failure the message is toasted and the previously
                            // shown list stays unchanged.
                            showToast(it.message)
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }
    /**
     *
     * 猜你喜欢列表
     */
    private fun getInterestGuessYouLike() {
        HttpManager.doGet(
            "ideal-new-org/api/interestGroup/guessYouLike",
            mapOf(), object : RxCallback(this@InterestMainActivity, false) {
                override fun onSuccess(result: RxResult) {
                    result.let {
                        if (it.isSuccess) {
                            interestLikeList =
                                result.getList(Array<GuessYouLikeItemVO>::class.java)
                            // An empty response hides the whole section rather than showing an
                            // empty list, and any non-empty result shows it again.
                            if(interestLikeList.isNotEmpty()){
                                layoutLike.visibility = View.VISIBLE
                            }else{
                                layoutLike.visibility = View.GONE
                            }
                            likeAdapter.setNewInstance(interestLikeList)
                        } else {
                            showToast(it.message)
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * 查询是否有创建小组的权限
     */
    private fun getAuthCreate() {
        val params: MutableMap<String, Any?> = mutableMapOf()
        // The request body carries moduleType 3, and the returned folders decide whether the add
        // button is shown.
        params["moduleType"] = 3
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/folder/list",
            params, object : RxCallback(this@InterestMainActivity, false) {
                override fun onSuccess(result: RxResult) {
                    result.let {
                        if (it.isSuccess) {
                            val list = result.getList(Array<JournalFolder>::class.java)
                            // Any matching folder shows the button. No match, including an empty
                            // list, hides it.
                            if (isFolderCreate(list)) {
                                getTitleView()?.setRightImageVisibility(View.VISIBLE)
                            } else {
                                getTitleView()?.setRightImageVisibility(View.GONE)
                            }
                        } else
                            showToast(it.message)
                    }
                }

                // On a network error the button keeps whatever visibility it already had.
                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }

            })
    }
    /**
     * Linear scan that returns true at the first folder with the matching formId. An empty list
     * returns false.
     */
    fun isFolderCreate(folderList: List<JournalFolder>): Boolean {
        for (item in folderList) {
            if (item.formId == "auth9067") { // 小组-申请创建权限标识
                return true
            }
        }
        return false
    }

    fun getInterestListValue(): MutableList<InterestGroupItemDTO> {
        return interestList
    }

    /**
     * Replaces the field only. The adapter is not refreshed until something passes the new list to
     * it.
     */
    fun setInterestList(interestList: MutableList<InterestGroupItemDTO>) {
        this.interestList = interestList
    }
}
