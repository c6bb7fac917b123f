/*
 * Backs a house-inspection list for one project. It loads the project's building numbers, fetches
 * inspection records a page at a time, and adds new building numbers. Callers set buildNums before
 * paging, because every page request sends it as the building filter, together with the publicNum
 * argument. Each network result updates a field here and then calls the view, which reads
 * houseList or buildNumList back. Every server rejection or transport error only shows a message
 * and leaves the fields as they were.
 */
package com.selmeria.affair.inspecthousehold.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmeria.affair.entity.BuildingNum
import com.selmeria.affair.entity.HomeJournalPost
import com.selmeria.affair.entity.HouseInspectData
import com.selmeria.affair.inspecthousehold.view.HouseInspectView
import com.selmeria.bean.PagerData
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/**
 * 类描述:首页--入户巡检
 */
class HouseInspectPresenter(
    private val view: HouseInspectView,
    private val projectId: String
) {

    /**
     * Holds the rows the view displays. It is cleared on a successful refresh and appended to on
     * each successful load-more, and the view reads it after onGetHouseInspect.
     */
    var houseList = ArrayList<HouseInspectData>()
    /**
     * Replaced as a whole when getBuildingNumList succeeds. No view callback follows, so the view
     * must read it later itself.
     */
    var buildNumList: List<BuildingNum> = ArrayList()
    /**
     * Sent unchanged as the buildingNums filter on every page request. The presenter never writes
     * it.
     */
    var buildNums: List<Int> = ArrayList()
    /**
     * The next page to request. A refresh requests page 1 and pageNum changes only after a page
     * loads, so a failed request retries the same page.
     */
    var pageNum = 1

    fun getBuildingNumList() {
        val map = mutableMapOf<String, Any>()
        map["projectId"] = projectId
        HttpManager.doGet("ideal-new-journal/api/journal/houseInspect/getBuildingNumList", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // Success updates the field silently, unlike page loads, which notify the
                    // view.
                    buildNumList = result.getList(Array<BuildingNum>::class.java)
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }

        })
    }

    fun getHouseInspectPageList(isLoadMore: Boolean, publicNum: String) {
        // For example, after pages 1 and 2 have loaded, pageNum is 3, so a load-more asks for page
        // 3, while a refresh always asks for page 1.
        val requestPage = if (isLoadMore) pageNum else 1
        val map = mutableMapOf<String, Any>()
        map["projectId"] = projectId
        map["buildingNums"] = buildNums
        map["publicNum"] = publicNum
        map["pageSize"] = 20
        map["pageNum"] = requestPage
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/houseInspect/getHouseInspectPageList",
            map,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val pagerData = Gson().fromJson<PagerData<HouseInspectData>>(
                            result.data,
                            object : TypeToken<PagerData<HouseInspectData>>() {}.type
                        )
                        // The list is cleared only after a refresh succeeds, so the old rows stay
                        // in place if the request fails.
                        if (!isLoadMore) {
                            houseList.clear()
                        }
                        houseList.addAll(pagerData.list)
                        // Derived from requestPage rather than incremented, so a refresh always
                        // leaves pageNum at 2. For example, if pageNum is 5 and a refresh loads
                        // page 1, pageNum becomes 2.
                        pageNum = requestPage + 1
                        view.onGetHouseInspect(isLoadMore, pagerData.isLastPage)
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    view.showMessage(errorMsg)
                }
            }
        )
    }

    fun createBuildingNum(content: String, selectPost: HomeJournalPost) {
        // Blank or whitespace-only input is rejected before any request is sent.
        if (content.isBlank()){
            view.showMessage("楼栋号不能为空")
            return
        }
        val map = mutableMapOf<String, Any>()
        map["projectId"] = projectId
        // The launching post and its org both come from the post the caller passes in.
        map["launchPostId"] = selectPost.postId
        map["orgId"] = selectPost.orgId
        map["buildingNum"] = content
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/houseInspect/addBuildingNum",
            map, object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // Reloads buildNumList so it includes the new entry. The success message
                        // appears at once, without waiting for that reload.
                        getBuildingNumList()
                        view.showMessage("添加楼栋号成功")
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    view.showMessage(errorMsg)
                }

            }
        )
    }
}
