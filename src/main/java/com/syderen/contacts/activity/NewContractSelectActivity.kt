/*
 * Lets the user pick members by browsing group rooms in five tabs, by searching, or by opening a
 * room's detail screen, then returns the picks to the caller. Preset members arrive in the
 * "listData" extra and are kept in two parallel collections: selectSet maps each gwyUserId to its
 * bean, and userSelectedMap holds the same ids. Both are handed to the detail screen and replaced
 * by what it sends back. Room lists come from one getContacts form post, and refreshView passes
 * the chosen tab's list through hasContainRoom, which marks checked members and keeps only the
 * roomId room when roomId is set.
 */
package com.syderen.contacts.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.syderen.contacts.activity.adapter.MemberShowAdapter
import com.syderen.contacts.bean.ContactBean
import com.syderen.contacts.bean.ContactFilter
import com.syderen.contacts.bean.ContactRoomBean
import com.syderen.contacts.bean.MemberBean
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.OrgInfoBean
import com.selmeria.frame.StringTabEntity
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.LogX
import com.selmeria.utils.ViewUtils
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.view.HeadView
import java.io.Serializable
import java.text.MessageFormat

class NewContractSelectActivity : BaseTitleActivity() {
    /**
     * Held so the inner adapter's click handler can launch the detail screen with this activity.
     */
    lateinit var activity: Activity
    lateinit var adapter: CompanySelectAdapter
    override fun getContentViewId(): Int {
        return R.layout.activity_new_contract_select
    }

    override fun initView() {
        getTitleView()?.setTitle("选择成员")
        activity = this
        userList = intent.getParcelableArrayListExtra("listData")

        // Seeds both collections from the preset members, so a gwyUserId that appears twice ends
        // up as a single entry.
        userList?.forEach {
            userSelectedMap.add(it.gwyUserId)
            selectSet[it.gwyUserId] = it
        }

        val rv_org = findViewById<RecyclerView>(R.id.rv_org)
        val layout_search = findViewById<FrameLayout>(R.id.layout_search)
        // Opens search with select_type 1 and the current roomId, and its pick comes back under
        // REQUEST_SEARCH.
        layout_search.setOnClickListener {
            ARouter.getInstance().build("/contacts/activity_contact_search")
                .withInt("select_type", 1)
                .withString("ROOM_ID", roomId)
                .navigation(this,
                    REQUEST_SEARCH
                )
        }

        tv_select_count = findViewById(R.id.tv_select_count)
        tv_submit = findViewById(R.id.tv_submit)
        tv_submit.setOnClickListener {
            doOnSubMit()
        }

        tv_select_count.text = "已选择（${selectSet.size}）"
        tv_select_count.setOnClickListener {
            val rl_bottom = findViewById<View>(R.id.rl_bottom)
            showPopSelectView(rl_bottom)
        }

        rv_org.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = CompanySelectAdapter()
        rv_org.adapter = adapter

        //加载标签页
        val tabTitles: MutableList<String> = ArrayList()
        tabTitles.add("机构群")
        tabTitles.add("公司群")
        tabTitles.add("部门群")
        tabTitles.add("工作组")
        tabTitles.add("分管群")

        // The order of these titles must match the indexes 0 to 4 in refreshView's when, because
        // the position selects the ContactBean list.
        for (tab in tabTitles) {
            titleList.add(StringTabEntity(tab))
        }
        val tabLayout = findViewById<CommonTabLayout>(R.id.layout_tab)
        tabLayout.setTabData(titleList)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                refreshView(position)
            }

            // Reselecting a tab rebuilds the same list, which also reapplies the checked states.
            override fun onTabReselect(position: Int) {
                refreshView(position)
            }
        })
    }

    override fun initData() {
        getCompanys()
    }

    /**
     * Remembered so that the network load and the detail result can redraw the tab that is
     * currently shown.
     */
    var localPosition = 0
    var tabString = ""
    /**
     * Before the data has loaded, the list is cleared and the position is not stored, so the later
     * load redraws the last stored position (0 at first).
     */
    private fun refreshView(position: Int) {
        if (mContactBean == null) {
            adapter.setNewInstance(null)
            return
        }
        localPosition = position
        tabString = titleList[position].tabTitle
        when (position) {
            0 -> adapter.setNewInstance(hasContainRoom(mContactBean!!.blocOrganizationRoomList))
            1 -> adapter.setNewInstance(hasContainRoom(mContactBean!!.orgRoomList))
            2 -> adapter.setNewInstance(hasContainRoom(mContactBean!!.deptRoomList))
            3 -> adapter.setNewInstance(hasContainRoom(mContactBean!!.workGroupRoomList))
            4 -> adapter.setNewInstance(hasContainRoom(mContactBean!!.multipleDeptRoomList))
            else -> {
            }
        }
    }


    /**
     * The rows show rooms and not members, and tapping a row opens the member detail screen for
     * that room.
     */
    inner class CompanySelectAdapter : BaseQuickAdapter<ContactRoomBean, BaseViewHolder>
        (R.layout.gwy_item_contact_company_parent_new, null) {
        override fun convert(helper: BaseViewHolder, item: ContactRoomBean) {
            // The room rows are not selectable themselves, so the checkbox is hidden.
            helper.getView<View>(R.id.checkbox_select).setVisibility(View.GONE)
            helper.setText(R.id.group_name, item.name)
            (helper.getView<View>(R.id.expend_icon) as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_arrow_right
                )
            )

            val headView = helper.getView<HeadView>(R.id.iv_head)
            AvatarHelper.getInstance().displayAvatarGroup(item.jid, item.category, headView.headImage)
            val userNumber = item.userNumber
            // The count shows only when it is positive, so 12 becomes "(12人)" and 0 leaves the
            // text blank.
            if (userNumber > 0)
                helper.getView<TextView>(R.id.member_number).text = MessageFormat.format("({0}人)", userNumber)
            else helper.getView<TextView>(R.id.member_number).text = ""

            helper.itemView.setOnClickListener {
                if (ViewUtils.isFastClick())
                    return@setOnClickListener
                // Passes the live selectSet and userSelectedMap plus the tab title, and the detail
                // screen returns updated versions under REQUEST_DETAIL.
                ContractSelectMemberDetailActivity.lauch(
                    activity,
                    item,
                    tabString,
                    selectSet,
                    userSelectedMap,
                    REQUEST_DETAIL
                )
            }
        }
    }


    var isShowPop: Boolean = false
    /**
     * Toggles the bottom panel, so a second tap on the count hides it. Each opening builds a new
     * adapter from a snapshot of selectSet.
     */
    private fun showPopSelectView(anchorView: View) {
        val layoutPopView = findViewById<View>(R.id.layout_pop_view)
        if (isShowPop) {
            layoutPopView.visibility = View.GONE
            isShowPop = false
            return
        }
        layoutPopView.visibility = View.VISIBLE
        val tvSelectMember = findViewById<TextView>(R.id.tv_select_num)
        tvSelectMember.text = "已选择（${selectSet.size}）"
        val iv_close: ImageView = findViewById(R.id.iv_close)

        val recyclerView: RecyclerView = findViewById(R.id.rv_member_show)
        recyclerView.layoutManager = GridLayoutManager(this@NewContractSelectActivity, 5)
        val mAdapter = MemberShowAdapter(object : MemberShowAdapter.DeleteListener {
            // Removes the member from both collections and updates both count labels.
            override fun onDelete(item: MemberBean) {
                selectSet.remove(item.gwyUserId)
                userSelectedMap.remove(item.gwyUserId)
                tv_select_count.text = "已选择（${selectSet.size}）"
                tvSelectMember.text = "已选择（${selectSet.size}）"
            }
        })
        mAdapter.setNewInstance(getHashSetList(selectSet))
        recyclerView.adapter = mAdapter
        val emptyView = findViewById<View>(R.id.view_empty)
        emptyView.setOnClickListener {
            layoutPopView.visibility = View.GONE
            isShowPop = false
        }
        iv_close.setOnClickListener {
            layoutPopView.visibility = View.GONE
            isShowPop = false
        }
        isShowPop = true
    }


    /**
     * Holds the same gwyUserIds as selectSet's keys, and hasContainRoom checks it to set each
     * member's isChecked.
     */
    var userSelectedMap = HashSet<String>()
    private var userList: ArrayList<MemberBean>? = null
    @JvmField
    var roomId = ""
    lateinit var tv_select_count: TextView
    lateinit var tv_submit: TextView


    //已经选择的成员Map
    var selectSet = HashMap<String, MemberBean>()

    /**
     * Copies the values into a new list, so the pop adapter gets its own list instead of the map's
     * values view.
     */
    private fun getHashSetList(data: HashMap<String, MemberBean>): MutableList<MemberBean> {
        val set = data.values
        val mList: MutableList<MemberBean>
        mList = if (data.isEmpty()) {
            ArrayList()
        } else {
            ArrayList(set)
        }
        return mList
    }


    /**
     * Members with type -1 are inserted at index 0 and the rest are appended. For example, map
     * order A(0), B(-1), C(-1) gives [C, B, A].
     */
    private fun doOnSubMit() {
        val list = ArrayList<MemberBean>()
        val iterator = selectSet.keys
        for (key in iterator) {
            val memberBean = selectSet[key]
            memberBean?.apply {
                if (memberBean.type == -1) list.add(0, memberBean)
                else list.add(memberBean)
            }
        }
        val intent = Intent()

        intent.putExtra("list_data", list as Serializable?)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Posts type "1", the org ids as a JSON array, and the access token. Without a self status it
     * only logs and returns, so the list stays empty.
     */
    private fun getCompanys() {
        val orgIds: MutableList<String> = ArrayList()
        orgIds.addAll(OrgInfoBean.getInstance().orgIds)
        val params2 = HashMap<String, String>()
        params2["type"] = "1"
        val gson = GsonUtil.buildGson()
        val orgString = gson.toJson(orgIds)
        params2["orgIds"] = orgString

        val selfStatus = CoreManager.getSelfStatus(this)
        if (selfStatus == null) {
            LogX.e("---loadCompanies access_token 无法获取---")
            return
        }
        params2["access_token"] = selfStatus.accessToken

        HttpManager.doPostForm(
            "ideal-new-imapi/api/getContacts",
            params2,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    // Stores the contacts and redraws the remembered tab. On an error, the toast
                    // is the only feedback.
                    mContactBean = result.getData(ContactBean::class.java)
                    refreshView(localPosition)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    var mContactBean: ContactBean? = null
    val titleList = ArrayList<CustomTabEntity>()

    //匹配相同群
    private fun hasContainRoom(roomList: ArrayList<ContactRoomBean>?): ArrayList<ContactRoomBean>? {

        // Changes the ContactRoomBean members inside mContactBean in place, so the marks persist
        // across tab switches.
        var roomList2 = ArrayList<ContactRoomBean>()
        var needOption = false
        if (!TextUtils.isEmpty(roomId)) {
            needOption = true
        }

        // With no list or no selection, the members' isChecked flags are left as they are. Only
        // the roomId filter applies.
        if (roomList == null || userSelectedMap.size <= 0) {
            if (needOption) {
                //指定群聊显示
                for (room in roomList!!) {
                    if (room.id == roomId) {
                        roomList2.add(room)
                    }
                }
                return roomList2
            }
            return roomList
        }

        for (contactRoom in roomList) {
            // When roomId is set, rooms that don't match are skipped entirely and their members
            // are not updated.
            if (needOption) {
                //指定群聊显示
                if (contactRoom.id == roomId) {
                    roomList2.add(contactRoom)
                } else {
                    continue
                }
            }

            //更新状态
            contactRoom.userList.forEach {
                // Recomputed on every refresh, so changes made by search or the detail screen show
                // up here.
                it.isChecked = userSelectedMap.contains(it.gwyUserId)
                //沿用已选成员中 type 为 -1 的标记
                userList?.forEach { u ->
                    if (u.type == -1 && u.gwyUserId == it.gwyUserId) {
                        it.type = -1
                    }
                }
            }
        }
        return if (needOption) roomList2 else roomList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Canceled child screens leave the selection unchanged.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_SEARCH) {
            val localSearchContact: ContactFilter? = data!!.getParcelableExtra("result_data")
            localSearchContact?.apply {
                // With roomFlag 0, the new bean replaces any existing entry for that gwyUserId.
                // Otherwise an id that is already selected keeps its existing bean.
                if (localSearchContact.roomFlag == 0) {
                    val bean = MemberBean()
                    bean.id = localSearchContact.userId
                    bean.name = localSearchContact.name
                    bean.gwyUserId = localSearchContact.gwyUserId
                    selectSet[localSearchContact.gwyUserId] = bean

                    if (!userSelectedMap.contains(localSearchContact.gwyUserId)) {
                        selectSet[localSearchContact.gwyUserId] = bean
                        userSelectedMap.add(localSearchContact.gwyUserId)
                    }
                } else {
                    val bean = MemberBean()
                    bean.id = localSearchContact.userId
                    bean.name = localSearchContact.name
                    bean.gwyUserId = localSearchContact.gwyUserId


                    if (!userSelectedMap.contains(localSearchContact.gwyUserId)) {
                        selectSet[localSearchContact.gwyUserId] = bean
                        userSelectedMap.add(localSearchContact.gwyUserId)
                    }
                }

                tv_select_count.text = "已选择(" + selectSet.size + ")人"
            }
        }

        if (requestCode == REQUEST_DETAIL) {
            // Replaces both collections with the detail screen's versions, then redraws the
            // current tab so the checked marks match.
            selectSet = data!!.getSerializableExtra("selectSet") as HashMap<String, MemberBean>
            userSelectedMap = data.getSerializableExtra("userSelectedMap") as HashSet<String>
            refreshView(localPosition)
            tv_select_count.text = "已选择(" + selectSet.size + ")人"
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * These codes tell the two child screens apart in onActivityResult.
         */
        const val REQUEST_SEARCH = 1000
        const val REQUEST_DETAIL = 1001
    }
}
