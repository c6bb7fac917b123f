/*
 * Loads the user's department tree and lets them search departments and users by keyword.
 * Searching goes through EvaluateSearchPresenter, which this activity backs as its
 * EvaluateSearchView. initData creates the presenter with this activity as its view and requests
 * the tree. The presenter then calls onTreeDataUpdate, which reloads the adapter from
 * presenter.mangeDeptTreeList. A search can start from the button, the keyboard's editor action, a
 * key listener on the input, or the activity's onKeyDown.
 */
package com.selmeria.entry.evaluate

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmeria.base.BaseActivity
import com.selmeria.entry.evaluate.adapter.ExpandableOrgListAdapter
import com.selmeria.entry.evaluate.presenter.EvaluateSearchPresenter
import com.selmeria.entry.evaluate.view.EvaluateSearchView
import com.selmeria.entry.gwy.R
import com.selmeria.utils.ViewUtils

@Route(path = "/group/evaluate/scorelist/search")
@Deprecated("please don`t use this class")
class EvaluateSearchActivity : BaseActivity(), EvaluateSearchView {
    lateinit var recyclerView: RecyclerView
    lateinit var deptTreeAdapter: ExpandableOrgListAdapter

    lateinit var etInput: AppCompatEditText

    /**
     * Assigned in initData. The listeners set in initView only read it when an event fires, so it
     * must exist before the first search input arrives.
     */
    lateinit var presenter: EvaluateSearchPresenter

    override fun getContentViewId(): Int {
        return R.layout.activity_evaluate_search
    }

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(msg: String) {
        showToast(msg)
    }

    /**
     * No progress indicator is shown; the presenter's progress calls here and in dismissProgress
     * have no visible effect.
     */
    override fun showProgress(msg: String?) {

    }

    override fun dismissProgress() {

    }

    override fun initView() {
        title = getString(R.string.string_title_evaluate_history)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        deptTreeAdapter = ExpandableOrgListAdapter()
        recyclerView.adapter = deptTreeAdapter

        etInput = findViewById(R.id.et_input_search)
        findViewById<ImageButton>(R.id.btn_search).setOnClickListener {
            // Repeated taps within the fast-click window are dropped, so one tap sends one search.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // The check runs on the untrimmed text, so input of only spaces passes and is sent as
            // an empty string after trim.
            if (etInput.text.isNullOrEmpty()) {
                showToast("关键字不能为空")
            } else {
                presenter.searchDeptAndUser(etInput.text?.trim().toString())
            }
        }

        // Returning true consumes every editor action, including ones that do not start a search.
        etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etInput.text.isNullOrEmpty()) {
                    showToast("关键字不能为空")
                } else {
                    presenter.searchDeptAndUser(etInput.text?.trim().toString())
                }
            }
            true
        }

        // Returning false lets the EditText still process the key after the search is started.
        etInput.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_UNKNOWN || keyCode == KeyEvent.KEYCODE_SEARCH) {
                if (etInput.text.isNullOrEmpty()) {
                    showToast("关键字不能为空")
                } else {
                    presenter.searchDeptAndUser(etInput.text?.trim().toString())
                }
            }
            false
        }
    }

    override fun initData() {
        presenter = EvaluateSearchPresenter(this)
        presenter.getMyDeptTree()
    }

    override fun onTreeDataUpdate() {
        // The adapter's data is replaced with the presenter's current list on every update.
        deptTreeAdapter.setNewInstance(presenter.mangeDeptTreeList)
        // An empty view with a no-results message is attached only when the list comes back empty.
        if (presenter.mangeDeptTreeList.isEmpty()) {
            val emptyView = layoutInflater.inflate(R.layout.empty_layout_professional, null)
            val textView = emptyView.findViewById<TextView>(R.id.text)
            textView.text = "暂无搜索结果"
            deptTreeAdapter.setEmptyView(emptyView)
        }
    }

    /**
     * Enter or the search key at activity level starts a search without the empty-text check, and
     * the event is still passed on to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
            presenter.searchDeptAndUser(etInput.text?.trim().toString())
        }
        return super.onKeyDown(keyCode, event)
    }
}
