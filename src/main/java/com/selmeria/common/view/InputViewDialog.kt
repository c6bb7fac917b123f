/*
 * Builds a bottom-anchored input dialog with a title, one text field, a close icon and a confirm
 * button, and reports the trimmed input through OnDismissListener. Builder setters only store
 * values, and create() inflates the layout, wires the listeners and applies those values. Display
 * options set after create() do not change the returned dialog, but the listener field is read at
 * click time. The confirm button and the keyboard's done, send or unspecified action call
 * onConfirm, while the close icon calls onDismiss unless ableDismiss is set. Content taller than
 * 80% of the screen height is capped to that height.
 */
package com.selmeria.common.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selmeria.common.R

class InputViewDialog(context: Context) : Dialog(context, R.style.ios_dialog_style) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Collects options for a dialog, and each create() call builds a new InputViewDialog from the
     * current values.
     */
    class Builder(private val mContext: Context) {
        /**
         * Only the value 1 changes behaviour, switching the field to numeric input.
         */
        private var mType: Int? = 0
        private var mTitle: CharSequence? = null
        private var mContent: CharSequence? = null
        private var mHint: CharSequence? = null
        /**
         * When true, the close icon only dismisses and does not notify the listener.
         */
        private var ableDismiss: Boolean = false
        private var onDismissListener: OnDismissListener? = null
        private var confirmText: CharSequence? = null

        private var mContentView: View? = null
        /**
         * Controls both cancelling with the back button and cancelling by a touch outside the
         * dialog.
         */
        private var mCancelable: Boolean = true
        /**
         * Assigned in create(), so reading it before create() throws.
         */
        private lateinit var inputViewDialog: InputViewDialog

        /**
         * 设置标题
         */
        fun setTitle(titleId: Int): Builder {
            this.mTitle = mContext.getText(titleId)
            return this
        }

        fun setType(type: Int): Builder {
            this.mType = type
            return this
        }

        fun create(): InputViewDialog {
            val inflater = LayoutInflater.from(mContext)
            val layout = inflater.inflate(R.layout.input_view_dialog, null)
            val dialog = InputViewDialog(mContext)
            // The click lambdas below capture this local dialog, so each button dismisses the
            // instance it was built with.
            inputViewDialog = dialog
            inputViewDialog.setCancelable(mCancelable)
            inputViewDialog.setCanceledOnTouchOutside(mCancelable)

            val titleText = layout.findViewById<View>(R.id.dialog_title) as TextView
            val okImage = layout.findViewById<View>(R.id.dialog_close) as ImageView
            val mEtInput = layout.findViewById<EditText>(R.id.dialog_et_input)
            if (mType == 1) {
                mEtInput.inputType = InputType.TYPE_CLASS_NUMBER
            }
            if (ableDismiss) {
                okImage.setOnClickListener {
                    dialog.dismiss()
                }
            } else {
                okImage.setOnClickListener {
                    // The listener, if set, receives the trimmed text before the dialog is
                    // dismissed.
                    onDismissListener?.onDismiss(mEtInput.text.trim().toString())
                    dialog.dismiss()
                }
            }
            val okay = layout.findViewById<Button>(R.id.btn_confirm)
            okay.setOnClickListener {
                onDismissListener?.onConfirm(mEtInput.text.trim().toString())
                dialog.dismiss()
            }
            // A null or blank confirm text leaves the layout's default button label.
            if (null != confirmText && confirmText!!.isNotBlank()) {
                okay.text = confirmText
            }
            // TextUtils.isEmpty treats null and empty alike, so a whitespace-only title is still
            // shown.
            if (TextUtils.isEmpty(mTitle)) {
                titleText.visibility = View.GONE
            } else {
                titleText.text = mTitle
            }

            if (null != mContent && mContent!!.isNotEmpty()) {
                mEtInput.setText(mContent)
                // Places the cursor after the prefilled text so that typing appends to it.
                mEtInput.setSelection(mContent!!.length)
            }

            if (mHint != null && mHint!!.isNotBlank()) {
                mEtInput.hint = mHint;
            }

            // Returning true consumes the action, and other actions fall through to default
            // handling.
            mEtInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    onDismissListener?.onConfirm(mEtInput.text.trim().toString())
                    dialog.dismiss()
                    true
                } else {
                    false
                }
            }

            // Measures at full screen width with unbounded height to get the layout's natural
            // height.
            layout.measure(
                View.MeasureSpec.makeMeasureSpec(mContext.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            //获取屏幕高度
            val actualHeight = layout.measuredHeight
            val wm: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            // Example: a 2000 px tall screen gives a 1600 px cap, so a 1700 px layout gets height
            // 1600 while a 1200 px one stays wrap_content.
            val maxHeight = (metrics.heightPixels * 0.8).toInt()
            //对比实际高度, 如果大于屏幕80%则进行缩放
            val frameLayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (actualHeight >= maxHeight) {
                frameLayoutParams.height = maxHeight
            }

            // 设置window属性
            val window = inputViewDialog.window
            window?.setGravity(Gravity.BOTTOM)
            window?.setContentView(layout)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // This final call applies the capped layout params, while the earlier window calls set
            // bottom gravity and full width.
            inputViewDialog.setContentView(layout, frameLayoutParams)
            return inputViewDialog
        }

        fun setAbleDismiss(able: Boolean): Builder {
            this.ableDismiss = able
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            this.mContent = content
            return this
        }

        fun setHint(hint: CharSequence?): Builder {
            this.mHint = hint
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.mCancelable = cancelable
            return this
        }

        fun setConfirmText(text: CharSequence?): Builder {
            this.confirmText = text
            return this
        }

        fun setDismissListener(listener: OnDismissListener): Builder {
            this.onDismissListener = listener
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            this.mTitle = title
            return this
        }
    }

    /**
     * Both callbacks receive the input text with leading and trailing whitespace trimmed.
     */
    public interface OnDismissListener {
        fun onDismiss(input: String)

        fun onConfirm(input: String)
    }
}
