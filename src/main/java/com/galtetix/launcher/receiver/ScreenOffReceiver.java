/*
 * Forwards the system screen-off and screen-on broadcasts to one registered callback as the codes
 * 0 and 1. Any other action is ignored, and nothing is forwarded while no callback is set.
 */
package com.galtetix.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenOffReceiver extends BroadcastReceiver {
    private ScreenCallBack mScreenCallBack;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
            if(mScreenCallBack!=null)
                mScreenCallBack.screenCallBack(0);
        }else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
            if(mScreenCallBack!=null)
                mScreenCallBack.screenCallBack(1);
        }
    }

    /**
     * Replaces any earlier callback, and passing null stops forwarding, so only one listener is
     * served at a time.
     */
    public void setScreenCallBack(ScreenCallBack screenCallBack){
        this.mScreenCallBack=screenCallBack;
    }

    public interface  ScreenCallBack{
        /**
         * 屏幕的回调
         * @param type  0为灭屏，1为亮屏
         */
        void screenCallBack(int type);
    }
}
