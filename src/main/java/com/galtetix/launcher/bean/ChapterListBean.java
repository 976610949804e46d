/*
 * Serializable response wrapper holding a list of chapter DataBeans. Each DataBean can nest
 * further DataBeans through children and points, which forms a tree. A node may carry its identity
 * as id and name or as chapterId and chapterName, and each of these getters falls back to the
 * other pair, so the node works whichever pair was filled. Flags with local defaults (isOpen true,
 * isSelect false, task false) sit beside the server fields, and the status and score getters map
 * null to 0.
 */
package com.galtetix.launcher.bean;

import android.text.TextUtils;

import com.galtetix.launcher.util.KeyValue;

import java.io.Serializable;
import java.util.List;

public class ChapterListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private Object trainItems;

        private String chapterId;
        private String chapterName;
        private int seq;
        private Integer status;
        private Double correctRate;
        private Integer score;
        private String desc;
        private Object trainingId;
        private Object freeTrial;
        private List<DataBean> children;
        private String id;
        private String name;
        /**
         * Starts true, so a new node reports open until setOpen changes it.
         */
        private boolean isOpen = true;
        private boolean isSelect = false;
        /**
         * Boxed with a default of false; isStudyFlag returns null only if setStudyFlag(null) is
         * called.
         */
        private Boolean studyFlag = false;
        private String fatherName = "";
        private String sessionIds;
        private Integer status3;
        private Integer level;
        private Integer successCount;
        private Integer resetCount;

        /**
         * hints, parentChapterName, endDateTime and fatherName start as empty strings, so their
         * getters return empty rather than null unless null is set explicitly.
         */
        private String hints = "";
        private String parentChapterName = "";
        private String endDateTime = "";
        private boolean task = false;
        private boolean mark;

        /**
         * Plain int, so it reads 0 until it is set.
         */
        private int localLevel;

        public DataBean() {
            mark = status != null && status != -1;
        }

        public Integer getResetCount() {
            return resetCount;
        }

        public void setResetCount(Integer resetCount) {
            this.resetCount = resetCount;
        }

        public Integer getSuccessCount() {
            return successCount;
        }

        public void setSuccessCount(Integer successCount) {
            this.successCount = successCount;
        }

        //关卡结束时间
        public String getEndDateTime() {
            return endDateTime;
        }

        public void setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
        }

        public Integer getStatus3() {
            return status3;
        }

        public void setStatus3(Integer status3) {
            this.status3 = status3;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public boolean isMark() {
            return mark;
        }

        public void setMark(boolean mark) {
            this.mark = mark;
        }

        /**
         * A second list of child nodes beside children; both hold DataBean, so the tree can branch
         * through either one.
         */
        private List<DataBean> points;
        public List<DataBean> getPoints() { return points; }
        public void setPoints(List<DataBean> points) { this.points = points; }

        private KeyValue<String,List<DataBean>> childrenPoints;

        public boolean isTask(){ return task; }
        public void setTask(boolean task){ this.task = task; }

        public String getParentChapterName() {
            return parentChapterName;
        }

        public void setParentChapterName(String parentChapterName) {
            this.parentChapterName = parentChapterName;
        }

        /**
         * The Integer overload accepts null, which getStatus then reports as 0; the int overload
         * of setStatus always stores a real value.
         */
        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getSessionIds() {
            return sessionIds;
        }

        public void setSessionIds(String sessionIds) {
            this.sessionIds = sessionIds;
        }

        public String getHints() {
            return hints;
        }

        public void setHints(String hints) {
            this.hints = hints;
        }

        public String getFatherName() {
            return this.fatherName;
        }

        public void setFatherName(String fatherName) {
            this.fatherName = fatherName;
        }

        public Boolean isStudyFlag() {
            return studyFlag;
        }

        public void setStudyFlag(Boolean studyFlag) {
            this.studyFlag = studyFlag;
        }

        /**
         * Falls back to chapterId only when id is null, so an empty but non-null id is returned as
         * it is.
         */
        public String getId() {
            return id == null ? chapterId.toString() : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Same null-only fallback for the name pair; if both are null the result is null.
         */
        public String getName() {
            return name == null ? chapterName : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }


        public int getLocalLevel() {
            return localLevel;
        }

        public void setLocalLevel(int localLevel) {
            this.localLevel = localLevel;
        }

        /**
         * Uses TextUtils.isEmpty, so unlike getId an empty chapterId also falls back: chapterId ""
         * with id "7" returns "7".
         */
        public String getChapterId() {
            return TextUtils.isEmpty(chapterId) ? id : chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        /**
         * Null-only check, the mirror of getName.
         */
        public String getChapterName() {
            return chapterName == null ? name : chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        /**
         * A null status reads as 0, so an unset status cannot be told apart from 0.
         */
        public Integer getStatus() {
            return status == null ? 0 : status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Unlike status and score, it returns null when unset.
         */
        public Double getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(Double correctRate) {
            this.correctRate = correctRate;
        }

        /**
         * A null score reads as 0.
         */
        public Integer getScore() {
            return score == null ? 0 : score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Object getTrainingId() {
            return trainingId;
        }

        public void setTrainingId(Object trainingId) {
            this.trainingId = trainingId;
        }

        public Object getTrainItems() {
            return trainItems;
        }

        public void setTrainItems(Object trainItems) {
            this.trainItems = trainItems;
        }

        public Object getFreeTrial() {
            return freeTrial;
        }

        public void setFreeTrial(Object freeTrial) {
            this.freeTrial = freeTrial;
        }

        /**
         * Returns the stored list or null, not a copy.
         */
        public List<DataBean> getChildren() {
            return children;
        }

        public void setChildren(List<DataBean> children) {
            this.children = children;
        }
    }
}
