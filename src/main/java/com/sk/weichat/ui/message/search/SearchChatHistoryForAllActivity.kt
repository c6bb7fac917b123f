/*
 * Searches the message history of one conversation on the server. The conversation is a single
 * chat or a group, chosen by isSearchSingle. Typing, switching tabs, picking a day,
 * pull-to-refresh, load-more and onResume all go through getNetWorkData. getNetWorkData posts the
 * filters, drops records whose contentType is outside 1..9 or that miss the keyword, adds the rest
 * to mList and rebuilds the adapter through initAdapter. The calendar icon first asks a history
 * endpoint which dates have messages, then shows them in DateSelectDialog, and confirming a date
 * sets selectCal and reloads. Tapping a file-like result (contentType 9, 6 or 2) opens
 * MucFileDetails, and tapping any other result opens the chat screen.
 */
package com.sk.weichat.ui.message.search

import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sk.weichat.R
import com.sk.weichat.adapter.SearchInformationAdapter
import com.sk.weichat.bean.BodyBean
import com.sk.weichat.bean.HistoryBean
import com.sk.weichat.db.dao.FriendDao
import com.sk.weichat.ui.base.BaseActivity
import com.sk.weichat.ui.message.ChatActivity
import com.sk.weichat.ui.message.MucChatActivity
import com.sk.weichat.ui.message.at.view.CustomTabView
import com.sk.weichat.ui.mucfile.MucFileDetails
import com.sk.weichat.ui.mucfile.XfileUtils
import com.sk.weichat.ui.mucfile.bean.MucFileBean
import com.sk.weichat.view.ClearEditText
import com.sk.weichat.view.DateSelectDialog
import java.util.Calendar
import java.util.Locale

class SearchChatHistoryForAllActivity : BaseActivity() {

    /**
     * When true, requests use the single-chat endpoints with a "receiver" parameter. When false,
     * they use the group endpoints with "roomJid". It is read from the "isSearchSingle" extra and
     * defaults to false.
     */
    private var isSearchSingle: Boolean = false
    private lateinit var ivDate: ImageView
    private lateinit var rvData: RecyclerView
    private lateinit var layoutRefresh: SmartRefreshLayout
    private lateinit var mEditText: ClearEditText
    /**
     * Comes from the "userId" extra, or an empty string if the extra is absent. It is sent as
     * receiver or roomJid, and it is the id used to look up the Friend when a message result is
     * tapped.
     */
    private lateinit var mFriendId: String
    /**
     * Updated on every text change. When it is blank, no keyword filtering is applied to results.
     */
    var keyword: String = ""
    /**
     * Holds the accumulated results. A refresh clears it, a load-more appends to it, and it is the
     * list the adapter and click handler index into.
     */
    val mList = ArrayList<HistoryBean>()
    /**
     * Reset to 0 on refresh and incremented on load-more, then sent as "pageIndex".
     */
    private var pageIndex = 0
    private lateinit var mCustomTabAT: TabLayout
    /**
     * Holds the selected tab position, which follows the order of titles: 0 all, 1 files, 2 images
     * and video.
     */
    private var type: Int = 0//筛选类型
    /**
     * Null means no day filter. It is set by DateSelectDialog and cleared whenever a tab is
     * selected or reselected.
     */
    var selectCal: Calendar? = null//日历筛选
    private val titles: ArrayList<String> = ArrayList()//筛选大分类
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_chat_history_for_all)

        isSearchSingle = intent.getBooleanExtra("isSearchSingle", false)
        mFriendId = intent.getStringExtra("userId") ?: ""
        initActionBar()
        ivDate = findViewById(R.id.iv_date)
        // Clicks that ViewUtils.isFastClick reports as too quick are ignored, so repeated taps do
        // not open several date queries.
        ivDate.setOnClickListener {
            if (!ViewUtils.isFastClick())
                showCalendarSelect()
        }
        rvData = findViewById(R.id.rv_list)
        layoutRefresh = findViewById(R.id.refresh_layout)
        //刷新加载
        layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getNetWorkData(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getNetWorkData(false)
            }

        })
        rvData.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mEditText = findViewById(R.id.search_edit)
        //文字变化
        mEditText.addTextChangedListener(object : TextWatcher {
            // Each edit starts a fresh page-0 request, so typing three characters sends three
            // requests.
            override fun afterTextChanged(s: Editable) {
                keyword = s.toString()
                getNetWorkData(false)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        mCustomTabAT = findViewById(R.id.cta_tablayout)
        //大分类
        titles.add("全部")
        titles.add("文件")
        titles.add("图片与视频")
        mCustomTabAT.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView as CustomTabView
                tabView.select()
                type = tab.position
                //切换分类之前如果有选择特定日期 则清空
                selectCal = null
                getNetWorkData(false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView as CustomTabView
                tabView.unselect()
            }

            // Reselecting the current tab reloads in the same way as selecting it, but the tab
            // view state is left unchanged.
            override fun onTabReselected(tab: TabLayout.Tab) {
                type = tab.position
                selectCal = null
                getNetWorkData(false)
            }
        })

        // The listener is registered before any tab exists. Adding the first tab to the empty
        // TabLayout selects it, which fires onTabSelected, so a request already goes out in
        // onCreate as well as in onResume.
        for (i in titles.indices) {
            val tab = mCustomTabAT.newTab()
                .setCustomView(CustomTabView(this, 14f).setText(titles[i], i == 0))
            mCustomTabAT.addTab(tab)
        }
    }

    /**
     * 日历筛选
     */
    private fun showCalendarSelect() {
        // Without a login status the method returns silently and no dialog is shown.
        if (coreManager.selfStatus == null) return
        val url = if (isSearchSingle) "ideal-new-imapi/api/tigase/shiku_msgs_type_history"
            else "ideal-new-imapi/api/tigase/shiku_muc_msgs_type_history"
        val params: MutableMap<String, String> = java.util.HashMap()
        if (isSearchSingle) {
            params["receiver"] = mFriendId
        } else {
            params["roomJid"] = mFriendId
        }
        //查询分类
        params["type"] = if (type == 0) "3" else  "" + type
        params["endTime"] = "" + System.currentTimeMillis()
        params["access_token"] = coreManager.selfStatus.accessToken
        HttpManager.doPostForm(url, params, object : RxCallback(this@SearchChatHistoryForAllActivity,false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // The data is read as a map from date string to integer. Only the keys are
                    // passed to the dialog as the selectable dates.
                    val stringObjectMap: Map<String, Int> = GsonUtil.buildGson().fromJson(
                        result.data, object : TypeToken<Map<String, Int>>() {}.type)
                    if (!stringObjectMap.isEmpty()) {
                        DateSelectDialog.show(mContext, stringObjectMap.keys.toMutableList(),object : DateSelectDialog.OnConfirmListener {
                                override fun onConfirm(checkDate: String) {
                                    val mCal = Calendar.getInstance()
                                    // The chosen date is parsed as "yyyy-MM-dd". getNetWorkData
                                    // later widens it to the whole local day.
                                    mCal.timeInMillis = DateHelper.formatDateString("yyyy-MM-dd", checkDate).time
                                    selectCal = mCal
                                    getNetWorkData(false)
                                }
                            }
                        )
                    } else {
                        showToast("暂无数据")
                    }
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Returning from a file or chat screen reloads page 0, which replaces any pages loaded
     * earlier.
     */
    override fun onResume() {
        super.onResume()
        getNetWorkData(false)
    }

    /**
     * 请求网络数据 传递筛选所需字段
     */
    fun getNetWorkData(isLoadMore: Boolean, ) {
        if (coreManager.selfStatus == null) {
            return
        }
        // The refresh or load-more indicator is finished before the request is sent, not when the
        // response arrives.
        if (isLoadMore) {
            layoutRefresh.finishLoadMore()
            pageIndex++
        } else {
            pageIndex = 0
            layoutRefresh.finishRefresh()
        }
        val url: String
        val params = HashMap<String, String>()
        // The end time defaults to now. It is overwritten below when a day is selected.
        params["endTime"] = "" + System.currentTimeMillis()
        if (isSearchSingle) {
            params["receiver"] = mFriendId
            url = "ideal-new-imapi/api/tigase/shiku_msgs_type"
        } else {
            params["roomJid"] = mFriendId
            url = "ideal-new-imapi/api/tigase/shiku_muc_msgs_type"
        }
        //日历筛选不为空 传递 开始时间/结束时间
        if (selectCal != null) {
            val mCalStart = Calendar.getInstance()
            mCalStart.timeInMillis = selectCal!!.timeInMillis
            mCalStart[Calendar.HOUR_OF_DAY] = 0
            mCalStart[Calendar.MINUTE] = 0
            mCalStart[Calendar.MILLISECOND] = 0
            val mCalEnd = Calendar.getInstance()
            mCalEnd.timeInMillis = selectCal!!.timeInMillis
            mCalEnd[Calendar.HOUR_OF_DAY] = 23
            mCalEnd[Calendar.MINUTE] = 59
            mCalEnd[Calendar.SECOND] = 59
            mCalEnd[Calendar.MILLISECOND] = 999
            params["startTime"] = mCalStart.timeInMillis.toString()
            params["endTime"] = mCalEnd.timeInMillis.toString()
        }
        // Unlike the date query, the raw tab position is sent here, including 0.
        params["type"] = "$type"
        params["access_token"] = coreManager.selfStatus.accessToken
        // Each page asks for up to 999 records.
        params["pageSize"] = "999"
        params["pageIndex"] = "$pageIndex"
        HttpManager.doPostForm(url, params, object : RxCallback(this@SearchChatHistoryForAllActivity,false) {
            override fun onSuccess(result: RxResult) {
                // A refresh replaces the list, while a load-more keeps the earlier records and
                // appends.
                if (!isLoadMore) {
                    mList.clear()
                }
                val list: MutableList<HistoryBean> = result.getList(Array<HistoryBean>::class.java)
                // Only contentType 1..9 is kept, so for example a record with type 10 is removed.
                list.removeIf { historyBean ->
                    //只保留消息类型 1~9
                    val contentType = historyBean.contentType
                    contentType !in 1..9
                }
                // This predicate also URL-decodes content in place before matching, so kept
                // records show decoded text. The match is case-sensitive: keyword "Hi" drops "hi
                // there", and a blank keyword keeps everything.
                list.removeIf { historyBean ->
                    historyBean.content = Uri.decode(historyBean.content)
                    //过滤关键字
                    keyword.isNotBlank() && !historyBean.content.contains(keyword)
                }
                mList.addAll(list)
                // A new adapter is built and set on every successful response.
                initAdapter(mList,keyword)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // On error the screen shows an empty list, but mList itself is left untouched.
                val tmpList= ArrayList<HistoryBean>()
                initAdapter(tmpList,keyword)
                showToast(errorMsg)
            }
        })
    }

    //适配器
    fun initAdapter(
        mList:List<HistoryBean>,keyword:String
            ) {
        // The click handler indexes the same list the adapter was built with, so positions line
        // up.
        val mAdapter = SearchInformationAdapter(mList,keyword)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val historyBean = mList[position]
            // Types 9, 6 and 2 are handled identically: content is treated as a file path and
            // opened in MucFileDetails.
            if (historyBean.contentType == 9) {

                var content = historyBean.content
                // The extension is the text after the last ".", and the name is the text after the
                // last "/", both lowercased. For example "files/a/Report.PDF" gives "pdf" and
                // "report.pdf". With no "." the whole string is used as the extension.
                var mFileName = content.substring(content.lastIndexOf(".") + 1)
                //文件后缀名小写
                mFileName = mFileName.lowercase(Locale.getDefault())
                content = content.substring(content.lastIndexOf("/") + 1)
                //文件名小写
                content = content.lowercase(Locale.getDefault())
                // The message body is parsed as BodyBean only to get fileSize.
                val mBodyBean = Gson().fromJson(historyBean.body, BodyBean::class.java)
                val mucFileBean = MucFileBean()
                mucFileBean.name = content
                mucFileBean.nickname = content
                mucFileBean.url = historyBean.content
                mucFileBean.size = mBodyBean.fileSize
                mucFileBean.state = 0
                // The file type comes from the lowercased extension through
                // XfileUtils.getFileType.
                mucFileBean.type = XfileUtils.getFileType(mFileName)
                val intent = Intent(this, MucFileDetails::class.java)
                intent.putExtra("data", mucFileBean)
                startActivity(intent)
            } else if (historyBean.contentType == 6) {
                var content = historyBean.content
                var mFileName = content.substring(content.lastIndexOf(".") + 1)
                //文件后缀名小写
                mFileName = mFileName.lowercase(Locale.getDefault())
                content = content.substring(content.lastIndexOf("/") + 1)
                //文件名小写
                content = content.lowercase(Locale.getDefault())
                val mBodyBean = Gson().fromJson(historyBean.body, BodyBean::class.java)
                val mucFileBean = MucFileBean()
                mucFileBean.name = content
                mucFileBean.nickname = content
                mucFileBean.url = historyBean.content
                mucFileBean.size = mBodyBean.fileSize
                mucFileBean.state = 0
                mucFileBean.type = XfileUtils.getFileType(mFileName)
                //文件对象 跳转预览界面
                val intent = Intent(this, MucFileDetails::class.java)
                intent.putExtra("data", mucFileBean)
                startActivity(intent)
            } else if (historyBean.contentType == 2) {
                var content = historyBean.content
                var mFileName = content.substring(content.lastIndexOf(".") + 1)
                //文件后缀名小写
                mFileName = mFileName.lowercase(Locale.getDefault())
                content = content.substring(content.lastIndexOf("/") + 1)
                //文件名小写
                content = content.lowercase(Locale.getDefault())
                val mBodyBean = Gson().fromJson(historyBean.body, BodyBean::class.java)
                val mucFileBean = MucFileBean()
                mucFileBean.name = content
                mucFileBean.nickname = content
                mucFileBean.url = historyBean.content
                mucFileBean.size = mBodyBean.fileSize
                mucFileBean.state = 0
                mucFileBean.type = XfileUtils.getFileType(mFileName)
                //文件对象 跳转预览界面
                val intent = Intent(this, MucFileDetails::class.java)
                intent.putExtra("data", mucFileBean)
                startActivity(intent)
            } else {
                // Any other type opens the conversation. The handler returns without navigating if
                // there is no logged-in user or no Friend is stored for the current user's id and
                // mFriendId.
                if (coreManager.self == null) return@setOnItemClickListener
                val intent = Intent()
                val friendDao = FriendDao.getInstance()
                val mCurrentFriend = friendDao.getFriend(coreManager.self?.getUserId(), mFriendId)
                    ?: return@setOnItemClickListener
                if (isSearchSingle) {
                    intent.setClass(this, ChatActivity::class.java)
                    intent.putExtra("friend", mCurrentFriend)
                } else {
                    intent.setClass(this, MucChatActivity::class.java)
                    // For a group, the Friend's userId and nickName are passed instead of the
                    // Friend object.
                    intent.putExtra("userId", mCurrentFriend.userId)
                    intent.putExtra("nickName", mCurrentFriend.nickName)
                }
                // Passes the "isserch" flag and the message's timeSend to the chat screen.
                intent.putExtra("isserch", true)
                intent.putExtra("jilu_id", historyBean.timeSend)
                startActivity(intent)
            }
        }
        rvData.adapter = mAdapter
    }

    private fun initActionBar() {
        // The action bar is hidden because the layout supplies its own back button and title
        // views.
        supportActionBar?.hide()
        findViewById<View>(R.id.iv_title_left).setOnClickListener { v: View? ->
            finish()
        }
        val tvTitle = findViewById<TextView>(R.id.tv_title_center)
        tvTitle.text = "查找聊天内容"
    }
}
