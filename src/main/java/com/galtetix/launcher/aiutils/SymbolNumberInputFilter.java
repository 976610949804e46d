/*
 * Limits what can be typed into a text field to digits, the four arithmetic signs and the dot.
 */
package com.galtetix.launcher.aiutils;

import android.text.InputFilter;
import android.text.Spanned;

public class SymbolNumberInputFilter implements InputFilter {
    private final String allowedCharacters = "0123456789+-*/.";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!allowedCharacters.contains(String.valueOf(source.charAt(i)))) {
                // One bad character drops the whole insertion, so pasting "12a" adds nothing;
                // deletions pass, since start equals end and the loop never runs.
                return "";
            }
        }
        return null;
    }
}
