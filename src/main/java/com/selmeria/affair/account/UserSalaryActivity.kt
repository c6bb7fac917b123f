/*
 * Shows the user's salary slips. initData posts an empty body to the salary list endpoint and, on
 * a successful result, sets up the recycler view with a new UserSalaryAdapter holding the returned
 * UserSalaryYear entries.
 */
package com.selmeria.affair.account

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.affair.R
import com.selmeria.affair.account.adapter.UserSalaryAdapter
import com.selmeria.affair.entity.UserSalaryYear
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/**
 * 工资条
 */
class UserSalaryActivity : BaseActivity() {

  override fun getContentViewId(): Int {
    return R.layout.activity_user_salary
  }

  override fun initView() {
    setTitle(getString(R.string.string_title_salary))
  }

  override fun initData() {
    HttpManager.doPostJson("ideal-new-journal/api/salary/userSalary/list", mutableMapOf(),
      object : RxCallback(this, true) {
        override fun onSuccess(result: RxResult) {
          if (result.isSuccess) {
            val userSalaryList = result.getList(Array<UserSalaryYear>::class.java)

            // The list view is set up only inside a successful response, so a failed result or an
            // error leaves the screen with no adapter and just a toast.
            val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
            recyclerView.layoutManager =
              LinearLayoutManager(this@UserSalaryActivity, LinearLayoutManager.VERTICAL, false)
            val adapter = UserSalaryAdapter()

            // A null or empty result shows the inflated empty layout with the no-salary tip
            // instead of rows.
            if (userSalaryList.isNullOrEmpty()) {
              val emptyView = layoutInflater.inflate(R.layout.affair_history_view_empty, null)
              emptyView.findViewById<TextView>(R.id.tv_tip)
                .setText(getString(R.string.string_no_salary_info))
              adapter.setEmptyView(emptyView)
            } else {
              adapter.setNewInstance(userSalaryList)
            }

            recyclerView.adapter = adapter
          } else {
            showToast(result.message)
          }
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
          showToast(errorMsg)
        }
      })
  }

}
