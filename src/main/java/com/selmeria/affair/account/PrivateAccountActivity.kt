/*
 * Lists the user's private accounts, loaded with a GET request when the screen's data is
 * initialised and again whenever the adapter asks for a refresh through its OnRefresh callback.
 * The adapter is handed the list in initView, and getData refills that same list in place before
 * notifying the adapter.
 */
package com.selmeria.affair.account

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.affair.R
import com.selmeria.affair.account.adapter.PrivateAccountAdapter
import com.selmeria.affair.entity.PrivateAccountDTO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class PrivateAccountActivity : BaseTitleActivity(){
    lateinit var adapter:PrivateAccountAdapter
    var list:MutableList<PrivateAccountDTO> = mutableListOf()
    override fun getContentViewId(): Int {
        return R.layout.activity_private_account
    }

    override fun initView() {
        titleView?.title = "账户管理"
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter calls refresh to reload the whole list from the server.
        adapter = PrivateAccountAdapter(object :PrivateAccountAdapter.OnRefresh{
            override fun refresh() {
               getData()
            }
        })
        adapter.setNewInstance(list)
        rvList.adapter = adapter
    }

    /**
     * On a successful result the list is cleared and refilled, and a null payload leaves it empty.
     * A failed result or an error only shows a toast and leaves the current rows in place.
     */
    private fun getData() {
        HttpManager.doGet("ideal-new-journal/api/journal/privateAccount/getPrivateAccount",
            emptyMap<String, Any>(),object :RxCallback(this,false){
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess){
                        val dtos = result.getList(Array<PrivateAccountDTO>::class.java)
                        list.clear()
                        if (dtos != null) {
                            list.addAll(dtos)
                        }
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

    override fun initData() {
        getData()
    }
}
