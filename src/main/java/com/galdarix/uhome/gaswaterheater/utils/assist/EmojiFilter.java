package com.galdarix.uhome.gaswaterheater.utils.assist;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (and other symbols outside the Basic Multilingual Plane or in the symbol blocks)
 * from typed text.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmojiChar(c)) {
                changed = true;
            } else {
                sb.append(c);
            }
        }
        return changed ? sb.toString() : null;
    }

    private static boolean isEmojiChar(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF) // misc symbols, dingbats
                || (c >= 0x2B00 && c <= 0x2BFF) // arrows, stars
                || c == 0xFE0F || c == 0x200D; // emoji variation selector, joiner
    }
}
