/*
 * Base activity that places each subclass's layout inside a shared title layout. onCreate runs in
 * a fixed order: ARouter injection, optional EventBus registration, content and title setup,
 * translucent status bar, then initView and initData. Title access works only after
 * setContentAddView has found the TitleView. getResources resets the configuration to defaults on
 * each call, so text size does not follow the system font setting.
 */
package com.selmeria.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.selmeria.frame.R
import com.selmeria.utils.LogX
import com.selmeria.utils.TitleBarUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseTitleActivity : AppCompatActivity() {

    /**
     * 标题View
     */
    private var mTitleView: TitleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initView and initData, so injected fields are ready when they run.
        ARouter.getInstance().inject(this)
        if (isRegisterEventBus()) {
            // Paired with the unregister in onDestroy, so isRegisterEventBus must give the same
            // answer both times.
            EventBus.getDefault().register(this)
        }

        // 设置界面
        setContentAddView(getContentViewId())

        // 沉浸式
        TitleBarUtil.translucentStatus(this)

        initView()
        initData()
    }

    /**
     * 子类设置内容View
     * @param layoutResID  内容布局
     */
    fun setContentAddView(@LayoutRes layoutResID: Int) {
        // Loads the shared frame first; the subclass layout is then added into its layout_content
        // container.
        setContentView(R.layout.layout_base_title)
        // With a null parent, the root layout params in the content XML are ignored and the
        // FrameLayout's default params apply on addView.
        val contentView: View = LayoutInflater.from(this).inflate(layoutResID, null, false);
        findViewById<FrameLayout>(R.id.layout_content)!!.addView(contentView)
        initTitle()
    }

    /**
     * 初始化头
     */
    private fun initTitle() {
        mTitleView = findViewById<View>(R.id.title_view) as TitleView
        if (null == mTitleView) {
            LogX.e("BaseActivity", "Please set title layout first...")
            return
        }
        // 标题
        val title = getTitle()
        // Starts with the activity's own title, which defaults to its manifest label.
        mTitleView!!.setTitle(title as String)

        // 左边事件，默认为finish
        mTitleView!!.setOnClickLeft { finish() }
    }

    /**
     * 标题View
     */
    protected fun getTitleView(): TitleView? {
        if (null == mTitleView) {
            LogX.e("BaseActivity", "Please set title layout first...")
            return null
        }
        return mTitleView
    }

    /**
     * 标题View, as a property
     */
    protected val titleView: TitleView?
        @JvmName("titleViewOrNull") get() = getTitleView()

    /**
     * Requires setContentAddView to have run first; otherwise the !! throws.
     */
    fun setTitle(title: String) {
        mTitleView!!.setTitle(title);
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 显示提示信息
     * @param msg 提示信息
     */
    fun showToast(msg: String?) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg)
    }

    override fun getResources(): Resources {
        //屏幕字体不随着系统字体大小变化而变化
        val res: Resources = super.getResources()
        val config = Configuration()
        // Defaults include a font scale of 1, which keeps text sizes fixed.
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * 获取内容ID
     */
    @LayoutRes
    protected abstract fun getContentViewId(): Int

    /**
     * 是否注册事件分发，默认不绑定
     */
    protected open fun isRegisterEventBus(): Boolean {
        // Subclasses override this to return true when they need EventBus events.
        return false
    }

    protected abstract fun initView()

    protected abstract fun initData()

}
