/*
 * Builds an immutable display model for one practice stage. The caller supplies the text, the
 * color resource ids, the star count, the lock state, the action text and the cover URL. The
 * resource getters then derive drawables and colors from difficultyStars: 2 and 3 each get their
 * own resources, while 1 and any other value, such as 0 or 5, fall back to the stage-1 resources.
 * Only the cover also depends on whether the stage is unlocked.
 */
package com.galtetix.launcher.ui.english.model;

import com.galtetix.launcher.R;

public class GrammarPracticeStage {

    public static final int STATE_LOCKED = 0;
    public static final int STATE_UNLOCKED = 1;

    private final String levelName;
    private final String recentScoreText;
    /**
     * The color resource ids are passed in directly and are separate from the colors that the
     * getters below derive from the star count.
     */
    private final int levelNameColorRes;
    private final String stageTitle;
    private final int stageTitleColorRes;
    private final int difficultyStars;
    private final int starColorRes;
    /**
     * Only STATE_UNLOCKED counts as unlocked; STATE_LOCKED and any unexpected int are treated as
     * locked.
     */
    private final int state;
    private final String actionText;
    private final String coverUrl;

    public GrammarPracticeStage(String levelName, String recentScoreText, int levelNameColorRes,
                                String stageTitle, int stageTitleColorRes,
                                int difficultyStars, int starColorRes,
                                int state, String actionText, String coverUrl) {
        this.levelName = levelName;
        this.recentScoreText = recentScoreText;
        this.levelNameColorRes = levelNameColorRes;
        this.stageTitle = stageTitle;
        this.stageTitleColorRes = stageTitleColorRes;
        this.difficultyStars = difficultyStars;
        this.starColorRes = starColorRes;
        this.state = state;
        this.actionText = actionText;
        this.coverUrl = coverUrl;
    }

    public String getLevelName() { return levelName; }

    public String getRecentScoreText() { return recentScoreText; }

    public int getLevelNameColorRes() { return levelNameColorRes; }

    public String getStageTitle() { return stageTitle; }

    public int getStageTitleColorRes() { return stageTitleColorRes; }

    public int getDifficultyStars() { return difficultyStars; }

    public int getStarColorRes() { return starColorRes; }

    public int getState() { return state; }

    public boolean isUnlocked() { return state == STATE_UNLOCKED; }

    public String getActionText() { return actionText; }

    public String getCoverUrl() { return coverUrl; }

    /**
     * Stars 2 and 3 each get their own dot color; any other count gets the stage-1 color, so 5
     * stars gives grammar_practice_timeline_dot_1.
     */
    public int getTimelineDotColorRes() {
        switch (difficultyStars) {
            case 2:
                return R.color.grammar_practice_timeline_dot_2;
            case 3:
                return R.color.grammar_practice_timeline_dot_3;
            case 1:
            default:
                return R.color.grammar_practice_timeline_dot_1;
        }
    }

    /**
     * This is the only getter that depends on the lock state. For stars 2 and 3 a locked stage
     * swaps in the "not" drawable, so 3 stars while locked gives
     * icon_english_practice_stage_not_3.
     */
    public int getCoverDrawableRes() {
        switch (difficultyStars) {
            case 2:
                return isUnlocked() ? R.drawable.icon_english_practice_stage_2
                        : R.drawable.icon_english_practice_stage_not_2;
            case 3:
                return isUnlocked() ? R.drawable.icon_english_practice_stage_3
                        : R.drawable.icon_english_practice_stage_not_3;
            case 1:
            default:
                // Stage 1 and any unexpected star count use the same cover whether locked or not.
                return R.drawable.icon_english_practice_stage_1;
        }
    }

    /**
     * The background follows the star count alone; counts other than 2 or 3 use the stage-1
     * background.
     */
    public int getItemBgDrawableRes() {
        switch (difficultyStars) {
            case 2:
                return R.drawable.bg_english_practice_item_2;
            case 3:
                return R.drawable.bg_english_practice_item_3;
            case 1:
            default:
                return R.drawable.bg_english_practice_item_1;
        }
    }

    /**
     * The star image follows the star count alone, with the same stage-1 fallback as the getters
     * above.
     */
    public int getDegreeStarDrawableRes() {
        switch (difficultyStars) {
            case 2:
                return R.drawable.icon_english_degree_start_2;
            case 3:
                return R.drawable.icon_english_degree_start_3;
            case 1:
            default:
                return R.drawable.icon_english_degree_start_1;
        }
    }
}
