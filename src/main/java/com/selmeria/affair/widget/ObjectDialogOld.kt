/*
 * Shows a bottom-anchored dialog for choosing departments, posts and work groups from mList, whose
 * DTOs hold their own check flags that the rows change in place. On creation it saves the list
 * entries and every check flag, builds the summary rows, and hands them with mList to
 * PostOutSideSAdapter. Cancel writes the saved entries and flags back before dismissing. Confirm
 * keeps the edited flags and calls listener.onListener(), so the caller reads the choice from the
 * shared mList.
 */
package com.selmeria.affair.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmeria.affair.R
import com.selmeria.affair.entity.DeptPowerDTO
import com.selmeria.affair.entity.OutSideBean

/**
 *
 *@Description : 事项管理-工作托选人
 *
 */
class ObjectDialogOld(
    private val mContext: Context,
    private val mList: MutableList<DeptPowerDTO>,
    private val listener: OnListener?,
    private var mType: Int
) :
    Dialog(mContext) {
    lateinit var mAdapter: PostOutSideSAdapter
    lateinit var rv: RecyclerView
    /**
     * Entries of mList as they stood at creation. They are the same object references, so their
     * check flags must be saved separately in mTempChecks.
     */
    private val mTempList: MutableList<DeptPowerDTO> = ArrayList()
    /**
     * The check flags of those same objects, which the dialog changes in place, taken with the
     * snapshot in this order: a department, its posts, then each work group and its posts.
     */
    private val mTempChecks: MutableList<Boolean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_object_dialog)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(0))
        // With back presses ignored, the dialog closes only through its two buttons, so every
        // close either restores or confirms.
        setCancelable(false)

        // Snapshot of the list so that cancel can restore it
        mTempList.clear()
        mTempList.addAll(mList)
        mTempChecks.clear()
        // The walk order matters: cancel reads the flags back with the same nesting, so the nth
        // saved value belongs to the nth visited object. Example: a department with 2 posts and
        // one group holding 1 post saves 5 flags in this order: department, post, post, group,
        // group post.
        mTempList.forEach { dept ->
            mTempChecks.add(dept.isChecked)
            dept.postList?.forEach { mTempChecks.add(it.isChecked) }
            dept.workGroupList?.forEach { group ->
                mTempChecks.add(group.isChecked)
                group.postDTOList?.forEach { mTempChecks.add(it.isChecked) }
            }
        }

        val dialogWindow = window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        val outSideBeans = outSideBeans
        mAdapter = PostOutSideSAdapter(
            mContext, outSideBeans,
            mList,
            object : PostOutSideSAdapter.OnListener {
                override fun onListener(position: Int, type: Int, isChecked: Boolean) {
                }
            })
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> }
        rv = findViewById(R.id.rv)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter
        val tvCancle = findViewById<AppCompatTextView>(R.id.tv_cancle)
        val tvSure = findViewById<AppCompatTextView>(R.id.tv_sure)

        tvCancle.setOnClickListener { v: View? ->
            mList.clear()
            // Cancel puts back the entries captured when the dialog was created, in their original
            // order, and their checks.
            mList.addAll(mTempList)
            // One iterator is consumed in the snapshot's nesting order. The post and group lists
            // must still have their creation sizes for each value to land on its own object.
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

        // Confirm leaves the toggled flags on the shared DTOs. The callback carries no data.
        tvSure.setOnClickListener { v: View? ->
            listener?.onListener()
            dismiss()
        }
    }

    /**
     * Builds a fresh row list on every read. Each row's position is its department's index in
     * mList. Example with mType 0: mList = [A with 2 posts and 1 group, B with no posts and 1
     * group] gives three rows: A at 0, 工作组 at 0, 工作组 at 1.
     */
    private val outSideBeans: MutableList<OutSideBean>
        get() {
            val outSideBeans: MutableList<OutSideBean> = ArrayList()
            if (!mList.isEmpty()) {
                val size = mList.size
                for (i in 0 until size) {
                    val deptPowerDTO = mList[i]
                    val workGroupLists = deptPowerDTO.workGroupList
                    val postLists = deptPowerDTO.postList
                    if (postLists != null && !postLists.isEmpty()) {
                        val outSideBean = OutSideBean()
                        outSideBean.setName(deptPowerDTO.departmentName)
                        outSideBean.setPosition(i)
                        outSideBean.setCheked(deptPowerDTO.isChecked)
                        outSideBeans.add(outSideBean)
                    }

                    // Work-group rows appear only when mType is 0. Any other type lists only
                    // departments that have posts.
                    if (workGroupLists != null && !workGroupLists.isEmpty() && mType == 0) {
                        val outSideBean = OutSideBean()
                        outSideBean.setName("工作组")
                        outSideBean.setPosition(i)
                        outSideBeans.add(outSideBean)
                    }
                }
            }
            return outSideBeans
        }

    interface OnListener {
        fun onListener()
    }


}
