/*
 * Guards click handling behind a connectivity check. When offline, isMultiClickClick shows a
 * centred network-error popup and refuses the click; otherwise ClickUtils decides. The popup's
 * confirm button opens the system network settings and its cancel button dismisses it. A
 * ConnectivityManager callback registered while it shows closes it once any network comes up, and
 * the dismiss listener unregisters that callback.
 */
package com.galtetix.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.popupwindow.NetworkExceptionPopup;

import razerdp.basepopup.BasePopupWindow;

public class NetClickUtils {

    /**
     * Returns false without consulting ClickUtils whenever NetworkUtils reports no connection, so
     * the caller's action never runs offline.
     */
    public static boolean isMultiClickClick(Context mContext) {
        if (!NetworkUtils.isConnected()) {
            showNetworkExceptionPopup(mContext, mContext.getString(R.string.network_exception));
            return false;
        }
        return ClickUtils.isMultiClickClick(mContext);

    }

    private static void showNetworkExceptionPopup(Context mContext, String msg) {
        NetworkExceptionPopup networkExceptionPopup = new NetworkExceptionPopup(mContext, msg);
        networkExceptionPopup.setPopupGravity(Gravity.CENTER);
        networkExceptionPopup.showPopupWindow();
        networkExceptionPopup.setAgreeClickListener(v -> {
            openNetworkSettings(mContext);
        });
        networkExceptionPopup.setCancelClickListener(v -> networkExceptionPopup.dismiss());
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A default NetworkRequest with no added criteria, so any network that becomes available
        // triggers onAvailable.
        NetworkRequest request = new NetworkRequest.Builder().build();
        // Close the popup once a network becomes available
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {


            @Override
            public void onAvailable(Network network) {
                if (networkExceptionPopup != null && networkExceptionPopup.isShowing()) {
                    // Callbacks registered without a Handler arrive on a ConnectivityManager
                    // thread rather than the UI thread, so the dismiss is posted through
                    // UIThreadExecutor.
                    UIThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkExceptionPopup.dismiss();
                        }
                    });
                }
            }
        };
        cm.registerNetworkCallback(request, callback);
        // However the popup closes (cancel, back, a network coming up), its callback goes with it.
        networkExceptionPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cm.unregisterNetworkCallback(callback);
            }
        });
    }


    /**
     * Tries each settings intent in order and starts the first one the package manager can
     * resolve. On Android 10 (Q) and later the internet connectivity panel is tried first, then
     * wireless, Wi-Fi and general settings.
     */
    public static void openNetworkSettings(Context context) {
        Intent[] intents;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intents = new Intent[]{
                    new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY),
                    new Intent(Settings.ACTION_WIRELESS_SETTINGS),
                    new Intent(Settings.ACTION_WIFI_SETTINGS),
                    new Intent(Settings.ACTION_SETTINGS)
            };
        } else {
            intents = new Intent[]{
                    new Intent(Settings.ACTION_WIRELESS_SETTINGS),
                    new Intent(Settings.ACTION_WIFI_SETTINGS),
                    new Intent(Settings.ACTION_SETTINGS)
            };
        }
        for (Intent intent : intents) {
            try {
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when no intent resolved or every start threw. General settings is started
        // once more with FLAG_ACTIVITY_NEW_TASK, which lets it open from a non-Activity context,
        // and a toast with the network error text is the last resort.
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.network_exception);
        }
    }

}
