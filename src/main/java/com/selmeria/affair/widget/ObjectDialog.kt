/*
 * Shows a bottom-anchored, non-cancelable dialog in which the caller's department list can be
 * changed in place through PostOutSideAdapter, then kept or undone. onCreate records the list's
 * entries and, in a fixed walk, the check flag of each department, post, work group and work-group
 * post. Cancel puts both back, while confirm only notifies the listener. The rows shown come from
 * getOutSideBeans, which reads mList and mType.
 */
package com.selmeria.affair.widget

import android.content.Context
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.DeptPowerDTO
import com.selmeria.affair.entity.OutSideBean
import com.selmeria.affair.entity.WorkGroupList

class ObjectDialog(
    private val mContext: Context,
    private val mList: MutableList<DeptPowerDTO>?,
    private val listener: OnListener?,
    type: Int
) : Dialog(mContext) {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: PostOutSideAdapter

    lateinit var rv: RecyclerView
    /**
     * Holds the same department objects as mList, not copies. It restores which entries the list
     * holds, while the flags are restored from mTempChecks.
     */
    private val mTempList: MutableList<DeptPowerDTO> = ArrayList()
    /**
     * The check flags of those same objects, which the dialog changes in place, taken with the
     * snapshot in this order: a department, its posts, then each work group and its posts.
     */
    private val mTempChecks: MutableList<Boolean> = ArrayList()
    /**
     * Set once from the constructor and read only by getOutSideBeans.
     */
    private var mType: Int = 0

    init {
        mType = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_object_dialog)
        // Color 0 is fully transparent, so only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(0));
        setCancelable(false)
        mTempList.clear()
        // mList must be non-null by this point; a null list throws at this line.
        mTempList.addAll(mList!!)
        mTempChecks.clear()
        mTempList.forEach { dept ->
            mTempChecks.add(dept.isChecked)
            dept.postList?.forEach { mTempChecks.add(it.isChecked) }
            dept.workGroupList?.forEach { group ->
                mTempChecks.add(group.isChecked)
                group.postDTOList?.forEach { mTempChecks.add(it.isChecked) }
            }
        }
        window!!.run {
            setGravity(Gravity.BOTTOM);
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
        val mOptionList = getOutSideBeans()
        mAdapter = PostOutSideAdapter(mContext, mOptionList, mList, object : PostOutSideAdapter.OnListener {
            override fun onListener(position: Int, type: Int, isChecked: Boolean) {
            }

        })
        mAdapter.setOnItemClickListener { adapter, view, position ->

        }
        rv = findViewById(R.id.rv)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter
        val tvCancle = findViewById<AppCompatTextView>(R.id.tv_cancle)
        val tvSure = findViewById<AppCompatTextView>(R.id.tv_sure)
        tvCancle.setOnClickListener {
            // Puts back the contents and the checks from when the dialog was created. The caller
            // sees the reverted list because it is the same object.
            mList.clear()
            mList.addAll(mTempList)
            // This walk must match the snapshot walk in onCreate exactly. If a post or work-group
            // list changed size since then, flags land on the wrong objects or next() throws
            // NoSuchElementException.
            val checks = mTempChecks.iterator()
            mTempList.forEach { dept ->
                dept.isChecked = checks.next()
                dept.postList?.forEach { it.isChecked = checks.next() }
                dept.workGroupList?.forEach { group ->
                    group.isChecked = checks.next()
                    group.postDTOList?.forEach { it.isChecked = checks.next() }
                }
            }
            dismiss()
        }
        tvSure.setOnClickListener {
            // Changes made in the dialog are kept, because they were applied to the caller's
            // objects directly.
            listener?.onListener()
            dismiss()
        }

    }

    /**
     * One entry per department that has posts, plus a work-group entry
     * for departments with work groups when mType is 0.
     */
    private fun getOutSideBeans(): MutableList<OutSideBean> {
        val outSide: MutableList<OutSideBean> = ArrayList()
        if (mList.isNullOrEmpty()) return outSide
        val n = mList.size
        // position is the index into mList, and a work-group entry's cheked is left at its
        // default. Example: with A (posts and groups) and B (groups only), mType 0 gives A at 0, a
        // work-group entry at 0 and another at 1. Any other mType gives only A at 0.
        for (i in 0 until n) {
            val manId: DeptPowerDTO = mList.get(i)
            val wgArr: List<WorkGroupList>? = manId.workGroupList
            val pgArr = manId.postList
            if (!pgArr.isNullOrEmpty()){
                val strs = OutSideBean()
                strs.name = manId.departmentName
                strs.position = i
                strs.cheked = manId.isChecked
                outSide.add(strs)
            }
            if (!wgArr.isNullOrEmpty() && mType == 0) {
                val strs = OutSideBean()
                strs.name = "工作组"
                strs.position = i
                outSide.add(strs)
            }
        }
        return outSide
    }

    interface OnListener{
        fun onListener()
    }

}
