package com.galdarix.uhome.gaswaterheater.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    private static final int MAX_SIDE = 1080;

    /** Scales the bitmap down so that its longer side is at most 1080 px. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
