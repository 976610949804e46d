/*
 * Renders a list of training level cards whose look depends on the current tab and on each item's
 * position and state. replaceData swaps the whole list and redraws it. setTrainingTab only stores
 * the tab and does not rebind rows already shown, so it takes effect at the next bind.
 * onBindViewHolder picks card, title and button art from a three-step cycle by position, sizes
 * card and button per tab, and sets the action label, colours and enabled state from the item's
 * state. Taps on an enabled button go to the registered listener with the bound item.
 */
package com.galtetix.launcher.ui.english.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemSpecialTrainingCourseBinding;
import com.galtetix.launcher.ui.english.model.SpecialTrainingLevelItem;
import com.galtetix.launcher.util.DeviceHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SpecialTrainingCourseAdapter extends RecyclerView.Adapter<SpecialTrainingCourseAdapter.ViewHolder> {

    /**
     * These values also index the per-tab arrays below (CARD_BG_BY_TAB, CARD_WIDTH_DP,
     * CARD_HEIGHT_DP, TITLE_MARGIN_TOP_DP), so they must stay 0, 1, 2 in this order.
     */
    public static final int TAB_CLOZE = 0;
    public static final int TAB_READING = 1;
    public static final int TAB_WRITING = 2;

    /**
     * Lint flags any other int passed where TrainingTab is expected; with SOURCE retention there
     * is no runtime check, so an out-of-range tab fails as an array index error at bind time.
     */
    @IntDef({TAB_CLOZE, TAB_READING, TAB_WRITING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrainingTab {
    }

    /**
     * Only fires for items in STATE_START or STATE_COMPLETED; locked or other states never reach
     * it.
     */
    public interface OnLevelActionClickListener {
        void onLevelActionClick(SpecialTrainingLevelItem data);
    }

    /** 阅读 Tab 专用按钮尺寸 */
    private static final int READING_BTN_WIDTH_DP = 79;
    private static final int READING_BTN_HEIGHT_DP = 27;
    /** 其余 Tab 的按钮尺寸 */
    private static final int BTN_WIDTH_DP = 88;
    private static final int BTN_HEIGHT_DP = 30;
    /**
     * 卡片背景：按 Tab 区分，每个 Tab 三档（0 第一档 … 2 第三档）。
     * index = position % 3。
     */
    private static final int[][] CARD_BG_BY_TAB = {
            {
                    R.drawable.bg_english_special_train_card_1,
                    R.drawable.bg_english_special_train_card_2,
                    R.drawable.bg_english_special_train_card_3
            },
            {
                    R.drawable.bg_english_special_train_card_read_1,
                    R.drawable.bg_english_special_train_card_read_2,
                    R.drawable.bg_english_special_train_card_read_3
            },
            {
                    R.drawable.bg_english_special_train_card_write_1,
                    R.drawable.bg_english_special_train_card_write_2,
                    R.drawable.bg_english_special_train_card_write_3
            }
    };
    /**
     * Indexed by tab, not by position: for example the reading tab (1) gets a 198 x 252 dp card
     * and a 25 dp title top margin.
     */
    private static final int[] CARD_WIDTH_DP = {194, 198, 194};
    private static final int[] CARD_HEIGHT_DP = {292, 252, 263};
    private static final int[] TITLE_MARGIN_TOP_DP = {65, 25, 40};
    /**
     * TITLE_ICON_RES and SUBMIT_BTN_RES are indexed by tier; locked items override them with the
     * _0 variants.
     */
    private static final int[] TITLE_ICON_RES = {
            R.drawable.icon_english_special_cg_1,
            R.drawable.icon_english_special_cg_2,
            R.drawable.icon_english_special_cg_3
    };
    private static final int[] SUBMIT_BTN_RES = {
            R.drawable.icon_english_sepcial_train_submit_1,
            R.drawable.icon_english_sepcial_train_submit_2,
            R.drawable.icon_english_sepcial_train_submit_3
    };

    /**
     * getLevelItems returns this list itself, so changes made through it skip any notify call.
     */
    private final List<SpecialTrainingLevelItem> items = new ArrayList<>();
    private OnLevelActionClickListener onLevelActionClickListener;

    @TrainingTab
    private int trainingTab = TAB_CLOZE;
    public void setOnLevelActionClickListener(OnLevelActionClickListener listener) {
        this.onLevelActionClickListener = listener;
    }

    public void setTrainingTab(@TrainingTab int trainingTab) {
        this.trainingTab = trainingTab;
    }

    /**
     * Replaces all rows and rebinds every visible holder; a null argument throws from addAll after
     * the list is already cleared.
     */
    public void replaceData(List<SpecialTrainingLevelItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<SpecialTrainingLevelItem> getLevelItems() {
        return items;
    }

    /**
     * Positions cycle through tiers 0, 1, 2; for example position 4 gives 4 % 3 = 1, the second
     * background, title icon and button.
     */
    private static int tierIndex(int position) {
        return position % 3;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSpecialTrainingCourseBinding binding = ItemSpecialTrainingCourseBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click lambda below captures this item, so a tap reports the item bound at this
        // moment.
        SpecialTrainingLevelItem d = items.get(position);
        Context ctx = holder.binding.getRoot().getContext();
        int tier = tierIndex(position);
        // Only STATE_LOCKED switches to the locked art; any other unlisted state still gets normal
        // art but the locked label.
        boolean suspended = d.state == SpecialTrainingLevelItem.STATE_LOCKED;

        int[] tabBgs = CARD_BG_BY_TAB[trainingTab];
        holder.binding.ivCardBg.setImageResource(tabBgs[tier]);
        // Sizes are rewritten on every bind because a recycled holder may carry the previous tab's
        // dimensions.
        ViewGroup.LayoutParams cardLp = holder.binding.ivCardBg.getLayoutParams();
        cardLp.width = DeviceHelper.Dip2Px(ctx, CARD_WIDTH_DP[trainingTab]);
        cardLp.height = DeviceHelper.Dip2Px(ctx, CARD_HEIGHT_DP[trainingTab]);
        holder.binding.ivCardBg.setLayoutParams(cardLp);

        ConstraintLayout.LayoutParams titleLp =
                (ConstraintLayout.LayoutParams) holder.binding.ivTitle.getLayoutParams();
        titleLp.topMargin = DeviceHelper.Dip2Px(ctx, TITLE_MARGIN_TOP_DP[trainingTab]);
        holder.binding.ivTitle.setLayoutParams(titleLp);
        // Locked items show the single cg_0 title icon regardless of tier.
        holder.binding.ivTitle.setImageResource(suspended
                ? R.drawable.icon_english_special_cg_0
                : TITLE_ICON_RES[tier]);

        ViewGroup.LayoutParams btnLp = holder.binding.btnStudy.getLayoutParams();
        // The reading tab uses a smaller button and one unlocked background for every tier; other
        // tabs vary the button by tier.
        if (trainingTab == TAB_READING) {
            btnLp.width = DeviceHelper.Dip2Px(ctx, READING_BTN_WIDTH_DP);
            btnLp.height = DeviceHelper.Dip2Px(ctx, READING_BTN_HEIGHT_DP);
            holder.binding.btnStudy.setBackgroundResource(suspended
                    ? R.drawable.icon_english_sepcial_train_submit_read_0
                    : R.drawable.icon_english_sepcial_train_submit_read_1);
        } else {
            btnLp.width = DeviceHelper.Dip2Px(ctx, BTN_WIDTH_DP);
            btnLp.height = DeviceHelper.Dip2Px(ctx, BTN_HEIGHT_DP);
            holder.binding.btnStudy.setBackgroundResource(suspended
                    ? R.drawable.icon_english_sepcial_train_submit_0
                    : SUBMIT_BTN_RES[tier]);
        }
        holder.binding.btnStudy.setLayoutParams(btnLp);

        holder.binding.tvLevelTitle.setText(d.levelTitle);
        holder.binding.tvDifficulty.setText(d.difficultyText);
        holder.binding.tvReward.setText(d.rewardText);

        // These two colours apply only outside the reading tab.
        int secondaryTextRes = R.color.color_8E9BA3;
        int rewardTextRes = R.color.grammar_record_datetime;
        // Every branch sets all three text colours, so a recycled holder never keeps colours from
        // the other tab style.
        if (trainingTab == TAB_READING) {
            int readingWhite = ContextCompat.getColor(ctx, R.color.white);
            holder.binding.tvLevelTitle.setTextColor(readingWhite);
            holder.binding.tvDifficulty.setTextColor(readingWhite);
            holder.binding.tvReward.setTextColor(readingWhite);
        } else {
            holder.binding.tvLevelTitle.setTextColor(
                    ContextCompat.getColor(ctx, R.color.color_2B2F4D));
            holder.binding.tvDifficulty.setTextColor(
                    ContextCompat.getColor(ctx, secondaryTextRes));
            holder.binding.tvReward.setTextColor(ContextCompat.getColor(ctx, rewardTextRes));
        }

        final boolean clickEnabled;
        @StringRes final int actionTextRes;
        int actionTextColorRes;
        // Start and completed enable the button; any other state, locked included, shows the
        // locked label and disables it.
        switch (d.state) {
            case SpecialTrainingLevelItem.STATE_START:
                actionTextRes = R.string.special_training_action_start;
                clickEnabled = true;
                break;
            case SpecialTrainingLevelItem.STATE_COMPLETED:
                actionTextRes = R.string.special_training_action_done;
                clickEnabled = true;
                break;
            default:
                actionTextRes = R.string.special_training_action_locked;
                clickEnabled = false;
                break;
        }
        // The reading tab chooses the label colour by locked or not, the other tabs by whether the
        // state is start or completed, so an unlisted state on the reading tab keeps the reading
        // colour while disabled.
        if (trainingTab == TAB_READING) {
            actionTextColorRes = suspended
                    ? R.color.white
                    : R.color.english_special_reading_btn_text;
        } else {
            actionTextColorRes = (d.state == SpecialTrainingLevelItem.STATE_START || d.state == SpecialTrainingLevelItem.STATE_COMPLETED)
                    ? R.color.white : R.color.color_999999;
        }
        holder.binding.btnStudy.setText(actionTextRes);
        holder.binding.btnStudy.setTextColor(ContextCompat.getColor(ctx, actionTextColorRes));
        holder.binding.btnStudy.setEnabled(clickEnabled);
        // The listener field is read at tap time, so a listener set after binding is still used;
        // clickEnabled is checked again alongside the disabled state.
        holder.binding.btnStudy.setOnClickListener(v -> {
            if (onLevelActionClickListener != null && clickEnabled) {
                onLevelActionClickListener.onLevelActionClick(d);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the binding so each bind reaches its views without new lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSpecialTrainingCourseBinding binding;

        ViewHolder(ItemSpecialTrainingCourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
