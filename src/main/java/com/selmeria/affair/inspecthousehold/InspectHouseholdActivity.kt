/*
 * Lists the inspection projects of the currently chosen post and routes the user to create a
 * project or open one. The presenter owns the shared state (postList, selectPost, projectList);
 * this activity reads it and asks for reloads, and onSelectPost and onGetProject report back to
 * it. Post choice comes from a popup over postList, and every reload passes the search box text
 * plus a flag telling whether the result appends a page. The presenter is created in initView, so
 * initView must run before initData calls getMainPost and before onResume reads selectPost.
 */
package com.selmeria.affair.inspecthousehold

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.selmeria.affair.R
import com.selmeria.affair.inspecthousehold.adapter.ProjectAdapter
import com.selmeria.affair.inspecthousehold.presenter.InspectHouseHoldPresenter
import com.selmeria.affair.inspecthousehold.view.InspectHouseHoldView
import com.selmeria.base.BaseTitleActivity
import com.selmeria.widget.GLPopWindow
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 一户一验
 *
 */
class InspectHouseholdActivity : BaseTitleActivity(), InspectHouseHoldView {
    lateinit var tvPost: TextView
    lateinit var etSearchKey: EditText
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var inspectHouseHoldPresenter: InspectHouseHoldPresenter
    lateinit var adapter: ProjectAdapter

    override fun getContentViewId() =
        R.layout.activity_inspect_household

    override fun initView() {
        inspectHouseHoldPresenter = InspectHouseHoldPresenter(this)

        setTitle("一户一验")
        titleView?.setRightImageVisibility(View.VISIBLE)
        titleView?.setRightImage(R.drawable.icon_new_add_small)
        titleView?.setOnClickRight {
            // Tapping add does nothing until a post is chosen; postId and orgId are the extra keys
            // that NewProjectActivity$$ARouter$$Autowired reads back.
            inspectHouseHoldPresenter.selectPost?.run {
                ARouter.getInstance()
                    .build("/affair/activity_inspect_new_project")
                    .withString("postId", inspectHouseHoldPresenter.selectPost!!.postId)
                    .withString("orgId", inspectHouseHoldPresenter.selectPost!!.orgId)
                    .navigation()
            }
        }

        titleView?.setOnClickLeft {
            finish()
        }

        etSearchKey = findViewById(R.id.et_search_key)
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            // false marks a fresh query; only the load-more listener below passes true.
            inspectHouseHoldPresenter.getProjectChecking(etSearchKey.text.toString(), false)
        }

        tvPost = findViewById(R.id.tv_post_name)
        tvPost.setOnClickListener {
            // With a null or empty post list no popup opens, so the index from the popup always
            // points into a non-empty list.
            if (inspectHouseHoldPresenter.postList == null ||
                inspectHouseHoldPresenter.postList!!.isEmpty()
            ) return@setOnClickListener
            GLPopWindow(this, inspectHouseHoldPresenter.postList) {
                inspectHouseHoldPresenter.setSelectPost(inspectHouseHoldPresenter.postList!![it])
            }.showPopupWindow(tvPost)
        }

        refreshLayout = findViewById(R.id.refresh_layout)
        adapter = ProjectAdapter()
        // Inside run, a bare adapter means the RecyclerView's own property, so the qualified
        // receiver is needed to assign this activity's field.
        findViewById<RecyclerView>(R.id.rv_project).run {
            layoutManager = LinearLayoutManager(this@InspectHouseholdActivity, RecyclerView.VERTICAL, false)
            adapter = this@InspectHouseholdActivity.adapter
        }
        // position indexes presenter.projectList directly, which stays in step because
        // onGetProject gives the adapter that same list; the lambda's adapter parameter shadows
        // the field.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (inspectHouseHoldPresenter.selectPost == null) return@setOnItemClickListener
            // The selected post travels as a Parcelable under "data" next to the project id and
            // name.
            inspectHouseHoldPresenter.projectList[position].run {
                ARouter.getInstance()
                    .build("/affair/activity_house_inspecting")
                    .withString("projectId", this.projectCheckingId)
                    .withString("title", this.projectName)
                    .withParcelable("data", inspectHouseHoldPresenter.selectPost)
                    .navigation()
            }
        }
        refreshLayout.setOnRefreshListener {
            inspectHouseHoldPresenter.getProjectChecking(etSearchKey.text.trim().toString(), false)
        }
        refreshLayout.setOnLoadMoreListener {
            inspectHouseHoldPresenter.getProjectChecking(etSearchKey.text.trim().toString(), true)
        }
    }

    override fun initData() {
         inspectHouseHoldPresenter.getMainPost()
    }

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * Reloading here refreshes the list after returning from a child screen, for example after
     * NewProjectActivity saves and finishes, but only once a post exists.
     */
    override fun onResume() {
        super.onResume()
        if (inspectHouseHoldPresenter.selectPost != null ) {
            inspectHouseHoldPresenter.getProjectChecking(etSearchKey.text.trim().toString(), false)
        }
    }

    override fun onSelectPost() {
        // A null selection leaves the label and list untouched.
        val selectPost = inspectHouseHoldPresenter.selectPost ?: return
        tvPost.text = selectPost.showName
        inspectHouseHoldPresenter.getProjectChecking(etSearchKey.text.trim().toString(), false)
    }

    /**
     * The adapter always gets the full projectList, so paging is assumed to have merged pages
     * already.
     */
    override fun onGetProject(isLoadMore: Boolean, noMore: Boolean) {
        adapter.setList(this.inspectHouseHoldPresenter.projectList)
        // Load more ends either with no more data or with success; a fresh query also marks no
        // more data when told so, then always stops the refresh spinner.
        if (isLoadMore) {
            if (noMore) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore(true)
            }
        } else {
            if (noMore) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            refreshLayout.finishRefresh()
        }
    }
}
