/*
 * Fragment that shows a flat list of contact organisation groups through MeetGroupAdapter.
 * initView sets up the RecyclerView, adapter and empty view. After that, the owner pushes data in
 * through updateList.
 */
package com.selmeria.entry.organization

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.base.BaseFragment
import com.selmeria.entry.common.utils.RVEmptyUtils
import com.selmeria.entry.organization.adapter.MeetGroupAdapter
import com.selmeria.entry.organization.bean.ContactOrgGroupDto
import com.sk.weichat.R

import kotlin.jvm.JvmStatic

/**
 * Description:<通讯录组织机构展示的的子页面><br>
 */
class MeetGroupFragment : BaseFragment() {
    private lateinit var rv: RecyclerView
    private  var mAdapter: MeetGroupAdapter? = null
    private var mList: MutableList<ContactOrgGroupDto>? = null


    companion object {
        @JvmStatic
        fun newInstance(): MeetGroupFragment {
            val args = Bundle()
            val fragment = MeetGroupFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        // The layout comes from the gwy R class, while the view id below comes from a different R
        // class.
        return com.selmeria.entry.gwy.R.layout.fragment_org_child
    }

    override fun initView(view: View) {
        mList = mutableListOf()
        rv = view.findViewById(R.id.rv)
        rv.layoutManager = LinearLayoutManager(activity)
        mAdapter = MeetGroupAdapter()
        // The argument 4 is passed to RVEmptyUtils.getView to pick the empty view, which shows
        // whenever the list is empty.
        mAdapter?.setEmptyView(RVEmptyUtils.getView(activity,4))
        mAdapter?.setOnItemClickListener { adapter, view, position ->
        }
        rv.adapter = mAdapter
    }

    /**
     * This must be called after initView. Before that, mAdapter is null and the list is silently
     * dropped. setNewInstance replaces the adapter's data with the given list.
     */
    fun updateList(list: MutableList<ContactOrgGroupDto>){
        mAdapter?.setNewInstance(list)
    }










}
