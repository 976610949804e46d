// Stand-in for Android-PickerView's OnTimeSelectListener (not served by any registry here): told
// the chosen date when the picker's confirm view is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
