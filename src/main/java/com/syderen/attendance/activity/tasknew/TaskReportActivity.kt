/*
 * Shows a form where the user types a report and picks attachments, then hands both back to the
 * activity that started it. launch opens the screen for a result and passes a title extra.
 * initView binds the views, sets up the photo picker and wires the submit and close buttons. On
 * submit, the picker goes through UploadUtils.upload, and only its callback reads the text, builds
 * the result intent and finishes.
 */
package com.syderen.attendance.activity.tasknew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.selmeria.attendance.R
import com.selmeria.base.BaseActivity
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import java.io.Serializable

class TaskReportActivity : BaseActivity() {


    var iv_close: ImageView? = null
    var tv_title: TextView? = null
    var ll_bottom: LinearLayout? = null
    var et_input: EditText? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_task_report
    }

    override fun initView() {

        iv_close = findViewById(R.id.iv_close)
        tv_title = findViewById(R.id.tv_title)
        ll_bottom = findViewById(R.id.ll_bottom)
        et_input = findViewById(R.id.et_input)
        val btn_submit = findViewById<TextView>(R.id.btn_submit)

        val title = intent.getStringExtra("title")
        // This must run before any click can fire, because the submit handler reads the lateinit
        // mPhotoFragment that it assigns, and reading it unassigned throws.
        initPictureSelect()

        // A missing or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            tv_title!!.text = title
        }


        btn_submit.setOnClickListener {

            UploadUtils.upload(

                this@TaskReportActivity,
                mPhotoFragment,
                object : OnFileCallBack {
                    // The text is read and checked here, inside the callback, so an empty report
                    // shows a toast and leaves the screen open with no result set.
                    override fun callBack(data: ArrayList<Attachment>) {

                        val eneterInput = et_input!!.text.toString()
                        val intent = Intent()

                        if (TextUtils.isEmpty(eneterInput)) {
                            showToast("汇报内容不能为空")
                            return
                        }
                        // The caller reads the text under "reason" and the attachment list under
                        // "data" from the result intent.
                        intent.putExtra("reason", eneterInput)
                        intent.putExtra("data", data as Serializable?)
                        setResult(Activity.RESULT_OK, intent)
                        finish()

                    }
                })

        }
        iv_close!!.setOnClickListener {
            finish()
        }
    }


    private fun initPictureSelect() {
        mPhotoFragment = PhotoFragment()
        // Caps the picker at five files; the mode value and display name go in as fragment
        // arguments.
        mPhotoFragment!!.setmMaxCount(5)
        val bundle = Bundle()
        bundle.putInt("mode", 2)
        bundle.putString("name", "上传附件")
        mPhotoFragment!!.setArguments(bundle)
        val fragmentManager: FragmentManager =
            getSupportFragmentManager()
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // replace puts this picker into attachment_layout in place of any fragment already there,
        // tagged with the fragment's simple class name.
        transaction.replace(
            R.id.attachment_layout,
            mPhotoFragment!!,
            PhotoFragment::class.java.getSimpleName()
        )
        transaction.commit()
    }

    lateinit var mPhotoFragment: PhotoFragment

    override fun initData() {

    }

    companion object {
        /**
         * code is the request code the caller gets back together with the result in its
         * onActivityResult.
         */
        fun launch(context: Activity,title: String, code: Int) {
            val intent = Intent(context, TaskReportActivity::class.java)
            intent.putExtra("title", title)
            context.startActivityForResult(intent, code)
        }
    }
}
