/*
 * Turns a button into a hold-to-record control. Pressing starts a session and shows a centered
 * dialog with an animated microphone. Dragging above the button's top edge switches to a cancel
 * state, and releasing either cancels, reports the recording as too short, or reports it finished.
 * Touch events drive a three-state machine, and each transition is reported to an optional
 * OnRecordingListener, which does the actual recording.
 */
package com.galtetix.launcher.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;

/**
 * 为了实现按住录音，上滑取消录音效果，用自定义按钮，将点击，触摸事件通过回调方法传出去
 */
public class RecordingButton extends AppCompatButton {

    /**
     * A release less than this many milliseconds after the press counts as too short. For example,
     * a press at 10,000 ms released at 10,600 ms gives 600, which triggers the short warning.
     */
    private static final int MIN_INTERVAL_TIME = 1000;
    private static final int MAX_INTERVAL_TIME = 60000;
    /**
     * Indexed by volume level, so valid levels are 0 to 8; the handler ignores anything outside
     * that range.
     */
    private static final int[] VOLUME_RES = {
            R.drawable.ic_volume_0,
            R.drawable.ic_volume_1,
            R.drawable.ic_volume_2,
            R.drawable.ic_volume_3,
            R.drawable.ic_volume_4,
            R.drawable.ic_volume_5,
            R.drawable.ic_volume_6,
            R.drawable.ic_volume_7,
            R.drawable.ic_volume_8
    };

    private OnRecordingListener onRecordingListener;
    private RecordState currentState = RecordState.IDLE;

    private enum RecordState {
        IDLE, RECORDING, CANCEL;
    }

    private boolean showText = true;
    private Dialog recordDialog;
    private ImageView mStateIV;
    private TextView mStateTV;
    private AnimationDrawable anim;
    private long startTime;
    private float downY;

    /**
     * Bound to the main looper so updateVolumeLevel may be called from any thread while the views
     * are touched only on the UI thread; the level travels in msg.what.
     */
    private final Handler volumeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // This keeps a late volume message from overwriting the cancel prompt; messages that
            // arrive while idle are dropped as well.
            if (currentState != RecordState.RECORDING) return;

            int level = msg.what;
            if (level >= 0 && level < VOLUME_RES.length) {
                mStateIV.setImageResource(VOLUME_RES[level]);
            }
        }
    };

    public RecordingButton(Context context) {
        super(context);
    }

    public RecordingButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordingButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnOnRecordingListener(OnRecordingListener listener) {
        this.onRecordingListener = listener;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without the RECORD_AUDIO grant, the listener is asked for permission and the
                // state stays IDLE, so the matching release does nothing.
                if (!checkPermission()) return true;
                downY = y;
                startRecord();
                break;

            case MotionEvent.ACTION_MOVE:
                // getY is relative to the button, so a negative y means the finger has slid above
                // its top edge; sliding back down restores the recording UI.
                if (currentState == RecordState.RECORDING && y < 0) {
                    enterCancelState();
                } else if (currentState == RecordState.CANCEL && y >= 0) {
                    backToRecordingState();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishTouch(y);
                break;
        }
        // Consuming every event keeps move and up events coming to this view for the whole
        // gesture.
        return true;
    }

    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (onRecordingListener != null) {
                onRecordingListener.getPermissions();
            }
            return false;
        }
        return true;
    }

    private void startRecord() {
        currentState = RecordState.RECORDING;
        startTime = System.currentTimeMillis();
        if (showText) setText("松开发送");
        showDialog();
        if (onRecordingListener != null) {
            onRecordingListener.startRecording();
        }
    }

    private void enterCancelState() {
        currentState = RecordState.CANCEL;
        mStateTV.setText("松开手指,取消发送");
        if (anim != null) {
            anim.stop();
        }
    }

    private void backToRecordingState() {
        currentState = RecordState.RECORDING;
        mStateTV.setText("手指上滑,取消发送");
        mStateIV.setImageResource(R.drawable.anim_mic);
        // Setting the image again creates a new drawable, so the animation reference is refreshed
        // before it is started.
        anim = (AnimationDrawable) mStateIV.getDrawable();
        anim.start();
    }

    private void finishTouch(float y) {
        if (currentState == RecordState.IDLE) return;
        if (showText) setText("按住录音");

        if (currentState == RecordState.CANCEL) {
            cancelRecord();
        } else {
            // A normal finish tells the listener and then dismisses the dialog at once. The short
            // case leaves the warning up and lets showShortWarning dismiss it later.
            final long interval = System.currentTimeMillis() - startTime;
            if (interval < MIN_INTERVAL_TIME) {
                showShortWarning();
                if (onRecordingListener != null) {
                    onRecordingListener.onRecordShort();
                }
            } else {
                if (onRecordingListener != null) {
                    onRecordingListener.onFinishedRecord();
                }
                dismissDialog();
            }
        }
        currentState = RecordState.IDLE;
    }

    private void cancelRecord() {
        if (onRecordingListener != null) {
            onRecordingListener.onCancelRecording();
        }
        dismissDialog();
        currentState = RecordState.IDLE;
    }

    private void showShortWarning() {
        mStateIV.setImageResource(R.drawable.ic_volume_wraning);
        mStateTV.setText("录音时间太短");
        // The 500 ms delay keeps the warning visible before the dialog closes.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismissDialog, 500);
    }

    private void showDialog() {
        // The dialog is built once and reused. mStateIV and mStateTV stay null until this runs,
        // and the cancel and restore paths run only after startRecord has called it.
        if (recordDialog == null) {
            recordDialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
            final View view = View.inflate(getContext(), R.layout.dialog_record, null);
            mStateIV = view.findViewById(R.id.rc_audio_state_image);
            mStateTV = view.findViewById(R.id.rc_audio_state_text);
            recordDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recordDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }

        mStateIV.setImageResource(R.drawable.anim_mic);
        anim = (AnimationDrawable) mStateIV.getDrawable();
        anim.start();
        mStateTV.setText("手指上滑,取消发送");
        recordDialog.show();
    }

    private void dismissDialog() {
        // Guarded so repeated calls, such as the delayed dismiss after a short recording, do
        // nothing once the dialog is gone.
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
    }

    /**
     * 更新音量，数值 0~8，对应录音弹窗中的音量图片
     */
    public void updateVolumeLevel(int level) {
        volumeHandler.sendEmptyMessage(level);
    }

    /**
     * Callbacks fire from touch handling on the UI thread. startRecording comes after the dialog
     * shows, then one of onFinishedRecord, onCancelRecording or onRecordShort on release. When
     * audio permission is missing, getPermissions is called instead.
     */
    public interface OnRecordingListener {
        void startRecording();
        void onFinishedRecord();
        void onCancelRecording();
        void onRecordShort();

        void getPermissions();
    }
}
