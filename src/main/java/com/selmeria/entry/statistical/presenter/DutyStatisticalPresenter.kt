/*
 * Fetches duty grade statistics for a time range. getData sends the start and end as Long values
 * with a GET and, on success, passes the parsed BlockStatisticalData list to OnItemRefresh.
 * Unsuccessful results and request errors both go to showMessage.
 */
package com.selmeria.entry.statistical.presenter

import com.selmeria.entry.entity.BlockStatisticalData
import com.selmeria.entry.statistical.view.DutyStatisticalView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class DutyStatisticalPresenter(view:DutyStatisticalView) {
    var dutyView:DutyStatisticalView=view
    /**
     * startTime and endTime go out under the keys startDate and endDate. No ordering check is
     * made.
     */
    fun getData(startTime:Long,endTime:Long){
        var params = mutableMapOf<String, Any>()
        params.put("startDate",startTime)
        params.put("endDate",endTime)
        HttpManager.doGet("ideal-new-attend/api/attend/grade/statistics", params, object :
            RxCallback(dutyView.getContext(),false){
            override fun onSuccess(result: RxResult?) {
                if (result!!.isSuccess) {
                    val mDefaultDatas = result.getList(Array<BlockStatisticalData>::class.java)
                    dutyView.OnItemRefresh(mDefaultDatas)
                }else{
                    dutyView.showMessage(result!!.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                dutyView.showMessage(errorMsg)
            }

        })
    }
}
