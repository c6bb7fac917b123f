/*
 * Lets the user edit a conference address and hand it back to the caller. An optional
 * ConferenceAddress arrives in the "args1" extra, and its detail text pre-fills the input field.
 * Tapping the location area opens a map picker with request code MAP_SELECT_CODE; a picked place
 * replaces the address with type 2 and coordinates. Confirming returns the address under "args1"
 * with RESULT_OK, and typed text becomes type 1 with empty coordinates when no address existed
 * before.
 */
package com.syderen.meetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.syderen.meetting.create.model.ConferenceAddress
import com.selmeria.map.MapHelper
import com.sk.weichat.R
import com.sk.weichat.ui.base.BaseActivity

/**
 * 编辑会议地址页
 */
class ConferenceAddressActivity : BaseActivity() {

    companion object {
        const val MAP_SELECT_CODE = 1001

        /**
         * resultCode is used as the request code, so the caller must match this value in its own
         * onActivityResult.
         */
        fun singleLaunch(context: Activity, address: ConferenceAddress?, resultCode: Int) {
            val intent = Intent(context, ConferenceAddressActivity::class.java)
            intent.putExtra("args1", address)
            context.startActivityForResult(intent, resultCode)
        }
    }


    private var mAddress: ConferenceAddress? = null
    lateinit var etAddress: EditText
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conference_address)
        // This has to run before initView, because inflateAddress reads mAddress to fill the
        // field.
        getIntentData()
        initView()
    }

    private fun getIntentData() {
        mAddress = intent.getParcelableExtra("args1")
    }

    private fun initView() {
        etAddress = findViewById(R.id.et_address);
        inflateAddress()
        findViewById<FrameLayout>(R.id.fl_location).setOnClickListener {
            ARouter.getInstance().build("/attendance/activity_attendance_edit_map").navigation(this, MAP_SELECT_CODE);
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Typed text always wins on confirm: a new address gets type 1 with empty coordinates,
            // while an existing one keeps its type and coordinates and only its detail changes.
            if (mAddress == null) {
                mAddress = ConferenceAddress(
                    1,
                    etAddress.text.toString(),
                    "",
                    ""
                )
            } else {
                mAddress!!.addressDetail = etAddress.text.toString()
            }
            val intent = Intent()
            intent.putExtra("args1", mAddress)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
            finish()
        }
    }

    private fun inflateAddress() {
        if (mAddress != null) {
            // A blank detail leaves the field untouched, so it keeps whatever text it already
            // shows.
            if (!mAddress?.addressDetail?.isBlank()!!) {
                etAddress.setText(mAddress?.addressDetail)
                etAddress.setSelection(mAddress?.addressDetail?.length?: 0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked here, so any RESULT_OK result is read as a map pick.
        if (resultCode != RESULT_OK) return
        val latLng = data!!.getParcelableExtra<MapHelper.LatLng>("lat_lng")
        val address = data.getStringExtra("address")
        // Both values must be present; otherwise mAddress stays unchanged and the refresh just
        // redisplays it.
        if (latLng != null && address != null) {
            mAddress = ConferenceAddress(
                2,
                address,
                latLng.longitude.toString(),
                latLng.latitude.toString()
            )
        }
        inflateAddress()
    }
}
