/*
 * Fills a fixed three-stage practice layout from a list of GrammarPracticeStage values, using
 * static methods and no stored state. bindAll walks stages 0 to 2 and uses the parallel ID arrays
 * to find each stage's level header, timeline dot and card. It binds all three from the stage's
 * getters, then colours the two connector lines by whether stage 2 and stage 3 are unlocked.
 * Colours and corner radii become drawables built with DrawableCreator, and dp values are
 * converted to pixels from the display density. The card button passes taps to the caller's
 * listener only for unlocked stages.
 */
package com.galtetix.launcher.ui.english.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.english.model.GrammarPracticeStage;

import java.util.List;

/**
 * 语法强化训练页-阶段卡片与等级区域绑定工具类（无状态）。
 */
public final class GrammarPracticeStageBinder {

    /**
     * Each array is indexed by stage position 0 to 2, so entry i in every array belongs to the
     * same stage.
     */
    private static final int[] STAGE_CARD_IDS = {
            R.id.stage_card_1, R.id.stage_card_2, R.id.stage_card_3
    };
    private static final int[] STAGE_LEVEL_IDS = {
            R.id.stage_level_1, R.id.stage_level_2, R.id.stage_level_3
    };
    private static final int[] DOT_OUTER_IDS = {
            R.id.view_timeline_dot_outer_1,
            R.id.view_timeline_dot_outer_2,
            R.id.view_timeline_dot_outer_3
    };
    private static final int[] DOT_INNER_IDS = {
            R.id.view_timeline_dot_inner_1,
            R.id.view_timeline_dot_inner_2,
            R.id.view_timeline_dot_inner_3
    };
    /**
     * Two entries only: index 0 joins stages 1 and 2, and index 1 joins stages 2 and 3.
     */
    private static final int[] CONNECTOR_LINE_IDS = {
            R.id.view_timeline_line_1_2,
            R.id.view_timeline_line_2_3
    };

    /**
     * 阶段卡片点击回调
     */
    public interface OnStageActionListener {
        /**
         * stageIndex is the zero-based position of the tapped stage in the list passed to bindAll.
         */
        void onStageAction(GrammarPracticeStage stage, int stageIndex);
    }

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private GrammarPracticeStageBinder() {
    }

    /**
     * 将 stageList 中的数据绑定到对应的阶段等级区域和阶段卡片上。
     *
     * @param root         包含三个阶段区域的根 View
     * @param stageList    阶段数据列表（至少 3 个元素，按学习顺序）
     * @param actionListener 阶段卡片点击回调
     */
    public static void bindAll(View root, List<GrammarPracticeStage> stageList, OnStageActionListener actionListener) {
        // With a null root or list, or fewer than three stages, nothing is bound and the views
        // keep whatever they showed before; stages after the third are never read.
        if (root == null || stageList == null || stageList.size() < 3) {
            return;
        }
        // 读取阶段解锁状态（对应两条连接线颜色判断）
        boolean unlocked2 = stageList.get(1).isUnlocked();  // 阶段2
        boolean unlocked3 = stageList.get(2).isUnlocked();  // 阶段3

        for (int i = 0; i < 3; i++) {
            View stageCardRoot = root.findViewById(STAGE_CARD_IDS[i]);
            View stageLevelRoot = root.findViewById(STAGE_LEVEL_IDS[i]);
            View dotOuter = root.findViewById(DOT_OUTER_IDS[i]);
            View dotInner = root.findViewById(DOT_INNER_IDS[i]);

            bindStageLevel(root, stageLevelRoot, stageList.get(i), i);
            // The dot colour comes from the stage's own timeline colour resource, whether or not
            // the stage is unlocked.
            bindTimelineDot(root.getContext(), dotOuter, dotInner, stageList.get(i).getTimelineDotColorRes());
            bindStageCard(root, stageCardRoot, stageList.get(i), i, actionListener);
        }
        // 两条连接线：line_1_2 控制连接阶段1-2，line_2_3 控制连接阶段2-3
        bindConnectorLine(root, root.findViewById(CONNECTOR_LINE_IDS[0]), unlocked2, 0);
        // Each line's colour follows the unlock state of the stage it leads into; the unlock state
        // of stage 1 is never consulted for a line.
        bindConnectorLine(root, root.findViewById(CONNECTOR_LINE_IDS[1]), unlocked3, 1);
    }

    /**
     * 绑定单个阶段的等级区域：等级名称、最近分数、下箭头配置
     */
    private static void bindStageLevel(View root, View levelRoot, GrammarPracticeStage stage, int stageIndex) {
        // All three level blocks reuse the same child IDs, so lookups are scoped to levelRoot to
        // reach the right stage.
        TextView tvLevelName = levelRoot.findViewById(R.id.tv_level_name);
        TextView tvLevelScore = levelRoot.findViewById(R.id.tv_level_score);
        ImageView ivArrow = levelRoot.findViewById(R.id.iv_arrow);



        // 等级名称
        tvLevelName.setText(stage.getLevelName());
        tvLevelName.setTextColor(ContextCompat.getColor(root.getContext(), stage.getLevelNameColorRes()));

        // 最近分数（为空时隐藏）
        tvLevelScore.setText(stage.getRecentScoreText());
        // Null or empty score text hides the score view instead of leaving blank space.
        tvLevelScore.setVisibility(TextUtils.isEmpty(stage.getRecentScoreText()) ? View.GONE : View.VISIBLE);


        // The first two stages show different down-arrow images, and the last stage hides its
        // arrow because no stage follows it.
        if(stageIndex==0){
            ivArrow.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.icon_english_arrow_down);
        }
        if(stageIndex==1){
            ivArrow.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.icon_english_arrow_down1);
        }
        if(stageIndex==2){
            ivArrow.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定单个阶段的卡片区域：
     * - 背景图（见 GrammarPracticeStage#getItemBgDrawableRes）
     * - 左侧封面图（见 GrammarPracticeStage#getCoverDrawableRes）
     * - 标题
     * - 星级（1-3颗）
     * - 主按钮（已解锁时白底可点，未解锁时灰底不可点）
     */
    private static void bindStageCard(View root, View cardRoot, GrammarPracticeStage stage, int stageIndex, OnStageActionListener actionListener) {
        // As with the level block, child IDs repeat across cards, so every lookup is scoped to
        // cardRoot.
        ImageView ivCardBg = cardRoot.findViewById(R.id.iv_card_bg);
        ImageView ivCover = cardRoot.findViewById(R.id.iv_stage_cover);
        TextView tvTitle = cardRoot.findViewById(R.id.tv_stage_title);
        ImageView ivStar1 = cardRoot.findViewById(R.id.iv_star_1);
        ImageView ivStar2 = cardRoot.findViewById(R.id.iv_star_2);
        ImageView ivStar3 = cardRoot.findViewById(R.id.iv_star_3);
        BLTextView btnAction = cardRoot.findViewById(R.id.btn_stage_action);


        // 标题
        tvTitle.setText(stage.getStageTitle());
        tvTitle.setTextColor(ContextCompat.getColor(root.getContext(), stage.getStageTitleColorRes()));

        // 星级
        int starCount = stage.getDifficultyStars();
        int starDrawableRes = stage.getDegreeStarDrawableRes();

        // Visibility follows the star count: 2 shows the first two stars, 0 hides all, and any
        // count above 3 still shows three. Only the visible stars get the stage's degree drawable.
        ivStar1.setVisibility(starCount >= 1 ? View.VISIBLE : View.GONE);
        ivStar2.setVisibility(starCount >= 2 ? View.VISIBLE : View.GONE);
        ivStar3.setVisibility(starCount >= 3 ? View.VISIBLE : View.GONE);
        if (starCount >= 1) ivStar1.setImageResource(starDrawableRes);
        if (starCount >= 2) ivStar2.setImageResource(starDrawableRes);
        if (starCount >= 3) ivStar3.setImageResource(starDrawableRes);

        // 背景图
        ivCardBg.setImageResource(stage.getItemBgDrawableRes());

        // 左侧封面图
        bindCover(ivCover, stage);

        // 按钮文案
        btnAction.setText(stage.getActionText());
        // 19dp converted to pixels; at density 2.0 this gives a 38px corner radius.
        float radius = 19f * root.getResources().getDisplayMetrics().density;
        // Unlocked stages get a white, enabled button; locked stages get a fixed light-grey,
        // disabled button with the locked text colour.
        if (stage.isUnlocked()) {
            btnAction.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setSolidColor(ContextCompat.getColor(root.getContext(), R.color.white))
                    .build());
            btnAction.setTextColor(ContextCompat.getColor(root.getContext(), R.color.grammar_practice_btn_go_text));
            btnAction.setEnabled(true);
        } else {
            btnAction.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setSolidColor(0xFFF2F2F2)
                    .build());
            btnAction.setTextColor(ContextCompat.getColor(root.getContext(), R.color.grammar_practice_btn_locked_text));
            btnAction.setEnabled(false);
        }
        // The listener checks the unlock state again and skips a null listener, so a locked stage
        // never reaches the callback.
        btnAction.setOnClickListener(v -> {
            if (stage.isUnlocked() && actionListener != null) {
                actionListener.onStageAction(stage, stageIndex);
            }
        });
    }

    /**
     * 绑定时间轴连接线背景：
     * - 已解锁：各自的渐变色（从上到下），始末色透明度30%
     * - 未解锁：纯白色
     */
    private static void bindConnectorLine(View root, View lineRoot, boolean unlocked, int lineIndex) {
        // A layout without this line view is skipped.
        if (lineRoot == null) {
            return;
        }
        // Made visible on every bind, whatever its state in the layout.
        lineRoot.setVisibility(View.VISIBLE);

        if (unlocked) {
            // 确定渐变色：线条1-2（lineIndex=0）与线条2-3（lineIndex=1）各用对应的渐变色
            int gradientStart;
            int gradientEnd;
            // lineIndex 0 and 1 each pick their own gradient pair; any other index falls back to
            // plain white.
            if (lineIndex == 0) {
                gradientStart = ContextCompat.getColor(root.getContext(), R.color.grammar_practice_line_gradient_1_start);
                gradientEnd = ContextCompat.getColor(root.getContext(), R.color.grammar_practice_line_gradient_1_end);
            } else if (lineIndex == 1) {
                gradientStart = ContextCompat.getColor(root.getContext(), R.color.grammar_practice_line_gradient_2_start);
                gradientEnd = ContextCompat.getColor(root.getContext(), R.color.grammar_practice_line_gradient_2_end);
            } else {
                lineRoot.setBackgroundColor(0xFFFFFFFF);
                return;
            }

            // 渐变始末色：透明度30%
            int gradientStartAlpha = withAlpha(gradientStart, 0.30f);
            int gradientEndAlpha = withAlpha(gradientEnd, 0.30f);

            // 方向 270：从上到下
            lineRoot.setBackground(new DrawableCreator.Builder()
                    .setGradientAngle(270)                  // 从上到下
                    .setGradientColor(gradientStartAlpha, gradientEndAlpha)
                    .build());
        } else {
            // 未解锁：纯白色
            lineRoot.setBackgroundColor(0xFFFFFFFF);
        }
    }

    /**
     * 为颜色增加 alpha 透明度。
     *
     * @param color 原始颜色（ARGB）
     * @param alpha 透明度 0.0~1.0
     * @return 带 alpha 的颜色
     */
    private static int withAlpha(int color, float alpha) {
        // The fraction is scaled to 0 to 255 and rounded, so 0.30 gives round(76.5) = 77; the RGB
        // channels are kept and the original alpha is discarded.
        int a = Math.round(alpha * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
    /**
     * 绑定时间轴圆点模块：
     * - 外层大圆：相同色系 + 完全填充 + 透明度 50%
     * - 内层小圆：相同色系 + 完全填充 + 透明度 100%
     */
    private static void bindTimelineDot(Context context, View dotOuter, View dotInner, int colorRes) {
        int baseColor;
        // 外层透明色（8位十六进制颜色，支持透明度）：
        int outerColor;

        // Resolves the stage colour once; the inner dot uses it as is, and the outer ring reuses
        // its RGB with alpha 128.
        baseColor = ContextCompat.getColor(context, colorRes);
        // 外层：alpha 128（约 50%）
        outerColor = Color.argb(128, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));

        // Radii are given in dp and multiplied by density, so the outer 7.5dp radius is 15px at
        // density 2.0.
        float density = context.getResources().getDisplayMetrics().density;
        // 外层：圆角 7.5dp，透明色填充（透明度 50%）
        dotOuter.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(7.5f * density)
                .setSolidColor(outerColor)
                .build());
        // 内层：圆角 4dp，原色填充（透明度 100%）
        dotInner.setBackground(new DrawableCreator.Builder()
                .setCornersRadius( 4f * density)
                .setSolidColor(baseColor)
                .build());
    }

    /**
     * 阶段图片加载：
     * - 根据是否有封面 URL 选择加载方式（网络/本地）
     */
    private static void bindCover(ImageView ivCover, GrammarPracticeStage stage) {
        // 先清除 Glide 标签，避免 ImageView 复用时显示上一个图片
        Glide.with(ivCover).clear(ivCover);

        // A non-empty cover URL loads through Glide with the local cover drawable as placeholder
        // and error image; otherwise the local drawable is set directly.
        String coverUrl = stage.getCoverUrl();
        if (!TextUtils.isEmpty(coverUrl)) {
            // 网络图片：加载 URL，加载中/失败时显示占位图
            Glide.with(ivCover)
                    .load(coverUrl)
                    .placeholder(stage.getCoverDrawableRes())
                    .error(stage.getCoverDrawableRes())
                    .into(ivCover);
            // Both branches use FIT_CENTER, so network and local covers scale the same way.
            ivCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // 本地图片
            ivCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivCover.setImageResource(stage.getCoverDrawableRes());
        }
    }
}
