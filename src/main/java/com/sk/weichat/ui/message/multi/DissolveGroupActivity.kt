/*
 * Lets a user choose when a group is dissolved, keyed by either a room id or a conference id from
 * the launch intent. On start it posts that key to the dissolution-time get endpoint, builds the
 * option rows from the reply and shows them through the inner adapter. Tapping a row updates
 * selectType; for a custom time it opens a picker bounded by the server's latest time. The
 * title-bar confirm turns selectType into a date or an immediate request and posts it to the
 * update endpoint. After that it either finishes or hands the conference id and stepType on to
 * MeetingUtils.
 */
package com.sk.weichat.ui.message.multi

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.meetting.MeetingUtils
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.sk.weichat.R
import com.sk.weichat.bean.CheckType
import com.sk.weichat.bean.DissolutionGroupDetailVO
import com.sk.weichat.event.MeetingCloseEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

class DissolveGroupActivity : BaseTitleActivity() {

    companion object {
        @JvmStatic
        fun launch(mContext: Context, roomId: String) {
            val intent = Intent(mContext, DissolveGroupActivity::class.java)
            intent.putExtra("roomId", roomId)
            mContext.startActivity(intent)
        }

        @JvmStatic
        fun launchWithConferenceId(mContext: Context, conferenceId: String, stepType: Int) {
            val intent = Intent(mContext, DissolveGroupActivity::class.java)
            intent.putExtra("id", conferenceId)
            intent.putExtra("type", 1)//id为conferenceId
            intent.putExtra("stepType", stepType)
            mContext.startActivity(intent)
        }
    }

    /**
     * Kept so a second tap on the custom row can dismiss the picker already open before building a
     * new one.
     */
    private var timePicker: TimePickerView? = null


    var roomId: String? = null
    var conferenceId: String? = null

    /**
     * 0 为roomId 1 为 conferenceId
     */
    var type = 0

    //0 为不跳转 其他为跳转的值
    var stepType = 0

    private lateinit var recyclerView: RecyclerView;

    //1小时后 12小时后 24小时后 自定义时间
    private val IMMEDIATE = 0
    /**
     * These codes, IMMEDIATE included, are both the type stored in each CheckType row and the
     * value of selectType, so the confirm handler and the adapter switch on the same numbers.
     */
    private val AFTER_1_HOUR = 1
    private val AFTER_12_HOURS = 2
    private val AFTER_24_HOURS = 3
    private val CUSTOM_TIME = 4

    /**
     * Must match the row marked checked when the list is built (AFTER_24_HOURS), or the title-bar
     * confirm submits a different option than the one shown.
     */
    private var selectType = AFTER_24_HOURS

    /**
     * Custom dissolution time, seeded with the server's current dissolutionTime when the list
     * loads and replaced by whatever the picker returns; the custom row displays it and the
     * confirm submits it.
     */
    private var time: Date? = null

    /**
     * Rows backing the adapter, rebuilt from scratch on every successful load.
     */
    val list = mutableListOf<CheckType>()

    override fun getContentViewId(): Int {
        return R.layout.activity_dissolve_group_actvity
    }

    override fun initView() {
        getTitleView()?.setTitle("群解散")
        getTitleView()?.setRightText("确定")
        getTitleView()?.setRightTextVisibility(View.VISIBLE)
        getTitleView()?.setOnClickRight {
            // Drops a tap that comes too soon after the previous one, so a double tap does not
            // send two updates.
            if (ViewUtils.isFastClick()) return@setOnClickRight
            when (selectType) {
                // Immediate dissolution is confirmed in a dialog first; the fixed-offset options
                // submit straight away.
                IMMEDIATE -> {
                    IOSDialog.Builder(this).setTitle("提醒").setMessage("是否要立即解散").setPositiveButton("确定") { di, i ->
                        commitImmediateDissolution()
                        di.dismiss()
                    }.setNegativeButton("取消") { di, i ->
                        di.dismiss()
                    }.create().show()
                }
                AFTER_1_HOUR -> {
                    val calendar = Calendar.getInstance()
                    // Offsets count from the moment confirm is pressed, not from when the row was
                    // tapped; for example, pressing at 10:00 with AFTER_12_HOURS submits 22:00
                    // that day.
                    calendar.add(Calendar.HOUR, 1)
                    val time = calendar.time
                    commitTime(time)
                }
                AFTER_12_HOURS -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.HOUR, 12)
                    val time = calendar.time
                    commitTime(time)
                }
                AFTER_24_HOURS -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.HOUR, 24)
                    val time = calendar.time
                    commitTime(time)
                }
                CUSTOM_TIME -> {
                    // Nothing is sent while time is still null, which is only before the load
                    // succeeds; after loading, confirming without picking resubmits the server's
                    // dissolutionTime.
                    time?.let {
                        commitTime(it)
                    };
                }
            }
        }

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        roomId = intent.getStringExtra("roomId")
        conferenceId = intent.getStringExtra("id")
        type = intent.getIntExtra("type", 0)
        stepType = intent.getIntExtra("stepType", 0)

        // With both ids empty nothing can be loaded or saved.
        if (TextUtils.isEmpty(roomId) && TextUtils.isEmpty(conferenceId)) {
            showToast("数据异常");
            finish()
        }
        //按roomId或conferenceId调取获取解散时间接口
        if (type == 1) {
            // type decides which id is sent; the other one is ignored even if present.
            conferenceId?.let {
                getDissolveDataConferenceId(it)
            }
        } else {
            roomId?.let {
                getDissolveDataRoomId(it)
            }
        }
    }

    private fun getDissolveDataRoomId(roomId: String) {
        val params = mutableMapOf<String, Any>()
        params["roomId"] = roomId
        getDissolveData(params)
    }

    private fun getDissolveDataConferenceId(conferenceId: String) {
        val params = mutableMapOf<String, Any>()
        params["conferenceId"] = conferenceId
        getDissolveData(params)
    }

    /**
     * Shared loader: both id variants post a one-key map and handle the reply the same way.
     */
    private fun getDissolveData(map: Map<String, Any>) {
        HttpManager.doPostJson(
            "ideal-new-org/api/conference/group/dissolutionTime/get",
            GsonUtil.buildGson().toJson(map),
            object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    val dissolutionGroupDetailVO =
                        GsonUtil.buildGson().fromJson(result.data, DissolutionGroupDetailVO::class.java)

                    //根据类型判断是否需要显示 立即解散
                    list.clear()

                    // The default rows are 1h, 12h, 24h (pre-checked) and custom; the list is
                    // cleared first so a repeated load does not duplicate rows.
                    list.add(CheckType(AFTER_1_HOUR, false))
                    list.add(CheckType(AFTER_12_HOURS, false))
                    list.add(CheckType(AFTER_24_HOURS, true))
                    list.add(CheckType(CUSTOM_TIME, false))

                    // Parses the server time into a Date so the custom row has something to show
                    // before the user picks.
                    time = Date(
                        DateHelper.getTimeByFormatString(
                            dissolutionGroupDetailVO.dissolutionTime, "yyyy-MM-dd HH:mm:ss"
                        )
                    )

                    // Only the conference flow offers immediate dissolution, inserted at the top.
                    // So IMMEDIATE is never selectable when working by roomId, and the
                    // conferenceId!! in commitImmediateDissolution only runs in that flow.
                    if (type == 1) {
                        list.add(0, CheckType(IMMEDIATE, false))
                    }

                    // The adapter keeps the raw server string as the upper bound for the custom
                    // picker.
                    val groupAdapter = DissolveGroupAdapter(dissolutionGroupDetailVO.dissolutionTime)
                    groupAdapter.setNewInstance(list)
                    recyclerView.adapter = groupAdapter
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtil.showToast(activity, errorMsg)
                }
            })
    }

    /**
     * Builds the timed-dissolution body. The conference flow sends conferenceId with sendFlag
     * false, the room flow roomId with sendFlag true; the date goes out as yyyy-MM-dd HH:mm:ss
     * with immediateDissolution false.
     */
    private fun commitTime(date: Date) {
        val map = mutableMapOf<String, Any>()
        if (type == 1) {
            map["conferenceId"] = conferenceId!!
            map["sendFlag"] = false
        } else {
            map["roomId"] = roomId!!
            map["sendFlag"] = true
        }
        //时间类型
        val time = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", date.time);
        map["dissolutionTime"] = time

        //是否立即解散标志，false表示仍选择时间解散
        map["immediateDissolution"] = false

        //网络请求
        commitUpdateDissolution(map)
    }

    /**
     * The immediate body carries no dissolutionTime, only conferenceId, sendFlag false and
     * immediateDissolution true.
     */
    private fun commitImmediateDissolution() {
        val map = mutableMapOf<String, Any>()
        map["conferenceId"] = conferenceId!!
        //标志发送消息false，不发消息
        map["sendFlag"] = false
        //是否立即解散标志，false表示仍选择时间解散
        map["immediateDissolution"] = true

        //网络请求
        commitUpdateDissolution(map)
    }

    private fun commitUpdateDissolution(map: Map<String, Any>) {
        HttpManager.doPostJson(
            "ideal-new-org/api/conference/group/dissolutionTime/update",
            GsonUtil.buildGson().toJson(map),
            object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    // With a pending step the activity stays open and MeetingUtils gets the
                    // conference id and stepType; otherwise it confirms and closes.
                    if (stepType != 0) {
                        MeetingUtils.doAction(this@DissolveGroupActivity, conferenceId!!, stepType)
                    } else {
                        ToastUtil.showToast(baseContext, "设置成功")
                        finish()
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtil.showToast(baseContext, errorMsg)
                }
            })
    }


    override fun initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinish(event: MeetingCloseEvent) {
        finish()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Renders the option rows; it is inner so it can read the type codes, the time field and
     * selectType, and call commitTime.
     */
    inner class DissolveGroupAdapter(val lastDissolutionTime: String) : BaseQuickAdapter<CheckType, BaseViewHolder>(
        R.layout.item_dissolve_group_item
    ) {
        override fun convert(holder: BaseViewHolder, item: CheckType) {
            val image = holder.getView<ImageView>(R.id.iv_check)
            // The check icon mirrors item.checked, which the click handler rewrites for every row.
            if (item.checked) {
                image.setImageDrawable(context.getDrawable(R.drawable.ic_select_yes))
            } else {
                image.setImageDrawable(context.getDrawable(R.drawable.ic_select_no))
            }

            when (item.type) {
                IMMEDIATE -> {
                    holder.setText(R.id.tv_title, "立即解散")
                    holder.setGone(R.id.tv_time, true)
                }
                AFTER_1_HOUR -> {
                    holder.setText(R.id.tv_title, "1小时后")
                    holder.setGone(R.id.tv_time, true)
                }
                AFTER_12_HOURS -> {
                    holder.setText(R.id.tv_title, "12小时后")
                    holder.setGone(R.id.tv_time, true)
                }
                AFTER_24_HOURS -> {
                    holder.setText(R.id.tv_title, "24小时后")
                    holder.setGone(R.id.tv_time, true)
                }
                CUSTOM_TIME -> {
                    holder.setText(R.id.tv_title, "自定义")
                    // Only the custom row shows a second line, with time formatted to the minute;
                    // time is set in onSuccess before the adapter is created.
                    holder.setGone(R.id.tv_time, false)

                    holder.setText(
                        R.id.tv_time,
                        DateHelper.formatDate("yyyy-MM-dd HH:mm", time!!.time)
                    )
                }
            }

            holder.itemView.setOnClickListener {
                // Single choice: the tapped row becomes checked and every other row unchecked,
                // then selectType follows it.
                for (type in data) {
                    if (type == item) {
                        type.checked = true
                    } else {
                        type.checked = false
                    }
                }
                selectType = item.type

                if (item.type == CUSTOM_TIME) {
                    timePicker?.dismiss();
                    // The picker range runs from ten minutes from now up to lastDissolutionTime.
                    // For example, with a latest time of 15:05 and now 14:58, the start 15:08 is
                    // past it, so a toast is shown and no picker opens.
                    val startDate = Calendar.getInstance()
                    //最早可选时间为当前时间10分钟后
                    startDate.add(Calendar.MINUTE, 10)

                    //最晚解散时间
                    val lastDate = Calendar.getInstance()
                    lastDate.timeInMillis =
                        DateHelper.getTimeByFormatString(lastDissolutionTime, "yyyy-MM-dd HH:mm:ss")
                    if (startDate.timeInMillis > lastDate.timeInMillis) {
                        ToastUtil.showToast(
                            this@DissolveGroupActivity, "当前时间距离最晚解散时间小于10分钟，不能设置"
                        )
                    } else {
                        // Choosing a date submits it at once through commitTime and stores it in
                        // time for later confirms. The boolean array shows year through minute and
                        // hides seconds.
                        timePicker = TimePickerBuilder(this@DissolveGroupActivity,
                            OnTimeSelectListener { date, v ->
                                commitTime(date);
                                time = date
                            }).setType(booleanArrayOf(true, true, true, true, true, false))
                            .setDate(startDate)
                            .setRangDate(startDate, lastDate)
                            .build()

                        timePicker?.show()
                    }
                }

                // Redraws every row so the check icons match the new checked flags.
                notifyDataSetChanged()
            }
        }
    }
}
