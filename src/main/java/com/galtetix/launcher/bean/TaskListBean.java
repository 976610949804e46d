/*
 * Models the task list reply as three nested levels: the reply, one page of records with its page
 * count, and the records themselves. Each record groups a subject's lesson steps into course
 * study, seat work and homework lists plus an assignment list, all of the same step type, and each
 * step can hold its own assignments and course resources. Children is a local grouping that
 * collects steps, assignments and English tasks of one kind from a record. Server fields are read
 * through getters only, while the names on a step and the Children values have setters.
 */
package com.galtetix.launcher.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the task list: code, msg and one page of task records in data.
 */
public class TaskListBean {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no data, since nothing gives it a default.
     */
    private DataBean data;

    /**
     * Reply code as an int; 0 when absent.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Can be null, so callers check it before reaching the records.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * One page of task records.
     */
    public static class DataBean {

        /**
         * Not given a default, so a page without records gives null here rather than an empty
         * list.
         */
        private List<RecordsBean> records;
        /**
         * Total page count of the list; with no value it stays 0.
         */
        private int pages;

        /**
         * Returns the list as stored, which may be null.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getPages() {
            return pages;
        }

        /**
         * One task record of a subject: its lesson steps, assignments and English tasks, with the
         * textbook, unit and plan they belong to.
         */
        public static class RecordsBean {

            /**
             * Subject as text; each step has its own subjectEnum field too, which this class does
             * not fill from here.
             */
            private String subjectEnum;
            private String title;
            private String userName;
            /**
             * editionName, gradeName and termName are the names the step type can take over
             * through its setters.
             */
            private String editionName;
            private String gradeName;
            private String termName;
            /**
             * Course study, seat work, homework and assignments all use the same step type, so one
             * set of getters serves every list; each list may be null when absent.
             */
            private List<LessonsStepCourseStudyVosBean> lessonsStepCourseStudyVos;
            private List<LessonsStepCourseStudyVosBean> lessonsStepSeatWorkVos;
            private List<LessonsStepCourseStudyVosBean> lessonsStepHomeworkVos;
            private List<LessonsStepCourseStudyVosBean> assignmentsVos;
            /**
             * English tasks use their own element type rather than the step type.
             */
            private List<EnglishTaskBean> taskItems;
            private String bizType;
            private String bookId;
            private String unitId;
            private String bookName;
            private String unitName;
            private String planId;
            private String scheduleId;
            /**
             * reviewSessionId, levelTestId, systemTaskId, planId and scheduleId are plain strings
             * with no default, so any one absent from the reply is null.
             */
            private String reviewSessionId;
            private String levelTestId;
            /**
             * wordCount, reviewRound and completedCount are ints and fall back to 0, while status,
             * taskStatus and jumpType below are boxed and can be null.
             */
            private int wordCount;
            private String systemTaskId;
            private Integer status;
            private Integer taskStatus;
            /**
             * Text of the task status kept next to the numeric taskStatus; this class does not
             * keep the two in step.
             */
            private String taskStatusText;
            /**
             * deadline, assignTime, planDate and actualDate are plain strings, so any date order
             * or format check is left to the caller.
             */
            private String deadline;
            private String assignTime;
            private String planDate;
            private String actualDate;
            private int reviewRound;
            private int completedCount;
            /**
             * Boxed, so null tells a missing value apart from 0.
             */
            private Integer jumpType;

            public String getSubjectEnum() {
                return subjectEnum;
            }

            public String getTitle() {
                return title;
            }

            public String getUserName() {
                return userName;
            }

            public String getEditionName() {
                return editionName;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getTermName() {
                return termName;
            }

            public List<LessonsStepCourseStudyVosBean> getLessonsStepCourseStudyVos() {
                return lessonsStepCourseStudyVos;
            }

            public List<LessonsStepCourseStudyVosBean> getLessonsStepSeatWorkVos() {
                return lessonsStepSeatWorkVos;
            }

            public List<LessonsStepCourseStudyVosBean> getLessonsStepHomeworkVos() {
                return lessonsStepHomeworkVos;
            }

            public List<LessonsStepCourseStudyVosBean> getAssignmentsVos() {
                return assignmentsVos;
            }

            public List<EnglishTaskBean> getTaskItems() {
                return taskItems;
            }

            public String getBizType() {
                return bizType;
            }

            public String getBookId() {
                return bookId;
            }

            public String getUnitId() {
                return unitId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getPlanId() {
                return planId;
            }

            public String getScheduleId() {
                return scheduleId;
            }

            public String getReviewSessionId() {
                return reviewSessionId;
            }

            public String getLevelTestId() {
                return levelTestId;
            }

            public int getWordCount() {
                return wordCount;
            }

            public String getSystemTaskId() {
                return systemTaskId;
            }

            /**
             * Can be null; compare with equals or check for null before unboxing.
             */
            public Integer getStatus() {
                return status;
            }

            public Integer getTaskStatus() {
                return taskStatus;
            }

            public String getTaskStatusText() {
                return taskStatusText;
            }

            public String getDeadline() {
                return deadline;
            }

            public String getAssignTime() {
                return assignTime;
            }

            public String getPlanDate() {
                return planDate;
            }

            public String getActualDate() {
                return actualDate;
            }

            public int getReviewRound() {
                return reviewRound;
            }

            public int getCompletedCount() {
                return completedCount;
            }

            /**
             * Returns null when no jump type was given; unboxing it to int without a check throws
             * NullPointerException.
             */
            public Integer getJumpType() {
                return jumpType;
            }

            /**
             * One lesson step (course study, seat work or homework) or one assignment card. The edition,
             * grade and term names are copied in from the record.
             */
            public static class LessonsStepCourseStudyVosBean {

                private String name;
                /**
                 * Has a setter, like gradeName and termName, so these three names can be written
                 * in after the reply is read; every other field of the step is read-only here.
                 */
                private String editionName;
                private String gradeName;
                private String termName;
                private String prepareFinishTime;
                /**
                 * contentType, status, reviewerType and times are boxed and can be null, while
                 * moduleType is a plain int that defaults to 0.
                 */
                private Integer contentType;
                private Integer status;
                private String subjectEnum;
                private String unitChapterId;
                private String prepareLessonsId;
                /**
                 * Assignments and course resources share the AssignmentsVosBean type, so both
                 * lists are read with the same getters.
                 */
                private List<AssignmentsVosBean> assignmentsVos;
                /**
                 * Course resource entries use the same type as assignments, so fields such as
                 * resourceName and fileUrl sit beside assignment fields and stay null for an entry
                 * that does not carry them.
                 */
                private List<AssignmentsVosBean> courseResourceVos;
                private String assignmentName;
                private String endDate;
                private String createDate;
                private String teacherName;
                /**
                 * submitStatus, correctStatus, showScore and assignmentStatus are boxed Booleans,
                 * so each can be true, false or null, and unboxing a null one throws
                 * NullPointerException.
                 */
                private Boolean submitStatus;
                private Boolean correctStatus;
                private Boolean showScore;
                /**
                 * Score and rate come as text and are not parsed here.
                 */
                private String topicScore;
                private String correctRate;
                private Integer reviewerType;
                private String id;
                private String startDate;
                private Boolean assignmentStatus;
                private String subject;
                private Integer times;
                private String studentPaperId;
                private String chapterId;
                private String bookId;
                /**
                 * resourceIds, yxpChapterIds and videoIds have no default, so each is null rather
                 * than empty when absent.
                 */
                private List<String> resourceIds;
                private List<String> yxpChapterIds;
                /**
                 * Kept apart from bookId; the class does not map one to the other.
                 */
                private String yxpBookId;
                private int moduleType;
                private List<String> videoIds;
                /**
                 * A single string, not a list, unlike the id lists above.
                 */
                private String writtenHomework;

                public String getName() {
                    return name;
                }

                public String getEditionName() {
                    return editionName;
                }

                public void setEditionName(String editionName) {
                    this.editionName = editionName;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }

                public String getTermName() {
                    return termName;
                }

                public void setTermName(String termName) {
                    this.termName = termName;
                }

                public String getPrepareFinishTime() {
                    return prepareFinishTime;
                }

                public Integer getContentType() {
                    return contentType;
                }

                /**
                 * Boxed status of the step, held apart from the record's status and taskStatus.
                 */
                public Integer getStatus() {
                    return status;
                }

                public String getSubjectEnum() {
                    return subjectEnum;
                }

                public String getUnitChapterId() {
                    return unitChapterId;
                }

                public String getPrepareLessonsId() {
                    return prepareLessonsId;
                }

                /**
                 * Returns the stored list itself, so changes made through it change this step.
                 */
                public List<AssignmentsVosBean> getAssignmentsVos() {
                    return assignmentsVos;
                }

                public List<AssignmentsVosBean> getCourseResourceVos() {
                    return courseResourceVos;
                }

                public String getAssignmentName() {
                    return assignmentName;
                }

                public String getEndDate() {
                    return endDate;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public Boolean getSubmitStatus() {
                    return submitStatus;
                }

                public Boolean getCorrectStatus() {
                    return correctStatus;
                }

                public Boolean getShowScore() {
                    return showScore;
                }

                public String getTopicScore() {
                    return topicScore;
                }

                public String getCorrectRate() {
                    return correctRate;
                }

                public Integer getReviewerType() {
                    return reviewerType;
                }

                public String getId() {
                    return id;
                }

                public String getStartDate() {
                    return startDate;
                }

                public Boolean getAssignmentStatus() {
                    return assignmentStatus;
                }

                public String getSubject() {
                    return subject;
                }

                public Integer getTimes() {
                    return times;
                }

                public String getStudentPaperId() {
                    return studentPaperId;
                }

                public String getChapterId() {
                    return chapterId;
                }

                public String getBookId() {
                    return bookId;
                }

                public List<String> getResourceIds() {
                    return resourceIds;
                }

                public List<String> getYxpChapterIds() {
                    return yxpChapterIds;
                }

                public String getYxpBookId() {
                    return yxpBookId;
                }

                public int getModuleType() {
                    return moduleType;
                }

                public List<String> getVideoIds() {
                    return videoIds;
                }

                public String getWrittenHomework() {
                    return writtenHomework;
                }

                /**
                 * One assignment or course resource of a lesson step.
                 */
                public static class AssignmentsVosBean {

                    /**
                     * Every field here is read through a getter only, so an assignment is never
                     * changed through this class.
                     */
                    private String endDate;
                    private Boolean submitStatus;
                    private Boolean correctStatus;
                    private String assignmentName;
                    private String resourceName;
                    /**
                     * score and correctRate are text, so any number shown comes from the string as
                     * given.
                     */
                    private String score;
                    private String correctRate;
                    private Integer reviewerType;
                    private String fileUrl;
                    private String id;
                    private Integer status;
                    private Boolean assignmentStatus;
                    private String studentPaperId;
                    /**
                     * Spelled subjectEN, unlike subjectEnum in the step and record, so the two
                     * names are not interchangeable keys.
                     */
                    private String subjectEN;
                    /**
                     * times and status are boxed and may be null.
                     */
                    private Integer times;

                    public String getEndDate() {
                        return endDate;
                    }

                    public Boolean getSubmitStatus() {
                        return submitStatus;
                    }

                    public Boolean getCorrectStatus() {
                        return correctStatus;
                    }

                    public String getAssignmentName() {
                        return assignmentName;
                    }

                    public String getResourceName() {
                        return resourceName;
                    }

                    public String getScore() {
                        return score;
                    }

                    public String getCorrectRate() {
                        return correctRate;
                    }

                    public Integer getReviewerType() {
                        return reviewerType;
                    }

                    public String getFileUrl() {
                        return fileUrl;
                    }

                    public String getId() {
                        return id;
                    }

                    public Integer getStatus() {
                        return status;
                    }

                    public Boolean getAssignmentStatus() {
                        return assignmentStatus;
                    }

                    public String getStudentPaperId() {
                        return studentPaperId;
                    }

                    public String getSubjectEN() {
                        return subjectEN;
                    }

                    public Integer getTimes() {
                        return times;
                    }
                }
            }

            /**
             * A group of tasks built locally from one record for the task list: its kind (1 course study,
             * 2 seat work, 3 homework), the lessons, their assignments and the English tasks.
             */
            public static class Children {

                /**
                 * Has a setter for each scalar field, so a caller fills it value by value.
                 */
                private String title;
                /**
                 * Set to 1, 2 or 3 by the caller; nothing here checks the value, and an unset
                 * Children has type 0.
                 */
                private int type;
                private String userName;
                /**
                 * Boxed, the same type as the step's contentType, so null is a valid value.
                 */
                private Integer contentType;
                private String endDate;
                private String prepareLessonsId;
                /**
                 * The lists start empty, so the getters never give null for a new Children;
                 * childrenList and assignmentsVos have no setter, so they are filled by adding to
                 * the list the getter returns, e.g. getChildrenList().add(step) makes the size go
                 * from 0 to 1.
                 */
                private List<LessonsStepCourseStudyVosBean> childrenList = new ArrayList<>();
                private List<LessonsStepCourseStudyVosBean.AssignmentsVosBean> assignmentsVos = new ArrayList<>();
                /**
                 * Unlike the other two lists, this one can be replaced whole through
                 * setEnglishTaskBeans, and passing null makes the getter return null.
                 */
                private List<EnglishTaskBean> englishTaskBeans = new ArrayList<>();

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public Integer getContentType() {
                    return contentType;
                }

                public void setContentType(Integer contentType) {
                    this.contentType = contentType;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getPrepareLessonsId() {
                    return prepareLessonsId;
                }

                public void setPrepareLessonsId(String prepareLessonsId) {
                    this.prepareLessonsId = prepareLessonsId;
                }

                /**
                 * Returns the live list, not a copy, so callers add steps to it directly.
                 */
                public List<LessonsStepCourseStudyVosBean> getChildrenList() {
                    return childrenList;
                }

                /**
                 * Uses the step's assignment type, so an entry from a step's assignmentsVos list
                 * can be added as it is.
                 */
                public List<LessonsStepCourseStudyVosBean.AssignmentsVosBean> getAssignmentsVos() {
                    return assignmentsVos;
                }

                public List<EnglishTaskBean> getEnglishTaskBeans() {
                    return englishTaskBeans;
                }

                /**
                 * Stores the given list itself, so later changes to that list show up here.
                 */
                public void setEnglishTaskBeans(List<EnglishTaskBean> englishTaskBeans) {
                    this.englishTaskBeans = englishTaskBeans;
                }
            }
        }
    }
}
