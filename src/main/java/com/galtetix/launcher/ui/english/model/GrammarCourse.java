/*
 * Builds an immutable display item for one course video: its id, cover, study status, like-count
 * text and name.
 */
package com.galtetix.launcher.ui.english.model;

public class GrammarCourse {

    /**
     * These share the values 0, 1 and 2 with the STATUS_ constants of EnglishPhonicsVideoInfo, so
     * a video's study status can be passed through unchanged.
     */
    public static final int STATUS_NOT_STUDIED = 0;
    public static final int STATUS_STUDYING = 1;
    public static final int STATUS_COMPLETED = 2;

    private final String id;
    private final String coverUrl;
    private final int studyStatus;
    /**
     * Held as display text, unlike the int likeNum in EnglishPhonicsVideoInfo, so any number
     * formatting happens before construction.
     */
    private final String likeCount;
    private final String videoName;

    public GrammarCourse(String id, String coverUrl, int studyStatus, String likeCount, String videoName) {
        this.id = id;
        this.coverUrl = coverUrl;
        this.studyStatus = studyStatus;
        this.likeCount = likeCount;
        this.videoName = videoName;
    }

    public String getId() { return id; }

    public String getCoverUrl() { return coverUrl; }

    public int getStudyStatus() { return studyStatus; }

    public String getLikeCount() { return likeCount; }

    public String getVideoName() { return videoName; }
}
