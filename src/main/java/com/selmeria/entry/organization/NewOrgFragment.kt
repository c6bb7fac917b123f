/*
 * Shows the signed-in user's organisation chat rooms as a grouped, collapsible list that reloads
 * on every resume and on swipe-to-refresh. initView wires the refresh gesture and hands the shared
 * list to OrgAdapter, and loadData posts a form request whose callback rebuilds that list as
 * titled sections. OrgAdapter maps each node to a title or item layout by its header flag.
 * loadData touches layoutRefresh, so the view must be set up before the first resume.
 */
package com.selmeria.entry.organization

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.base.BaseFragment
import com.selmeria.bean.OrgInfoBean
import com.selmeria.entry.entity.SectionOrg
import com.selmeria.entry.gwy.R
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.LogX
import com.selmeria.utils.ToastUtil
import com.syderen.contacts.bean.ContactBean
import com.sk.weichat.ui.base.CoreManager
import java.util.ArrayList
import java.util.HashMap

class NewOrgFragment : BaseFragment() {

    lateinit var adapter: OrgAdapter

    lateinit var layoutRefresh: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView

    /**
     * Backing data for the adapter: the same list object is passed to setNewInstance in initView
     * and again after each load, so it is cleared and refilled in place.
     */
    val list: MutableList<BaseNode> = ArrayList<BaseNode>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_org
    }

    override fun initView(view: View?) {
        if (view == null) return

        layoutRefresh = view.findViewById(R.id.layout_refresh)
        recyclerView = view.findViewById(io.realm.react.R.id.rv_list)

        // Each pull calls loadData, and every exit path of loadData sets isRefreshing back to
        // false so the spinner stops.
        layoutRefresh.setOnRefreshListener { loadData() }
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        adapter = OrgAdapter()
        adapter.setNewInstance(list)
        recyclerView.adapter = adapter
    }

    private fun loadData() {
        val params = HashMap<String, String>()

        // Without an access token no request is sent; the spinner is stopped and the list keeps
        // what it showed before.
        val status = CoreManager.getSelfStatus(activity)
        val assessToken = status?.accessToken
        if (assessToken == null) {
            LogX.e("---loadCompanies access_token 无法获取---")
            layoutRefresh.isRefreshing = false
            return
        } else {
            params["access_token"] = assessToken
        }

        // The type is sent as the string "1", since form params here are all strings.
        params["type"] = 1.toString()

        // The org ids go to the server as one JSON string built by Gson, not as repeated form
        // fields.
        val orgJson: String = GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().orgIds)
        params["orgIds"] = orgJson

        HttpManager.doPostForm("ideal-new-imapi/api/getContacts", params, object : RxCallback(activity, false){

            override fun onSuccess(result: RxResult) {
                // The spinner is stopped before the result is checked, so it also stops when
                // isSuccess is false or the data is null; in those cases the list is left
                // unchanged.
                layoutRefresh.isRefreshing = false
                if (result.isSuccess) {
                    val bean: ContactBean? = result.getData(ContactBean::class.java)
                    if (bean != null) {
                        // The old sections are dropped only once a parsed bean has arrived, so a
                        // failed load never empties the screen.
                        list.clear()

                        // Company rooms are always built with false, while every other room gets
                        // this flag; for example two company rooms set it to true, and one or zero
                        // leave it false.
                        var isMultipleOrg = false
                        val companyList: MutableList<BaseNode> = ArrayList()
                        if (bean.orgRoomList != null && !bean.orgRoomList.isEmpty()) {
                            for (c in bean.orgRoomList) {
                                val item = SectionOrg(c, false)
                                companyList.add(item)
                            }
                        }

                        // 多于一个公司群时视为多组织
                        if (companyList.size > 1) {
                            isMultipleOrg = true
                        }

                        // 机构群
                        val blocOrgList: MutableList<BaseNode> = ArrayList()
                        if (bean.blocOrganizationRoomList != null && !bean.blocOrganizationRoomList.isEmpty()) {
                            for (b in bean.blocOrganizationRoomList) {
                                val item = SectionOrg(b, isMultipleOrg)
                                blocOrgList.add(item)
                            }
                        }
                        // Sections are added in a fixed order: bloc, company, lead, department,
                        // work group, then temporary. A category with no rooms gets no title node
                        // at all.
                        if (blocOrgList.isNotEmpty()) list.add(SectionOrg("机构群", blocOrgList))

                        // 公司群
                        if (companyList.isNotEmpty()) list.add(SectionOrg("公司群", companyList))

                        // 分管群
                        val leadOrgList: MutableList<BaseNode> = ArrayList()
                        if (bean.multipleDeptRoomList != null && !bean.multipleDeptRoomList.isEmpty()) {
                            for (l in bean.multipleDeptRoomList) {
                                val item = SectionOrg(l, isMultipleOrg)
                                leadOrgList.add(item)
                            }
                        }
                        if (leadOrgList.isNotEmpty()) list.add(SectionOrg("分管群", leadOrgList))

                        // 部门群
                        val baseOrgList: MutableList<BaseNode> = ArrayList()
                        if (bean.deptRoomList != null && !bean.deptRoomList.isEmpty()) {
                            for (r in bean.deptRoomList) {
                                val item = SectionOrg(r, isMultipleOrg)
                                baseOrgList.add(item)
                            }
                        }
                        if (baseOrgList.isNotEmpty()) list.add(SectionOrg("部门群", baseOrgList))

                        // 工作组
                        val roomList: MutableList<BaseNode> = ArrayList()
                        if (bean.workGroupRoomList != null && !bean.workGroupRoomList.isEmpty()) {
                            for (r in bean.workGroupRoomList) {
                                val item = SectionOrg(r, isMultipleOrg)
                                roomList.add(item)
                            }
                        }
                        if (roomList.isNotEmpty()) list.add(SectionOrg("工作组", roomList))

                        // 临时组
                        val tempRoomList: MutableList<BaseNode> = ArrayList()
                        if (bean.tempRoomList != null && !bean.tempRoomList.isEmpty()) {
                            for (t in bean.tempRoomList) {
                                val item = SectionOrg(t, isMultipleOrg)
                                tempRoomList.add(item)
                            }
                        }
                        if (tempRoomList.isNotEmpty()) list.add(SectionOrg("临时组", tempRoomList))
                        // Hands the refilled list back so the adapter redraws the new sections.
                        adapter.setNewInstance(list)
                    }
                }
            }

            // Failures show the server's message as a toast and leave the current list in place.
            override fun onError(errorCode: Int, errorMsg: String) {
                layoutRefresh.isRefreshing = false
                ToastUtil.showToast(this@NewOrgFragment.context, errorMsg)
            }

        })
    }

    /**
     * Reloads on every resume, which also covers the first display after initView.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }


    /**
     * Registers one provider for title rows (type 1) and one for room rows (type 2); the numbers
     * must match those returned by getItemType.
     */
    class OrgAdapter: BaseNodeAdapter(null) {
        init {
            addNodeProvider(SectionOrgProvider(1, R.layout.item_section_org_title))
            addNodeProvider(SectionOrgProvider(2, R.layout.item_section_org_item))
        }

        /**
         * A SectionOrg whose isHeader is true maps to the title layout and any other SectionOrg to
         * the item layout; a node of any other class gets -1, for which no provider is registered.
         */
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            val node = data[position]

            return if (node is SectionOrg) {
                if (node.isHeader) 1 else 2
            } else -1
        }
    }

}
