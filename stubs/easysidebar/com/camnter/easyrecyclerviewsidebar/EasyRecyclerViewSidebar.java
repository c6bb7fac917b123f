// Stand-in for EasyRecyclerViewSidebar (not served by a registry): a vertical strip of section letters;
// touching it reports the section under the finger and shows the float view until release.
package com.camnter.easyrecyclerviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.ArrayList;
import java.util.List;

/** Index sidebar for a list grouped by letters. */
public class EasyRecyclerViewSidebar extends View {

    /** Told which section the finger is on. */
    public interface OnTouchSectionListener {
        void onTouchImageSection(int sectionIndex, EasyImageSection imageSection);

        void onTouchLetterSection(int sectionIndex, EasySection letterSection);
    }

    private final List<EasySection> sections = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View floatView;
    private OnTouchSectionListener listener;

    public EasyRecyclerViewSidebar(Context context) {
        this(context, null);
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Replaces the sections shown, top to bottom. */
    public void setSections(List<EasySection> sections) {
        this.sections.clear();
        if (sections != null) {
            this.sections.addAll(sections);
        }
        invalidate();
    }

    /** The view shown while the sidebar is touched. */
    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sections.isEmpty()) {
            return;
        }
        // Each section gets an equal-height cell and is drawn as its letter text, image sections
        // included; the library draws an image section as its image.
        float cell = (float) getHeight() / sections.size();
        for (int i = 0; i < sections.size(); i++) {
            String letter = sections.get(i).letter;
            canvas.drawText(letter == null ? "" : letter, getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * sections.size());
                index = Math.max(0, Math.min(sections.size() - 1, index));
                if (floatView != null) {
                    floatView.setVisibility(VISIBLE);
                }
                if (listener != null) {
                    EasySection section = sections.get(index);
                    if (section instanceof EasyImageSection) {
                        listener.onTouchImageSection(index, (EasyImageSection) section);
                    } else {
                        listener.onTouchLetterSection(index, section);
                    }
                }
                return true;
            default:
                if (floatView != null) {
                    floatView.setVisibility(INVISIBLE);
                }
                return true;
        }
    }
}
