// Stand-in for Android-PickerView's CustomListener (not served by any registry here): given the
// inflated custom layout to set up.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
