/*
 * Base activity that runs a fixed startup order for subclasses. That order is a hook before
 * super.onCreate, EventBus registration, a hook before the layout is set, data-binding inflation
 * of the layout id, a translucent status bar, then initView and initData. It also pins resources
 * to the default configuration and unregisters from EventBus in onDestroy.
 */
package com.selmeria.entry.common.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selmeria.base.BaseActivity
import com.selmeria.utils.InputUtils
import com.selmeria.utils.TitleBarUtil
import org.greenrobot.eventbus.EventBus

/**
 *
 * Description 封装Activity基类
 */
abstract class BaseMVVMActivity<ActivityBinding : ViewDataBinding> : AppCompatActivity() {

    /**
     * Null until onCreate binds the layout, so it is only usable from initView onward.
     */
    protected var mBinding: ActivityBinding? = null

    protected abstract fun onPreSuperCreate()
    protected abstract fun onPreSetContentView()
    protected abstract fun getContentViewId(): Int
    protected abstract fun initView()
    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreSuperCreate()
        super.onCreate(savedInstanceState)
        // Every subclass is registered, so each needs at least one @Subscribe method or EventBus
        // throws during onCreate.
        EventBus.getDefault().register(this)

        onPreSetContentView()

        // DataBindingUtil inflates and installs the layout in one step; the id from
        // getContentViewId must be a data-binding layout.
        mBinding = DataBindingUtil.setContentView(this, getContentViewId())

        TitleBarUtil.translucentStatus(this) //设置状态栏透明
        initView()
        initData()
    }

    /***
     * 每次获取资源时重置为默认配置（如字体缩放）
     */
    override fun getResources(): Resources {
        // Every call resets the configuration, so a system font scale of 1.3 becomes the default
        // 1.0 and text ignores the user's setting.
        val resources: Resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun showSoftKeyboard() {
        InputUtils.showSoftKeyboard(this)
    }

    fun closeInputMethod() {
        InputUtils.hideInputMethod(this)
    }

    /**
     * Each call adds another view at the top of the decor view, sized to the status bar height and
     * filled with the given color; earlier views stay in place.
     */
    protected open fun setStatusBar(color: Int) {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decorView = window.decorView as ViewGroup
        val statusBarView = View(window.context)
        val statusBarHeight: Int = BaseActivity.getStatusBarHeight(window.context)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
        params.gravity = Gravity.TOP
        statusBarView.layoutParams = params
        statusBarView.setBackgroundColor(color)
        decorView.addView(statusBarView)
    }

}
