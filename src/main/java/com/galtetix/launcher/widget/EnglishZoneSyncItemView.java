/*
 * Shows one practice-difficulty tile: a gradient progress ring, a difficulty label and a mastery
 * text. Difficulty 0, 1 or 2 picks the easy, medium or hard label string, and the mastery string
 * drives both the displayed text and the ring's progress. Both values come from SyncExercisesView
 * attributes at inflation, and setDifficulty and setMastery later change them and refresh the UI
 * at once. An empty or untested mastery shows the untested text on a faded, empty ring. Any other
 * value is normalized toward a percentage, colored, and parsed into ring progress.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;

/**
 * 英语专区同步练习项视图（圆环进度 + 掌握度 + 难度）
 */
public class EnglishZoneSyncItemView extends FrameLayout {

    private static final int DIFFICULTY_EASY = 0;
    private static final int DIFFICULTY_MEDIUM = 1;
    private static final int DIFFICULTY_HARD = 2;
    private static final String UNTEST = "--未测--";

    private GradientRingProgressView ringProgress;
    private TextView tvDesc;
    private TextView tvMastery; // 掌握度文本

    private int difficulty = DIFFICULTY_EASY; // 难度等级
    /**
     * Keeps the value exactly as given; the text on screen may be normalized, but getMastery
     * returns this raw string.
     */
    private String mastery = UNTEST; // 掌握度原始字符串（如 "85%" 或 "--未测--"）

    public EnglishZoneSyncItemView(Context context) {
        super(context);
        init(context, null);
    }

    public EnglishZoneSyncItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EnglishZoneSyncItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_item_english_zone_sync_difficulty, this);

        ringProgress = findViewById(R.id.ring_progress);
        tvDesc = findViewById(R.id.tvDesc);
        tvMastery = findViewById(R.id.tvMastery);

        // 渐变进度环
        ringProgress.setGradientColors(
                ContextCompat.getColor(context, R.color.english_zone_sync_ring_gradient_start),
                ContextCompat.getColor(context, R.color.english_zone_sync_ring_gradient_end)
        );
        ringProgress.setTrackColor(ContextCompat.getColor(context, R.color.english_zone_sync_ring_track1));
        // Fully transparent inner fill, so only the ring itself is painted.
        ringProgress.setInnerFillColor(0x00_00_00_00); // 中间透明
        ringProgress.setShowCenterText(false); // 不显示中心百分比文字

        // 解析自定义属性
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SyncExercisesView);
            // Attribute index 0 is the difficulty and index 1 is the mastery. A missing mastery
            // attribute yields null, which updateMastery treats as untested. The difficulty is not
            // range-checked here, so values outside 0 to 2 show the easy label through the default
            // case.
            difficulty = ta.getInt(0, DIFFICULTY_EASY);
            mastery = ta.getString(1);
            ta.recycle();
        }

        updateDifficultyUi();
        updateMastery(mastery);
    }

    public void setDifficulty(int difficulty) {
        // The setter rejects values outside 0 to 2 before storing them.
        if (difficulty < DIFFICULTY_EASY || difficulty > DIFFICULTY_HARD) {
            throw new IllegalArgumentException("Difficulty must be between 0 and 2");
        }
        this.difficulty = difficulty;
        updateDifficultyUi();
    }

    public void setMastery(String mastery) {
        this.mastery = mastery;
        updateMastery(mastery);
    }

    public String getMastery() {
        return mastery;
    }

    private void updateDifficultyUi() {
        switch (difficulty) {
            case DIFFICULTY_MEDIUM:
                tvDesc.setText(R.string.english_zone_difficulty_medium);
                break;
            case DIFFICULTY_HARD:
                tvDesc.setText(R.string.english_zone_difficulty_hard);
                break;
            case DIFFICULTY_EASY:
            default:
                tvDesc.setText(R.string.english_zone_difficulty_easy);
                break;
        }
    }

    /**
     * 更新掌握度文本与圆环进度（未测时显示未测文案并降低圆环透明度）
     */
    private void updateMastery(String masteryStr) {
        // Null, empty, or any string containing the untested marker counts as untested. Alpha 0.45
        // fades the empty ring.
        if (TextUtils.isEmpty(masteryStr) || UNTEST.equals(masteryStr) || masteryStr.contains("未测")) {
            tvMastery.setText(R.string.english_zone_sync_untested);
            tvMastery.setTextColor(ContextCompat.getColor(getContext(), R.color.english_zone_sync_mastery_untested));
            ringProgress.setProgress(0);
            ringProgress.setAlpha(0.45f);
        } else {
            // A value containing digits but no % loses any "--" and gains a %: "85" and "--85--"
            // both become "85%". A value without digits, such as "N/A", is shown unchanged.
            ringProgress.setAlpha(1.0f);
            // 确保带百分号显示（如果原数据有数字但没百分号）
            if (!masteryStr.contains("%") && masteryStr.matches(".*\\d+.*")) {
                // 去掉 "--" 并加上百分号
                masteryStr = masteryStr.replace("--", "").trim();
                if (!masteryStr.endsWith("%")) {
                    masteryStr = masteryStr + "%";
                }
            }
            // A string containing "100", such as "100%", gets the full color, and anything else
            // gets the low color.
            tvMastery.setText(masteryStr);

            // 满分与未满分使用不同颜色
            if (masteryStr.contains("100")) {
                tvMastery.setTextColor(ContextCompat.getColor(getContext(), R.color.english_zone_sync_mastery_full));
            } else {
                tvMastery.setTextColor(ContextCompat.getColor(getContext(), R.color.english_zone_sync_mastery_low));
            }

            ringProgress.setProgress(parseMasteryPercent(masteryStr));
        }
    }

    /**
     * Strips %, parses a float, clamps it to 0..100 and rounds it. For example, "85.6%" gives 86,
     * "120" gives 100, and an unparsable string gives 0.
     */
    private int parseMasteryPercent(String masteryStr) {
        String num = masteryStr.replace("%", "").trim();
        try {
            float f = Float.parseFloat(num);
            if (f < 0f) return 0;
            if (f > 100f) return 100;
            return Math.round(f);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
