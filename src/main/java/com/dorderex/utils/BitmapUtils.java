/*
 * Crops a bitmap to its centered square and masks it to a circle, returning a new ARGB_8888 bitmap
 * with transparent corners.
 */
package com.dorderex.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 裁成圆形头像：取居中的正方形，画在圆形里；bitmap 为 null 时返回 null
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For 300x200 the size is 200, left is 50 and top is 0, so the middle 200x200 block is
        // taken.
        int size = Math.min(width, height);
        int left = (width - size) / 2;
        int top = (height - size) / 2;

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF dst = new RectF(0, 0, size, size);
        // Starts from a fully transparent canvas so pixels outside the circle stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawOval(dst, paint);
        // SRC_IN keeps the source pixels only where the oval was drawn, which clips the bitmap to
        // the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), dst, paint);
        return output;
    }
}
