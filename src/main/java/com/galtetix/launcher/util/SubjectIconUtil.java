/*
 * Sets a white subject icon at the start of a TextView, choosing the drawable from a numeric
 * subject code.
 */
package com.galtetix.launcher.util;

import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.galtetix.launcher.R;

public final class SubjectIconUtil {

    private SubjectIconUtil() {
    }

    public static void applyWhiteIcon(TextView textView, int subjectCode) {
        if (textView == null) {
            return;
        }
        // An unlisted code yields 0, which leaves no start drawable; the top, end and bottom slots
        // are always cleared.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(getWhiteIconRes(subjectCode), 0, 0, 0);
    }

    @DrawableRes
    public static int getWhiteIconRes(int subjectCode) {
        // Codes are grouped by icon, mostly one per tens block, such as 10, 20 and 30 for the math
        // icon. 14 and 24 share the science icon, and any code not listed, such as 13, returns 0.
        switch (subjectCode) {
            case 10:
            case 20:
            case 30:
                return R.drawable.icon_subject_math_white;
            case 11:
            case 26:
            case 36:
                return R.drawable.icon_subject_chinese_white;
            case 12:
            case 27:
            case 37:
                return R.drawable.icon_subject_english_white;
            case 14:
            case 24:
                return R.drawable.icon_science_white;
            case 15:
            case 28:
            case 38:
                return R.drawable.icon_subject_politics_white;
            case 21:
            case 31:
                return R.drawable.icon_subject_phy_white;
            case 22:
            case 32:
                return R.drawable.icon_subject_chemistry_white;
            case 23:
            case 33:
                return R.drawable.icon_subject_bio_white;
            case 25:
            case 35:
                return R.drawable.icon_subject_geography_white;
            case 29:
            case 39:
                return R.drawable.icon_subject_histroy_white;
            default:
                return 0;
        }
    }
}
