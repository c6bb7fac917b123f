/*
 * Edits a remark passed in as the "remark" extra and returns the text under "remarkBack" with
 * result code 1122 when the right title button is tapped. All setup happens in onCreate; initData
 * and initView are empty.
 */
package com.selmeria.affair.approve

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.selmeria.affair.R
import com.selmeria.base.BaseActivity

class RemarkInformationChangeActivity : BaseActivity() {
    private var remark: String? = null
    private lateinit var etRemark: EditText

    override fun getContentViewId(): Int {
        return R.layout.activity_remark_information_change
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("备注")
        val tvSave = findViewById<TextView>(R.id.tv_title_right)
        tvSave.text = "确定"
        tvSave.visibility = View.VISIBLE
        tvSave.setOnClickListener {
            val intent = Intent()
            intent.putExtra("remarkBack", etRemark.text.toString())
            // Without an embedding parent activity the result goes to this activity's caller
            (parent ?: this).setResult(1122, intent)
            finish()
        }
        // etRemark is assigned after the listener is set; this works because the listener only
        // runs on a later tap.
        remark = intent.getStringExtra("remark")
        etRemark = findViewById(R.id.et_remark)
        etRemark.setText(remark)

    }

    override fun initData() {

    }

    override fun initView() {
    }
}
