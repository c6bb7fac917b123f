/*
 * Shows a daily horoscope panel for one star sign plus two lists of items from a second endpoint,
 * each fetched over HTTP. initView fills the sign names and their request keys, then starts three
 * requests: the two lists, the saved sign and the horoscope for the default sign. The
 * mCurrentSelStar field is the shared state. setCurrentStar shows it and refetches the horoscope,
 * and both the saved-sign response and the bottom-sheet picker change it and call setCurrentStar.
 * A picked sign is also posted back to the server under the same layout code that getDefaultStar
 * reads.
 */
package com.selmeria.entry.fragment.schedulenew.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmeria.base.BaseFragment
import com.selmeria.common.utils.JsonUtil
import com.selmeria.entry.fragment.model.ItemSaveModel
import com.selmeria.entry.fragment.schedule.model.ScheduleSettingModel
import com.selmeria.entry.fragment.schedule.model.YellowCalendarModel
import com.selmeria.entry.entity.StarInfoDto
import com.selmeria.entry.entity.StarTransInfo
import com.selmeria.entry.fragment.schedulenew.adapter.StarTransAdapter
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

import org.json.JSONObject

class ScheduleStarFragment : BaseFragment() {

    lateinit var tvYI: TextView
    lateinit var tvJI: TextView
    lateinit var ratingBar: RatingBar
    /**
     * Created the first time the picker opens and kept for later openings, so it is null until the
     * user taps the selector.
     */
    private var mStarAdaptor: StarAdaptor? = null
    private lateinit var tvStarSel: TextView
    /**
     * Maps each display name in mStars to the key sent as the "star" query parameter. getStarInfo
     * falls back to "baiyang" for a name missing here, such as an unexpected value from the
     * server.
     */
    private val mStarMap: MutableMap<String, String> = mutableMapOf()
    lateinit var rvStar: RecyclerView
    /**
     * The sign currently shown. It is replaced by the saved value from getDefaultStar or by a
     * confirmed pick in the picker.
     */
    var mCurrentSelStar: String = "白羊座"
    /**
     * The picker's item order, which is the order the names are added in initView.
     */
    private val mStars: MutableList<String> = mutableListOf<String>()
    /**
     * Becomes true once the user confirms a pick. From then on a late getDefaultStar response no
     * longer overrides the user's choice.
     */
    private var mUserPicked = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_star_schedule
    }

    override fun initView(view: View) {
        tvYI = view.findViewById(R.id.tv_yi)
        tvJI = view.findViewById(R.id.tv_ji)
        // This id comes from another module's R class, unlike the other lookups here.
        ratingBar = view.findViewById(com.selmeria.affair.R.id.ratingbar)
        tvStarSel = view.findViewById(R.id.tv_star_sel)
        tvStarSel.setOnClickListener {
            // Taps that ViewUtils counts as too fast are dropped, so a double tap does not open
            // two bottom sheets.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            selectStar()
        }
        rvStar = view.findViewById(R.id.rv_star)
        // This vertical list in the fragment holds the horoscope sections. getStarInfo replaces
        // its adapter on each successful load.
        rvStar.layoutManager = LinearLayoutManager(this.context)
        mStars.add("白羊座")
        mStars.add("金牛座")
        mStars.add("双子座")
        mStars.add("巨蟹座")
        mStars.add("狮子座")
        mStars.add("处女座")
        mStars.add("天秤座")
        mStars.add("天蝎座")
        mStars.add("射手座")
        mStars.add("摩羯座")
        mStars.add("水瓶座")
        mStars.add("双鱼座")

        mStarMap["白羊座"] = "baiyang"
        mStarMap["金牛座"] = "jinniu"
        mStarMap["双子座"] = "shuangzi"
        mStarMap["巨蟹座"] = "juxie"
        mStarMap["狮子座"] = "shizi"
        mStarMap["处女座"] = "chunv"
        mStarMap["天秤座"] = "tiancheng"
        mStarMap["天蝎座"] = "tianxie"
        mStarMap["射手座"] = "sheshou"
        mStarMap["摩羯座"] = "mojie"
        mStarMap["水瓶座"] = "shuiping"
        mStarMap["双鱼座"] = "shuangyu"

        // Both requests are async, so setCurrentStar first loads the default sign; getDefaultStar
        // calls it again once the saved sign comes back, unless the user has already picked one.
        getYellowCalendarYiJi()
        getDefaultStar()
        setCurrentStar()
    }

    /**
     * Call this after every change to mCurrentSelStar. It updates the label and starts a new
     * horoscope request for the current value.
     */
    fun setCurrentStar() {
        tvStarSel.text = mCurrentSelStar
        getStarInfo()
    }

    /**
     * Reads the user's saved layout settings and applies the star sign from the "web_107" entry.
     * If the list holds several such entries with parameters, each one is applied in turn and the
     * last one wins. If bizParam is not valid JSON or has no starSignValue key, the exception is
     * printed and the current sign stays.
     */
    private fun getDefaultStar() {
        val maps = mapOf<String, Any>()

        HttpManager.doGet("ideal-new-user/api/user/layout/getUserLayout", maps, object : RxCallback(activity, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val models: List<ScheduleSettingModel>? = result.getList(
                        Array<ScheduleSettingModel>::class.java
                    )
                    if (models != null && models.isNotEmpty()) {
                        for (model in models) {
                            // the saved star sign lives in the "web_107" layout entry
                            if (model.layoutCode == "web_107") {
                                if (!model.bizParam.isNullOrEmpty() && !mUserPicked) {
                                    try {
                                        var bizParam = JSONObject(model.bizParam)
                                        val value = bizParam["starSignValue"]
                                        mCurrentSelStar = value.toString()
                                        setCurrentStar()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A failed result or a transport error only shows a toast, so the default sign
                    // stays on screen.
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    private fun selectStar() {
        // context!! throws if the fragment is no longer attached when the click is handled.
        val dialog = BottomSheetDialog(context!!)
        val view = LayoutInflater.from(context).inflate(com.selmeria.entry.gwy.R.layout.layout_sel_star, null)
        view.findViewById<TextView>(io.realm.react.R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<TextView>(io.realm.react.R.id.tv_confirm).setOnClickListener {
            // Nothing happens if the adapter was never created. Otherwise its tentative pick
            // becomes the current sign, even when it is unchanged.
            val newSelection = mStarAdaptor?.temSelStar ?: return@setOnClickListener
            mCurrentSelStar = newSelection
            // Set before setCurrentStar so that a getDefaultStar response arriving later is
            // ignored.
            mUserPicked = true
            setCurrentStar()
            // The request runs after the horoscope reload has started. Its outcome is not reported
            // to the user.
            saveStarInfo(mCurrentSelStar)
            dialog.dismiss()
        }

        // This local grid of four columns inside the sheet shadows the fragment's rvStar field,
        // which is left untouched.
        val rvStar = view.findViewById<RecyclerView>(R.id.rv_star)
        rvStar.layoutManager = GridLayoutManager(context, 4)
        // Created once and reused; temSelStar is reset to the current sign on each opening.
        if (mStarAdaptor == null) {
            mStarAdaptor = StarAdaptor(mCurrentSelStar)
        }
        mStarAdaptor?.temSelStar = mCurrentSelStar
        rvStar.adapter = mStarAdaptor
        mStarAdaptor?.setList(mStars)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Grid adapter for the picker. temSelStar holds the tentative choice, and it becomes current
     * only when the user taps confirm.
     */
    inner class StarAdaptor(var temSelStar: String) :
        com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.viewholder.BaseViewHolder>(
            R.layout.item_star_gride
        ) {
        override fun convert(
            baseViewHolder: com.chad.library.adapter.base.viewholder.BaseViewHolder,
            star: String
        ) {
            val view = baseViewHolder.getView<TextView>(R.id.tv_star_name)
            view.text = star
            // A cell is highlighted when its name equals the tentative choice. After a tap,
            // notifyDataSetChanged rebinds every cell, so exactly the tapped one ends up
            // highlighted.
            val isSelected = star == temSelStar
            view.isSelected = isSelected
            view.setTextColor(Color.parseColor(if (isSelected) "#1D6FF5" else "#606B79"))
            view.setOnClickListener {
                temSelStar = star
                view.isSelected = !isSelected
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Wraps the sign in a one-item list under layout code "web_107", the entry getDefaultStar
     * looks for. The item's bizParam is the JSON object {"starSignValue": sign}.
     */
    private fun saveStarInfo(mCurrentSelStar: String) {
        val model: ItemSaveModel = ItemSaveModel()
        val list: MutableList<ItemSaveModel.ItemModel> = ArrayList()
        val itemModel: ItemSaveModel.ItemModel = ItemSaveModel.ItemModel()
        itemModel.setBizParam("{\"starSignValue\":\"" + mCurrentSelStar + "\"}")
        itemModel.setLayoutCode("web_107")
        list.add(itemModel)
        model.setBaseLayoutUserBizParamList(list)

        val saveJson = JsonUtil.getInstance().object2Json(model)

        HttpManager.doPostJson(
            "ideal-new-user/api/user/layout/saveUserBizParam",
            saveJson,
            object : RxCallback(context, false) {
                override fun onSuccess(result: RxResult) {
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                }
            })
    }

    private fun getStarInfo() {
        val maps = hashMapOf<String, Any>()
        maps["star"] = mStarMap[mCurrentSelStar] ?: "baiyang"
        // The name requested is captured here. A response for an older request is dropped if the
        // user has switched signs since, so a slow reply cannot overwrite the newer horoscope.
        val requestedStar = mCurrentSelStar
        HttpManager.doGet("ideal-new-user/api/user/third/getStarInfo", maps, object : RxCallback(mActivity, false) {

            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    if (requestedStar != mCurrentSelStar) return
                    val data: StarInfoDto? = result.getData(StarInfoDto::class.java)
                    if (data != null) {
                        // summary_star becomes the bar's rating. The bar is shown only once data
                        // arrives.
                        ratingBar.rating = data.summary_star.toFloat()
                        ratingBar.visibility = View.VISIBLE
                        // Five fixed sections in a fixed order, each numbered 1 to 5. The health
                        // section's text comes from day_notice.
                        val list = mutableListOf<StarTransInfo>()
                        list.add(StarTransInfo("综合运势", data.general_txt, 1))
                        list.add(StarTransInfo("事业运势", data.work_txt, 2))
                        list.add(StarTransInfo("财富运势", data.money_txt, 3))
                        list.add(StarTransInfo("健康运势", data.day_notice, 4))
                        list.add(StarTransInfo("爱情运势", data.love_txt, 5))
                        val adaptor = StarTransAdapter()
                        adaptor.setNewInstance(list)
                        rvStar.adapter = adaptor
                    }
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Fills tvYI and tvJI from the yi and ji strings. Each string is split on "、", and a trailing
     * empty piece from a final separator is removed.
     */
    private fun getYellowCalendarYiJi() {
        val maps = hashMapOf<String, Any>()
        HttpManager.doGet("ideal-new-user/api/user/third/getTabooInfo", maps, object : RxCallback(activity, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val data: YellowCalendarModel? = result.getData(YellowCalendarModel::class.java)
                    if (data != null) {
                        val yi: String = data.yi
                        val arrYi: Array<String> =
                            yi.split("、".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        var sbYI = StringBuilder()
                        var index = 0
                        // items separated by spaces, with a line break after the fourth
                        for (text in arrYi) {
                            // index is incremented before the checks. The last-item test comes
                            // first, so when there are exactly four items, the fourth gets no line
                            // break.
                            if (++index == arrYi.size) {
                                sbYI.append(text)
                                break
                            }
                            if (index == 4) {
                                sbYI.append("$text\n")
                                continue
                            }
                            sbYI.append("$text   ")
                        }
                        tvYI.text = sbYI.toString()
                        val ji: String = data.ji
                        // Same layout rule as the yi list above, with its own counter index1.
                        val arrJi = ji.split("、".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        var sbJi = StringBuilder()
                        var index1 = 0
                        for (text in arrJi) {
                            if (++index1 == arrJi.size) {
                                sbJi.append(text)
                                break
                            }
                            if (index1 == 4) {
                                sbJi.append("$text\n")
                                continue
                            }
                            sbJi.append("$text   ")
                        }
                        tvJI.text = sbJi.toString()
                    }
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }
}
