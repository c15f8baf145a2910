/*
 * Applies one typeface to the given text views, creating it from the asset on first need and
 * keeping it in a static field for all later calls.
 */
package com.galdarix.uhome.gaswaterheater.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The DIN Pro face of the number displays, loaded once from assets.
 */
public class TypefaceUtils {

    private static final String DIN_PRO_PATH = "fonts/din_pro.ttf";
    private static Typeface sDinPro;

    public static void setDinProTypeface(TextView... views) {
        for (TextView view : views) {
            if (view == null) {
                continue;
            }
            // Only the first non-null view's application context loads the font; every later view
            // reuses it.
            if (sDinPro == null) {
                sDinPro = Typeface.createFromAsset(view.getContext().getApplicationContext().getAssets(), DIN_PRO_PATH);
            }
            view.setTypeface(sDinPro);
        }
    }
}
