/*
 * Immutable value for one level row in a special-training list. It holds display texts, a state
 * code, a subtitle, an individuation id and a sort value, all set once by the constructor and read
 * through public final fields.
 */
package com.galtetix.launcher.ui.english.model;

public final class SpecialTrainingLevelItem {

    /** 已完成 */
    public static final int STATE_COMPLETED = 1;
    /** 可开始闯关 */
    public static final int STATE_START = 0;
    /** 未解锁 */
    public static final int STATE_LOCKED = 2;

    public final String previewLabel;
    public final String levelTitle;
    public final String difficultyText;
    public final String rewardText;
    /**
     * Compared against the STATE_ constants; the constructor accepts any int. The numbers do not
     * follow the flow of play: start is 0, completed is 1 and locked is 2.
     */
    public final int state;

    public final String listSubTitle;
    public final String individuationId;
    public final int sort;

    public SpecialTrainingLevelItem(String previewLabel, String levelTitle, String difficultyText, String rewardText, int state, String listSubTitle, String individuationId, int sort) {
        this.previewLabel = previewLabel;
        this.levelTitle = levelTitle;
        this.difficultyText = difficultyText;
        this.rewardText = rewardText;
        this.state = state;
        this.listSubTitle = listSubTitle;
        this.individuationId = individuationId;
        this.sort = sort;
    }
}
