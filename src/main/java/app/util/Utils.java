/*
 * Static helpers with no shared state: a null check that throws, logging under one tag, linear
 * interpolation and builders for sprite bitmaps. The bitmap builders share one layout. Paths are
 * drawn in a box starting at 0,0. Where a blur is given, the bitmap is padded by it on every side
 * and the canvas is shifted by it, so drawOnto with the same blur lands a source on that inner
 * box.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

/**
 * Shared helpers: argument checks, logging, linear easing and the sprite bitmaps.
 */
public final class Utils {
    public static final String TAG = "SkyFighter";

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    /**
     * Moves from toward to by the fraction t: 0 gives from, 1 gives to.
     */
    public static float lerp(float from, float to, float t) {
        // Example: lerp(10, 20, 0.25) gives 12.5. t is not clamped, so 1.5 gives 25.
        return from + (to - from) * t;
    }

    /**
     * A 2r by 2r bitmap with the path filled in the colour.
     */
    public static Bitmap pathBitmap(Path path, float radius, int color) {
        // Sizes are truncated, so radius 10.6 gives a 21 by 21 bitmap. A radius under 0.5 gives a
        // size of 0, which createBitmap rejects with an exception.
        Bitmap bitmap = Bitmap.createBitmap((int) (radius * 2), (int) (radius * 2), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    /**
     * The path drawn blurred as a shadow, on a bitmap padded by blur on each side.
     */
    public static Bitmap shadowBitmap(Path path, float width, float height, float blur) {
        Bitmap bitmap = Bitmap.createBitmap((int) (width + blur * 2), (int) (height + blur * 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x88000000);
        paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
        // The shift keeps the blur, which spreads past the path's edge, inside the padding.
        // Example: width 40, height 20 and blur 5 give a 50 by 30 bitmap with the path starting at
        // 5,5.
        canvas.translate(blur, blur);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public static void drawOnto(Bitmap source, Bitmap target, float blur) {
        new Canvas(target).drawBitmap(source, blur, blur, null);
    }

    /**
     * The image scaled to 2r by 2r and clipped to the path, on a bitmap padded by blur on each
     * side.
     */
    public static Bitmap clippedBitmap(Path path, Bitmap image, float radius, float blur) {
        Bitmap bitmap = Bitmap.createBitmap((int) (radius * 2 + blur * 2), (int) (radius * 2 + blur * 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Translating before clipping puts the clip path in the same unpadded coordinates as the
        // image rectangle below.
        canvas.translate(blur, blur);
        canvas.clipPath(path);
        canvas.drawBitmap(image, null, new RectF(0, 0, radius * 2, radius * 2), null);
        return bitmap;
    }
}
