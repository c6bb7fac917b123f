/*
 * Shows a table of an organisation's bank account balances. initView creates the presenter and
 * requests data only for the fund-register affair type; any other type closes the screen. When the
 * presenter has stored the data, it calls onGetBankBalance. That method builds two header views
 * and gives the bank list to BankBalanceAdapter. The header row and the adapter rows use the same
 * cell style so their columns line up.
 */
package com.selmeria.affair.simpleform

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.selmeria.affair.R
import com.selmeria.affair.entity.AffairType
import com.selmeria.affair.simpleform.adapter.BankBalanceAdapter
import com.selmeria.affair.simpleform.presenter.StartFormDataPresenter
import com.selmeria.affair.simpleform.view.StartFormDataView
import com.selmeria.base.BaseActivity
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils

class StartFormDataActivity : BaseActivity(), StartFormDataView {

    /**
     * Created in initView before the request is sent, so the presenter exists by the time
     * onGetBankBalance reads its data.
     */
    lateinit var presenter: StartFormDataPresenter

    /**
     * Filled from the intent by the injector; stays 0 when the extra is absent, which the type
     * check in initView then rejects.
     */
    @JvmField
    @Autowired
    var type: Int = 0

    /**
     * Sent as-is to the balance request; an empty string is used when the intent carries no orgId.
     */
    @JvmField
    @Autowired
    var orgId = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_affair_start_form_data
    }

    override fun initData() {
    }

    override fun initView() {
        setTitle(R.string.string_title_data)
        presenter = StartFormDataPresenter(this)
        // Only this affair type triggers a request; every other value finishes the activity
        // without any network call.
        if (type == AffairType.AFFAIR_REGISTER_FORM_FUND.type) {
            setTitle(R.string.string_title_data)
            presenter.getBankBalance(orgId)
        } else {
            finish()
        }
    }


    override fun onGetBankBalance() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val head = layoutInflater.inflate(R.layout.affair_data_item_head, null)
        val headTitle = head.findViewById<TextView>(R.id.tv_head_name)
        headTitle.text = "账户余额近三天变化表"

        val thLayout = LinearLayout(context)
        val padding = ViewUtils.dp2px(context,20f)
        thLayout.setPadding(padding,0,padding,0)
        thLayout.orientation = LinearLayout.HORIZONTAL
        thLayout.removeAllViews()
        val nameView = getTextView()
        nameView.text = "账户名称"
        thLayout.addView(nameView)
        // bankBalanceData is non-null here only because the presenter assigns it before calling
        // back. Each date adds one heading cell after "账户名称", so three dates give a four-cell row.
        presenter.bankBalanceData!!.dateList.forEach{
            val date = getTextView()
            // Reformats each timestamp from date-time with milliseconds to date only, dropping the
            // time part.
            date.text = DateHelper.formatDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd")
            thLayout.addView(date)
        }

        val bankBalanceAdapter = BankBalanceAdapter()
        // Header positions 0 and 1 put the title above the column headings, ahead of the bank
        // rows.
        bankBalanceAdapter.setHeaderView(head, 0)
        bankBalanceAdapter.setHeaderView(thLayout,1)
        bankBalanceAdapter.setNewInstance(presenter.bankBalanceData!!.bankList)
        recyclerView.adapter = bankBalanceAdapter
    }

    /**
     * Each cell gets weight 1 inside a horizontal LinearLayout, so all cells in a row share the
     * width equally. The vertical padding of 8 is in raw pixels, not dp.
     */
    private fun getTextView():TextView{
        val tv = TextView(this)
        tv.gravity = Gravity.CENTER
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.weight = 1f
        tv.setBackgroundColor(Color.parseColor("#F6F6F6"))
        tv.textSize = 16f
        tv.setPadding(0, 8, 0, 8)
        tv.setTextColor(resources.getColor(R.color.color_black_333333))
        tv.layoutParams = layoutParams
        return tv
    }

    /**
     * Gives the presenter a Context for its network callbacks.
     */
    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String) {
        showToast(message)
    }
}
