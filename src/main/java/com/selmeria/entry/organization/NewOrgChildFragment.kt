/*
 * Fragment that shows contact organisation groups as an expandable tree in OrgNodeAdapter.
 * updateList turns the flat DTO list into OrgTreeNode objects. Each node holds its DTO, its
 * converted children and its depth. The two getNode overloads recurse until they reach groups with
 * no children.
 */
package com.selmeria.entry.organization

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.base.BaseFragment
import com.selmeria.entry.common.utils.RVEmptyUtils
import com.selmeria.entry.organization.adapter.OrgNodeAdapter
import com.selmeria.entry.organization.bean.ContactOrgGroupDto
import com.selmeria.entry.organization.bean.OrgTreeNode
import com.sk.weichat.R

import kotlin.jvm.JvmStatic

/**
 * Description:<通讯录组织机构展示的的子页面><br>
 */
class NewOrgChildFragment : BaseFragment() {
    private lateinit var rv: RecyclerView
    private  var mAdapter: OrgNodeAdapter? = null
    private var mList: MutableList<ContactOrgGroupDto>? = null


    companion object {
        @JvmStatic
        fun newInstance(): NewOrgChildFragment {
            val args = Bundle()
            val fragment = NewOrgChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return com.selmeria.entry.gwy.R.layout.fragment_org_child
    }

    override fun initView(view: View) {
        mList = mutableListOf()
        rv = view.findViewById(R.id.rv)
        rv.layoutManager = LinearLayoutManager(activity)
        mAdapter = OrgNodeAdapter()
        // The empty view uses kind 0 here, unlike the group list fragment.
        mAdapter?.setEmptyView(RVEmptyUtils.getView(activity,0))

        rv.adapter = mAdapter
    }
    /**
     * If this is called before initView, the conversion still runs, but the result is dropped
     * because mAdapter is null.
     */
    fun updateList(list:MutableList<ContactOrgGroupDto>){
        val serverOrgList = getNode(list)
        mAdapter?.setNewInstance(serverOrgList)
    }

    /**
     * The entry point for conversion. Top-level groups get level 0, and their children start at
     * level 1.
     */
    private fun getNode(dataList:MutableList<ContactOrgGroupDto>):MutableList<BaseNode>{
        val list = mutableListOf<BaseNode>()
        dataList.forEach {
            if(!it.childrenList.isNullOrEmpty()){
                val node1 = getNode(it.childrenList,1)
                list.add(OrgTreeNode(it,node1,0))
            }else{
                // A group with a null or empty childrenList becomes a leaf with a null child list,
                // not an empty one.
                list.add(OrgTreeNode(it,null,0))
            }
        }
        return list
    }

    /**
     * Recurses with level+1 for each layer of depth. For example, A containing B containing C
     * gives A at 0 holding B at 1, which holds C at 2. C has null children.
     */
    private fun getNode(dataList:MutableList<ContactOrgGroupDto>,level:Int):MutableList<BaseNode>{
        val list = mutableListOf<BaseNode>()
        dataList.forEach {
            // This check does the same as the isNullOrEmpty test in the top-level overload.
            if(it.childrenList !=null&&it.childrenList.isNotEmpty()){
                val node1 = getNode(it.childrenList,level+1)
                list.add(OrgTreeNode(it,node1,level))
            }else{
                list.add(OrgTreeNode(it,null,level))
            }
        }
        return list
    }









}
