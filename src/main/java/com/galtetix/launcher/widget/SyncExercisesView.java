/*
 * A card that inflates its own layout and shows one of three difficulty styles together with a
 * mastery text. Difficulty and mastery come from XML attributes at construction, and later from
 * setDifficulty and setMastery. Each setter stores the value and pushes it to the child views at
 * once. updateDifficultyUI picks the backgrounds, icon and description from the stored level, and
 * onMeasure sizes the card to whatever the parent's measure spec offers.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetix.launcher.R;

public class SyncExercisesView extends FrameLayout {
    // 定义难度常量
    private static final int DIFFICULTY_EASY = 0;
    private static final int DIFFICULTY_MEDIUM = 1;
    private static final int DIFFICULTY_HARD = 2;

    // 当前难度等级
    private int difficulty = DIFFICULTY_EASY;

    // 熟练度
    private String mastery = "--未测--";

    private View bgView;
    private LinearLayout llContent;
    private TextView tvMastery;
    private TextView tvMasteryLabel;
    private TextView tvStart;
    private ImageView icon;
    private TextView tvDesc;

    public SyncExercisesView(Context context) {
        super(context);
        init(context, null);
    }

    public SyncExercisesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SyncExercisesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor ends here; the child lookups must finish before updateDifficultyUI and
     * updateMastery run, as both write to those views.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_sync_exercises, this, true);
        bgView = findViewById(R.id.seqBg);
        llContent = findViewById(R.id.llContent);
        tvMastery = findViewById(R.id.tvMastery);
        tvMasteryLabel = findViewById(R.id.tvMasteryLabel);
        tvStart = findViewById(R.id.tvStart);
        icon = findViewById(R.id.icon);
        tvDesc = findViewById(R.id.tvDesc);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SyncExercisesView);
            // 索引 0：难度，索引 1：熟练度
            difficulty = typedArray.getInt(0, DIFFICULTY_EASY);
            String masteryAttr = typedArray.getString(1);
            if (masteryAttr != null) {
                mastery = masteryAttr;
            }
            // 释放TypedArray
            typedArray.recycle();
        }
        updateDifficultyUI();
        updateMastery(mastery);
    }

    /**
     * 设置难度等级
     * @param level 0-简单，1-中等，2-困难
     */
    public void setDifficulty(int level) {
        // An out-of-range level throws before any state changes, so this path only ever stores one
        // of the three constants.
        if (level < DIFFICULTY_EASY || level > DIFFICULTY_HARD) {
            throw new IllegalArgumentException("Difficulty must be between 0 and 2");
        }
        this.difficulty = level;
        updateDifficultyUI();
    }

    /**
     * 设置熟练度
     * @param mastery 熟练度文本
     */
    public void setMastery(String mastery) {
        // The text is stored and passed to the TextView unchanged, with no check for null.
        this.mastery = mastery;
        updateMastery(this.mastery);
    }

    /**
     * 获取当前熟练度
     * @return 当前熟练度文本
     */
    public String getMastery() {
        return mastery;
    }

    private void updateDifficultyUI() {
        // Switches on the stored field, so the field must be set first; each case sets both
        // backgrounds, the icon and the description together.
        switch (difficulty) {
            case DIFFICULTY_HARD:
                bgView.setBackgroundResource(R.drawable.bg_hard1);
                llContent.setBackgroundResource(R.drawable.bg_hard2);
                icon.setImageResource(R.drawable.ic_exercises_hard);
                tvDesc.setText("难点突破");
                break;
            case DIFFICULTY_MEDIUM:
                bgView.setBackgroundResource(R.drawable.bg_middle1);
                llContent.setBackgroundResource(R.drawable.bg_middle2);
                icon.setImageResource(R.drawable.ic_exercises_middle);
                tvDesc.setText("综合进阶");
                break;
            case DIFFICULTY_EASY:
                bgView.setBackgroundResource(R.drawable.bg_easy1);
                llContent.setBackgroundResource(R.drawable.bg_easy2);
                icon.setImageResource(R.drawable.ic_exercises_easy);
                tvDesc.setText("基础巩固");
                break;
        }
    }

    private void updateMastery(String mastery) {
        tvMastery.setText(mastery);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super still measures the children, and only this view's own size is then replaced by the
        // spec sizes whatever the mode, so under AT_MOST it takes the full available size rather
        // than wrapping.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 直接使用传入的宽高值
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(desiredWidth, desiredHeight);
    }
}
