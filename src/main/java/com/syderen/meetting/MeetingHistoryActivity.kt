/*
 * Shows a searchable list of past meetings. onResume calls loadData, which requests one page of up
 * to 99 records from the history endpoint, clears mStatList when page is 1, appends the records,
 * and then rebuilds mSortedList through showSortView using the current search text. The adapter is
 * bound to mSortedList, so filtering clears and refills that same list and notifies the adapter
 * instead of replacing it. Typing in the search box reruns the filter once mStatList holds data.
 * The pull callbacks only stamp a time label and end the refresh; they fetch nothing.
 */
package com.syderen.meetting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.syderen.contacts.bean.MeettingHistoryListBean
import com.syderen.contacts.bean.MeettingListNewBean
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.selmeria.common.base.ReuseAdapter
import com.selmeria.common.base.ViewHolder
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.ui.base.BaseActivity

class MeetingHistoryActivity : BaseActivity(), PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Unfiltered records from the server; showSortView reads from it but never changes it, so
     * clearing the search restores every loaded meeting.
     */
    var mStatList = ArrayList<MeettingListNewBean>()
    var etEditText: EditText? = null
    /**
     * This exact list instance is handed to the adapter, so it must be changed in place; assigning
     * a new list here would leave the adapter drawing the old one.
     */
    private var mSortedList = ArrayList<MeettingListNewBean>()
    lateinit var mPullRefreshListView: PullToRefreshListView
    lateinit var mAdapter: ReuseAdapter<MeettingListNewBean>
    lateinit var mContentView: View
    lateinit var mWaitingIv: ImageView
    /**
     * Set to info.current after each successful load; loadData clears mStatList only while this
     * equals 1, and for any other value new records are appended to the old ones.
     */
    var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_history)
        initView()
    }

    /**
     * Must run before onResume, because loadData and showContent use the lateinit views assigned
     * here; onCreate calls it, and the activity lifecycle runs onCreate before onResume.
     */
    fun initView() {
        mWaitingIv = findViewById<ImageView>(R.id.iv_waiting)
        mContentView = findViewById<View>(R.id.layout_content)
        findViewById<View>(R.id.tv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "历史会议"
        mPullRefreshListView = findViewById<PullToRefreshListView>(R.id.pull_refresh_list)
        val emptyView = findViewById<View>(R.id.empty_view)
        mPullRefreshListView.setOnRefreshListener(this)
        // Mode BOTH registers both pull directions, yet the next line turns pull-to-refresh off,
        // so neither pull callback does any loading.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH)
        mPullRefreshListView.setPullToRefreshEnabled(false)
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(false)
        mPullRefreshListView.setEmptyView(emptyView)
        // Rows are recycled, so every check below sets both the shown and the hidden state, and a
        // null organizer or host clears the text and avatar; otherwise values from an earlier row
        // would remain visible.
        mAdapter = object : ReuseAdapter<MeettingListNewBean>(this, R.layout.gwy_metting_item, mSortedList) {
            override fun convert(position: Int, item: MeettingListNewBean, holder: ViewHolder) {
                // Opens the detail route with the meeting id passed under the key "data".
                holder.convertView.setOnClickListener {
                    ARouter.getInstance().build("/meet/meetDetail")
                        .withString("data",item.id)
                        .navigation()
                }
                holder.setText(R.id.tv_title, item.name)
                if (TextUtils.isEmpty(item.topic)) {
                    holder.getView<View>(R.id.tv_theme).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.tv_theme).visibility = View.VISIBLE
                    holder.setText(R.id.tv_theme, item.topic)
                }
                if (item.circulationConference) {
                    holder.getView<View>(R.id.tv_circle_tag).visibility = View.VISIBLE
                } else {
                    holder.getView<View>(R.id.tv_circle_tag).visibility = View.GONE
                }
                // isNullOrEmpty already covers null, so the icon shows only when the abstract has
                // at least one character.
                if (item.conferenceAbstract != null && !item.conferenceAbstract.isNullOrEmpty()) {
                    holder.getView<View>(R.id.iv_ji_tag).visibility = View.VISIBLE
                } else {
                    holder.getView<View>(R.id.iv_ji_tag).visibility = View.GONE
                }
                item.duration
                // Joins the start and end values with " ~ ", for example "2020-01-01 09:00 ~
                // 10:00" when those two fields hold such strings.
                holder.setText(R.id.tv_time_msg, item.dateYear + " ~ " + item.endTime)
                // At status 5 or higher the organizer/host rows, notify view and theme are
                // collapsed, overriding the topic check above, and only tv_member with the
                // organizer name stays; below 5 tv_theme keeps the visibility the topic check set.
                if(item.status>=5){
                    holder.getView<View>(R.id.ll_member).visibility=View.GONE
                    holder.getView<View>(R.id.ll_member2).visibility=View.GONE
                    holder.getView<View>(R.id.view_notify).visibility=View.GONE
                    holder.getView<View>(R.id.tv_theme).visibility=View.GONE
                    holder.getView<View>(R.id.tv_member).visibility=View.VISIBLE
                }else{
                    holder.getView<View>(R.id.ll_member).visibility=View.VISIBLE
                    holder.getView<View>(R.id.ll_member2).visibility=View.VISIBLE
                    holder.getView<View>(R.id.view_notify).visibility=View.VISIBLE
                    holder.getView<View>(R.id.tv_member).visibility=View.GONE
                }
                val tvStatus=holder.getView(R.id.tv_status) as TextView
                // Status 0 and 1 share one label and colour, 2 and 3 share another, 4 has its own,
                // and 5 and 9 are grey; any other value, such as 6, 7 or a negative number, falls
                // through to else and gets a third grey label.
                when (item.status) {
                    0->{
                        tvStatus.text="待确认"
                        tvStatus.setTextColor(Color.parseColor("#E07415"))
                        tvStatus.setBackgroundResource(R.drawable.drawable_round_meet_e07415)
                    }
                    1->{
                        tvStatus.text="待确认"
                        tvStatus.setTextColor(Color.parseColor("#E07415"))
                        tvStatus.setBackgroundResource(R.drawable.drawable_round_meet_e07415)
                    }
                    2->{
                        tvStatus.text="待开始"
                        tvStatus.setTextColor(Color.parseColor("#00BD33"))
                        tvStatus.setBackgroundResource(R.drawable.drawable_round_meet_00bd33)
                    }
                    3->{
                        tvStatus.text="待开始"
                        tvStatus.setTextColor(Color.parseColor("#00BD33"))
                        tvStatus.setBackgroundResource(R.drawable.drawable_round_meet_00bd33)
                    }
                    4->{
                        tvStatus.text="进行中"
                        tvStatus.setTextColor(Color.parseColor("#4D7BF6"))
                        tvStatus.setBackgroundResource(R.drawable.drawable_round_meet_e8f3ff)
                    }
                    5->{
                        tvStatus.text="已取消"
                        tvStatus.setTextColor(Color.parseColor("#808080"))
                        tvStatus.setBackgroundResource(R.drawable.drawable_round_meet_808080)
                    }
                    9->{
                        tvStatus.text="已拒绝"
                        tvStatus.setTextColor(Color.parseColor("#808080"))
                        tvStatus.setBackgroundResource(R.drawable.drawable_round_meet_808080)
                    } else ->{
                    tvStatus.text="已结束"
                    tvStatus.setTextColor(Color.parseColor("#808080"))
                    tvStatus.setBackgroundResource(R.drawable.drawable_round_meet_808080)}
                }
                // The organizer name fills both the two-person row and tv_member, which is the
                // only member text left visible once status is 5 or more.
                if(item.organizer!=null) {
                    holder.setText(R.id.tv_member_name1, item.organizer.name)
                    var ivMember1 = holder.getView(R.id.iv_member_avater1) as ImageView
                    AvatarHelper.getInstance().displayAvatar(item.organizer.skUserId, ivMember1)
                    holder.setText(R.id.tv_member, item.organizer.name)
                } else {
                    holder.setText(R.id.tv_member_name1, "")
                    (holder.getView(R.id.iv_member_avater1) as ImageView).setImageDrawable(null)
                    holder.setText(R.id.tv_member, "")
                }
                if(item.host!=null) {
                    holder.setText(R.id.tv_member_name2, item.host.name)
                    var ivMember2 = holder.getView(R.id.iv_member_avater2) as ImageView
                    AvatarHelper.getInstance().displayAvatar(item.host.skUserId, ivMember2)
                } else {
                    holder.setText(R.id.tv_member_name2, "")
                    (holder.getView(R.id.iv_member_avater2) as ImageView).setImageDrawable(null)
                }
            }
        }
        (mPullRefreshListView.refreshableView as ListView).adapter = mAdapter
        etEditText = findViewById<EditText>(R.id.et_search)
        etEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Text typed before any data arrives is ignored here; the filter is applied again
                // after each load, which picks up whatever the box holds by then.
                if (mStatList == null || mStatList.isEmpty() || etEditText == null) {
                    return
                }
                showSortView(etEditText!!.text.trim().toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Empty input copies every record; otherwise a case-sensitive substring match on name is used,
     * so "Week" keeps "Weekly sync" but drops "weekly sync".
     */
    fun showSortView(input: String) {
        mSortedList.clear()
        if (TextUtils.isEmpty(input)) {
            mSortedList.addAll(mStatList)
        } else {
            for (bean in mStatList) {
                if (bean.name.contains(input)) {
                    mSortedList.add(bean)
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume refreshes the list after returning from the detail screen as
        // well as on first display.
        loadData()
    }

    private fun loadData() {
        val params = HashMap<String, Any>()
        // The request always asks for page 1 with size 99, so at most 99 meetings can appear.
        params["currentPage"] = 1
        params["pageSize"] = 99
        HttpManager.doGet("ideal-new-org/api/conference/list/history/new", params, object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult) {
                // Hides the waiting image and ends any refresh before the result is handled, so
                // the spinner stops even if parsing fails later.
                showContent()
                mPullRefreshListView.onRefreshComplete()
                mPullRefreshListView.visibility=View.VISIBLE
                var info=result.getData(MeettingHistoryListBean::class.java)
                if(page==1)
                    mStatList.clear()
                mStatList.addAll(info.records)
                if(etEditText!=null)
                    // Reapplies the current search text, so an active filter survives a reload
                    // instead of showing the full list.
                    showSortView(etEditText!!.text.trim().toString())
                page=info.current
                // The search bar is hidden whenever no meetings were loaded, since there is
                // nothing to filter.
                if(mStatList.isNotEmpty())
                    findViewById<View>(R.id.layout_search).visibility=View.VISIBLE
                else
                    findViewById<View>(R.id.layout_search).visibility=View.GONE
            }

            // On failure the previously loaded list stays as it was; only the waiting state is
            // cleared and the message is shown.
            override fun onError(errorCode: Int, errorMsg: String) {
                showContent()
                mPullRefreshListView.onRefreshComplete()
                showToast(errorMsg)
            }

        })
    }

    fun showContent() {
        mWaitingIv.visibility = View.GONE
        mContentView.visibility = View.VISIBLE
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
        // Builds an abbreviated date-and-time label for the current moment, shows it as the
        // last-updated text, and ends the refresh immediately without loading anything.
        val label = DateUtils.formatDateTime(this,
            System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_TIME
                    or DateUtils.FORMAT_SHOW_DATE
                    or DateUtils.FORMAT_ABBREV_ALL)
        refreshView.loadingLayoutProxy.setLastUpdatedLabel(label)
        mPullRefreshListView.onRefreshComplete()
    }

    /**
     * Same as the pull-down handler: the label is updated and the refresh ended, with no request
     * for further pages.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {
        val label = DateUtils.formatDateTime(this,
            System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_TIME
                    or DateUtils.FORMAT_SHOW_DATE
                    or DateUtils.FORMAT_ABBREV_ALL)
        refreshView.loadingLayoutProxy.setLastUpdatedLabel(label)
        mPullRefreshListView.onRefreshComplete()
    }
}
