/*
 * Shows a payslip summary as a scrolling table. initData posts dataIdList to the payslip list
 * endpoint. onSuccess splits the returned DataSnapshotDTO into a corner header, a top header row
 * and one row entity per data row, then hands them all to tableScrollView. tableScrollView must
 * already be assigned in initView when the response arrives, since onSuccess writes into it.
 */
package com.selmeria.affair.salary

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.selmeria.affair.R
import com.selmeria.affair.entity.DataSnapshotDTO
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.tableScrollView.Entity
import com.selmeria.tableScrollView.TableScrollView
import com.selmeria.tableScrollView.TitleEntity

/**
 * @Package com.selmeria.affair.salary
 */
class SalarySumSheetActivity : BaseActivity() {
    lateinit var tableScrollView: TableScrollView

    /**
     * Read once in initData as the request's dataIdList value; if it is null, the null goes into
     * the map as is.
     */
    @JvmField
    var dataIdList: ArrayList<String>? = arrayListOf()

    /**
     * Read only when initView fills the title bar, so later changes never reach the screen.
     */
    @JvmField
    var title: String = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_salary_sum_sheet
    }

    override fun initView() {
        findViewById<View>(R.id.iv_title_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = title
        //去掉Activity上面的状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        tableScrollView = findViewById(R.id.table_scroll_view)

    }

    override fun initData() {
        val map = mutableMapOf<String, Any?>()
        map["dataIdList"] = dataIdList
        HttpManager.doPost("ideal-new-datasource/api/app/payslip/list",
            map,
            object : RxCallback(this@SalarySumSheetActivity, false) {
                override fun onSuccess(result: RxResult) {
                    val data = result.getData(DataSnapshotDTO::class.java)
                    val topList = arrayListOf<String>()
                    // Null header cells become empty strings so that header positions stay aligned
                    // with the data cells.
                    for (s in data.headList) {
                        topList.add(s ?: "")
                    }
                    // Drops the left-column header so the top row holds only the scrolling
                    // columns. An empty headList leaves the top row empty.
                    if (topList.isNotEmpty()) topList.removeAt(0)
                    val list = arrayListOf<Entity<TitleEntity>>()
                    for (item in data.dataList) {
                        // Null or empty rows are skipped, which also keeps item[0] and removeAt(0)
                        // below from failing.
                        if (!item.isNullOrEmpty()) {
                            val entity = Entity<TitleEntity>()
                            entity.leftTitle = item[0] ?: ""
                            val rightDatas = arrayListOf<TitleEntity>()
                            // Example: row [Ann, 100, null] gives leftTitle Ann and right cells
                            // [100, empty] once the first copy is removed below.
                            for (sItem in item) {
                                rightDatas.add(TitleEntity(sItem ?: ""))
                            }
                            rightDatas.removeAt(0)
                            entity.rightDatas = rightDatas
                            list.add(entity)
                        }
                    }
                    // The corner text is the first header entry, or empty when headList is empty.
                    tableScrollView.setData(data.headList.getOrNull(0) ?: "", topList, list, true)
                }

                // On failure the table keeps whatever it showed before, and only a toast appears.
                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }

            })
    }

}
