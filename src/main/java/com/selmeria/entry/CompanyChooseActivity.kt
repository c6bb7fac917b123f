package com.selmeria.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import com.syderen.contacts.bean.OrgSelectBean
import com.selmeria.bean.OrgInfoBean
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.base.BaseActivity
import com.selmeria.common.base.ReuseAdapter
import com.selmeria.common.base.ViewHolder
import com.selmeria.common.retrofit.client.converter.GsonUtil
import com.selmeria.common.widget.ChangeConpanyDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.LogX
import com.sk.weichat.R
import com.sk.weichat.event.CompanyChangeEvent
import org.greenrobot.eventbus.EventBus

//com.selmeria.entry.CompanyChooseActivity
class CompanyChooseActivity : BaseActivity() {

    /**
     * Selection state lives in each item's isChecked flag. After a row tap, at most one item is
     * checked.
     */
    lateinit var adapter: ReuseAdapter<OrgInfoBean>
    var mValueList: List<OrgInfoBean> = ArrayList<OrgInfoBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_choose)
        // Shows the cached list at once, then replaces it with the server list when that request
        // succeeds.
        mValueList = OrgInfoBean.getOrgList()
        this.setCheckedView(mValueList)
        initView()
        getOrgList()
    }

    /**
     * Returns the first checked item, or null if none is checked.
     */
    private fun getSelectBean(): OrgInfoBean? {
        for (bean: OrgInfoBean in mValueList) {
            if (bean.isChecked) {
                return bean
            }
        }
        return null
    }

    private fun initView() {
        var tv_dismiss: TextView = findViewById(R.id.tv_dismiss)
        tv_dismiss.setOnClickListener {
            finish()
        }
        var tv_confirm: TextView = findViewById(io.realm.react.R.id.tv_confirm)
        tv_confirm.setOnClickListener {
            val bean = getSelectBean()
            // With nothing selected, the confirm tap does nothing.
            if (bean == null) return@setOnClickListener
            if (bean.orgId == OrgInfoBean.getInstance().orgId) {
                finish();
                return@setOnClickListener
            }
            changeCompany(bean)
        }
        var listView: ListView = findViewById(R.id.listView)

        adapter = object : ReuseAdapter<OrgInfoBean>(this, com.selmeria.entry.gwy.R.layout.item_org_list_new, mValueList) {
            override fun convert(position: Int, item: OrgInfoBean, holder: ViewHolder) {
                val name: TextView = holder.getView(com.selmeria.entry.gwy.R.id.tv_org_name)
                name.text = item.name
                val checkBox: CheckBox = holder.getView(com.necer.R.id.checkbox)
                checkBox.isChecked = item.isChecked
            }

        }
        listView.adapter = adapter
        // Single choice: the tapped position is checked and every other row is unchecked.
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                for (i in mValueList.indices) {
                    val item = mValueList[i]
                    item.isChecked = i == position
                }
                adapter.notifyDataSetChanged()
            }
    }

    /**
     * The server answers whether the user has a schedule running now. Only the string "true" shows
     * the warning dialog, and any other value switches at once. On error a toast is shown and
     * nothing changes.
     */
    private fun changeCompany(organization: OrgInfoBean?) {
        val params: MutableMap<String?, Any?> = HashMap()
        HttpManager.doGet("ideal-new-attend/api/attend/home/checkIfLoginUserHasNowSchedule", params,
            object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    if ("true" == result.data) {
                        val listener =
                            ChangeConpanyDialog.OnConfirmClickListener { dialog ->
                                changeCompanySure(organization)
                            }
                        val dialog = ChangeConpanyDialog(
                            this@CompanyChooseActivity,
                            "当前公司正在执行勤务采点，切换后采点将会产生异常  ",
                            listener
                        )
                        dialog.setPositiveMsg("切换公司")
                        dialog.show()
                    } else {
                        changeCompanySure(organization)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * A null organization shows the failure toast and does not switch.
     */
    internal fun changeCompanySure(organization: OrgInfoBean?) {
        if (organization == null) {
            showToast(com.selmeria.entry.gwy.R.string.select_company_failed)

        } else {
            orgSelectChoose(this, organization)
        }
    }

    /**
     * A null or empty gwList falls back to a one-item list from getGRZX(). The result is saved as
     * JSON so the cached list shown next time matches it.
     */
    private fun getOrgList() {
        var params: MutableMap<String, Any> = HashMap()
        HttpManager.doGet(
            "ideal-new-org/api/orgSelect",
            params,
            object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    val noGrB = result.getData(OrgSelectBean::class.java).gwList
                    var targetList: MutableList<OrgInfoBean>? = noGrB
                    if (noGrB == null || noGrB.isEmpty()) {
                        targetList = ArrayList<OrgInfoBean>()
                        targetList.add(OrgInfoBean.getGRZX())
                    }
                    OrgInfoBean.saveOrgList(this@CompanyChooseActivity, GsonUtil.buildGson().toJson(targetList))
                    // Never null here, because both branches above assign targetList.
                    mValueList = targetList!!
                    // Re-marks the current organization, since fresh items from the server carry
                    // no checked state.
                    setCheckedView(mValueList)
                    adapter.setList(mValueList)
                    adapter.notifyDataSetChanged()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            }
        )
    }

    /**
     * Matches on name, not id, so every item sharing the current organization's name gets checked.
     */
    internal fun setCheckedView(mValueList: List<OrgInfoBean>) {
        for (item: OrgInfoBean in mValueList) {
            item.isChecked = item.name.equals(OrgInfoBean.getInstance().name)
        }
    }

    /**
     * Saves the selection, posts CompanyChangeEvent, and returns the organization name under
     * "value" with RESULT_OK.
     */
    internal fun setResultData(bean: OrgInfoBean) {
        OrgInfoBean.saveOrgSelect(this, GsonUtil.buildGson().toJson(bean),"切换公司")
        EventBus.getDefault().post(CompanyChangeEvent(true))
        var intent: Intent = Intent()
        intent.putExtra("value", bean.name)
        this.setResult(RESULT_OK, intent)
        this.finish()
    }

    /**
     * Posts personalFlag and orgIds. On success the selection is saved; a personal organization
     * first fetches login info before the result is returned.
     */
    private fun orgSelectChoose(context: Context, bean: OrgInfoBean) {
        var params: MutableMap<String?, Any?> = HashMap()
        params["personalFlag"] = bean.isPersonalFlag
        params["orgIds"] = bean.orgIds
        HttpManager.doPost("ideal-new-org/api/orgSelect/choose", params,
            object : RxCallback(context, true) {
                override fun onSuccess(result: RxResult) {
                    LogX.e("orgSelectChoose---成功")
                    OrgInfoBean.saveOrgSelect(context, GsonUtil.buildGson().toJson(bean),"切换公司")
                    if (bean.isPersonalFlag) getLoginInfo(bean) else setResultData(bean)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogX.e("orgSelectChoose---失败")
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Copies blocChildOrgs into both the saved list and the bean before returning. If the data is
     * null, nothing happens and the screen stays open.
     */
    internal fun getLoginInfo(bean: OrgInfoBean) {
        HttpManager.doGet(
            "ideal-new-user/api/user/login/info",
            HashMap<String?, Any?>(),
            object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    LogX.e("getLoginInfo---成功")
                    val userInfo: UserInfoBean? = result.getData(UserInfoBean::class.java)
                    if (userInfo != null) {
                        OrgInfoBean.setGRZXorgList(this@CompanyChooseActivity, userInfo.blocChildOrgs)
                        bean.setBlocChildOrgs(userInfo.blocChildOrgs);
                        setResultData(bean)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogX.e("orgSelectChoose---失败")
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Every close, including from the result path, uses the pop exit animation and no enter
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.pop_exit_anim)
    }

}
