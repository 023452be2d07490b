/*
 * Appends an emoji-rejecting InputFilter after whatever filters the XML attributes installed, so
 * each insertion passes those filters first and then this scan.
 */
package com.evnerel.shoppingmall.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * An EditText that refuses input containing emoji (the filters set in XML stay in force).
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Steps by code point rather than by char, so a character stored as a surrogate
                // pair is tested as one value and i advances by 2.
                for (int i = start; i < end; ) {
                    int codePoint = Character.codePointAt(source, i);
                    if (isEmoji(codePoint)) {
                        // Returning an empty string drops the whole inserted chunk, so a paste
                        // containing one emoji loses its other text too; returning null keeps the
                        // insertion unchanged.
                        return "";
                    }
                    i += Character.charCount(codePoint);
                }
                return null;
            }
        };
        setFilters(all);
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }
}
