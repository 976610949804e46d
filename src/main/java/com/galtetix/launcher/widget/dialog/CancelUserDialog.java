/*
 * Cancelable centered dialog that holds a listener typed to receive a list of user-info values;
 * its setup only enables cancelling and sets no content view of its own.
 */
package com.galtetix.launcher.widget.dialog;

import android.content.Context;

import com.galtetix.launcher.adapter.UserListAdapter;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.util.UserInfoUtil;

import java.util.List;

public class CancelUserDialog extends NormalCenterDialog{

    private UserListAdapter userListAdapter;
    private IActionListener<List<UserInfoUtil>> dialogClickListener;

    public CancelUserDialog(Context context,IActionListener<List<UserInfoUtil>> listener) {
        super(context);
        this.dialogClickListener = listener;
        initLayout(context);
    }

    private void initLayout(Context context) {
        setCancelable(true);
    }
}
