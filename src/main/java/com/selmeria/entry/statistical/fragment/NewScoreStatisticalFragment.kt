/*
 * Lets the user search departments and users by keyword and shows the results as an expandable
 * organisation tree. At startup the presenter loads the user's own department tree. That load and
 * every search both end in onTreeDataUpdate, which copies the presenter's mangeDeptTreeList into
 * the adapter. A search can start from the button, the keyboard's editor action or a key press.
 * Each path shows a toast for empty input and otherwise trims the keyword and sends it.
 */
package com.selmeria.entry.statistical.fragment

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.base.BaseFragment
import com.selmeria.entry.evaluate.adapter.ExpandableOrgListAdapter
import com.selmeria.entry.evaluate.presenter.EvaluateSearchPresenter
import com.selmeria.entry.evaluate.view.EvaluateSearchView
import com.selmeria.utils.ViewUtils
import com.sk.weichat.R

class NewScoreStatisticalFragment : BaseFragment(), EvaluateSearchView {

    lateinit var recyclerView: RecyclerView
    lateinit var presenter: EvaluateSearchPresenter
    lateinit var etInput: AppCompatEditText
    lateinit var deptTreeAdapter: ExpandableOrgListAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_score_statistical_new
    }

    /**
     * Returns the host activity, so code using this view always gets a non-null Context.
     */
    override fun getContext(): Context {
        return mActivity
    }

    override fun onTreeDataUpdate() {
        deptTreeAdapter.setNewInstance(presenter.mangeDeptTreeList)

        // The empty view is set only when the list is empty; its text reads "no search results
        // yet".
        if (presenter.mangeDeptTreeList.isEmpty()) {
            val emptyView = layoutInflater.inflate(R.layout.empty_layout_professional, null)
            val textView = emptyView.findViewById<TextView>(R.id.text)
            textView.text = "暂无搜索结果"
            deptTreeAdapter.setEmptyView(emptyView)
        }
    }

    override fun initView(view: View) {

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        deptTreeAdapter = ExpandableOrgListAdapter()
        recyclerView.adapter = deptTreeAdapter

        etInput = view.findViewById(R.id.et_input_search)
        val btnSearch = view.findViewById<ImageButton>(R.id.btn_search)
        btnSearch.setOnClickListener {
            // Taps that come within the fast-click window are dropped, so a quick burst of taps
            // sends one search.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            val keyWords = etInput.text
            if (keyWords == null || keyWords.isEmpty()) {
                showToast("关键字不能为空")
            } else {
                presenter.searchDeptAndUser(keyWords.trim().toString())
            }
        }

        // Returns true, so every editor action counts as handled, whether or not it started a
        // search.
        etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == KeyEvent.KEYCODE_UNKNOWN || actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyWords = etInput.text
                if (keyWords == null || keyWords.isEmpty()) {
                    showToast("关键字不能为空")
                } else {
                    presenter.searchDeptAndUser(keyWords.trim().toString())
                }
            }
            true
        }
        // Acts only on key-down, so one press sends one search, and returns false so the key still
        // reaches the field.
        etInput.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_UNKNOWN || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                val keyWords = etInput.text
                if (keyWords == null || keyWords.isEmpty()) {
                    showToast("关键字不能为空")
                } else {
                    presenter.searchDeptAndUser(keyWords.trim().toString())
                }
            }
            false
        }

        // The listeners read presenter only when they fire, so creating it after they are wired is
        // enough for the lateinit field.
        presenter = EvaluateSearchPresenter(this)
        presenter.getMyDeptTree()

    }

    override fun showMessage(message: String?) {
        showToast(message)
    }
}
