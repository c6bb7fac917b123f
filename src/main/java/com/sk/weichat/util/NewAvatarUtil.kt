/*
 * Renders text avatars as bitmaps. An avatar layout is inflated, its background is chosen by
 * gender, and the nickname is split across two text views. The view is then measured, laid out and
 * drawn offscreen at 44dp square. getBMRoundView masks that bitmap to a circle through
 * getCircleBitmap, while getBMView returns it square. convertViewToBitmap instead draws a view
 * that is already laid out, at its current size.
 */
package com.sk.weichat.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.selmeria.utils.ViewUtils
import com.sk.weichat.R

object NewAvatarUtil {

    /**
     * Needs the view to have a nonzero width and height already, because the bitmap is sized from
     * them before the view is re-measured. Bitmap.createBitmap throws for a zero dimension. The
     * exact specs keep the view at its own size.
     */
    fun convertViewToBitmap(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
        )
        // The view is laid out at its current x and y, so it keeps its position in the parent.
        // draw still paints in the view's local coordinates, starting at the bitmap origin.
        view.layout(
            view.x.toInt(), view.y.toInt(),
            (view.x + view.measuredWidth).toInt(),
            (view.y + view.measuredHeight).toInt()
        )
        view.draw(canvas)
        return bitmap
    }

    /**
     * Forces an exact size whatever the layout params say: EXACTLY specs are measured, then the
     * view is laid out at the origin, so v.width and v.height equal the requested size. This works
     * on a freshly inflated view that was never attached to a window.
     */
    fun convertViewToBitmapAtSize(v: View, width: Int, height: Int): Bitmap {
        v.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        // The bitmap is allocated only after layout, because v.width and v.height are zero until
        // layout has run on an inflated view.
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE) /*  *  如果不设置canvas画布为白色，则生成透明 */
        v.draw(c)
        return bmp
    }

    /**
     * Crops to the top-left square whose side is min(width, height) and makes everything outside
     * the inscribed circle transparent. For a 120x100 source the diameter is 100, the circle is
     * centered at (50,50) with radius 50, and the right 20 columns are dropped.
     */
    fun getCircleBitmap(bitmap: Bitmap): Bitmap {
        val diameter = Math.min(bitmap.width, bitmap.height)
        // output holds only the circle used as a mask; the paint's default color is opaque, so
        // only its alpha matters.
        val output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val circleCanvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        //画圆
        circleCanvas.drawCircle((diameter / 2).toFloat(), (diameter / 2).toFloat(), (diameter / 2).toFloat(), paint)
        // The square crop is the drawing target, so this bitmap, not output, is returned.
        val bmp = Bitmap.createBitmap(bitmap, 0, 0, diameter, diameter)
        val bitmapCanvas = Canvas(bmp)
        // DST_IN keeps destination pixels scaled by the mask's alpha. Pixels inside the circle
        // stay, the corners become transparent, and anti-aliased edge pixels are kept in part.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        bitmapCanvas.drawBitmap(output, 0f, 0f, paint)
        return bmp
    }

    /**
     * Adds 6dp padding on every side, uses 14sp or 12sp for the second line, and renders only
     * rootLayout at 44dp before cropping it round.
     */
    @JvmStatic
    fun getBMRoundView(context: Context, nickName: String?, isMale: Boolean): Bitmap {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_avatar_round, null, false)
        val rootLayout = view.findViewById<View>(R.id.root_layout)
        if (isMale) {
            rootLayout.setBackgroundResource(R.drawable.icon_back_avatar)
        } else {
            rootLayout.setBackgroundResource(R.drawable.icon_back_avatar_female)
        }
        val tvFirstName = view.findViewById<TextView>(R.id.tv_first_name)
        val tvLastName = view.findViewById<TextView>(R.id.tv_last_name)
        val viewDivid = view.findViewById<View>(R.id.view_divid)

        val dp = ViewUtils.dp2px(context, 6f)
        rootLayout.setPadding(dp, dp, dp, dp)

        // Splits by length, counted in UTF-16 units. One character goes entirely to the first
        // line. Two or three put the first character on top and the rest below. Four and five put
        // two characters on top. Longer names keep only characters 0 to 4. A null or empty name
        // leaves the text views as inflated.
        if (nickName != null && !TextUtils.isEmpty(nickName)) {
            viewDivid.visibility = View.VISIBLE
            when (nickName.length) {
                1 -> {
                    tvFirstName.text = nickName
                    tvLastName.text = ""
                    tvLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }

                2, 3 -> {
                    var first = nickName.substring(0, 1)
                    tvFirstName.text = first
                    var last = nickName.substring(1, nickName.length)
                    tvLastName.text = last
                    tvLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }

                4 -> {
                    var first = nickName.substring(0, 2)
                    tvFirstName.text = first
                    var last = nickName.substring(2, nickName.length)
                    tvLastName.text = last
                    tvLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }

                5 -> {
                    var first = nickName.substring(0, 2)
                    tvFirstName.text = first
                    var last = nickName.substring(2, nickName.length)
                    tvLastName.text = last
                    // From five characters on, the second line holds three characters and drops to
                    // 12sp.
                    tvLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }

                else -> {
                    var first = nickName.substring(0, 2)
                    tvFirstName.text = first
                    // The fixed end index of 5 truncates longer names: "ABCDEFG" becomes "AB" on
                    // top and "CDE" below.
                    var last = nickName.substring(2, 5)
                    tvLastName.text = last
                    tvLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }
            }
        } else {
            // INVISIBLE rather than GONE, so the divider still takes up its space and the layout
            // keeps the same geometry.
            viewDivid.visibility = View.INVISIBLE
        }

        // Only rootLayout is rendered, so the circle's diameter equals the 44dp size converted to
        // pixels.
        return getCircleBitmap(
            convertViewToBitmapAtSize(
                rootLayout,
                ViewPiexlUtil.dp2px(context, 44f),
                ViewPiexlUtil.dp2px(context, 44f)
            )
        )
    }

    /**
     * Same name splitting as the round variant, but with larger text for short names and no added
     * padding. The square result is not masked, so its corners keep the white fill from
     * convertViewToBitmapAtSize.
     */
    @JvmStatic
    fun getBMView(context: Context, nickName: String?, isMale: Boolean): Bitmap {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_avatar_round, null, false)
        var rootLayout = view.findViewById<View>(R.id.root_layout)
        if (isMale) {
            rootLayout.setBackgroundResource(R.drawable.icon_back_avatar)
        } else {
            rootLayout.setBackgroundResource(R.drawable.icon_back_avatar_female)

        }
        val tvFirstName = view.findViewById<TextView>(R.id.tv_first_name)
        val tvLastName = view.findViewById<TextView>(R.id.tv_last_name)
        val viewDivid = view.findViewById<View>(R.id.view_divid)

        if (nickName != null && !TextUtils.isEmpty(nickName)) {
            viewDivid.visibility = View.VISIBLE
            when (nickName.length) {
                1 -> {
                    tvFirstName.text = nickName
                    tvLastName.text = ""
                    tvLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }

                2, 3 -> {
                    var first = nickName.substring(0, 1)
                    tvFirstName.text = first
                    var last = nickName.substring(1, nickName.length)
                    tvLastName.text = last
                    tvLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }

                4 -> {
                    var first = nickName.substring(0, 2)
                    tvFirstName.text = first
                    var last = nickName.substring(2, nickName.length)
                    tvLastName.text = last
                    tvLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }

                5 -> {
                    var first = nickName.substring(0, 2)
                    tvFirstName.text = first
                    var last = nickName.substring(2, nickName.length)
                    tvLastName.text = last
                    tvLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }

                else -> {
                    var first = nickName.substring(0, 2)
                    tvFirstName.text = first
                    var last = nickName.substring(2, 5)
                    tvLastName.text = last
                    tvLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }
            }
        } else {
            viewDivid.visibility = View.INVISIBLE
        }

        // The whole inflated view is rendered, not only rootLayout, so anything the layout places
        // around rootLayout is included at the 44dp size.
        return convertViewToBitmapAtSize(
            view,
            ViewPiexlUtil.dp2px(context, 44f),
            ViewPiexlUtil.dp2px(context, 44f)
        )
    }

}
