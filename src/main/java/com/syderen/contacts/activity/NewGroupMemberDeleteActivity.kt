/*
 * Shows a searchable list of meeting members passed in by the caller. Depending on a mode integer,
 * the user can delete members, only view them, or pick one as host, recorder or chairman. The
 * companion launchers pack the mode, the member list and up to three special members into the
 * intent. onCreate reads these in getIntentData before initView builds the adapter, so that order
 * matters. In delete mode the edited list is returned through backWithContacts when the close icon
 * is tapped; in the choose modes a row tap returns a one-item list through backSelectMember, both
 * under the "list_data" key the launchers use.
 */
package com.syderen.contacts.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.MemberBean
import com.selmeria.common.utils.AlertHelper
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.ui.base.BaseActivity

class NewGroupMemberDeleteActivity : BaseActivity() {
    /**
     * Mode read from the TYPE extra; a missing extra gives 0, which equals TYPE_DELETE.
     */
    private var mType = 0
    /**
     * Full member list; delete mode removes entries from it in place and returns it whole on
     * close.
     */
    var mContactList: ArrayList<MemberBean> = arrayListOf()
    lateinit var mGroupMemberList: RecyclerView
    lateinit var mMyContactAdapter: ConversationAdapter
    /**
     * Reused buffer for search matches, cleared and refilled on every non-empty keyword.
     */
    val filterList = arrayListOf<MemberBean>()

    /**
     * Read from "args1". In delete and view modes this is the host; in the choose modes it is the
     * current choice passed by singleChooseLaunch, and it is the only member tagged there.
     */
    private var holdMember: MemberBean? = null
    /**
     * Read from "args2", which only deleteLaunch and showGroupMemberSel set; it stays null
     * otherwise, and convert checks it null-safely.
     */
    private var orgMember: MemberBean? = null
    /**
     * Read from "args3", which only deleteLaunch and showGroupMemberSel set; it is null in the
     * choose modes.
     */
    private var chronicerMember: MemberBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_group_member_delete)
        // Must run before initView, because the adapter and its row binding read mType and the
        // special members.
        getIntentData()
        initView()
    }

    private fun getIntentData() {
        mType = intent.getIntExtra(TYPE, 0)
        mContactList = intent.getParcelableArrayListExtra("list_data") ?: arrayListOf()
        holdMember = intent.getParcelableExtra("args1")
        orgMember = intent.getParcelableExtra("args2")
        chronicerMember = intent.getParcelableExtra("args3")
    }

    private fun initView() {
        mGroupMemberList = findViewById(R.id.rv_group_member)
        mGroupMemberList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mMyContactAdapter = ConversationAdapter(mType)
        // The screen opens on the unfiltered list.
        mMyContactAdapter.setNewInstance(mContactList)
        mGroupMemberList.adapter = mMyContactAdapter

        val editSearch = findViewById<EditText>(R.id.et_search)
        editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Matching is a case-sensitive substring test on the name: keyword "Li" keeps "Li Lei"
            // and "Wang Li" but not "lisa". An empty box restores the full list.
            override fun afterTextChanged(s: Editable?) {
                val keyWord = editSearch.text.toString()
                if (keyWord.isNotEmpty()) {
                    filterList.clear()
                    mContactList.forEach {
                        if (it.name.contains(keyWord)) {
                            filterList.add(it)
                        }
                    }
                    mMyContactAdapter.setNewInstance(filterList)
                } else {
                    mMyContactAdapter.setNewInstance(mContactList)
                }
            }


        })

        val tvTitle = findViewById<TextView>(R.id.dialog_title)
        val tvClose = findViewById<ImageView>(R.id.dialog_close)

        // A mode value outside the five constants leaves the title and close icon without any
        // setup.
        when (mType) {
            TYPE_DELETE -> {
                tvTitle.text = "删除联系人"
                // Only delete mode returns data on close; the other modes just finish, so their
                // callers receive no list.
                tvClose.setOnClickListener { backWithContacts() }
            }

            TYPE_SHOW_ALREADY_SEL_LIST -> {
                tvTitle.text = "参会人员"
                tvClose.setOnClickListener { finish() }
            }

            TYPE_SINGLE_CHOOSE -> {
                tvTitle.text = "选择主持人"
                tvClose.setOnClickListener { finish() }
            }
            TYPE_SINGLE_CHOOSE_CHRONICLER -> {
                tvTitle.text = "选择记录人"
                tvClose.setOnClickListener { finish() }
            }
            TYPE_SINGLE_CHOOSE_CHAIRMAN -> {
                tvTitle.text = "选择主席"
                tvClose.setOnClickListener { finish() }
            }
        }

    }

    /**
     * Binds one row per member; it keeps its own mode value, which shadows the activity's mType
     * with the same number.
     */
    inner class ConversationAdapter(val mType: Int) :
        BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.gwy_item_conversation_delete_member_new) {

        override fun convert(holder: BaseViewHolder, item: MemberBean) {

            val imageView = holder.getView<ImageView>(R.id.iv_avatar)
            AvatarHelper.getInstance().displayAvatarCircle(item.name, item.id, imageView)

            holder.setText(R.id.tv_name, item.name)
            // Rows are recycled, so the tag is hidden first and shown again only for a matching
            // member; otherwise a reused row could keep a stale tag.
            holder.setVisible(R.id.tv_tag, false)

            when (mType) {
                TYPE_DELETE -> {

                    // The delete icon is shown by default for the same recycling reason, then
                    // hidden below for the protected members.
                    holder.setGone(R.id.iv_close, false)
                    holder.setVisible(R.id.tv_tag, false)
                    holder.getView<View>(R.id.iv_close).setOnClickListener { showDialogDelete(item) }

                    //主持人、发起人及记录人在列表中不能被删除
                    holdMember?.run {
                        if (TextUtils.equals(this.id, item.id)) {
                            holder.setVisible(R.id.tv_tag,true)
                            holder.setGone(R.id.iv_close, true)
                        }
                    }
                    // The organizer and the recorder lose the delete icon but, unlike the host,
                    // get no tag.
                    orgMember?.run {
                        if (TextUtils.equals(this.id, item.id)) {
                            holder.setGone(R.id.iv_close, true)
                        }
                    }
                    chronicerMember?.run {
                        if (TextUtils.equals(this.id, item.id)) {
                            holder.setGone(R.id.iv_close, true)
                        }
                    }

                }

                TYPE_SHOW_ALREADY_SEL_LIST -> {
                    holdMember?.run {
                        if (TextUtils.equals(this.id, item.id)) {
                            holder.setVisible(R.id.tv_tag, true)
                        }
                    }
                }

                TYPE_SINGLE_CHOOSE -> {
                    // In this mode holdMember is the member already chosen, so its row is labelled
                    // with the role being chosen.
                    holdMember?.run {
                        if (TextUtils.equals(this.id, item.id)) {
                            holder.setText(R.id.tv_tag, "主持人")
                            holder.setVisible(R.id.tv_tag, true)
                        }
                    }
                    // Tapping any row, including the one already chosen, returns that member at
                    // once.
                    holder.itemView.setOnClickListener { backSelectMember(item) }
                }

                TYPE_SINGLE_CHOOSE_CHRONICLER -> {
                    holdMember?.run {
                        if (TextUtils.equals(this.id, item.id)) {
                            holder.setText(R.id.tv_tag, "记录人")
                            holder.setVisible(R.id.tv_tag, true)
                        }
                    }
                    holder.itemView.setOnClickListener { backSelectMember(item) }
                }

                TYPE_SINGLE_CHOOSE_CHAIRMAN -> {
                    holdMember?.run {
                        if (TextUtils.equals(this.id, item.id)) {
                            holder.setText(R.id.tv_tag, "主席")
                            holder.setVisible(R.id.tv_tag, true)
                        }
                    }
                    holder.itemView.setOnClickListener { backSelectMember(item) }
                }
            }

        }
    }

    /**
     * Wraps the single choice in a list, so the caller reads the same "list_data" array as in
     * delete mode.
     */
    private fun backSelectMember(contact: MemberBean) {
        val result = arrayListOf<MemberBean>()
        result.add(contact)
        val intent = Intent()
        intent.putParcelableArrayListExtra("list_data", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Returns mContactList with RESULT_OK, including every deletion made on this screen.
     */
    private fun backWithContacts() {
        val intent = Intent()
        intent.putParcelableArrayListExtra("list_data", mContactList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Asks for confirmation, then removes every entry whose id equals mem's id.
     */
    private fun showDialogDelete(mem: MemberBean) {
        AlertHelper
            .getAlert(null, "确定要删除吗？", this)
            .setPositiveButton(R.string.confirm) { dialog, which ->
                val iterator = mContactList.iterator()
                while (iterator.hasNext()) {
                    val member = iterator.next()
                    if (member.id == mem.id) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // during the scan. The same member is also dropped from filterList, so the
                        // search results stay in step with the full list before the refresh.
                        // Example: with A, B, C and a search showing [B], confirming on B leaves
                        // [A, C] and empty results.
                        iterator.remove()
                        filterList.remove(member)
                    }
                }

                mMyContactAdapter.notifyDataSetChanged()
                dialog.dismiss()
            }.setNegativeButton(R.string.cancel) { dialog, which ->
                dialog.dismiss()
            }.show()
    }

    companion object {
        /**
         * Intent extra key under which the launchers store the mode.
         */
        const val TYPE = "ACTION_MEMBER_TYPE"

        /**
         * 删除操作，包含删除联系人，以及已经选中的联系人。
         */
        const val TYPE_DELETE = 0

        /**
         * 展示已经选中的联系人，不可作删除操作
         */
        const val TYPE_SHOW_ALREADY_SEL_LIST = 1

        /**
         * 单选，选择主持人
         */
        const val TYPE_SINGLE_CHOOSE = 2

        /**
         * 选择记录人
         */
        const val TYPE_SINGLE_CHOOSE_CHRONICLER = 3

        /**
         * 选择主席
         */
        const val TYPE_SINGLE_CHOOSE_CHAIRMAN = 4


        /**
         * Opens one of the choose modes; typeCode should be a TYPE_SINGLE_CHOOSE* value, and
         * selectBean marks the current choice. The picked member comes back in the caller's
         * onActivityResult under the request code given as resultCode.
         */
        @JvmStatic
        fun singleChooseLaunch(
            context: Activity,
            list: ArrayList<MemberBean>,
            selectBean: MemberBean,
            typeCode: Int,
            resultCode: Int
        ) {
            val intent = Intent(context, NewGroupMemberDeleteActivity::class.java).apply {
                putExtra(TYPE, typeCode)
                putExtra("list_data", list)
                putExtra("args1", selectBean)
            }
            context.startActivityForResult(intent, resultCode)
        }

        /**
         * Opens delete mode; the host, organizer and recorder are listed without delete icons.
         */
        @JvmStatic
        fun deleteLaunch(
            context: Activity,
            list: ArrayList<MemberBean>,
            holdMember: MemberBean,
            orgMember: MemberBean,
            chronicerMember: MemberBean,
            code: Int
        ) {
            val intent = Intent(context, NewGroupMemberDeleteActivity::class.java).apply {
                putExtra(TYPE, TYPE_DELETE)
                putExtra("list_data", list)
                putExtra("args1", holdMember)
                putExtra("args2",orgMember)
                putExtra("args3",chronicerMember)
            }
            context.startActivityForResult(intent, code)
        }

        /**
         * @param holdMember 会议主持人(发起人之一),不能被删除
         * @param orgMember 会议发起人,不能被删除
         * @param chronicerMember 会议记录人,不能被删除
         */
        @JvmStatic
        fun showGroupMemberSel(
            context: Activity,
            list: ArrayList<MemberBean>,
            holdMember: MemberBean,
            orgMember: MemberBean,
            chronicerMember: MemberBean,
            code: Int
        ) {
            // Opens view-only mode. Closing finishes without setting a result, and only holdMember
            // is tagged, so orgMember and chronicerMember do not change the display here.
            val intent = Intent(context, NewGroupMemberDeleteActivity::class.java).apply {
                putExtra(TYPE, TYPE_SHOW_ALREADY_SEL_LIST)
                putExtra("list_data", list)
                putExtra("args1", holdMember)
                putExtra("args2",orgMember)
                putExtra("args3",chronicerMember)
            }
            context.startActivityForResult(intent, code)
        }
    }
}
