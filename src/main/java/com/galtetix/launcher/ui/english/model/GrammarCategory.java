/*
 * Builds an immutable display item for one grammar category row from values set once in the
 * constructor. Changing selection or progress means building a new instance.
 */
package com.galtetix.launcher.ui.english.model;

public class GrammarCategory {

    private final String id;
    private final String name;
    private final String iconUrl;
    private final String avgScoreText;
    /**
     * Kept separately from avgScoreText; this class does not derive either value from the other.
     */
    private final boolean hasScore;
    /**
     * Stored exactly as passed in, with no clamping to any range.
     */
    private final float progress;
    /**
     * Fixed at construction, so toggling the selection means building a new object.
     */
    private final boolean selected;

    public GrammarCategory(String id, String name, String iconUrl,
                           String avgScoreText, boolean hasScore, float progress, boolean selected) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.avgScoreText = avgScoreText;
        this.hasScore = hasScore;
        this.progress = progress;
        this.selected = selected;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getIconUrl() { return iconUrl; }

    public String getAvgScoreText() { return avgScoreText; }

    public boolean hasScore() { return hasScore; }

    public float getProgress() { return progress; }

    public boolean isSelected() { return selected; }
}
