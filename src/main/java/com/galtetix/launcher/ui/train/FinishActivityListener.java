/*
 * Serves as a dialog action callback: it ignores the clicked view and data, dismisses the dialog
 * and then finishes the HomeWorkReportActivity given at construction.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.view.View;

import com.galtetix.launcher.listener.IActionListener;

class FinishActivityListener implements IActionListener<Dialog> {
    final HomeWorkReportActivity activity;

    FinishActivityListener(HomeWorkReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doAction(View view, Dialog dialog, Object data) {
        dialog.dismiss();
        activity.finish();
    }
}
