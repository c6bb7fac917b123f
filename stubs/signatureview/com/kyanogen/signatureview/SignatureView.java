// Stand-in for SignatureView (not served by a registry): a view the user signs on with a finger; the
// strokes can be cleared or taken as a bitmap.
package com.kyanogen.signatureview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selmeria.entry.gwy.R;

/** Signature pad (attributes penSize, penColor, backgroundColor, enableSignature). */
public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int backgroundColor;
    private final boolean enableSignature;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SignatureView);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(a.getDimension(R.styleable.SignatureView_penSize, 3 * density));
        paint.setColor(a.getColor(R.styleable.SignatureView_penColor, Color.BLACK));
        backgroundColor = a.getColor(R.styleable.SignatureView_backgroundColor, Color.WHITE);
        enableSignature = a.getBoolean(R.styleable.SignatureView_enableSignature, true);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Removes all strokes. */
    public void clearCanvas() {
        path.reset();
        invalidate();
    }

    /** The signature drawn on the background colour, at the view's size. */
    public Bitmap getSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        canvas.drawPath(path, paint);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableSignature) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
