/*
 * Hosts the instruction screen, where two tabs swap fragments in one container: the first shows
 * the send form, the second the instruction history. Chat target values are read from the
 * launching intent in onCreate before initFragment runs, because the tab handlers build fragment
 * arguments from them. A non-empty roomId switches both tabs to their group variant, and
 * isGoDetail picks the tab that opens first. Activity results are forwarded to the send fragment,
 * found by its tag.
 */
package com.syderen.attendance.activity.command

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syderen.attendance.activity.command.fragment.HistoryCommandListFragment
import com.syderen.attendance.activity.command.fragment.SendCommandFragment
import com.selmeria.attendance.R
import com.selmeria.base.BaseFragment
import com.selmeria.common.base.BaseNActivity
import com.selmeria.utils.DensityUtil

class NewSendCommandActivity : BaseNActivity() {
    /**
     * These defaults are empty strings, but getStringExtra returns null for an absent extra and
     * that null replaces them.
     */
    var skUserId: String? = ""
    var userId: String? = ""
    var userName: String? = ""
    var roomId: String? = ""
    var isGoDetail: Boolean = false
    override fun getContentViewId(): Int= R.layout.activity_new_send_command

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The color only takes effect because the flag above lets the window draw the system bar
        // background.
        window.statusBarColor = resources.getColor(R.color.main_color)
        val view = findViewById<View>(R.id.root_layout)
        setup(view)
        if (intent != null) {
            skUserId = intent.getStringExtra("skUserId")
            userId = intent.getStringExtra("userId")
            userName = intent.getStringExtra("userName")
            roomId = intent.getStringExtra("roomId")
            isGoDetail = intent.getBooleanExtra("isGoDetail",false)
            // Only userId is normalized to an empty string when null or empty, so the userId!! in
            // checkTab2 does not throw; the other values may stay null.
            if (!TextUtils.isEmpty(userId)) {
            } else {
                userId = ""
            }
        }
        val back = findViewById<TextView>(R.id.tv_back)
        back.text = ""
        back.setOnClickListener { finish() }
        initFragment()
    }

    private fun setup(view: View) {
        // 获取 statusHeight 高度，并且给顶部菜单设置 PaddingTop。
        val statusHeight = DensityUtil.getStatusHeight(this)
        // The status bar height is added on top of the layout's own top padding, so each call adds
        // it again; onCreate calls this once.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + statusHeight,
            view.paddingRight,
            view.paddingBottom
        )
    }

    private fun initFragment() {
        val rgTanbs = findViewById<RadioGroup>(R.id.rg_tabs)
        // The listener is registered before the initial check, so taps and the programmatic
        // selection go through the same tab handlers.
        rgTanbs.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_tab_1) {
                // 点击第一个RadioButton
                checkTab1()
            } else if (checkedId == R.id.rb_tab_2) {
                // 点击第二个RadioButton
                checkTab2()
            }
        }

        if (isGoDetail){
            rgTanbs.check(R.id.rb_tab_2)
            checkTab2()
        }else{
            rgTanbs.check(R.id.rb_tab_1)
            checkTab1()
        }
    }

    private fun checkTab2(){
        // Without a roomId the history is loaded for userId with mode 1; otherwise it is loaded
        // for roomId with mode 2.
        if (TextUtils.isEmpty(roomId)) {

            val bundle =
                HistoryCommandListFragment.getBundle(userId!!, 1)
            BaseFragment.replace(
                supportFragmentManager,
                HistoryCommandListFragment::class.java,
                R.id.layout_frame,
                "CommandListFragment",
                bundle
            )
        } else {
            val bundle =
                HistoryCommandListFragment.getBundle(roomId!!, 2)
            BaseFragment.replace(
                supportFragmentManager,
                HistoryCommandListFragment::class.java,
                R.id.layout_frame,
                "CommandListFragment",
                bundle
            )
        }
    }
    private fun checkTab1(){

        if (TextUtils.isEmpty(roomId)) {

            // The first argument is 0 in the single-chat case and 1 in the group case; the ids are
            // passed as they are and may be null.
            val bundle =
                SendCommandFragment.getBundle(
                    0,
                    userId,
                    userName,
                    skUserId,
                    roomId
                )
            // Both tabs replace the same layout_frame container, so one fragment is shown at a
            // time, each under its own tag.
            BaseFragment.replace(
                supportFragmentManager,
                SendCommandFragment::class.java,
                R.id.layout_frame,
                "SendCommandFragment",
                bundle
            )
        } else {
            val bundle =
                SendCommandFragment.getBundle(
                    1,
                    userId,
                    userName,
                    skUserId,
                    roomId
                )
            BaseFragment.replace(
                supportFragmentManager,
                SendCommandFragment::class.java,
                R.id.layout_frame,
                "SendCommandFragment",
                bundle
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }





    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the fragment under the send tag receives results; when the lookup returns null, the
        // result is dropped.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("SendCommandFragment")
        if (fragment != null){
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

}
