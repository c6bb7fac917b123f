/*
 * Builds a bottom-anchored dialog from the dialog_wheel_view layout, with an optional title, a
 * confirm button whose label can be replaced, and a close icon. The Builder setters only record
 * values. create() inflates the layout, wires both buttons to dismiss, measures the content at
 * full screen width, and caps its height at 80% of the display before attaching it to a new
 * WheelDialog. Each create() call produces a fresh dialog from the current settings.
 */
package com.selmeria.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.selmeria.common.R

@Deprecated("不要用")
class WheelDialog(context: Context) : Dialog(context, R.style.ios_dialog_style) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Fluent builder; every setter returns the same instance, so calls can be chained before
     * create().
     */
    class Builder(private val mContext: Context) {
        private lateinit var wheelDialog: WheelDialog
        private var mTitle: CharSequence? = null
        private var confirmText: CharSequence? = null
        /**
         * Applied in create() to both back-key cancelling and outside-touch cancelling.
         */
        private var mCancelable = true
        private var mType:Int? = 0
        private var mContentView: View? = null
        private var  ableDismiss:Boolean =false
        fun setTitle(titleId: Int): Builder {
            mTitle = mContext.getText(titleId)
            return this
        }


        fun setType(type: Int): Builder {
            mType = type
            return this
        }

        fun create(): WheelDialog {
            val inflater = LayoutInflater.from(mContext)
            val view = inflater.inflate(R.layout.dialog_wheel_view, null)
            val dialog = WheelDialog(mContext)
            wheelDialog = dialog
            wheelDialog.setCancelable(mCancelable)
            wheelDialog.setCanceledOnTouchOutside(mCancelable)
            val title = view.findViewById<TextView>(R.id.dialog_title)
            val btnClose = view.findViewById<ImageView>(R.id.dialog_close)
            val btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
            // Both the close icon and the confirm button only dismiss; no result is passed back to
            // the caller.
            btnClose.setOnClickListener { dialog.dismiss() }
            btnConfirm.setOnClickListener { dialog.dismiss() }

            // 从属于content上的子元素的设置
            if (confirmText != null && !confirmText!!.isBlank()) {
                // A null or blank confirm text keeps the label defined in the layout.
                btnConfirm.text = confirmText
            }

            //标题没设置则不显示标题
            if (TextUtils.isEmpty(mTitle)) {
                // An empty or null title hides the title view entirely rather than leaving an
                // empty line.
                title.visibility = View.GONE
            } else {
                title.text = mTitle
            }
            //中间内容的高度，需根据屏幕高度做动态调整
            view.measure(
                View.MeasureSpec.makeMeasureSpec(mContext.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // Measuring with an exact screen width and an unspecified height gives the height the
            // content wants before the dialog is laid out.
            val lineHeght = view.measuredHeight
            val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Example: a 2000 px tall display gives maxHeight 1600; content measured at 1800 px is
            // clamped to 1600, while 900 px content stays WRAP_CONTENT.
            val maxHeight = (displayMetrics.heightPixels * 0.8).toInt()
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

            if (lineHeght >= maxHeight) {
                layoutParams.height = maxHeight
            }
            val window = wheelDialog.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
            }
            if (window != null) {
                window.setContentView(view)
            }
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // These layoutParams carry the clamped height, if one was set, into the dialog's
            // content.
            wheelDialog.setContentView(view, layoutParams)
            return wheelDialog
        }

        fun setAbleDismiss(able:Boolean):Builder{
            ableDismiss=able
            return this;
        }

        fun setCancelable(cancelable: Boolean): Builder {
            mCancelable = cancelable
            return this
        }

        fun setConfirmText(text: CharSequence?): Builder {
            confirmText = text
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            mTitle = title
            return this
        }


    }
}
