/*
 * Lets the user pick members of one contact room, keeping the choice in two parallel collections:
 * selectSet maps a gwyUserId to a MemberBean, and userSelectedMap holds the same ids. Every path
 * that changes the choice updates both and then refreshes the count label. These paths are row
 * checks through SectionMemberAdapter callbacks, the select-all checkbox, removal in the bottom
 * popup grid and a result from the search screen (request code 1000). Where the row check states
 * may have changed, the path also re-feeds the section adapter and sidebar. initView reads the
 * extras that lauch writes and builds the views that every callback touches. Submitting returns
 * both collections with RESULT_OK.
 */
package com.syderen.contacts.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.camnter.easyrecyclerviewsidebar.EasyFloatingImageView
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection
import com.camnter.easyrecyclerviewsidebar.sections.EasySection
import com.syderen.contacts.activity.adapter.MemberShowAdapter
import com.syderen.contacts.activity.adapter.SectionMemberAdapter
import com.syderen.contacts.bean.ContactFilter
import com.syderen.contacts.bean.ContactRoomBean
import com.syderen.contacts.bean.ContactRoomUserBean
import com.syderen.contacts.bean.MemberBean
import com.selmeria.base.BaseTitleActivity
import com.sk.weichat.R

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class ContractSelectMemberDetailActivity : BaseTitleActivity() {

    /**
     * Chosen members keyed by gwyUserId; its size drives every count label, and it is the list
     * shown in the popup grid.
     */
    var selectSet: HashMap<String, MemberBean> = HashMap()

    /**
     * Same ids as the keys of selectSet, used for membership tests and passed to the adapter to
     * mark rows as checked.
     */
    var userSelectedMap: HashSet<String> = HashSet()


    /**
     * Room whose userList fills the list; several methods dereference it with !!, so they assume
     * the launch supplied it.
     */
    var contractRoomBean: ContactRoomBean? = null

    lateinit var imageSectionRv: RecyclerView
    lateinit var tv_select_count: TextView

    private var imageSidebar: EasyRecyclerViewSidebar? = null
    private var imageFloatingTv: TextView? = null
    private var imageFloatingIv: EasyFloatingImageView? = null
    lateinit var adapter: SectionMemberAdapter
    lateinit var checkBoxAll: CheckBox

    lateinit var tvGroupName: TextView
    lateinit var  tvGroupType: TextView

    override fun getContentViewId(): Int {
        return R.layout.activity_contract_select_memeber_detail
    }

    override fun initView() {
        titleView?.setTitle("选择成员")
        // The extras are read under the keys that lauch writes; the two casts throw if those
        // extras are missing.
        contractRoomBean = intent.getParcelableExtra("data")
        val name = intent.getStringExtra("name")
        selectSet = intent.getSerializableExtra("selectSet") as HashMap<String, MemberBean>
        userSelectedMap = intent.getSerializableExtra("userSelectMap") as HashSet<String>
        tvGroupType = findViewById<TextView>(R.id.tv_group_type)
        tvGroupName = findViewById<TextView>(R.id.tv_group_name)
        tv_select_count = findViewById<TextView>(R.id.tv_select_count)
        tvGroupType.text = name
        tvGroupName.text = contractRoomBean?.name
        tv_select_count.text = "已选择（" + selectSet.size + "）"

        // Toggles the popup that shows the current selection.
        findViewById<RelativeLayout>(R.id.layout_select).setOnClickListener {
            val anchorView = findViewById<View>(R.id.rl_bottom)
            showPopSelectView(anchorView)
        }
        findViewById<FrameLayout>(R.id.layout_search).setOnClickListener {
            // The search screen answers through onActivityResult with request code 1000.
            ARouter.getInstance().build("/contacts/activity_contact_search")
                .withInt("select_type", 1)
                .withString("ROOM_ID", "").navigation(
                    this@ContractSelectMemberDetailActivity, 1000
                )

        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val intent = Intent()
            // Returns the selection under the keys selectSet and userSelectedMap.
            intent.putExtra("selectSet", selectSet)
            intent.putExtra("userSelectedMap", userSelectedMap)
            setResult(RESULT_OK, intent)
            finish()
        }
        initSideBarRecycleView()
    }

    private fun initSideBarRecycleView() {
        imageSectionRv = findViewById(R.id.section_rv)
        imageSectionRv.layoutManager = LinearLayoutManager(this)
        imageSidebar = findViewById(R.id.section_sidebar)
        imageFloatingTv = findViewById(R.id.section_floating_tv)
        imageFloatingIv = findViewById(R.id.section_floating_iv)
        val floatingRl = findViewById<RelativeLayout>(R.id.section_floating_rl)
        checkBoxAll = findViewById(R.id.checkbox_select)

        // Only presses by the user count, so setting isChecked in renderAdapterAllSelect does not
        // select or clear the whole room again.
        checkBoxAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            renderCheckView(isChecked)
        }

        adapter =
            SectionMemberAdapter(object : SectionMemberAdapter.OnCheckMemberListener {
                override fun onAddMember(member: ContactRoomUserBean) {
                    val memberBean = MemberBean()
                    memberBean.name = member.nickname
                    memberBean.gwyUserId = member.gwyUserId
                    memberBean.id = member.userId
                    // Adding an id that is already chosen leaves the existing entry and the count
                    // unchanged.
                    if (!userSelectedMap.contains(member.gwyUserId)) {
                        selectSet[member.gwyUserId] = memberBean
                        userSelectedMap.add(member.gwyUserId)
                    }
                    tv_select_count.text = "已选择（" + selectSet.size + "）"
                    // Unchecking one row clears the select-all box, and checking the last
                    // unchecked row sets it.
                    renderAdapterAllSelect()
                }

                override fun onDeleteMember(member: ContactRoomUserBean) {
                    selectSet.remove(member.gwyUserId)
                    userSelectedMap.remove(member.gwyUserId)
                    tv_select_count.text = "已选择（" + selectSet.size + "）"
                    renderAdapterAllSelect()

                }

            })

        // Without a room the adapter stays empty and the sidebar gets no sections.
        contractRoomBean?.let {
            adapter.setListData(it.userList, userSelectedMap)
            imageSidebar?.setSections(adapter.sectionList)
            renderAdapterAllSelect()
        }


        imageSectionRv.adapter = adapter
        imageSidebar?.setFloatView(floatingRl)
        imageSidebar?.setOnTouchSectionListener(object :
            EasyRecyclerViewSidebar.OnTouchSectionListener {
            override fun onTouchLetterSection(sectionIndex: Int, letterSection: EasySection?) {
                imageFloatingTv?.visibility = View.VISIBLE
                imageFloatingIv?.visibility = View.INVISIBLE
                // Throws if the sidebar reports a letter touch with a null section.
                imageFloatingTv?.text = letterSection!!.letter
                // Maps the sidebar section index to the adapter position of that section's first
                // row.
                imageSectionRv.scrollToPosition(adapter.getPositionForSection(sectionIndex))
            }

            override fun onTouchImageSection(sectionIndex: Int, imageSection: EasyImageSection?) {}
        })


    }


    /**
     * Applies select-all or clear-all to the room. Entries with type -1 are skipped and keep both
     * their isChecked flag and their selection.
     */
    private fun renderCheckView(isChecked: Boolean) {
        contractRoomBean?.let {
            for (bean in it.userList) {
                if (bean.type == -1) continue
                bean.isChecked = isChecked
                // Clearing removes only this room's ids, so members chosen elsewhere, for example
                // through search, stay in selectSet.
                if (!isChecked) {
                    selectSet.remove(bean.gwyUserId)
                    userSelectedMap.remove(bean.gwyUserId)
                } else {
                    val memberBean = MemberBean()
                    memberBean.id = bean.userId
                    memberBean.name = bean.nickname
                    memberBean.gwyUserId = bean.gwyUserId
                    // Selecting all adds only missing ids. With 5 members of which 2 are already
                    // chosen, 3 entries are added.
                    if (!userSelectedMap.contains(bean.gwyUserId)) {
                        selectSet[bean.gwyUserId] = memberBean
                        userSelectedMap.add(bean.gwyUserId)
                    }
                }
            }
            // The adapter is given the list again because the rows' checked state comes from
            // userSelectedMap.
            adapter.setListData(contractRoomBean!!.userList, userSelectedMap)
            imageSidebar?.setSections(adapter.sectionList)

            tv_select_count.text = "已选择(" + selectSet.size + ")人"
        }


    }

    var isShowPop = false

    /**
     * Each call flips isShowPop. Opening rebuilds the grid from the current selectSet, so removals
     * made while it was closed show up.
     */
    private fun showPopSelectView(anchorView: View?) {

        val layoutPopView = findViewById<View>(R.id.layout_pop_view)
        if (isShowPop) {
            layoutPopView.visibility = View.GONE
            isShowPop = false
            findViewById<ImageView>(R.id.iv_arrow_right).setImageResource(R.drawable.ic_arrow_up_blue_new)
        } else {
            layoutPopView.visibility = View.VISIBLE
            val tvSelectMember = findViewById<TextView>(R.id.tv_select_num)
            tvSelectMember.text = "已选择（" + selectSet.size + "）"
            val ivClose = findViewById<ImageView>(R.id.iv_close)

            val recyclerViewMemberShow = findViewById<RecyclerView>(R.id.rv_member_show)
            // Five chosen members per row.
            recyclerViewMemberShow.layoutManager = GridLayoutManager(this, 5)

            // The grid shows a snapshot list, so each delete below updates the maps and the main
            // list but not this snapshot.
            val hashSetList = getHashSetList(selectSet)
            val memberShowAdapter = MemberShowAdapter(object : MemberShowAdapter.DeleteListener {
                override fun onDelete(item: MemberBean) {
                    selectSet.remove(item.gwyUserId)
                    userSelectedMap.remove(item.gwyUserId)
                    // Re-feeding the section adapter unchecks the deleted member's row in the main
                    // list.
                    adapter.setListData(
                        contractRoomBean!!.userList,
                        userSelectedMap
                    )
                    imageSidebar?.setSections(adapter.sectionList)
                    tv_select_count.text = "已选择（" + selectSet.size + "）"
                    tvSelectMember.text = "已选择（" + selectSet.size + "）"
                    renderAdapterAllSelect()
                }

            })

            memberShowAdapter.setNewInstance(hashSetList)
            recyclerViewMemberShow.adapter = memberShowAdapter

            // Tapping the dimmed area or the close icon hides the popup the same way as the
            // toggle. isShowPop must be reset, or the next toggle would try to hide an already
            // hidden view.
            findViewById<View>(R.id.view_empty).setOnClickListener {
                layoutPopView.visibility = View.GONE
                isShowPop = false
                findViewById<ImageView>(R.id.iv_arrow_right).setImageResource(R.drawable.ic_arrow_up_blue_new)
            }
            ivClose.setOnClickListener {
                layoutPopView.visibility = View.GONE
                isShowPop = false
                findViewById<ImageView>(R.id.iv_arrow_right).setImageResource(R.drawable.ic_arrow_up_blue_new)
            }

            isShowPop = true
            findViewById<ImageView>(R.id.iv_arrow_right).setImageResource(R.drawable.ic_arrow_down_blue_new)
        }

    }

    /**
     * Sets the box only when every user in the room, type -1 entries included, is in
     * userSelectedMap. With 3 users and 2 chosen it is false. An empty userList leaves it true.
     */
    private fun renderAdapterAllSelect() {
        var isAllCheckBox = true
        for (member in contractRoomBean!!.userList) {
            if (!userSelectedMap.contains(member.gwyUserId)) {
                isAllCheckBox = false
            }
        }
        checkBoxAll.isChecked = isAllCheckBox
    }

    /**
     * Copies the map values into a new list in HashMap iteration order, which is not selection
     * order. An empty map gives an empty list.
     */
    private fun getHashSetList(hashSet: HashMap<String, MemberBean>): MutableList<MemberBean> {
        return if (hashSet.isEmpty()) {
            ArrayList()
        } else {
            val list = ArrayList<MemberBean>()
            for (bean in hashSet.values) {
                list.add(bean)
            }
            list
        }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled search changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1000 -> {
                // Throws if a successful result carries no intent. A missing result_data is
                // ignored.
                val contactFilter: ContactFilter? = data!!.getParcelableExtra("result_data")
                // select data
                if (contactFilter != null) {
                    // With roomFlag 0 the entry for that id is replaced by the new MemberBean even
                    // when the id is already chosen. With any other flag an existing entry is
                    // kept.
                    if (contactFilter.roomFlag == 0) {
                        val memberBean = MemberBean()
                        memberBean.id = contactFilter.userId
                        memberBean.name = contactFilter.name
                        memberBean.gwyUserId = contactFilter.gwyUserId
                        selectSet.put(contactFilter.gwyUserId,  memberBean)

                        if (!userSelectedMap.contains(contactFilter.gwyUserId)) {
                            selectSet.put(contactFilter.gwyUserId,  memberBean)
                            userSelectedMap.add(contactFilter.gwyUserId)
                        }
                    } else {
                        val memberBean = MemberBean()
                        memberBean.id = contactFilter.userId
                        memberBean.name = contactFilter.name
                        memberBean.gwyUserId = contactFilter.gwyUserId
                        if (!userSelectedMap.contains(contactFilter.gwyUserId)) {
                            selectSet.put(contactFilter.gwyUserId,  memberBean)
                            userSelectedMap.add(contactFilter.gwyUserId)
                        }
                    }
                    // The chosen person may belong to this room, so the rows and sidebar are
                    // rebuilt to show the new check. The select-all box is not recomputed here.
                    adapter.setListData(contractRoomBean!!.userList, userSelectedMap)
                    imageSidebar?.setSections(adapter.sectionList)
                    tv_select_count.text = "已选择(" + selectSet.size + ")人"

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * lauch starts the screen for a result with the caller's code. The caller reads the updated
     * selection from the result intent on RESULT_OK.
     */
    companion object {
        //用于选择群成员
        fun lauch(
            context: Activity,
            bean: ContactRoomBean, name: String,
            selectSet: HashMap<String, MemberBean>, userSelectedMap: HashSet<String>,
            code: Int
        ) {
            val intent = Intent(context, ContractSelectMemberDetailActivity::class.java)
            intent.putExtra("data", bean)
            intent.putExtra("name", name)
            intent.putExtra("selectSet", selectSet)
            intent.putExtra("userSelectMap", userSelectedMap)
            context.startActivityForResult(intent, code)
        }
    }
}
