/*
 * Shows the user's account balances and a recent history list, with the amounts hidden by default.
 * initView links the title button and other controls to routed screens. It creates one presenter
 * for the balance and organisation list and another for the history page, and starts their
 * requests. The presenters report back through the view callbacks: getBalanceUpdate writes the
 * five balance fields, and onItemUpdateNew copies the history into the list the adapter shows. The
 * isSeeOrNot flag decides whether those fields show amounts or the "****" mask, so both the eye
 * toggle and getBalanceUpdate check it.
 */
package com.selmeria.affair.account

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.account.adapter.AccountHistoryNewAdapter
import com.selmeria.affair.account.presenter.AccountHistoryNewPresenter
import com.selmeria.affair.account.presenter.IndividualAccountPresenter
import com.selmeria.affair.account.view.IndividualAccountNewView
import com.selmeria.affair.account.view.IndividualAccountView
import com.selmeria.affair.entity.FundWithDrawHistory
import com.selmeria.base.BaseActivity
import com.selmeria.utils.ViewUtils

/**
 * "个人账户"Activity
 */
class IndividualAccountActivity : BaseActivity(), IndividualAccountView, IndividualAccountNewView {
    /**
     * Built over historyList in initView; onItemUpdateNew refills that list and then notifies this
     * adapter.
     */
    lateinit var accountHisAdapter: AccountHistoryNewAdapter
    lateinit var presenterForPage: AccountHistoryNewPresenter
    lateinit var rvList: RecyclerView
    lateinit var rl_go_changge_record: RelativeLayout
    lateinit var tvBalance: TextView
    lateinit var tvBalanceWithdraw: TextView
    lateinit var tvBalanceQuarterly: TextView
    lateinit var tvBalanceAnnual: TextView
    lateinit var tvBalanceOther: TextView
    /**
     * True while amounts are shown and false while they are masked; it starts false, so the screen
     * opens masked.
     */
    private var isSeeOrNot = false
    lateinit var presenter: IndividualAccountPresenter
    /**
     * Written only by onItemUpdateNew, which replaces its whole contents on each call.
     */
    var historyList: MutableList<FundWithDrawHistory> = ArrayList();
    override fun getContentViewId(): Int {
        return R.layout.activity_individual_account
    }

    override fun initView() {
        setTitle(getString(R.string.string_individual_account))
        titleView.rightView.setImageResource(R.mipmap.icon_private_account)
        titleView.rightView.visibility = View.VISIBLE
        // Taps that ViewUtils.isFastClick reports as too quick are ignored, so a rapid double tap
        // does not open the private account screen twice.
        titleView.rightView.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/affair/activity_account_private").navigation()
        }

        // These requests start before the views below are looked up, so balances and history
        // appear only once the presenters call back.
        presenter = IndividualAccountPresenter(this)
        presenter.getMyOrgList()
        presenter.getBalanceNew()
        presenterForPage = AccountHistoryNewPresenter(this)
        presenterForPage.getPageHistory(false)
        val btnWithDraw = findViewById<Button>(R.id.btn_with_draw)
        val ivTitleLeft = findViewById<ImageView>(R.id.iv_title_left)
        val ivSeeOrNot = findViewById<ImageView>(R.id.iv_seeornot)
        tvBalance = findViewById<TextView>(R.id.tv_balance)
        tvBalanceWithdraw = findViewById<TextView>(R.id.tv_balance_withdraw)
        tvBalanceQuarterly = findViewById<TextView>(R.id.tv_balance_quarterly)
        tvBalanceAnnual = findViewById<TextView>(R.id.tv_balance_annual)
        tvBalanceOther = findViewById<TextView>(R.id.tv_balance_other)
        rvList = findViewById(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        accountHisAdapter = AccountHistoryNewAdapter(historyList)
        rvList.adapter = accountHisAdapter
        rl_go_changge_record = findViewById(R.id.rl_go_changge_record)
        rl_go_changge_record.setOnClickListener {
            ARouter.getInstance().build("/affair/activity_account_history").navigation()
        }
        findViewById<Button>(R.id.bt_back).setOnClickListener {
            ARouter.getInstance().build("/affair/activity_account_back").navigation()
        }
        // Only the total is masked here; the other four fields keep their layout text until
        // getBalanceUpdate or the toggle writes them.
        tvBalance.setText("****")
        ivSeeOrNot.setOnClickListener {

            // Each tap flips isSeeOrNot. Hiding always writes the mask. Showing writes amounts
            // only if the presenter already holds a balance; otherwise the fields stay masked, but
            // the flag still turns true, so the next getBalanceUpdate fills them in.
            if (isSeeOrNot) {
                ivSeeOrNot.setImageResource(R.drawable.iv_notorsee)
                tvBalance.setText("****")
                tvBalanceWithdraw.setText("****")
                tvBalanceAnnual.setText("****")
                tvBalanceQuarterly.setText("****")
                tvBalanceOther.setText("****")
                isSeeOrNot = false
            } else {
                ivSeeOrNot.setImageResource(R.drawable.iv_seeornot)

                if (presenter.balance != null) {
                    tvBalance.setText(MoneyUtils.getMoney(presenter.balance!!.balance))
                    tvBalanceWithdraw.setText(MoneyUtils.getMoney(presenter.balance!!.withdrawableBalance))
                    tvBalanceQuarterly.setText(MoneyUtils.getMoney(presenter.balance!!.quarterlyBonus))
                    tvBalanceAnnual.setText(MoneyUtils.getMoney(presenter.balance!!.annualBonus))
                    tvBalanceOther.setText(MoneyUtils.getMoney(presenter.balance!!.otherBalance))
                }
                isSeeOrNot = true
            }

        }


        ivTitleLeft.setOnClickListener {
            finish()
        }
        btnWithDraw.setOnClickListener {
            ARouter.getInstance().build("/affair/activity_fund_with_draw").navigation()
        }
    }

    override fun initData() {
    }

    override fun onOrgListUpdate() {
    }

    /**
     * Runs when the presenter's balance changes and follows the current mask state, so a refresh
     * does not reveal amounts the user has hidden. If amounts are shown but the balance is null,
     * the fields are left unchanged.
     */
    override fun getBalanceUpdate() {
        if (isSeeOrNot) {
            if (presenter.balance != null) {
                tvBalance.setText(MoneyUtils.getMoney(presenter.balance!!.balance))
                tvBalanceWithdraw.setText(MoneyUtils.getMoney(presenter.balance!!.withdrawableBalance))
                tvBalanceQuarterly.setText(MoneyUtils.getMoney(presenter.balance!!.quarterlyBonus))
                tvBalanceAnnual.setText(MoneyUtils.getMoney(presenter.balance!!.annualBonus))
                tvBalanceOther.setText(MoneyUtils.getMoney(presenter.balance!!.otherBalance))
            }
        } else {
            tvBalance.setText("****")
            tvBalanceWithdraw.setText("****")
            tvBalanceAnnual.setText("****")
            tvBalanceQuarterly.setText("****")
            tvBalanceOther.setText("****")
            tvBalance.setText("****")
        }
    }

    /**
     * Gives the presenters this Activity as their Context.
     */
    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * The flag and noMore arguments are not used; the whole presenter list replaces the local one
     * on every call. Clearing and refilling in place keeps the list instance the adapter was built
     * with.
     */
    override fun onItemUpdateNew(flag: Boolean, noMore: Boolean) {
        historyList.clear()
        historyList.addAll(presenterForPage.historyListnew)
        accountHisAdapter.notifyDataSetChanged()
    }

    override fun onPageTotalUpdateNew() {
    }

}
