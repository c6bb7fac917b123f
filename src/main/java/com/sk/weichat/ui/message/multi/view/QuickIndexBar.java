/*
 * Draws a vertical column of index letters, vertically centred in the view, and reports which
 * letter the finger is on. setLetters stores the letters and their total height, onSizeChanged
 * records the view size, onDraw lays out equal cells and sets cellHeight, and onTouchEvent maps
 * the touch y back to a cell index with the same margin and cell height. The listener hears each
 * in-range letter while pressing or sliding, and a reset when the finger lifts.
 */
package com.sk.weichat.ui.message.multi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.List;

public class QuickIndexBar extends View {
    /**
     * Pixels of padding above and below each letter inside its cell.
     */
    private static final int GAP_HEIGHT = 10;
    private List<String> lettres = new ArrayList<>();
    /**
     * Index of the highlighted letter; -1 means none is highlighted.
     */
    private int currentIndex = -1;
    private Paint paint;
    private float textWidth;
    private float textHeight;
    private int viewHight;
    private int viewWidth;
    private int actualUsedHeight;
    /**
     * Set in onDraw and read in onTouchEvent, so touch mapping relies on at least one draw having
     * happened.
     */
    private int cellHeight;
    public OnLettChangeListener onLettChangeListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 1.画笔
        //    1.1创建画笔
        paint = new Paint();
        //    1.2配置画笔
        paint.setTextSize(40.0F);
        paint.setAntiAlias(true);
        // 测量文本的高度
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Full line height from ascent to descent, rounded up, used as each letter's height.
        textHeight = (float) Math.ceil(metrics.descent - metrics.ascent);

        // 文本的宽度
        textWidth = paint.measureText("M");
    }

    public void setLetters(List<String> letters) {
        // 1.数据和ui的绑定
        this.lettres = letters;
        // 2.刷新
        // 计算出所有字母高度的总和（每个字母上下各留一段间隔）
        this.actualUsedHeight = (int) (textHeight * letters.size() + GAP_HEIGHT * 2 * letters.size());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // x=控件的宽度÷2-字母的宽度÷2.0f，使字母水平居中
        // y=索引*每个格子的高度+每个格子的高度/2+文本高度的一半+上方留白
        if (lettres.isEmpty()) {
            return;
        }

        // 1.计算“高出的值”
        float margin = (viewHight - actualUsedHeight) / 2.0F;
        // 2.格子高度
        cellHeight = (int) (textHeight + GAP_HEIGHT * 2);

        for (int i = 0; i < lettres.size(); i++) {

            String text = lettres.get(i);

            // 当前文本的宽度
            float measureTextWidth = paint.measureText(text);
            // 当前触摸的字母高亮
            if (currentIndex == i) {
                paint.setColor(getResources().getColor(R.color.blue_color_a5));
            } else {
                paint.setColor(getResources().getColor(R.color.main_color));
            }
            float x = viewWidth / 2 - measureTextWidth / 2.0f;     // 控件宽度的二分之一减去文本宽度的二分之一
            // y is a text baseline: cell top plus half a cell, plus half the text height to drop
            // the glyph onto the centre. Example with cellHeight 67 and margin 129: letter 0 draws
            // at 0 + 33 + 23.5 + 129 = 185.5.
            float y = cellHeight * i + cellHeight / 2 + textHeight / 2.0f + margin; // 每个格子的高度乘以索引再加上格子内居中的偏移
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for onDraw and onTouchEvent, which both centre the column using these values.
        this.viewHight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Clears the highlight on lift, and the listener gets onResert so callers can undo
                // what onLetterChange did.
                currentIndex = -1; // 手指抬起之后取消高亮
                invalidate();
                if (onLettChangeListener != null) {
                    onLettChangeListener.onResert();
                }
                return true;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:

                // 按下和滑动的时候做的事情都是一样的

                // 计算点击的浮点坐标
                float moveY = event.getY();
                // 换算成点击位置的数组的索引
                currentIndex = (int) ((moveY - (viewHight - actualUsedHeight) / 2.0F) / cellHeight);


                // 处理数组越界:头部和尾部
                if (currentIndex >= 0 && currentIndex <= lettres.size() - 1) {
                    if (onLettChangeListener != null) {
                        // 回调
                        onLettChangeListener.onLetterChange(lettres.get(currentIndex));
                    }
                }
                // 刷新（重绘）
                invalidate();
                break;
        }
        // Returning true for every event keeps the view receiving the move and up events of the
        // gesture.
        return true;
    }

    // 对外暴露的数据 --- 1.触摸到了哪个字母 2.手指抬起时复位
    public interface OnLettChangeListener {
        /**
         * 字母改变了的时候
         *
         * @param text 回调拿到的字母
         */
        void onLetterChange(String text);

        /**
         * 字母复位
         */
        void onResert();
    }

    public void setOnLettChangeListener(OnLettChangeListener onLettChangeListener) {
        this.onLettChangeListener = onLettChangeListener;
    }
}
