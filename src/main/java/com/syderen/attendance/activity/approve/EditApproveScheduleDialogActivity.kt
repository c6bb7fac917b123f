/*
 * Shows a dialog-style screen where an approver reviews and adjusts one schedule detail of an
 * attendance application, then returns the edited bean to the caller. launch starts it for a
 * result, passing the bean and its adapter position as extras; onCreate reads both, registers with
 * EventBus and builds the views from mData. Time pickers, the remark field and location results in
 * onActivityResult all write straight into mData, and several of them rebuild the views through
 * initViewWithData. Confirm validates mData against its attendModelId and returns it with the
 * original position, while pos1, set by EventPositionUpdate events, chooses which middle point a
 * 1013 location result updates.
 */
package com.syderen.attendance.activity.approve

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.syderen.attendance.bean.AttendModeBean
import com.syderen.attendance.bean.EventPositionUpdate
import com.syderen.attendance.bean.ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean
import com.selmeria.attendance.R
import com.selmeria.map.MapHelper
import com.selmeria.utils.DateHelper
import com.selmeria.utils.InputManager
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * Package: com.syderen.attendance.activity.approve
 * Description: 审批排班弹窗
 */
class EditApproveScheduleDialogActivity : AppCompatActivity() {

    /**
     * The schedule detail being edited; every edit on this screen mutates this instance, and it is
     * the object put into the result on confirm.
     */
    var mData: AttendApplyScheduleDetailUIDTOSBean? = null

    //所有考勤类型
    private val scheduleTypeList: MutableList<AttendModeBean> = mutableListOf(
        AttendModeBean(1),
        AttendModeBean(2),
        AttendModeBean(3),
        AttendModeBean(4))
    /**
     * Adapter position received from launch, echoed back unchanged in the result so the caller can
     * match the returned bean to its row.
     */
    var pos = 0
    /**
     * Index into attendApplyScheduleOutsideDTOList for the middle point whose location is being
     * picked; written only by onGetPosition and read only for request code 1013.
     */
    var pos1 = 0

    companion object {
        /**
         * Request code the launching activity receives in its own onActivityResult when this
         * screen finishes.
         */
        private const val REQUEST_CODE = 20

        /**
         * 启动当前页面
         * @param context fragmentActivity
         * @param data AttendApplyScheduleDetailUIDTOSBean
         */
        @JvmStatic
        fun launch(
            context: AppCompatActivity,
            data: AttendApplyScheduleDetailUIDTOSBean,
            absoluteAdapterPosition: Int
        ) {
            // The cast to Parcelable requires the bean type to implement it; otherwise this line
            // throws ClassCastException before the activity starts.
            context.startActivityForResult(Intent(context, EditApproveScheduleDialogActivity::class.java).apply {
                (putExtra("data", data as Parcelable))
                putExtra("position", absoluteAdapterPosition)
            }, REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_approve_schedule_dialog)
        // Reads the same keys launch writes; a missing position falls back to 0.
        mData = intent.getParcelableExtra("data")
        pos = intent.getIntExtra("position", 0)
        // Must be registered before an EventPositionUpdate is posted, or pos1 stays 0; paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this)
        initView()
    }

    /***
     * 初始化控件
     */
    private fun initView(){
        findViewById<Button>(R.id.cancel_btn).setOnClickListener {
            finish()
        }
        // Validation runs in a fixed order, times first and then addresses by mode, and returns at
        // the first failure so only one toast shows.
        findViewById<Button>(R.id.confirm_btn).setOnClickListener {
            if(mData!!.startTime.isNullOrBlank()){
                ToastUtil.showToast(this, "开始时间不能为空")
                return@setOnClickListener
            }

            if(mData!!.endTime.isNullOrBlank()){
                ToastUtil.showToast(this, "结束时间不能为空")
                return@setOnClickListener
            }

            // Modes 1 and 2 need one address; mode 3 needs start and end addresses and, when the
            // switch is on, an address on every middle point; mode 4 and any other value skip the
            // address checks.
            when (mData!!.attendModelId) {
                1, 2 -> {
                    if(mData!!.startLocationName.isNullOrBlank()){
                        ToastUtil.showToast(this, "排班地址不能为空")
                        return@setOnClickListener
                    }
                }
                3 -> {
                    if(mData!!.startLocationName.isNullOrBlank()){
                        ToastUtil.showToast(this, "开始地址不能为空")
                        return@setOnClickListener
                    }
                    if(mData!!.endLocationName.isNullOrBlank()){
                        ToastUtil.showToast(this, "结束地址不能为空")
                        return@setOnClickListener
                    }
                    // The switch is set in initOutsideType from whether the middle-point list was
                    // non-empty at the last rebuild, so this check depends on that state.
                    if (findViewById<SwitchCompat>(R.id.switch_has_middle_point).isChecked) {
                        if(!mData!!.attendApplyScheduleOutsideDTOList.isNullOrEmpty()){
                            mData!!.attendApplyScheduleOutsideDTOList?.forEach {
                                if(it.startLocationName.isNullOrBlank()){
                                    ToastUtil.showToast(this, "中间点地址不能为空")
                                    return@setOnClickListener
                                }
                            }
                        }
                    }
                }
            }

            // The result carries the mutated mData and the untouched pos under the same keys
            // launch used.
            val intent = Intent()
            intent.putExtra("position", pos)
            intent.putExtra("data", mData as Parcelable?)
            setResult(RESULT_OK, intent)
            finish()
        }
        initViewWithData()
    }

    /***
     * 有数据之后, 需要修改初始化控件view
     */
    private fun initViewWithData(){
        // Every step below dereferences mData with !!, so a null bean leaves the layout with its
        // default content.
        mData?: return

        val tvScheduleType = findViewById<TextView>(R.id.tv_schedule_type)
        tvScheduleType.setOnClickListener {
        }
        tvScheduleType.text = mData!!.scheduleTypeString
        val tvStartTime = findViewById<TextView>(R.id.tv_start_time)
        val tvEndTime = findViewById<TextView>(R.id.tv_end_time)
        tvStartTime.text = mData!!.startTime
        // Opens an hour-and-minute picker bounded by tempStartTime and tempEndTime and preselected
        // on the current start time.
        tvStartTime.setOnClickListener {
            if(ViewUtils.isFastClick()){return@setOnClickListener}

            InputManager.hideImm(this, tvStartTime)

            // Both calendars default to the current time, so a blank temp bound leaves that end of
            // the range at now.
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            if(!mData!!.tempStartTime.isNullOrBlank()){
                startCalendar.timeInMillis = DateHelper.getTimeByFormatString(mData!!.tempStartTime, "HH:mm")
            }
            if(!mData!!.tempEndTime.isNullOrBlank()){
                endCalendar.timeInMillis = DateHelper.getTimeByFormatString(mData!!.tempEndTime, "HH:mm")
            }

            val selectedCalendar = Calendar.getInstance()
            if(!mData!!.startTime.isNullOrBlank()){
                selectedCalendar.timeInMillis = DateHelper.getTimeByFormatString(mData!!.startTime, "HH:mm")
            }

            // The callback rejects a picked start later than the current end, while an equal time
            // is accepted; with end 18:00, picking 18:30 shows a toast and changes nothing, while
            // picking 17:30 stores "17:30".
            TimePickerBuilder(this) { date, _ ->
                if(!mData!!.endTime.isNullOrBlank()){
                    if(DateHelper.getTimeByFormatString(mData!!.endTime, "HH:mm") < date.time){
                        ToastUtil.showToast(this, "开始时间应小于结束时间")
                        return@TimePickerBuilder
                    }
                }

                // Stored in HH:mm, the same pattern the bounds and the comparisons above parse.
                mData!!.startTime = DateHelper.formatDate("HH:mm", date.time)
                tvStartTime.text = mData!!.startTime
            }.setType(booleanArrayOf(false, false, false, true, true, false))
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setRangDate(startCalendar,endCalendar)
                .setDate(selectedCalendar)
                .build()
                .show()
        }

        tvEndTime.text = mData!!.endTime
        // Mirrors the start picker with the same bounds, preselects endTime and rejects an end
        // earlier than the current start time.
        tvEndTime.setOnClickListener {
            if(ViewUtils.isFastClick()){return@setOnClickListener}

            InputManager.hideImm(this, tvEndTime)

            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            if(!mData!!.tempStartTime.isNullOrBlank()){
                startCalendar.timeInMillis = DateHelper.getTimeByFormatString(mData!!.tempStartTime, "HH:mm")
            }
            if(!mData!!.tempEndTime.isNullOrBlank()){
                endCalendar.timeInMillis = DateHelper.getTimeByFormatString(mData!!.tempEndTime, "HH:mm")
            }

            val selectedCalendar = Calendar.getInstance()
            if(!mData!!.endTime.isNullOrBlank()){
                selectedCalendar.timeInMillis = DateHelper.getTimeByFormatString(mData!!.endTime, "HH:mm")
            }

            TimePickerBuilder(this) { date, _ ->
                if(!mData!!.startTime.isNullOrBlank()){
                    if(DateHelper.getTimeByFormatString(mData!!.startTime, "HH:mm") > date.time){
                        ToastUtil.showToast(this, "开始时间应小于结束时间")
                        return@TimePickerBuilder
                    }
                }
                mData!!.endTime = DateHelper.formatDate("HH:mm", date.time)
                tvEndTime.text = mData!!.endTime
            }.setType(booleanArrayOf(false, false, false, true, true, false))
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setRangDate(startCalendar,endCalendar)
                .setDate(selectedCalendar)
                .build()
                .show()
        }

        val tvAddress = findViewById<TextView>(R.id.tv_schedule_address)
        tvAddress.setOnClickListener {
        }
        val ivDeleteLocation = findViewById<ImageView>(R.id.iv_delete_address)
        ivDeleteLocation.visibility = View.GONE
        // Clears the name and both coordinates together so they never disagree, then rebuilds the
        // views to show an empty address.
        ivDeleteLocation.setOnClickListener {
            mData!!.startLocationLatitude = null
            mData!!.startLocationLongitude = null
            mData!!.startLocationName = null
            initViewWithData()
        }
        if(!mData!!.startLocationName.isNullOrBlank()){
            ivDeleteLocation.visibility = View.GONE
            tvAddress.text = mData!!.startLocationName
        }else{
            ivDeleteLocation.visibility = View.GONE
            tvAddress.text = ""
        }
        // Visibility is reapplied from the current mode on every rebuild, so a changed
        // attendModelId shows after initViewWithData runs again.
        changeUiWithType(mData!!.attendModelId)

        // Start/end addresses and middle points are redrawn from the same bean, so a location
        // result for 1010 or 1011 also updates the start address shown here.
        initOutsideType(mData!!)

        val etRemark = findViewById<EditText>(R.id.et_remark)
        // Copies the trimmed remark into mData after each change, so leading and trailing spaces
        // are never stored.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mData!!.comments = etRemark.text.trim().toString()
            }

        }
        // The existing comment is set before any watcher is attached, so seeding the field does
        // not write back into mData.
        etRemark.setText(mData!!.comments)
        // Adding the watcher only while the field has focus limits writes to edits made while the
        // approver is in the field.
        etRemark.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                etRemark.addTextChangedListener(textWatcher)
            } else {
                etRemark.removeTextChangedListener(textWatcher)
            }
        }
    }

    /***
     * 选择了考勤类型
     */
    private fun onScheduleTypeSelected(
        activity: EditApproveScheduleDialogActivity,
        tvScheduleType: TextView,
        pos: Int
    ) {
        // Maps a list index to an AttendModeBean, shows its name, stores its type as the new mode
        // and reapplies the layout; pos must be 0 to 3 for this four-entry list, or the lookup
        // throws IndexOutOfBoundsException.
        val scheduleMode = activity.scheduleTypeList[pos]
        tvScheduleType.text = scheduleMode.showName
        activity.mData!!.attendModelId = scheduleMode.type
        activity.changeUiWithType(activity.mData!!.attendModelId)
    }

    /**
     * Switches between the single-address block and the start/end/middle-point block: mode 3 shows
     * only the latter, mode 4 hides both, and any other value shows only the single address.
     */
    private fun changeUiWithType(type: Int){
        val rlLocation = findViewById<LinearLayout>(R.id.layout_address)//原定位UI
        val llOutside = findViewById<LinearLayout>(R.id.ll_outside)//两点定位UI
        when(type){
            3 -> {
                rlLocation.visibility = View.GONE
                llOutside.visibility = View.VISIBLE
            }
            4 -> {
                rlLocation.visibility = View.GONE
                llOutside.visibility = View.GONE
            }
            else -> {
                rlLocation.visibility = View.VISIBLE
                llOutside.visibility = View.GONE
            }
        }
    }

    /***
     * 展示外出数据
     */
    private fun initOutsideType(item: AttendApplyScheduleDetailUIDTOSBean){
        //出发地址
        val tvStartAddress = findViewById<TextView>(R.id.tv_schedule_start_address)
        val ivDeleteStartLocation = findViewById<ImageView>(R.id.iv_delete_start_location)
        //结束地址
        val tvEndAddress = findViewById<TextView>(R.id.tv_schedule_end_address)
        val ivDeleteEndLocation = findViewById<ImageView>(R.id.iv_delete_end_location)
        // Both delete icons stay hidden here whatever the addresses hold.
        ivDeleteEndLocation.visibility = View.GONE
        ivDeleteStartLocation.visibility = View.GONE
        ivDeleteStartLocation.setOnClickListener {
        }
        ivDeleteEndLocation.setOnClickListener {
        }
        tvStartAddress.setOnClickListener {
        }
        tvEndAddress.setOnClickListener {
        }
        if(!item.startLocationName.isNullOrBlank()){
            ivDeleteStartLocation.visibility = View.GONE
            tvStartAddress.text = item.startLocationName
        }else{
            ivDeleteStartLocation.visibility = View.GONE
            tvStartAddress.text = ""
        }
        // A null or blank name clears the text, so a value from an earlier rebuild does not
        // linger.
        if(!item.endLocationName.isNullOrBlank()){
            ivDeleteEndLocation.visibility = View.GONE
            tvEndAddress.text = item.endLocationName
        }else{
            ivDeleteEndLocation.visibility = View.GONE
            tvEndAddress.text = ""
        }

        val switchHasMiddlePoint = findViewById<SwitchCompat>(R.id.switch_has_middle_point)
        val rvMiddlePoint = findViewById<RecyclerView>(R.id.rv_middle_point)
        findViewById<TextView>(R.id.tv_add_middle_point).setOnClickListener {
        }

        rvMiddlePoint.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // A fresh adapter is built on every rebuild, so the list always shows the bean's current
        // middle points.
        val applyMiddleAdapter = ApproveMiddlePointAdapter(this, 0)
        applyMiddleAdapter.setNewInstance(item.attendApplyScheduleOutsideDTOList)
        rvMiddlePoint.adapter = applyMiddleAdapter

        // The switch only displays whether middle points exist; disabling it stops the approver
        // from toggling it and so fixes whether confirm checks middle-point addresses.
        switchHasMiddlePoint.isChecked = !item.attendApplyScheduleOutsideDTOList.isNullOrEmpty()
        switchHasMiddlePoint.isEnabled = false
    }

    /**
     * Delivered on the main thread, the same thread on which onActivityResult reads pos1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPosition(event: EventPositionUpdate) {
        pos1 = event.pos1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops EventBus from keeping this finished activity registered and
        // delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a cancelled picker, leaves mData untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        if(data != null){
            val latLng = data.getParcelableExtra<MapHelper.LatLng?>("lat_lng")
            val address = data.getStringExtra("address")
            // A result is applied only when it has both a coordinate and a non-blank address.
            if(latLng != null && !address.isNullOrBlank()) {
                when(requestCode){
                    // Codes 1010 and 1011 set the start location, 1012 the end location and 1013
                    // the middle point at pos1; any other code is ignored.
                    1010, 1011 -> {
                        mData?.let {
                            it.startLocationName = address
                        }
                        mData?.let {
                            it.startLocationLatitude = latLng.latitude.toString()
                        }
                        mData?.let {
                            it.startLocationLongitude = latLng.longitude.toString()
                        }
                        // Rebuilding rereads mData, so the new name appears in both the
                        // single-address and start-address views.
                        initViewWithData()
                    }
                    1012 -> {
                        mData?.let {
                            it.endLocationName = address
                        }
                        mData?.let {
                            it.endLocationLatitude = latLng.latitude.toString()
                        }
                        mData?.let {
                            it.endLocationLongitude = latLng.longitude.toString()
                        }
                        initViewWithData()
                    }
                    // A null or empty middle-point list drops the result; a non-empty list still
                    // needs pos1 to be a valid index, or the lookup throws.
                    1013 -> {
                        if(!mData?.attendApplyScheduleOutsideDTOList.isNullOrEmpty()) {
                            mData!!.attendApplyScheduleOutsideDTOList[pos1].startLocationName = address
                            mData!!.attendApplyScheduleOutsideDTOList[pos1].startLocationLongitude = latLng.longitude.toString()
                            mData!!.attendApplyScheduleOutsideDTOList[pos1].startLocationLatitude = latLng.latitude.toString()
                            initViewWithData()
                        }
                    }
                }
            }
        }
    }
}
