/*
 * Draws several avatar bitmaps onto one canvas as overlapping circles. The shorter overloads cap
 * the count at JoinLayout.max() and take scales from JoinLayout.size. The full join sizes each
 * avatar, moves it by JoinLayout.offset and passes it to createMaskBitmap. That method crops it to
 * a circle and cuts a bite where a neighbour overlaps, at the angle given by JoinLayout.rotation.
 */
package com.sk.weichat.view.circularImageView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.List;

/**
 * 多张头像组合成一张新的位图
 */
public class JoinBitmaps {

    public static Bitmap createBitmap(int width, int height, List<Bitmap> bitmaps) {
        int count = Math.min(bitmaps.size(), JoinLayout.max());
        return createBitmap(width, height, bitmaps, count, JoinLayout.size(count), 0.15f);
    }

    public static Bitmap createBitmap(int width, int height, List<Bitmap> bitmaps, int count, float[] scale) {
        return createBitmap(width, height, bitmaps, count, scale, 0.15f);
    }

    /**
     * Uses the shorter side of the output as the base tile size. space is passed on as the overlap
     * ratio for the masks.
     */
    public static Bitmap createBitmap(int width, int height, List<Bitmap> bitmaps, int count, float[] scale, float space) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        join(new Canvas(bitmap), Math.min(width, height), bitmaps, count, scale, space);
        return bitmap;
    }

    public static void join(Canvas canvas, int px, List<Bitmap> bitmaps) {
        if (bitmaps != null) {
            int count = Math.min(bitmaps.size(), JoinLayout.max());
            join(canvas, px, bitmaps, count, JoinLayout.size(count));
        }
    }

    public static void join(Canvas canvas, int px, List<Bitmap> bitmaps, int count, float[] scale) {
        join(canvas, px, bitmaps, count, scale, 0.15f);
    }

    public static void join(Canvas canvas, int px, List<Bitmap> bitmaps, float ratio) {
        if (bitmaps != null) {
            int count = Math.min(bitmaps.size(), JoinLayout.max());
            join(canvas, px, bitmaps, count, JoinLayout.size(count), ratio);
        }
    }

    public static void join(Canvas canvas, int px, List<Bitmap> bitmaps, int count, float[] scale,float ratio) {

        if (bitmaps == null) {
            return;
        }

        // 每张小图的旋转角度
        float[] state = JoinLayout.rotation(count);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        //对外扩大后的矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scale[0], scale[0]);

        // 保存画布
        int saveCount = canvas.save();
        // An exception inside the loop skips that iteration's restore. Restoring to the count
        // saved before the try still returns the canvas to the state it had on entry.
        try {

            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);

                //对bitmap的缩放,可改变分辨率,用来提升质量
                Matrix matrixBitmap = new Matrix();
                // Each side is scaled to px separately, so non-square sources are stretched, and
                // the concatenated scale[0] then sets the final size. For example, with px 120 and
                // scale[0] 0.5, a 200 by 100 bitmap becomes 60 by 60.
                matrixBitmap.postScale(
                        px / (float) bitmap.getWidth(),
                        px / (float) bitmap.getHeight());
                // 保存画布
                canvas.save();

                matrixBitmap.postConcat(matrix);
                // 小图追加位移
                float offsets[] = JoinLayout.offset(count, i, px, scale);
                // The translate happens inside this avatar's save, so the offsets are positions
                // from the common origin and do not build on the previous avatar.
                canvas.translate(offsets[0], offsets[1]);

                Bitmap scaleBitmap = Bitmap.createBitmap(bitmap,
                        0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrixBitmap, true);
                Bitmap bitMap = createMaskBitmap(scaleBitmap, scaleBitmap.getWidth(), scaleBitmap.getHeight(),
                        (int) state[i],ratio);
                canvas.drawBitmap(bitMap, 0, 0, paint);
                // 画布还原
                canvas.restore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 画布还原
        canvas.restoreToCount(saveCount);
    }

    /**
     * Returns a copy of bm cut to a circle of radius round(w/2) centred at (r, r). Drawing with
     * SRC_IN keeps only the pixels inside that circle.
     */
    public static Bitmap createMaskBitmap(Bitmap bm, int w, int h, int deg,float ratio) {
        Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            float r = (float) Math.round(w / 2f);

            canvas.drawCircle(r, r, r, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bm, 0, 0, paint);

            // A deg of 360 keeps the whole circle. Otherwise, after rotating about the centre, a
            // circle of the same size centred at x = w*(1.5-ratio) is cleared. For w 100 and ratio
            // 0.15, r is 50 and the cleared circle starts at x 85, which removes a 15 pixel bite
            // that the rotation points toward the neighbouring avatar.
            if (deg != 360) {
                Matrix matrix = new Matrix();
                matrix.setRotate(deg, w / 2, h / 2);
                canvas.setMatrix(matrix);

                // 挖去与相邻头像重叠的部分
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                canvas.drawCircle(w * (1.5f - ratio), r, r, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return output;
    }
}
