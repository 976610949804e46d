/*
 * Base for the app's centered dialogs: its constructor applies the dialog_center style, removes
 * the title bar and sets the window gravity to center.
 */
package com.galtetix.launcher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.galtetix.launcher.R;

public abstract class NormalCenterDialog extends Dialog {

    public NormalCenterDialog(@NonNull Context context) {
        super(context, R.style.dialog_center);
        initView(context);
    }

    private void initView(Context context) {
        // Has to come before any setContentView; subclasses call setContentView only after this
        // constructor returns, so that order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            Window instance = getWindow();
            WindowManager.LayoutParams params = instance.getAttributes();
            instance.setAttributes(params);
            instance.setGravity(Gravity.CENTER);
        }
    }

}
