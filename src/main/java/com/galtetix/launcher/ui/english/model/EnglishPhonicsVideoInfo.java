/*
 * Holds one video entry's display data (cover, name, like and play counts), the user's like and
 * collect flags, a lock flag, a study status, a task flag and the numeric point id the video
 * belongs to. The point id here is a long, while EnglishGrammarVo keeps its point id as a String,
 * so code that links the two must convert between them.
 */
package com.galtetix.launcher.ui.english.model;

public class EnglishPhonicsVideoInfo {

    /**
     * These three constants are the only studyStatus codes this class names, but setStudyStatus
     * stores any int without checking it.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_STUDYING = 1;
    public static final int STATUS_COMPLETED = 2;

    private boolean isLock;
    private long videoId;
    private String cover;
    private String videoName;
    /**
     * The field is declared Object but the setter takes an int, which autoboxes, so a score set
     * here reads back as an Integer. Until a score is set it reads back as null, so callers must
     * check for null and use instanceof before casting.
     */
    private Object score;
    private int likeNum; // 点赞数
    private int browseNum; // 播放数
    private boolean userLike; // 是否已经点赞
    private boolean userCollect; // 是否已收藏当前视频
    private int studyStatus; // 学习状态: 0-未学习 1-学习中 2-已完成
    private boolean task; // 视频任务完成状态

    /**
     * The point id defaults to 0 until it is set.
     */
    private long pointId;


    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }



    public Object getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public boolean isUserLike() {
        return userLike;
    }

    public void setUserLike(boolean userLike) {
        this.userLike = userLike;
    }

    public boolean isUserCollect() {
        return userCollect;
    }

    public void setUserCollect(boolean userCollect) {
        this.userCollect = userCollect;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public boolean isTask() {
        return task;
    }

    public void setTask(boolean task) {
        this.task = task;
    }

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }
}
