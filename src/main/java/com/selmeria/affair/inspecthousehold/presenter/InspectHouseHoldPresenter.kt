/*
 * Lists the posts available to the user and auto-selects the first one. It then pages
 * project-check records for the selected post, filtered by project name. A post must be selected
 * first, through getMainPost or setSelectPost, because getProjectChecking refuses to send a
 * request while selectPost is null. pageNum resets to 1 on a refresh and advances only after a
 * page loads.
 */
package com.selmeria.affair.inspecthousehold.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmeria.affair.entity.HomeJournalPost
import com.selmeria.affair.entity.ProjectCheck
import com.selmeria.affair.inspecthousehold.view.InspectHouseHoldView
import com.selmeria.bean.PagerData
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/**
 * 类描述:入户巡检--岗位与项目列表
 */
class InspectHouseHoldPresenter(val view: InspectHouseHoldView) {

    /**
     * The private setter forces changes through setSelectPost, which also tells the view.
     */
    var selectPost: HomeJournalPost? = null
        private set
    /**
     * Replaced on each successful fetch. It can become null if the server returns no list.
     */
    var postList: ArrayList<HomeJournalPost>? = ArrayList()
    var projectList = ArrayList<ProjectCheck>()
    var pageNum = 1
    fun setSelectPost(post: HomeJournalPost) {
        this.selectPost = post
        view.onSelectPost()
    }

    fun getMainPost() {
        val map = mutableMapOf<String, Any>()
        map["operationCode"] = "600001029"
        HttpManager.doGet("ideal-new-org/api/org/home/postList", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    postList = result.getList(Array<HomeJournalPost>::class.java) as ArrayList<HomeJournalPost>?
                    if (postList.isNullOrEmpty()) {
                        view.showMessage("暂无可选岗位")
                        return
                    }
                    // Auto-selects the first post, which fires onSelectPost.
                    setSelectPost(postList!![0])
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }

        })
    }

    fun getProjectChecking(projectName: String, isLoadMore: Boolean) {
        if (selectPost == null) {
            view.showMessage("请选择有效岗位")
            return
        }
        if (!isLoadMore) {
            // A load-more keeps the current pageNum. After a successful refresh that value is 2,
            // so the next load-more asks for page 2.
            pageNum = 1;
        }
        val map = mutableMapOf<String, Any>()
        map["pageSize"] = 20
        map["pageNum"] = pageNum
        map["postId"] = selectPost!!.postId
        map["projectName"] = projectName
        HttpManager.doGet("ideal-new-journal/api/journal/projectChecking/getProjectChecking", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val pagerData = Gson().fromJson<PagerData<ProjectCheck>>(
                        result.data,
                        object : TypeToken<PagerData<ProjectCheck>>() {}.type
                    )
                    // Clearing depends on the page that was sent, not on isLoadMore, so a
                    // load-more that is still on page 1 also clears the list.
                    if (pageNum == 1) {
                        projectList.clear()
                    }
                    projectList.addAll(pagerData.list)
                    // pageNum changes only on success, so a failed load-more retries the same
                    // page.
                    pageNum++
                    view.onGetProject(isLoadMore, pagerData.isLastPage)
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }

        })
    }
}
