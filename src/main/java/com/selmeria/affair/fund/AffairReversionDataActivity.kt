/*
 * Shows bank balance rows for the organization passed in the "orgId" intent extra. orgId is read
 * in initView and must be non-null by the time initData runs, because initData posts it, with type
 * 6, to the bankAmount endpoint using !!. On success, a last row named "合计" is taken out and its
 * amount is shown as the total in rl. The remaining rows go to a TicketForFunAdapter on rv.
 * Failures show a toast.
 */
package com.selmeria.affair.fund

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.account.adapter.TicketForFunAdapter
import com.selmeria.affair.entity.BankAmount
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import java.util.ArrayList
import java.util.LinkedHashMap

class AffairReversionDataActivity : BaseActivity() {

    var orgId: String?=null
    /**
     * Filled only inside the request callback; initData first assigns a fresh ArrayList, so the
     * casts to ArrayList there hold.
     */
    lateinit var mList: List<BankAmount>

    override fun getContentViewId(): Int {
        return R.layout.activity_affair_reversion_data
    }

    override fun initView() {
        orgId=intent.getStringExtra("orgId")
        setTitle("资金余额")
    }

    override fun initData() {
        mList= ArrayList()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["orgId"] = orgId!!
        params["type"] = 6
        val url = "ideal-new-journal/api/journal/assist/assist/bankAmount"
        HttpManager.doPostJson(url, params, object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val rv=findViewById<RecyclerView>(R.id.rv)
                    val rl=findViewById<RelativeLayout>(R.id.rl)
                    val tvTotalName=findViewById<TextView>(R.id.tv_total_name)
                    rv.layoutManager=LinearLayoutManager(baseContext,LinearLayoutManager.VERTICAL,false)
                    (mList as ArrayList<BankAmount>).clear()
                    val list=result.getList(Array<BankAmount>::class.java)
                    // An empty reply leaves mList empty and rl's visibility unchanged, yet the
                    // adapter below is still attached.
                    if(list.size>0){
                        val bankAmount=list[list.size-1]
                        if("合计"==bankAmount.itemName){//如果有合计，取合计
                            bankAmount.let {
                                (mList as ArrayList<BankAmount>).addAll(list.subList(0,list.size-1))
                                rl.visibility=View.VISIBLE
                                tvTotalName.text = "${bankAmount.amount}"
                            }
                        }else{
                            (mList as ArrayList<BankAmount>).addAll(list)
                            rl.visibility=View.GONE
                        }
                    }
                    // A new adapter is built for every successful response, wrapping the same
                    // mList instance.
                    val adapter =TicketForFunAdapter(mList)
                    rv.adapter=adapter
                    adapter.notifyDataSetChanged()
                }else{
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }
}
