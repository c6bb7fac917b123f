/*
 * Screen for choosing members of one group: it loads the room's members from the server, filters
 * them by search text, lets the user tick them, and returns the chosen ones. launch passes a room
 * id, an already-chosen member list and a title. selectSet, keyed by member id, holds the current
 * choice. Item taps, the title's select-all toggle and the launch list all write to selectSet, and
 * tvSelectCount shows its size. memberList holds every loaded member and filterMemberList the ones
 * whose name contains searchKey. hasContainFriend re-ticks launch-chosen members before each list
 * goes to the adapter. Submitting returns the chosen beans under "list_data".
 */
package com.syderen.contacts.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syderen.contacts.activity.adapter.GroupMemberAdapter
import com.syderen.contacts.bean.MemberBean
import com.selmeria.base.BaseActivity
import com.selmeria.utils.ToastUtil
import com.sk.weichat.R
import com.sk.weichat.bean.message.MucRoom
import com.sk.weichat.bean.message.MucRoomMember
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.util.Constants
import com.xuan.xuanhttplibrary.okhttp.HttpUtils
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import okhttp3.Call

class GroupMemberAddActivity : BaseActivity() {

    /**
     * Read from the ROOM_ID extra in initView. The !! there throws if the extra is missing.
     */
    var roomId: String = ""
    /**
     * Ids are only ever added here, never removed. hasContainFriend checks each id against both
     * this set and selectSet.
     */
    var userSelectedMap: HashSet<String> = hashSetOf() // 信息进入时带进来的
    /**
     * Adding the same id again overwrites the earlier entry. Values are typed Any, and
     * onSubmitAction returns only those that are MemberBean.
     */
    private val selectSet: HashMap<String, Any> = HashMap() // 将keyId 作为key

    val memberList: MutableList<MemberBean> = arrayListOf()
    /**
     * Holds the same bean objects as memberList, so ticking a filtered entry also changes the bean
     * in the full list.
     */
    val filterMemberList: MutableList<MemberBean> = arrayListOf()

    /**
     * Matched with a case-sensitive contains against each member's name.
     */
    private var searchKey: String = ""

    private lateinit var groupMemberAdapter: GroupMemberAdapter
    private lateinit var tvSubmit: TextView

    private lateinit var tvSelectCount: TextView
    private lateinit var etInputSearchKey: EditText

    companion object {
        const val ROOM_ID = "ROOM_ID"
        const val LIST_DATA = "LIST_DATA"
        const val TYPE_TITLE = "TYPE_TITLE"

        @JvmStatic
        fun launch(context: ComponentActivity, roomId: String, list: ArrayList<MemberBean>, title: String) {
            val intent = Intent(context, GroupMemberAddActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(LIST_DATA, list)
            intent.putExtra(TYPE_TITLE, title)
            // The result comes back under request code 102, carrying the extra that onSubmitAction
            // sets.
            context.startActivityForResult(intent, 102) // 添加成员
        }
    }

    /**
     * Only the item click listener calls this. addMember and deleteMember keep selectSet in step
     * with a bean's new isChecked state and refresh the count; singleMember does nothing.
     */
    private val mCallbackMember: ContactSelectMemberActivity.CallBackMember = object : ContactSelectMemberActivity.CallBackMember {
        override fun addMember(bean: Any) {
            if (bean is MemberBean) {
                selectSet[bean.id] = bean
            }
            tvSelectCount.text = "已选择(${selectSet.size})人"
        }

        override fun deleteMember(bean: Any) {
            if (bean is MemberBean) {
                selectSet.remove(bean.id)
            }
            tvSelectCount.text = "已选择(${selectSet.size})人"
        }

        override fun singleMember(bean: Any?) {

        }
    }

    /**
     * Posts the token, room id and page size to ROOM_GET. Only a response with resultCode 1 and
     * non-null data rebuilds the lists; errors just show the exception message.
     */
    private fun getMucMemberInfo(roomId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["access_token"] = CoreManager.getSelfStatus(this).accessToken
        params["roomId"] = roomId
        params["pageSize"] = Constants.MUC_MEMBER_PAGE_SIZE

        HttpUtils.post().url(CoreManager.getInstance(this).config.ROOM_GET)
            .params(params)
            .build()
            .execute(
                object : BaseCallback<MucRoom?>(
                    MucRoom::class.java
                ) {
                    override fun onResponse(result: ObjectResult<MucRoom?>) {
                        if (result.resultCode == 1 && result.data != null) {
                            val mucRoomData = result.data
                            memberList.clear()
                            filterMemberList.clear()
                            if (mucRoomData != null) {
                                val selfMember = mucRoomData.member
                                // If the room has no self member, a toast is shown and both lists
                                // stay empty. The empty list still reaches the adapter, which
                                // hides the title's right button.
                                if (selfMember == null) {
                                    ToastUtil.showToast(baseContext, "群组异常")
                                } else {
                                    val data = transListToMember(mucRoomData.members)
                                    memberList.addAll(data)
                                    memberList.forEach {
                                        // Uses the current searchKey, so text typed before the
                                        // response arrives still filters the result.
                                        if (it.name.contains(searchKey)) {
                                            filterMemberList.add(it)
                                        }
                                    }
                                }
                                groupMemberAdapter.setList(hasContainFriend(filterMemberList))
                                setRightView(groupMemberAdapter.data)
                            }
                        }
                    }

                    override fun onError(call: Call, e: java.lang.Exception) {
                        ToastUtil.showToast(baseContext, e.message)
                    }
                })
    }

    /**
     * flagAll is captured when the listener is set. After each click, calling setRightView again
     * registers a new listener with the new state and label.
     */
    private fun setRightView(mData: List<MemberBean>) {
        if (mData.isNotEmpty()) {
            titleView.setRightTextVisibility(View.VISIBLE)
            val flagAll = isAllSelected(mData)
            titleView.rightTextView.text = if (flagAll) "取消" else "全选"
            titleView.setOnClickRight {
                if (flagAll) {
                    // Acts only on mData, the list the adapter is showing. Select-all therefore
                    // covers only the members visible under the current filter.
                    setAllSelectStatus(false, mData)
                } else {
                    setAllSelectStatus(true, mData)
                }
                groupMemberAdapter.notifyDataSetChanged()
                setRightView(groupMemberAdapter.data)
            }
        } else {
            titleView.setRightTextVisibility(View.GONE)
        }
    }

    /**
     * Chosen members outside data keep their selectSet entries, so the count can be larger than
     * the visible list.
     */
    private fun setAllSelectStatus(isSelectAll: Boolean, data: List<MemberBean>) {
        data.forEach { item ->
            item.isChecked = isSelectAll
            if (item.isChecked) {
                selectSet[item.id] = item
            } else {
                selectSet.remove(item.id)
            }
        }
        tvSelectCount.text = "已选择(${selectSet.size})人"
    }

    /**
     * Returns true for an empty list, but setRightView calls this only when the list is non-empty.
     */
    private fun isAllSelected(data: List<MemberBean>): Boolean {
        data.forEach { item ->
            if (!item.isChecked) { // 判断当前的是不是全选非全选
                return false
            }
        }
        return true
    }

    /**
     * The nickname fills both name fields, and every bean starts unchecked.
     */
    private fun transListToMember(data: List<MucRoomMember>): List<MemberBean> {
        val memberBeans: MutableList<MemberBean> = ArrayList()
        data.forEach { item ->
            val memberBean = MemberBean(
                item.portraitUrl,
                item.userId,
                item.nickName,
                item.nickName,
                item.role,
                item.sex,
                false
            )
            memberBeans.add(memberBean)
        }
        return memberBeans
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_group_member_add
    }

    override fun initView() {
        titleView.setOnClickLeft { finish() }
        tvSubmit = findViewById(R.id.tv_submit)
        tvSelectCount = findViewById(R.id.tv_select_count)
        // 搜索框
        etInputSearchKey = findViewById<EditText>(R.id.et_search_key)
        etInputSearchKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each keystroke rebuilds filterMemberList from the full memberList, then refreshes
            // the adapter and the select-all label.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d("etInputSearchKey", "onTextChanged: ")
                searchKey = etInputSearchKey.text.toString()
                filterMemberList.clear()
                memberList.forEach {
                    if (it.name.contains(searchKey)) {
                        filterMemberList.add(it)
                    }
                }
                groupMemberAdapter.setList(hasContainFriend(filterMemberList))
                setRightView(groupMemberAdapter.data)

            }

            override fun afterTextChanged(s: Editable?) {
                Log.d("etInputSearchKey", "afterTextChanged: ")
            }

        })
        tvSubmit.setOnClickListener {
            onSubmitAction()
        }
        val recyclerView: RecyclerView = findViewById(R.id.rv_list)
        roomId = intent.getStringExtra(ROOM_ID)!!
        val title = intent.getStringExtra(TYPE_TITLE)
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title).text = title
        }

        // 初始化选择缓存
        val listData1 = intent.getParcelableArrayListExtra<MemberBean>(LIST_DATA)
        listData1?.forEach {
            userSelectedMap.add(it.id)
            selectSet[it.id] = it
        }
        tvSelectCount.text = "已选择(${selectSet.size})人"

        recyclerView.layoutManager = LinearLayoutManager(this)
        groupMemberAdapter = GroupMemberAdapter(true)
        recyclerView.adapter = groupMemberAdapter

        groupMemberAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position]
            if (item is MemberBean) {
                // The flip happens before the callback, because addMember and deleteMember are
                // chosen by the new state.
                item.isChecked = !item.isChecked
                if (item.isChecked) {
                    mCallbackMember.addMember(item)
                } else {
                    mCallbackMember.deleteMember(item)
                }
            }
            adapter.notifyItemChanged(position)
            setRightView(groupMemberAdapter.data)
        }

    }

    private fun onSubmitAction() {
        // With nothing chosen, the screen shows a toast and stays open.
        if (selectSet.isEmpty()) {
            showToast("未选择")
            return
        }

        val listData = ArrayList<MemberBean>()
        // The list follows HashMap key order, not the order shown on screen.
        selectSet.keys.forEach { key ->
            val data = selectSet[key]
            if (data is MemberBean) {
                listData.add(data)
            }
        }
        val intent = Intent()
        intent.putExtra("list_data", listData)
        setResult(Activity.RESULT_OK, intent)
        finish()
        return
    }

    override fun initData() {
        // 获取群员列表
        getMucMemberInfo(roomId)
    }

    // 用户是否已经选择
    fun hasContainFriend(list: List<MemberBean>?): List<MemberBean>? {
        // 检查用户是否已经选择
        if (list != null) {
            // Beans from transListToMember start unchecked, so ids handed in at launch are
            // re-marked on every refresh while still in selectSet; unchecking one does not remove
            // it from userSelectedMap.
            if (userSelectedMap.size > 0) {
                for (bean in list) {
                    // Both checks are needed. A launch id the user unchecked has left selectSet,
                    // so it stays unchecked after later refreshes.
                    if (userSelectedMap.contains(bean.id) && selectSet.containsKey(bean.id)) {
                        bean.isChecked = true
                    }
                }
            }
        }
        // Returns the same list after changing it in place; null in gives null out.
        return list
    }

}
