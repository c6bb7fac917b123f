/*
 * Shows duty statistics for a date range the user edits with two day pickers, starting on the
 * current calendar month. The startTime and endTime fields hold the shared range. Each picker
 * callback rewrites one of them, updates its label and asks the presenter for data, passing both
 * bounds as epoch milliseconds. The presenter hands results back through OnItemRefresh, which
 * replaces the rows under a fixed header. Only one picker is kept, in pvTime, so opening either
 * picker first closes one already showing.
 */
package com.selmeria.entry.statistical.fragment

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.selmeria.base.BaseFragment
import com.selmeria.entry.entity.BlockStatisticalData
import com.selmeria.entry.gwy.R
import com.selmeria.entry.statistical.adapter.DutyStatisticalAdapter
import com.selmeria.entry.statistical.presenter.DutyStatisticalPresenter
import com.selmeria.entry.statistical.view.DutyStatisticalView
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import java.util.Calendar
import java.util.Date

class DutyStatisticalFragment : BaseFragment(), DutyStatisticalView {
    lateinit var presenter: DutyStatisticalPresenter
    lateinit var adapter: DutyStatisticalAdapter
    /**
     * Shared range bounds read by both pickers and by every fetch; initView sets them before any
     * listener can fire.
     */
    lateinit var startTime: Calendar
    lateinit var endTime: Calendar
    var pvTime: TimePickerView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_duty_statistical
    }

    override fun initView(view: View) {

        presenter = DutyStatisticalPresenter(this)

        val tvStartTime = view.findViewById<View>(R.id.tv_start_time) as TextView
        val tvEndTime = view.findViewById<View>(R.id.tv_end_time) as TextView

        // Range starts at the first day of the current month
        startTime = Calendar.getInstance();
        startTime[Calendar.DAY_OF_MONTH] = 1;
        startTime[Calendar.HOUR_OF_DAY] = 0;
        startTime[Calendar.MINUTE] = 0;
        startTime[Calendar.SECOND] = 0;
        Log.d("TAG", "initView: ${startTime.time.time}")

        // Range ends one second before the first day of next month
        endTime = Calendar.getInstance();
        endTime[Calendar.DAY_OF_MONTH] = 1;
        endTime[Calendar.HOUR_OF_DAY] = 0;
        endTime[Calendar.MINUTE] = 0;
        endTime[Calendar.SECOND] = 0;
        // Example: in a 30-day month, day 1 at 00:00:00 plus one month is day 1 of the next month,
        // and minus one second gives day 30 at 23:59:59, so the range spans the whole month.
        endTime.add(Calendar.MONTH, 1)
        endTime.add(Calendar.SECOND, -1)
        Log.d("TAG", "initView: ${endTime.time.time}")

        tvStartTime.text = DateHelper.formatDate("yyyy-MM-dd", startTime.time.time)
        tvEndTime.text = DateHelper.formatDate("yyyy-MM-dd", endTime.time.time)

        tvStartTime.setOnClickListener(View.OnClickListener {
            // The old picker is closed before pvTime is overwritten, so no picker stays on screen
            // once the field no longer refers to it.
            if (pvTime != null && pvTime!!.isShowing) {
                pvTime!!.dismiss()
            }

            val startDate = Calendar.getInstance()
            // Start days can be chosen from twenty years ago up to the current end bound, so the
            // start cannot pass the end.
            startDate.add(Calendar.YEAR, -20)
            val endDate = Calendar.getInstance()
            endDate.time = endTime.time

            this.pvTime = TimePickerBuilder(mActivity) { date, v ->
                setTimeView(tvStartTime, date)

                startTime.time = date
                // The time of day is cleared so the start bound is the beginning of the chosen
                // day.
                startTime[Calendar.HOUR_OF_DAY] = 0;
                startTime[Calendar.MINUTE] = 0;
                startTime[Calendar.SECOND] = 0;
                presenter.getData(startTime.time.time, endTime.time.time)
            }
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setDate(startTime)
                    .setRangDate(startDate, endDate)
                    .build()
            pvTime!!.show()
        })
        tvEndTime.setOnClickListener(View.OnClickListener {
            if (pvTime != null && pvTime!!.isShowing) {
                pvTime!!.dismiss()
            }

            val startDate = Calendar.getInstance()
            // Despite its name, this is the upper limit, twenty years ahead, while endDate holds
            // the current start bound; setRangDate gets them as lower then upper, so the end
            // cannot fall before the start.
            startDate.add(Calendar.YEAR, 20)
            val endDate = Calendar.getInstance()
            endDate.time = startTime.time

            this.pvTime = TimePickerBuilder(mActivity) { date, v ->
                setTimeView(tvEndTime, date)

                // End of the selected day
                endTime.time = date
                endTime[Calendar.HOUR_OF_DAY] = 0;
                endTime[Calendar.MINUTE] = 0;
                endTime[Calendar.SECOND] = 0;
                // Example: the chosen day at 00:00:00 plus one day, minus one second, is 23:59:59
                // on that same day, so the whole day is included.
                endTime.add(Calendar.DATE, 1)
                endTime.add(Calendar.SECOND, -1)
                presenter.getData(startTime.time.time, endTime.time.time)
            }
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setDate(endTime)
                    .setRangDate(endDate, startDate)
                    .build()
            pvTime!!.show()
        })


        val headView = layoutInflater.inflate(R.layout.item_statistical_duty_head, null)
        adapter = DutyStatisticalAdapter()
        // The header is added before the adapter is attached, so it stays the first row above
        // every data set.
        adapter.addHeaderView(headView)
        val dutyRecycler = view.findViewById<RecyclerView>(R.id.recycler_view)
        dutyRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        dutyRecycler.adapter = adapter

        // The first fetch comes last, so adapter is initialised before OnItemRefresh can write to
        // it.
        presenter.getData(startTime.time.time, endTime.time.time)
    }

    private fun setTimeView(tv: TextView, date: Date) {
        tv.text = DateHelper.formatDate("yyyy-MM-dd", date.time)
    }

    override fun showMessage(message: String?) {
        ToastUtil.showLongToast(context, message)
    }

    /**
     * Each result replaces the whole list rather than being appended, so the rows always match the
     * latest range.
     */
    override fun OnItemRefresh(data: MutableList<BlockStatisticalData>) {
        adapter.setNewInstance(data)
    }
}
