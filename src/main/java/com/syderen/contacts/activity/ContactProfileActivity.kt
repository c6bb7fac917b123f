/*
 * Shows one contact's profile, fetched from the server by the "user_id" extra, and offers actions
 * on it: dial, copy the phone number, send a chat message, send a command or a task, and dispatch
 * attendance. initData starts the GET request, and its success callback stores the NewMemberInfo
 * in mContactProfile and calls update(), which fills the header and then updateOrg. updateOrg
 * rebuilds every post section from scratch, so toggling isHide only needs to call it again. Each
 * post section flattens its org list into ContractBean rows through updateOrgAndPost and numbers
 * them through isMorePost before the ContactAdapter renders them. The action handlers read
 * mContactProfile, so most of them return early or must not run until the fetch has succeeded.
 */
package com.syderen.contacts.activity

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.activity.adapter.PostAdapter
import com.syderen.contacts.bean.NewMemberInfo
import com.syderen.contacts.bean.Org
import com.syderen.contacts.bean.Post
import com.selmeria.base.BaseNTActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.config.BaseConfig
import com.selmeria.common.entity.UserPostBean
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow
import com.sk.weichat.IMsdkMain
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.util.log.LogUtils
import com.sk.weichat.view.HeadView

import me.jessyan.autosize.internal.CustomAdapt

/**
 * The AutoSize CustomAdapt interface is implemented at the bottom: layouts on this screen are
 * scaled to a design width of 340dp.
 */
class ContactProfileActivity : BaseNTActivity(), CustomAdapt {

    private lateinit var ivHide: ImageView
    /**
     * When true, updateOrg skips the legal-representative and administrator sections; it starts
     * false, so they are shown by default.
     */
    private var isHide = false
    private lateinit var ll_manager_btns: LinearLayout
    private lateinit var tv_dispatch_attend: TextView
    private lateinit var tv_send_command: TextView
    private lateinit var tv_send_task: TextView
    private lateinit var tv_send_message: TextView
    private var popupWindow: PopupWindow? = null
    private lateinit var phone: TextView
    private lateinit var mContactNameTv2: TextView
    private lateinit var mContactPortraitIv2: HeadView
    private lateinit var tvSignature: TextView
    /**
     * Read from the "type" intent extra. update() hides the manager buttons and the send-message
     * button when it equals 301.
     */
    var type = 0
    private lateinit var llOrg: LinearLayout

    override fun getContentViewId(): Int {
        return R.layout.gwy_activity_contact_profile
    }

    override fun initView() {
        tvSignature = findViewById(R.id.tv_signature)
        mContactPortraitIv2 = findViewById(R.id.iv_contact_portrait2)
        mContactNameTv2 = findViewById(R.id.tv_contact_name2)
        ll_manager_btns = findViewById(R.id.ll_manager_btns)
        tv_dispatch_attend = findViewById(R.id.tv_dispatch_attend)
        tv_dispatch_attend.setOnClickListener { v -> dispatchAttend(tv_dispatch_attend) }
        tv_send_command = findViewById(R.id.tv_send_command)
        tv_send_command.setOnClickListener { v -> sendCommand(tv_send_command) }
        tv_send_task = findViewById(R.id.tv_send_task)
        tv_send_task.setOnClickListener { view -> sendTask(tv_send_task) }
        tv_send_message = findViewById(R.id.tv_send_message)
        tv_send_message.setOnClickListener { v -> sendMessage(tv_send_message) }
        phone = findViewById(R.id.tv_phone)
        // The long press returns false, so it is not consumed; the copy popup is still shown for
        // it.
        phone.setOnLongClickListener { v ->
            showPopuWindows(v)
            false
        }
        phone.setOnClickListener {  }

        mContactPortraitIv2.setOnClickListener {
            // A head image tagged "error" under key_avatar gets no enlarged preview.
            if ("error" == mContactPortraitIv2.headImage.getTag(R.id.key_avatar)) {
                return@setOnClickListener
            }

            showDialog()
        }

        //切换是否隐藏法定代表人与管理员信息
        ivHide = findViewById(R.id.iv_hide)
        ivHide.setOnClickListener {
            // Ignores taps that ViewUtils.isFastClick reports as too quick, so a double tap cannot
            // flip isHide twice.
            val fastClick = ViewUtils.isFastClick()
            if (fastClick) {
                return@setOnClickListener
            }
            isHide = !isHide
            updateIsHide()
        }

        findViewById<View>(R.id.tv_back).setOnClickListener {
            finish()
        }

        findViewById<View>(R.id.tv_call_phone).setOnClickListener {
            this.callNow()
        }

        llOrg = findViewById(R.id.ll_org)
    }

    private fun updateIsHide() {
        if (isHide) {
            ivHide.setImageResource(R.mipmap.icon_contact_hide)
        } else {
            ivHide.setImageResource(R.mipmap.icon_contact_see)
        }
        // updateOrg clears llOrg first, so this rebuilds every section and simply adds or drops
        // the two hideable ones.
        updateOrg(mContactProfile)
    }

    override fun initData() {
        val intent = intent
        val skUserId = intent.getStringExtra("user_id")
        type = intent.getIntExtra("type", 0)
        // The request is asynchronous; update() runs later in its callback. updateManagerButtons
        // runs at once and depends only on showDispatch.
        getContactInfo(skUserId)
        updateManagerButtons()
    }


    private fun showPopuWindows(showview: View) {
        // 一个自定义的布局，作为显示的内容
        if (null != popupWindow && popupWindow!!.isShowing) {
            popupWindow!!.dismiss();
        }
        popupWindow = PopupWindow(this)

        val contentView: View = LayoutInflater.from(this)
            .inflate(R.layout.popuwindow_layout, null)
        // 设置按钮的点击事件
        popupWindow!!.contentView = contentView
        contentView.findViewById<View>(R.id.text).setOnClickListener { v ->
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the fetched phoneId, not the TextView text; with no profile loaded, the null
            // value is passed to setText.
            cmb.setText(mContactProfile?.phoneId)
            popupWindow!!.dismiss()
        }
        // 设置好参数之后再show
        popupWindow!!.isOutsideTouchable = true
        // The background drawable is set together with isOutsideTouchable so that touches outside
        // the popup can dismiss it.
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.width = resources.getDimension(R.dimen.qb_px_68).toInt()
        popupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The x offset is (density*68) truncated then halved, and y lifts the popup above the
        // anchor by its height plus 43dp. For example, at density 3 with a 40px-tall view: x =
        // 204/2 = 102 and y = -(40 + 129) = -169.
        popupWindow!!.showAsDropDown(
            showview,
            (resources.displayMetrics.density * 68).toInt() / 2,
            -(showview.height + resources.displayMetrics.density * 43).toInt()
        )
    }

    private fun showDialog() {
        val dialog = Dialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.big_photo, null)
        dialog.setContentView(view)
        val imageView = view.findViewById<ImageView>(R.id.image)
        // The image is made square with sides equal to the screen width and centred. The cast
        // assumes the image's parent in big_photo is a FrameLayout.
        val params = imageView.layoutParams as FrameLayout.LayoutParams
        val width = resources.displayMetrics.widthPixels
        params.width = width
        params.height = width
        params.gravity = Gravity.CENTER
        imageView.layoutParams = params
        val layoutView = view.findViewById<View>(R.id.layout)

        // Tapping the outer layout dismisses the dialog, as do touches outside it and the back key
        // through the two flags below.
        layoutView.setOnClickListener {
            dialog.dismiss()
        }

        // Uses the same two AvatarHelper calls as update(), here drawing into the enlarged
        // ImageView instead of the header.
        AvatarHelper.updateAvatar(mContactProfile?.skUserId)
        AvatarHelper.getInstance()
            .displayAvatar(
                mContactProfile?.name, mContactProfile?.skUserId, imageView, true, mContactProfile?.sex != 1
            )
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.show()

    }

    /**
     * Called from the fetch callback. It fills the header and then rebuilds the post sections; a
     * null profile only logs.
     */
    internal fun update() {
        if (mContactProfile == null) {
            LogUtils.e(TAG, "Data error...")
            return
        }

        AvatarHelper.updateAvatar(mContactProfile?.skUserId)
        mContactPortraitIv2.setRound(true)
        AvatarHelper.getInstance()
            .displayAvatar(
                mContactProfile?.name, mContactProfile?.skUserId, mContactPortraitIv2.headImage, true, mContactProfile?.sex != 1
            )
        mContactNameTv2.text = mContactProfile?.name
        phone.text = mContactProfile?.phoneId
        // This branch only ever hides ll_manager_btns and never shows it; outside 301 its
        // visibility stays as updateManagerButtons set it.
        if (type == 301) {
            ll_manager_btns.visibility = View.GONE
            tv_send_message.visibility = View.GONE
        }else{
            tv_send_message.visibility = View.VISIBLE
        }

        tvSignature.text = mContactProfile?.autograph

        updateOrg(mContactProfile)
    }

    /**
     * The parameter shadows the field, so toggling isHide re-renders from the same stored profile.
     * Each non-empty list adds one item_contact_org card in a fixed order: full-time, main,
     * deputy, part-time, personnel, then legal and admin when not hidden.
     */
    private fun updateOrg(mContactProfile: NewMemberInfo?) {
        if (mContactProfile == null) {
            return
        }
        llOrg.removeAllViews()
        if (!mContactProfile.allDoOrgList.isNullOrEmpty()) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_contact_org, null)
            view.findViewById<ImageView>(R.id.iv_title).setImageResource(R.mipmap.icon_contact_org_main)
            view.findViewById<TextView>(R.id.tv_title).text = "全职岗"
            val rvOrg: RecyclerView = view.findViewById(R.id.rv_org)
            rvOrg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val list = updateOrgAndPost(mContactProfile.allDoOrgList)
            // The adapter receives sex == 1 as isFemale, which selects the tag background colour.
            val contactAdapter = ContactAdapter(mContactProfile.sex == 1)
            // isMorePost also writes the 1-based index into each Post row, so it must run before
            // those rows are bound.
            contactAdapter.isMorePost = isMorePost(list)
            contactAdapter.setNewInstance(list)
            rvOrg.adapter = contactAdapter
            llOrg.addView(view)
        }
        if (!mContactProfile.mainOrgList.isNullOrEmpty()) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_contact_org, null)
            view.findViewById<ImageView>(R.id.iv_title).setImageResource(R.mipmap.icon_contact_org_main)
            view.findViewById<TextView>(R.id.tv_title).text = "主职岗"
            val rvOrg: RecyclerView = view.findViewById(R.id.rv_org)
            rvOrg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val list = updateOrgAndPost(mContactProfile.mainOrgList)
            val contactAdapter = ContactAdapter(mContactProfile.sex == 1)
            contactAdapter.isMorePost = isMorePost(list)
            contactAdapter.setNewInstance(list)
            rvOrg.adapter = contactAdapter
            llOrg.addView(view)
        }
        if (!mContactProfile.notAllDoOrgList.isNullOrEmpty()) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_contact_org, null)
            view.findViewById<ImageView>(R.id.iv_title).setImageResource(R.mipmap.icon_contact_org_main)
            view.findViewById<TextView>(R.id.tv_title).text = "副职岗"
            val rvOrg: RecyclerView = view.findViewById(R.id.rv_org)
            rvOrg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val list = updateOrgAndPost(mContactProfile.notAllDoOrgList)
            val contactAdapter = ContactAdapter(mContactProfile.sex == 1)
            // Here the rows are set before isMorePost runs. The indices and flag are still in
            // place before binding, because the adapter only draws once it is attached on the
            // following lines.
            contactAdapter.setNewInstance(list)
            contactAdapter.isMorePost = isMorePost(list)
            rvOrg.adapter = contactAdapter
            llOrg.addView(view)
        }

        if (!mContactProfile.partTimeOrgList.isNullOrEmpty()) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_contact_org, null)
            view.findViewById<ImageView>(R.id.iv_title).setImageResource(R.mipmap.icon_contact_org_part_time)
            view.findViewById<TextView>(R.id.tv_title).text = "兼职岗"
            val rvOrg: RecyclerView = view.findViewById(R.id.rv_org)
            rvOrg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val list = updateOrgAndPost(mContactProfile.partTimeOrgList)
            val contactAdapter = ContactAdapter(mContactProfile.sex == 1)
            contactAdapter.isMorePost = isMorePost(list)
            contactAdapter.setNewInstance(list)
            rvOrg.adapter = contactAdapter
            llOrg.addView(view)
        }

        if (!mContactProfile.personalOrgList.isNullOrEmpty()) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_contact_org, null)
            view.findViewById<ImageView>(R.id.iv_title).setImageResource(R.mipmap.icon_contact_org_person)
            view.findViewById<TextView>(R.id.tv_title).text = "人事岗"
            val rvOrg: RecyclerView = view.findViewById(R.id.rv_org)
            rvOrg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val list = updateOrgAndPost(mContactProfile.personalOrgList)
            val contactAdapter = ContactAdapter(mContactProfile.sex == 1)
            contactAdapter.isMorePost = isMorePost(list)
            contactAdapter.setNewInstance(list)
            rvOrg.adapter = contactAdapter
            llOrg.addView(view)
        }

        // The legal and admin cards have no list; they show a numbered text tag instead.
        if (!mContactProfile.legalOrgList.isNullOrEmpty() && !isHide) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_contact_org, null)
            view.findViewById<ImageView>(R.id.iv_title).setImageResource(R.mipmap.icon_contract_org_legal)
            view.findViewById<TextView>(R.id.tv_title).text = "法定代表人"
            view.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
            val sb = StringBuilder()
            var idx = 0
            // An entry without a short name sits on its own line, while short names run on one
            // line, each followed by four spaces. For example, short "A" then a full name "B Org"
            // gives "1.A    \n2.B Org    \n".
            for (org in mContactProfile.legalOrgList) {
                idx++
                if (org.orgShortName.isNullOrEmpty()) {
                    //没有机构简称
                    sb.append("\n$idx." + org.orgName + "    \n")
                } else {
                    sb.append("$idx." + org.orgShortName + "    ")
                }
            }
            view.findViewById<TextView>(R.id.tv_tag).setText(sb.toString())
            llOrg.addView(view)
        }

        if (!mContactProfile.managerOrgList.isNullOrEmpty() && !isHide) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_contact_org, null)
            view.findViewById<ImageView>(R.id.iv_title).setImageResource(R.mipmap.icon_contract_org_legal)
            view.findViewById<TextView>(R.id.tv_title).text = "管理员"
            view.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
            val sb = StringBuilder()
            var idx = 0
            for (org in mContactProfile.managerOrgList) {
                idx++
                if (org.orgShortName.isNullOrEmpty()) {
                    //没有机构简称
                    sb.append("\n$idx." + org.orgName + "    \n")
                } else {
                    sb.append("$idx." + org.orgShortName + "    ")
                }
            }
            view.findViewById<TextView>(R.id.tv_tag).setText(sb.toString())
            llOrg.addView(view)
        }

    }

    /**
     * Counts the type-1 (post) rows and numbers their Posts 1, 2, … in list order, skipping type-6
     * rows. For example, rows [Post, PostNameBean, Post] get indices 1 and 2 and the method
     * returns true. A single post returns false, so the adapter drops the number prefix.
     */
    private fun isMorePost(orgs: ArrayList<ContractBean>): Boolean {
        val tmp: ArrayList<ContractBean> = ArrayList()
        var idx = 1
        for (org in orgs) {
            if (org.itemType == 1) {
                tmp.add(org)
                if (org.t is Post) {
                    (org.t as Post).index = idx ++
                }
            }
        }
        return if (tmp.size > 1) {
            true
        } else {
            false
        }
    }

    /**
     * Flattens the orgs into adapter rows. Each post becomes a type-1 row, followed by a type-6
     * relation row if it has relationPosts and then a type-6 displace row if it has displacePosts.
     * Null org entries throw at org!!, and a null or empty orgList yields an empty list.
     */
    private fun updateOrgAndPost(orgList: List<Org?>?): ArrayList<ContractBean> {
        val items: ArrayList<ContractBean> = ArrayList()
        if (!orgList.isNullOrEmpty()) {
            for (org in orgList) {
                //数据处理
                if (!org!!.posts.isNullOrEmpty()) {
                    for (post in org!!.posts) {

                        // Back-reference read by ContactAdapter to choose the contract tag from
                        // org.contractCategory.
                        post.org = org

                        items.add(ContractBean(post))
                        //关联岗
                        if (!post.relationPosts.isNullOrEmpty()) {
                            // The text built in this loop is not put into the row; the
                            // PostNameBean carries the Post list itself, and PostAdapter renders
                            // it.
                            val sb = StringBuilder()
                            //部门岗位转派岗位，是否是同一个机构
                            val isSameOrg : Boolean = isSameOrg(org, post.relationPosts)
                            var idx: Int = 0
                            for (relationPost in post.relationPosts) {
                                if (isSameOrg) {
                                    sb.append("${relationPost.departmentName} - ${relationPost.postName}")
                                }else {
                                    sb.append("${relationPost.orgShortName} - ${relationPost.departmentName} - ${relationPost.postName}")
                                }

                                if (idx != post.relationPosts.size - 1) {
                                    sb.append("\n")
                                }
                                idx++
                            }
                            // PostNameBean type 2 makes the adapter title this row as a relation
                            // row; the ContractBean constructor gives it item type 6 whatever its
                            // first argument is.
                            items.add(ContractBean(2, PostNameBean(2, post.relationPosts)))
                        }
                        //顶岗
                        if (!post.displacePosts.isNullOrEmpty()) {
                            //被转派岗位
                            val sb = StringBuilder()
                            var idx: Int = 0
                            for (displacePost in post.displacePosts) {
                                sb.append("${displacePost.postName}")
                                if (idx != post.displacePosts.size - 1) {
                                    sb.append("\n")
                                }
                                idx++
                            }
                            // Despite the leading 1, this row gets item type 6 too; the 1 only
                            // reaches PostNameBean, which the adapter titles as a displacement
                            // row.
                            items.add(ContractBean(1, PostNameBean(1, post.displacePosts)))
                        }

                    }
                }

            }
        }
        return items
    }

    /**
     * True when every post shares the org's orgId, and also true for an empty list.
     */
    private fun isSameOrg(
        org: Org,
        postList: List<Post>
    ): Boolean {
        for (post in postList) {
            if (org.orgId != post.orgId) {
                return false;
            }
        }
        return true
    }

    /**
     * Rows for BaseMultiItemQuickAdapter: t holds either a Post (item type 1) or a PostNameBean
     * (item type 6). The adapter registers layouts for only these two types.
     */
    inner class ContractBean(val t: Any, override val itemType: Int) : MultiItemEntity {

        constructor(post: Post) : this(post, 1)

        constructor(type: Int, postName: PostNameBean) : this(postName, 6)

    }

    data class PostNameBean(val type: Int, val text: MutableList<Post>)

    inner class ContactAdapter @JvmOverloads constructor(
        private val isFemale: Boolean
    ) :
        BaseMultiItemQuickAdapter<ContractBean, BaseViewHolder>() {

        /**
         * Set by updateOrg from isMorePost; when true, each post line is prefixed with its index.
         */
        public var isMorePost: Boolean = false

        init {
            addItemType(1, R.layout.gwy_item_contact_company)
            addItemType(6, R.layout.gwy_item_contact_post_with_sub)
        }

        /**
         * Each row is re-bound on recycling, so every view state is set explicitly here rather
         * than relying on the layout defaults.
         */
        override fun convert(helper: BaseViewHolder, item: ContractBean) {
            when (helper.itemViewType) {
                1 -> {
                    if (item.t is Post) {
                        val sb: StringBuilder = StringBuilder()
                        // For example, with index 2, an empty short name, orgName "X", department
                        // "D" and post "P", the line reads "2.X-D-P"; without isMorePost it reads
                        // "X-D-P".
                        if (isMorePost) {
                            sb.append("${item.t.index}.")
                        }
                        if (item.t.orgShortName.isNullOrEmpty()) {
                            sb.append("${item.t.orgName}")
                        } else {
                            sb.append("${item.t.orgShortName}")
                        }
                        sb.append("-${item.t.departmentName}-${item.t.postName}")
                        helper.setText(R.id.tv_company_name, sb.toString())

                        // Hides the tag first; a later branch shows it again only when there is
                        // something to show, which clears leftovers from a recycled row.
                        helper.setGone(R.id.tv_company_tag, true)
                        // Organization posts show their organizationType if it is not blank; other
                        // posts show a one-character tag for contract categories 0–4 and no tag
                        // for anything else.
                        if (item.t.ifOrganization) {
                            //机构，展示机构类型
                            if (!item.t.organizationType.isNullOrBlank()) {
                                //机构类型[当岗位为机构岗]
                                helper.setText(R.id.tv_company_tag, item.t.organizationType)
                                helper.setGone(R.id.tv_company_tag, false)
                            }
                        }else {
                            helper.setGone(R.id.tv_company_tag, false)
                            when(item.t.org.contractCategory) {
                                //合同分类 0：借调 1: 编制 2:劳务合同，3:实习生【虚拟编制】 4：返聘
                                0 -> {
                                    helper.setText(R.id.tv_company_tag, "借") //调
                                }

                                1 -> {
                                    helper.setText(R.id.tv_company_tag, "编") //制
                                }

                                2 -> {
                                    helper.setText(R.id.tv_company_tag, "务") //合同
                                }

                                3 -> {
                                    helper.setText(R.id.tv_company_tag, "习") //生
                                }

                                4 -> {
                                    helper.setText(R.id.tv_company_tag, "返") // 聘
                                }

                                else -> {
                                    helper.setGone(R.id.tv_company_tag, true)
                                }
                            }

                        }

                        helper.setBackgroundResource(
                            R.id.tv_company_tag,
                            if (isFemale) R.drawable.back_round_2_ff5b92 else R.drawable.back_round_2_4d7bff
                        )
                    }
                }
                6 -> {
                    if (item.t is PostNameBean) {
                        if (item.t.type == 1) {
                            helper.setText(R.id.tv_post_name, "顶位岗")
                        }
                        if (item.t.type == 2) {
                            helper.setText(R.id.tv_post_name, "关联岗")
                        }
                        val rv : RecyclerView = helper.getView(R.id.rv_sub_name)
                        val iv : ImageView = helper.getView(R.id.iv_more)
                        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        val postAdapter = PostAdapter()
                        rv.adapter = postAdapter
                        // Local to this bind, so a re-bound row always starts collapsed.
                        var hide = true
                        // More than two sub-posts start collapsed to the first two, with the arrow
                        // shown to expand. For example, five posts show two, and a tap shows all
                        // five. Two or fewer show in full and the arrow is hidden.
                        if (item.t.text.size > 2) {
                            iv.visibility = View.VISIBLE
                            postAdapter.setNewInstance(item.t.text.subList(0 , 2))
                        }else{
                            iv.visibility = View.GONE
                            postAdapter.setNewInstance(item.t.text)
                        }

                        if (hide) {
                            iv.setImageResource(R.drawable.icon_avatar_post_down)
                        } else {
                            iv.setImageResource(R.drawable.icon_avatar_post_up)
                        }
                        // Each tap flips the state and resets PostAdapter's data to either the
                        // first two posts or the full list.
                        iv.setOnClickListener{
                            hide = !hide
                            if (hide) {
                                iv.setImageResource(R.drawable.icon_avatar_post_down)
                                postAdapter.setNewInstance(item.t.text.subList(0, 2))
                            } else {
                                iv.setImageResource(R.drawable.icon_avatar_post_up)
                                postAdapter.setNewInstance(item.t.text)
                            }
                        }
                    }

                }
            }
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. Nothing
     * happens before the profile loads or when phoneId is empty.
     */
    fun callNow() {
        val mData = mContactProfile ?: return

        if (!TextUtils.isEmpty(mData.phoneId)) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + mData.phoneId)
            startActivity(intent)
        }
    }

    fun sendMessage(view: View) {
        if (mContactProfile == null) {
            LogUtils.e(TAG, "data error...")
            return
        }
        BaseConfig.preTitle = "个人信息"
        // Opens the chat with the signed-in user's skUserId and the contact's skUserId;
        // BaseConfig.preTitle is set just before.
        IMsdkMain.openMsgSend(this, UserInfoBean.getInstance().skUserId, mContactProfile!!.skUserId)
    }

    /**
     * Only read by updateManagerButtons; its visibility rule for ll_manager_btns starts false
     * here.
     */
    var showDispatch = false
    /**
     * Filled by sendTaskCheck and read by sendTask; an empty list blocks sending a task.
     */
    var orgList: MutableList<UserPostBean> = ArrayList()

    //发布任务
    fun sendTask(view: View) {
        if (orgList.size > 0) {
            showOrgSwitchAction(orgList)
        } else {
            showToast("不能对此属员派任务")
        }
    }

    /**
     * With one post, it navigates straight to the send-task page. With several, GLPopWindow lists
     * them, anchored on tv_send_task, and the chosen index picks the UserPostBean to send. Both
     * paths use mContactProfile!! and throw if the profile has not loaded.
     */
    private fun showOrgSwitchAction(orgList: MutableList<out UserPostBean>) {
        if (orgList.size == 1) {
            val userPost = orgList[0]
            ARouter.getInstance()
                .build("/gwyattend/activity_attend_send_task")
                .withParcelable("User_Post", userPost)
                .withString("userId", mContactProfile!!.userId)
                .withString("userName", mContactProfile!!.name)
                .navigation()
            return
        }
        val orgSwitchAction = GLPopWindow(
            this,
            orgList
        ) { index ->
            val userPost = orgList[index]
            ARouter.getInstance()
                .build("/gwyattend/activity_attend_send_task")
                .withParcelable("User_Post", userPost)
                .withString("userId", mContactProfile!!.userId)
                .withString("userName", mContactProfile!!.name)
                .navigation()
        }
        orgSwitchAction.showPopupWindow(tv_send_task)
    }

    //发起指令
    fun sendCommand(view: View) {
        // Navigation carries the contact's skUserId, userId and name, so it waits for the profile
        // to load.
        if (mContactProfile == null) return
        ARouter.getInstance()
            .build("/gwyattend/activity_attend_send_new_command")
            .withString("skUserId", mContactProfile!!.skUserId)
            .withString("userId", mContactProfile!!.userId)
            .withString("userName", mContactProfile!!.name)
            .navigation()
    }

    /**
     * Opens the dispatch page without passing any contact data.
     */
    fun dispatchAttend(view: View) {
        ARouter.getInstance()
            .build("/gwyattend/activity_attend_dispatch")
            .navigation()
    }


    private fun getContactInfo(skUserId: String?) {
        val params = HashMap<String, Any?>()
        params["skUserId"] = skUserId
        HttpManager.doGet("ideal-new-org/api/group/member/newInfo",
            params,
            object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    LogUtils.d(TAG, result.data)
                    mContactProfile = result.getData<NewMemberInfo>(NewMemberInfo::class.java)
                    update()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogUtils.i(TAG, errorMsg)
                }
            })

    }


    /**
     * Rebuilds orgList from the given posts, dropping those whose postProperty equals 3. Null or
     * empty input leaves orgList empty, so sendTask then shows its refusal toast.
     */
    fun sendTaskCheck( userPostList: MutableList<out UserPostBean>?) {
        orgList.clear()
        if (!userPostList.isNullOrEmpty()) {
            for (userPost in userPostList) {
                if (userPost.postProperty != 3) {
                    orgList.add(userPost)
                }
            }
        }
        updateManagerButtons()
    }

    private fun updateManagerButtons() {
        when (showDispatch
        ) {
            true -> {
                ll_manager_btns.visibility = View.VISIBLE
            }
            else -> {
                ll_manager_btns.visibility = View.GONE
            }
        }
    }

    /**
     * Null until getContactInfo succeeds; callers check it or fail on !!. A later success
     * overwrites it and re-renders.
     */
    private var mContactProfile: NewMemberInfo? = null

    companion object {
        internal val TAG = "ContactProfileActivity"
    }

    override fun getSizeInDp(): Float {
        return 340F
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
