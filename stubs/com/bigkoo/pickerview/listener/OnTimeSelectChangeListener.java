// Stand-in for Android-PickerView's OnTimeSelectChangeListener (not served by any registry here):
// told the date each time a wheel moves.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
