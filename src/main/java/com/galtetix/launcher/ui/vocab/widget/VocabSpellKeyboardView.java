/*
 * Builds an on-screen letter keyboard on top of an inflated layout that supplies three row
 * containers, and turns taps into Listener callbacks instead of editing text itself. The
 * constructor computes pixel sizes from dp and sp first, then buildKeys fills the rows, recording
 * every letter TextView in mLetterViews with its base character stored as the view tag. The shared
 * flag mCapsOn decides both what the letter keys show and which case onLetter receives; toggleCaps
 * and resetCaps change it and then relabel every letter and the caps key. mInputEnabled gates
 * every callback and the caps toggle, and each click reads mListener when it happens, so the
 * listener can be set or replaced at any time.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.galtetix.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼写用 QWERTY 键盘。
 * <p>
 * - 字母行（10/9/7）+ 大小写切换 + 空格 + 提交键 + 退格。
 * - 点击触发回调，不直接写入 TextView；输出由宿主决定。
 * - 宿主调用 {@link #resetCaps()} 将大小写复位为小写。
 * - 宿主可通过 {@link #setInputEnabled(boolean)} 禁用键盘输入。
 */
public class VocabSpellKeyboardView extends LinearLayout {

    /** 键盘事件监听。 */
    public interface Listener {
        /** 输入单个字母，按当前大小写状态输出（不含空格）。 */
        void onLetter(char letter);
        /** 退格键。 */
        void onDelete();
        /** 空格键。 */
        void onSpace();
        /** 提交键。 */
        void onConfirm();
    }

    /**
     * Base letters are stored lowercase, and each string's first char becomes a key's tag. Row 1
     * gets 10 letters plus delete, row 2 gets the caps key plus 9 letters, and row 3 gets space, 7
     * letters and confirm.
     */
    private static final String[] ROW1 = {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"};
    private static final String[] ROW2 = {"a", "s", "d", "f", "g", "h", "j", "k", "l"};
    private static final String[] ROW3 = {"z", "x", "c", "v", "b", "n", "m"};

    private Listener mListener;
    /**
     * Starts false, so keys are first labelled lowercase; only toggleCaps and resetCaps change it
     * afterwards.
     */
    private boolean mCapsOn = false;
    private boolean mInputEnabled = true;
    /**
     * Filled only by addLetterKey and cleared at the start of buildKeys; refreshLetterLabels walks
     * it to relabel every letter key.
     */
    private final List<TextView> mLetterViews = new ArrayList<>();
    /**
     * Stays null until buildKeys assigns it, which is why refreshCapsLabel(TextView) checks for
     * null.
     */
    private TextView mCapsKey;
    private int mKeyHeightPx;
    private int mKeyGapPx;
    private int mConfirmKeyHeightPx;
    private float mLetterTextPx;
    private float mSpecialTextPx;
    private Typeface mKeyTypeface;

    public VocabSpellKeyboardView(Context context) {
        this(context, null);
    }

    public VocabSpellKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes must be set before buildKeys, because every key's layout params and text size read
     * these fields. Example: at density 2.0, mKeyHeightPx is 88, so mConfirmKeyHeightPx = round(88
     * * 112 / 96) = round(102.67) = 103.
     */
    public VocabSpellKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        // Clipping is turned off here and on the rows so that children drawn outside their
        // parent's bounds, such as the space key's translated sign image, are not cut off.
        setClipChildren(false);
        setClipToPadding(false);
        LayoutInflater.from(context).inflate(R.layout.view_vocab_spell_keyboard, this, true);
        mKeyHeightPx = dp(44f);
        mKeyGapPx = dp(2f);
        mConfirmKeyHeightPx = Math.round(mKeyHeightPx * 112f / 96f);
        mLetterTextPx = sp(24f);
        mSpecialTextPx = sp(16f);
        // applyKeyTypeface falls back to the default bold face when this field is null.
        mKeyTypeface = ResourcesCompat.getFont(context, R.font.ding_talk);
        disableClipOnKeyRows();
        buildKeys();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** 宿主控制键盘可输入性。 */
    public void setInputEnabled(boolean enabled) {
        mInputEnabled = enabled;
        // Only dims the whole view to half opacity; the keys stay clickable, but every handler
        // checks mInputEnabled and drops the event.
        setAlpha(enabled ? 1f : 0.5f);
    }

    public boolean isCapsOn() {
        return mCapsOn;
    }

    /** 复位大小写为小写。 */
    public void resetCaps() {
        // Returns early when already lowercase, so no key is relabelled for nothing. Unlike
        // toggleCaps, this does not check mInputEnabled, so the host can reset case while input is
        // disabled.
        if (!mCapsOn) {
            return;
        }
        mCapsOn = false;
        refreshLetterLabels();
        refreshCapsLabel();
    }

    /**
     * Rows and mLetterViews are cleared first, so the keys are rebuilt from scratch and never
     * duplicated. The order of addView calls is the left-to-right order of the keys in each row.
     */
    private void buildKeys() {
        LinearLayout row1 = findViewById(R.id.row_keys_1);
        LinearLayout row2 = findViewById(R.id.row_keys_2);
        LinearLayout row3 = findViewById(R.id.row_keys_3);
        row1.removeAllViews();
        row2.removeAllViews();
        row3.removeAllViews();
        mLetterViews.clear();
        // Row 3 holds keys of different heights that use bottom gravity. With baseline alignment
        // off, LinearLayout places them by that gravity instead of lining up their text baselines.
        row3.setBaselineAligned(false);
        for (int i = 0; i < ROW1.length; i++) {
            // Only the first key of row 1 is flagged firstInRow, so only it gets no left gap.
            addLetterKey(row1, ROW1[i], i == 0);
        }
        // The delete key takes weight 1 after the last letter, and its icon is drawn at a fixed 32
        // by 26 dp through setFixedDpIcon.
        addIconKey(row1, R.drawable.ic_keyboard_del, R.drawable.bg_keyboard_del, 1f, false,
                false, 32, 26, v -> {
            if (mInputEnabled && mListener != null) {
                mListener.onDelete();
            }
        });
        // The caps key opens row 2 with weight 2, so with nine weight-1 letters the row splits
        // into 11 shares, the same total as rows 1 and 3.
        mCapsKey = (TextView) addCapsKey(row2);
        for (int i = 0; i < ROW2.length; i++) {
            addLetterKey(row2, ROW2[i], false);
        }
        // The space key is added first and marks itself firstInRow; the letters after it are
        // bottom-aligned to match the taller confirm key at the row's end.
        addSpaceKey(row3);
        for (int i = 0; i < ROW3.length; i++) {
            addLetterKey(row3, ROW3[i], false, true);
        }
        addConfirmKey(row3);
    }

    private void addLetterKey(LinearLayout row, String letter, boolean firstInRow) {
        addLetterKey(row, letter, firstInRow, false);
    }

    /**
     * The label is the letter in the current case, while the tag keeps the base char. Example:
     * with tag 'a' and caps on, the key shows "A" and a tap sends onLetter('A').
     */
    private void addLetterKey(LinearLayout row, String letter, boolean firstInRow,
                               boolean alignBottom) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        applyKeyTypeface(tv);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLetterTextPx);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.vocab_spell_key_letter_text));
        tv.setText(displayLetter(letter.charAt(0)));
        tv.setTag(letter.charAt(0));
        tv.setBackgroundResource(R.drawable.bg_keyboard_word);
        int pv = dp(2f);
        tv.setPadding(0, 0, 0, pv);
        tv.setOnClickListener(v -> {
            if (!mInputEnabled || mListener == null) {
                return;
            }
            char base = (char) v.getTag();
            // Case is chosen from mCapsOn at tap time, so the output always matches the label that
            // refreshLetterLabels last drew.
            char out = mCapsOn ? Character.toUpperCase(base) : Character.toLowerCase(base);
            mListener.onLetter(out);
        });
        LinearLayout.LayoutParams lp = keyLayoutParams(1f, mKeyHeightPx, firstInRow, alignBottom);
        row.addView(tv, lp);
        mLetterViews.add(tv);
    }

    /**
     * Text, background and colour are not set here; refreshCapsLabel applies them to match the
     * current mCapsOn.
     */
    private View addCapsKey(LinearLayout row) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        applyKeyTypeface(tv);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSpecialTextPx);
        tv.setPadding(0, 0, 0, dp(2f));
        tv.setMinWidth(0);
        tv.setSingleLine(true);
        // Needs no listener, because toggling only changes local state; toggleCaps still checks
        // mInputEnabled itself.
        tv.setOnClickListener(v -> toggleCaps());
        LinearLayout.LayoutParams lp = keyLayoutParams(2f, mKeyHeightPx, true, false);
        row.addView(tv, lp);
        refreshCapsLabel(tv);
        return tv;
    }

    /**
     * Label, star and rabbit are stacked in one FrameLayout that owns the click handler; the child
     * TextView and ImageViews are not clickable by default, so taps on them reach the frame. The
     * key is taller than the others and sits at the row's bottom.
     */
    private View addConfirmKey(LinearLayout row) {
        FrameLayout fl = new FrameLayout(getContext());
        fl.setBackgroundResource(R.drawable.bg_keyboard_submit);
        fl.setOnClickListener(v -> {
            if (mInputEnabled && mListener != null) {
                mListener.onConfirm();
            }
        });
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        applyKeyTypeface(label);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp(20f));
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.vocab_spell_key_confirm_text));
        label.setText(R.string.vocab_spell_key_confirm);
        label.setMinWidth(0);
        label.setSingleLine(true);
        label.setPadding(0, dp(4f), 0, 0);
        FrameLayout.LayoutParams lpLabel = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl.addView(label, lpLabel);
        ImageView star = new ImageView(getContext());
        star.setScaleType(ImageView.ScaleType.FIT_XY);
        star.setImageResource(R.drawable.ic_keyboard_submit_star);
        FrameLayout.LayoutParams lpStar = new FrameLayout.LayoutParams(
                dp(25f),
                dp(25f),
                Gravity.TOP | Gravity.START);
        // The star is pinned to the top-start corner and pushed 6 dp in; the rabbit is pinned to
        // the bottom-end corner.
        lpStar.leftMargin = dp(6f);
        fl.addView(star, lpStar);
        ImageView rabbit = new ImageView(getContext());
        rabbit.setScaleType(ImageView.ScaleType.FIT_XY);
        rabbit.setImageResource(R.drawable.ic_keyboard_submit_rabbit);
        FrameLayout.LayoutParams lpRabbit = new FrameLayout.LayoutParams(
                dp(37f),
                dp(43f),
                Gravity.BOTTOM | Gravity.END);
        fl.addView(rabbit, lpRabbit);
        LinearLayout.LayoutParams lp = keyLayoutParams(2f, mConfirmKeyHeightPx, false, true);
        row.addView(fl, lp);
        return fl;
    }

    private void addSpaceKey(LinearLayout row) {
        FrameLayout fl = new FrameLayout(getContext());
        fl.setBackgroundResource(R.drawable.bg_keyboard_spac);
        fl.setContentDescription(getContext().getString(R.string.vocab_spell_key_space));
        fl.setOnClickListener(v -> {
            if (mInputEnabled && mListener != null) {
                mListener.onSpace();
            }
        });
        ImageView line = new ImageView(getContext());
        line.setScaleType(ImageView.ScaleType.FIT_XY);
        line.setImageResource(R.drawable.ic_keyboard_spac);
        FrameLayout.LayoutParams lpLine = new FrameLayout.LayoutParams(
                dp(44f),
                dp(8f),
                Gravity.CENTER);
        fl.addView(line, lpLine);
        ImageView sign = new ImageView(getContext());
        sign.setScaleType(ImageView.ScaleType.FIT_XY);
        sign.setImageResource(R.drawable.ic_keyboard_spac_sign);
        // The sign is centred, then moved left by half the 44 dp line, a 20 dp gap and half its
        // own 36 dp width. Its right edge therefore lands 20 dp left of the line's left edge; at
        // density 1 the shift is -60 px.
        sign.setTranslationX(-(dp(44f) / 2f + dp(20f) + dp(36f) / 2f));
        FrameLayout.LayoutParams lpSign = new FrameLayout.LayoutParams(
                dp(36f),
                dp(40f),
                Gravity.CENTER);
        fl.addView(sign, lpSign);
        LinearLayout.LayoutParams lp = keyLayoutParams(2f, mKeyHeightPx, true, true);
        row.addView(fl, lp);
    }

    private void addIconKey(LinearLayout row, int iconRes, int bgRes, float weight,
                            boolean firstInRow, View.OnClickListener clickListener) {
        addIconKey(row, iconRes, bgRes, weight, firstInRow, false, 0, 0, clickListener);
    }

    private void addIconKey(LinearLayout row, int iconRes, int bgRes, float weight,
                            boolean firstInRow, boolean alignBottom,
                            View.OnClickListener clickListener) {
        addIconKey(row, iconRes, bgRes, weight, firstInRow, alignBottom, 0, 0, clickListener);
    }

    /**
     * A fixed-size icon is used only when both dp sizes are positive; otherwise the drawable's own
     * size applies. The content description is chosen by comparing iconRes with the delete icon.
     */
    private void addIconKey(LinearLayout row, int iconRes, int bgRes, float weight,
                            boolean firstInRow, boolean alignBottom, int iconWidthDp, int iconHeightDp,
                            View.OnClickListener clickListener) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER);
        if (iconWidthDp > 0 && iconHeightDp > 0) {
            setFixedDpIcon(iv, iconRes, iconWidthDp, iconHeightDp);
        } else {
            iv.setImageResource(iconRes);
        }
        iv.setBackgroundResource(bgRes);
        iv.setContentDescription(getContext().getString(
                iconRes == R.drawable.ic_keyboard_del
                        ? R.string.vocab_spell_key_delete
                        : R.string.vocab_spell_key_space));
        iv.setOnClickListener(clickListener);
        LinearLayout.LayoutParams lp = keyLayoutParams(weight, mKeyHeightPx, firstInRow, alignBottom);
        row.addView(iv, lp);
    }

    /**
     * Wraps the drawable so that it reports the requested dp size as its intrinsic size. With the
     * CENTER scale type, ImageView then gives it exactly that area without scaling. mutate keeps
     * alpha and filter changes from reaching other users of the same resource, and if the drawable
     * cannot be loaded the plain resource is set instead.
     */
    private void setFixedDpIcon(ImageView imageView, int iconRes, int widthDp, int heightDp) {
        Drawable source = ContextCompat.getDrawable(getContext(), iconRes);
        if (source == null) {
            imageView.setImageResource(iconRes);
            return;
        }
        Drawable drawable = source.mutate();
        int widthPx = dp(widthDp);
        int heightPx = dp(heightDp);
        imageView.setImageDrawable(new Drawable() {
            @Override
            public int getIntrinsicWidth() {
                return widthPx;
            }

            @Override
            public int getIntrinsicHeight() {
                return heightPx;
            }

            @Override
            public void draw(Canvas canvas) {
                // The wrapped drawable is drawn into whatever bounds the wrapper receives.
                drawable.setBounds(getBounds());
                drawable.draw(canvas);
            }

            @Override
            public void setAlpha(int alpha) {
                drawable.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                drawable.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return drawable.getOpacity();
            }
        });
    }

    /**
     * Width 0 plus a weight makes the row share its width by weight. Every row totals 11 shares,
     * so a weight-2 key is twice a letter's width less its gap. Only keys that are not first get
     * the left gap, so the outer edges stay flush.
     */
    private LinearLayout.LayoutParams keyLayoutParams(float weight, int height,
                                                      boolean firstInRow, boolean alignBottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height, weight);
        if (!firstInRow) {
            lp.leftMargin = mKeyGapPx;
        }
        if (alignBottom) {
            lp.gravity = Gravity.BOTTOM;
        }
        return lp;
    }

    private void applyKeyTypeface(TextView tv) {
        if (mKeyTypeface != null) {
            tv.setTypeface(mKeyTypeface);
        } else {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Flips case and then relabels the letter keys and the caps key, so labels and onLetter output
     * never drift apart.
     */
    private void toggleCaps() {
        if (!mInputEnabled) {
            return;
        }
        mCapsOn = !mCapsOn;
        refreshLetterLabels();
        refreshCapsLabel();
    }

    private void refreshCapsLabel() {
        refreshCapsLabel(mCapsKey);
    }

    /**
     * In the caps-on state the key shows the lower-case label with its own background and colour;
     * otherwise it shows the capitals label. The same TextView is reused in both states.
     */
    private void refreshCapsLabel(TextView tv) {
        if (tv == null) {
            return;
        }
        if (mCapsOn) {
            tv.setText(R.string.vocab_spell_key_caps_lower);
            tv.setBackgroundResource(R.drawable.bg_keyboard_lowcase);
            tv.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.vocab_spell_key_caps_lower_text));
        } else {
            tv.setText(R.string.vocab_spell_key_caps);
            tv.setBackgroundResource(R.drawable.bg_keyboard_capital_letters);
            tv.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.vocab_spell_key_caps_text));
        }
    }

    private void refreshLetterLabels() {
        for (TextView tv : mLetterViews) {
            Object tag = tv.getTag();
            // Only views whose tag is a Character are relabelled; every letter key set by
            // addLetterKey has one.
            if (tag instanceof Character) {
                char base = (Character) tag;
                tv.setText(displayLetter(base));
            }
        }
    }

    private String displayLetter(char base) {
        char out = mCapsOn ? Character.toUpperCase(base) : Character.toLowerCase(base);
        return String.valueOf(out);
    }

    private void disableClipOnKeyRows() {
        int[] rowIds = {R.id.row_keys_1, R.id.row_keys_2, R.id.row_keys_3};
        for (int rowId : rowIds) {
            View row = findViewById(rowId);
            if (row instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) row;
                group.setClipChildren(false);
                group.setClipToPadding(false);
            }
        }
        // The first child of this view is the root of the inflated layout, and clipping is turned
        // off on it as well.
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) first;
            group.setClipChildren(false);
            group.setClipToPadding(false);
        }
    }

    /**
     * Rounds to whole pixels for sizes and margins; sp below keeps the float, because text sizes
     * accept fractional pixels.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
