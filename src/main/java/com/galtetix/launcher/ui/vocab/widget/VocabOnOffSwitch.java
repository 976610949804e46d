/*
 * A FrameLayout toggle that inflates a thumb view and a state label from a layout and draws an ON
 * or OFF look. A tap flips the state and notifies the listener; setChecked(boolean) from code
 * changes it silently. updateUi() swaps the track background and label text, and moves the label
 * and thumb to opposite sides using gravity and margins rather than animation.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetix.launcher.R;

/**
 * 自定义 ON/OFF 文字滑块开关。
 */
public class VocabOnOffSwitch extends FrameLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(VocabOnOffSwitch switchView, boolean checked);
    }

    private View thumb;
    private TextView tvState;
    /**
     * Starts false; the constructor's updateUi() call draws the OFF look before any state is set.
     */
    private boolean checked;
    private OnCheckedChangeListener checkedChangeListener;

    public VocabOnOffSwitch(@NonNull Context context) {
        this(context, null);
    }

    public VocabOnOffSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VocabOnOffSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_vocab_on_off_switch, this);

        thumb = findViewById(R.id.view_thumb);
        tvState = findViewById(R.id.tv_state);

        // Only user taps pass notifyListener = true, so a listener sees clicks but not
        // programmatic changes made through setChecked(boolean).
        setOnClickListener(v -> setChecked(!checked, true));
        updateUi();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean notifyListener) {
        // Setting the current value does nothing: no redraw and no callback.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        updateUi();
        if (notifyListener && checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, this.checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    private void updateUi() {
        // ON puts the label at the start with an 8 dp margin and the thumb at the end with a 2 dp
        // margin; OFF mirrors both sides.
        if (checked) {
            setBackgroundResource(R.drawable.switch_custom_track_on);
            tvState.setText(R.string.vocab_switch_on);
            LayoutParams textParams = (LayoutParams) tvState.getLayoutParams();
            textParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            textParams.setMarginStart(dp(8));
            textParams.setMarginEnd(0);
            tvState.setLayoutParams(textParams);

            LayoutParams thumbParams = (LayoutParams) thumb.getLayoutParams();
            thumbParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            thumbParams.setMarginStart(0);
            thumbParams.setMarginEnd(dp(2));
            thumb.setLayoutParams(thumbParams);
        } else {
            setBackgroundResource(R.drawable.switch_custom_track_off);
            tvState.setText(R.string.vocab_switch_off);
            LayoutParams textParams = (LayoutParams) tvState.getLayoutParams();
            textParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            textParams.setMarginStart(0);
            textParams.setMarginEnd(dp(8));
            tvState.setLayoutParams(textParams);

            LayoutParams thumbParams = (LayoutParams) thumb.getLayoutParams();
            thumbParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            thumbParams.setMarginStart(dp(2));
            thumbParams.setMarginEnd(0);
            thumb.setLayoutParams(thumbParams);
        }
    }

    /**
     * Rounds dp to the nearest pixel by adding 0.5 before truncating; at density 2.75, dp(2) =
     * (int)(5.5 + 0.5) = 6.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
