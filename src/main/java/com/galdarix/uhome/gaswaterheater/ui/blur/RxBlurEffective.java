/*
 * Wraps a CPU blur in a cold Observable, so nothing runs until subscription, and the work happens
 * on the subscribing thread unless a scheduler is applied. bestBlur shrinks the source and runs
 * boxBlur three times in each direction on a pixel array. It then copies the array into a new
 * bitmap.
 */
package com.galdarix.uhome.gaswaterheater.ui.blur;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Blurs a bitmap: it is scaled down by scale, then box-blurred with radius (on the small bitmap;
 * three passes, close to a gaussian), and the small result is returned (an ImageView stretches it).
 */
public class RxBlurEffective {

    public static Observable<Bitmap> bestBlur(Context context, final Bitmap source, final int radius, final float scale) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                // The size is rounded and kept at least 1: a 400x300 source at scale 0.25 gives
                // 100x75, and a tiny scale still yields a 1x1 bitmap.
                int w = Math.max(1, Math.round(source.getWidth() * scale));
                int h = Math.max(1, Math.round(source.getHeight() * scale));
                Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
                int[] pixels = new int[w * h];
                small.getPixels(pixels, 0, w, 0, 0, w, h);
                // A radius below 1 is raised to 1, so some blur always happens.
                int r = Math.max(1, radius);
                for (int pass = 0; pass < 3; pass++) {
                    boxBlur(pixels, w, h, r, true);
                    boxBlur(pixels, w, h, r, false);
                }
                Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                out.setPixels(pixels, 0, w, 0, 0, w, h);
                return out;
            }
        });
    }

    /** One running-average pass along rows (horizontal) or columns. */
    private static void boxBlur(int[] pixels, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // Each line is copied first, so the averages read unblurred values while results are
        // written back in place.
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges: with r = 2, pixel 0 averages only pixels 0
                // to 2, so n drops from 5 to 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
